/*
 * Replacement of the framework's cloud save listener, written from the game's callers (see
 * README).
 */
package com.solrarix.galago.ui.listener;

public interface SavedGameListener {

    void onSavedGameError(String errorMessage);

    void onSavedGameOpened(String name, String data);

    void onSavedGameSaved();
}
