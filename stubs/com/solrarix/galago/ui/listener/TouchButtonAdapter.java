/*
 * Replacement of the framework's button adapter, written from the game's callers (see README).
 */
package com.solrarix.galago.ui.listener;

public abstract class TouchButtonAdapter implements TouchButtonListener {

    @Override
    public void doTouchUp(float x, float y, float tpf, String id) {
    }
}
