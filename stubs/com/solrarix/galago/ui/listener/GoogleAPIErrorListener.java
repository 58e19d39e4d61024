/*
 * Replacement of the framework's sign-in listener, written from the game's callers (see README).
 */
package com.solrarix.galago.ui.listener;

public interface GoogleAPIErrorListener {

    void onGoogleAPIError(String errorMessage);

    void onGoogleAPIConnected(String message);

    void onGoogleAPIDisconnected(String message);
}
