/*
 * Replacement of the framework's pick listener, written from the game's callers (see README).
 */
package com.solrarix.galago.listener;

public interface PickListener {

    void picked(PickEvent pickEvent, float tpf);

    void drag(PickEvent pickEvent, float tpf);
}
