/*
 * Replacement of the framework's label, written from the game's callers (see README).
 */
package com.solrarix.galago.ui;

import com.jme3.font.BitmapFont;
import com.jme3.font.BitmapText;
import com.jme3.font.Rectangle;
import com.jme3.math.ColorRGBA;

import com.solrarix.galago.ui.panel.Panel;

/**
 * Text in the application's font, boxed width x height around the label's centre.
 */
public class Label extends Widget {

    private final BitmapText bitmapText;

    public Label(Panel parent, String text, float fontSize, float width, float height) {
        super(null, parent, null, width, height);
        bitmapText = createText(this, width, height);
        bitmapText.setAlignment(BitmapFont.Align.Left);
        setText(text);
        setFontSize(fontSize);
        parent.add(this);
    }

    /**
     * A text box centred on the widget, vertically centred, for labels and buttons.
     */
    public static BitmapText createText(Widget widget, float width, float height) {
        BitmapText text = new BitmapText(widget.window.getFont());
        text.setBox(new Rectangle(-width / 2f, height / 2f, width, height));
        text.setAlignment(BitmapFont.Align.Center);
        text.setVerticalAlignment(BitmapFont.VAlign.Center);
        text.setLocalTranslation(0, 0, 0.5f);
        widget.attachChild(text);
        return text;
    }

    public void setText(String text) {
        bitmapText.setText(text);
    }

    public void setFontSize(float fontSize) {
        bitmapText.setSize(fontSize);
    }

    public void setTextColor(ColorRGBA color) {
        bitmapText.setColor(color);
    }

    public void setAlignment(BitmapFont.Align align) {
        bitmapText.setAlignment(align);
    }

    public void setVerticalAlignment(BitmapFont.VAlign align) {
        bitmapText.setVerticalAlignment(align);
    }
}
