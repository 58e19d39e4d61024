/*
 * Replacement of the framework's pick event, written from the game's callers (see README).
 */
package com.solrarix.galago.listener;

import com.jme3.scene.Geometry;

/**
 * The nearest geometry under the cursor (or null) and whether the button went down.
 */
public class PickEvent {

    private final Geometry contactObject;
    private final boolean keyDown;

    public PickEvent(Geometry contactObject, boolean keyDown) {
        this.contactObject = contactObject;
        this.keyDown = keyDown;
    }

    public Geometry getContactObject() {
        return contactObject;
    }

    public boolean isKeyDown() {
        return keyDown;
    }
}
