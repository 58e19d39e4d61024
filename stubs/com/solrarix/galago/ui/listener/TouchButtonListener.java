/*
 * Replacement of the framework's button listener, written from the game's callers (see README).
 */
package com.solrarix.galago.ui.listener;

public interface TouchButtonListener {

    void doTouchUp(float x, float y, float tpf, String id);
}
