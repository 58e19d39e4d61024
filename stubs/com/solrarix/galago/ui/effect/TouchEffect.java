/*
 * Replacement of the framework's touch effect, written from the game's callers (see README).
 */
package com.solrarix.galago.ui.effect;

import com.solrarix.galago.ui.Widget;

/**
 * Shrinks the target a little while its button is pressed.
 */
public class TouchEffect extends WidgetEffect {

    public TouchEffect(Widget target) {
        super(target);
    }

    @Override
    public void setPressed(boolean pressed) {
        target.setScale(pressed ? 0.9f : 1f);
    }
}
