/*
 * Replacement of the framework's touch button, written from the game's callers (see README).
 */
package com.solrarix.galago.ui.button;

import com.jme3.font.BitmapFont;
import com.jme3.font.BitmapText;
import com.jme3.math.ColorRGBA;

import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.Widget;
import com.solrarix.galago.ui.effect.WidgetEffect;
import com.solrarix.galago.ui.listener.TouchButtonListener;
import com.solrarix.galago.ui.panel.Panel;

import java.util.ArrayList;

/**
 * A picture, with optional centred text, that the window's touches reach while it is shown and
 * enabled.
 */
public class TouchButton extends Widget {

    private final String id;
    private final ArrayList<TouchButtonListener> listeners = new ArrayList<TouchButtonListener>();
    private boolean enabled = true;
    private BitmapText text;

    public TouchButton(Panel parent, String id, String picture, float width, float height, boolean lockScale) {
        super(null, parent, picture, width, height);
        this.id = id;
        parent.add(this);
        window.addButton(this);
    }

    public void addTouchButtonListener(TouchButtonListener listener) {
        listeners.add(listener);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Hands a touch released over this button to its listeners.
     */
    public void fireTouchUp(float x, float y, float tpf) {
        for (TouchButtonListener listener : new ArrayList<TouchButtonListener>(listeners)) {
            listener.doTouchUp(x, y, tpf, id);
        }
    }

    /**
     * Tells this button's effects that it is pressed or released.
     */
    public void setPressed(boolean pressed) {
        for (WidgetEffect effect : getEffects()) {
            effect.setPressed(pressed);
        }
    }

    private BitmapText text() {
        if (text == null) {
            text = Label.createText(this, getWidth(), getHeight());
        }
        return text;
    }

    public void setText(String value) {
        text().setText(value);
    }

    public void setFontSize(float size) {
        text().setSize(size);
    }

    public void setTextColor(ColorRGBA color) {
        text().setColor(color);
    }

    public void setTextAlignment(BitmapFont.Align align) {
        text().setAlignment(align);
    }

    public void setTextVerticalAlignment(BitmapFont.VAlign align) {
        text().setVerticalAlignment(align);
    }
}
