/*
 * Replacement of the framework's popup dialog, written from the game's callers (see README).
 */
package com.solrarix.galago.ui.panel;

import com.jme3.font.BitmapFont;
import com.jme3.math.ColorRGBA;

import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.window.Window;

/**
 * A panel over every screen, hidden until shown, with a title.
 */
public class PopupDialog extends Panel {

    protected Label title;

    public PopupDialog(Window window, String picture, float width, float height, boolean lockScale) {
        super(window, picture, width, height);
        title = new Label(this, "", 30, width, 60);
        title.setAlignment(BitmapFont.Align.Center);
        window.addDialog(this);
        setVisible(false);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleColor(ColorRGBA color) {
        title.setTextColor(color);
    }

    public void setTitleSize(float size) {
        title.setFontSize(size);
    }
}
