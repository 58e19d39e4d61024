/*
 * Replacement of the framework's widget effects, written from the game's callers (see README).
 */
package com.solrarix.galago.ui.effect;

import com.solrarix.galago.ui.Widget;

/**
 * An effect on a target widget, updated every frame and told when the button it was added to is
 * pressed.
 */
public abstract class WidgetEffect {

    protected final Widget target;
    protected boolean enabled = true;

    protected WidgetEffect(Widget target) {
        this.target = target;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void update(float tpf) {
    }

    public void setPressed(boolean pressed) {
    }
}
