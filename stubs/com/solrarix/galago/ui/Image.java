/*
 * Replacement of the framework's image, written from the game's callers (see README).
 */
package com.solrarix.galago.ui;

import com.solrarix.galago.ui.panel.Panel;

public class Image extends Widget {

    public Image(Panel parent, String picture, float width, float height, boolean lockScale) {
        super(null, parent, picture, width, height);
        parent.add(this);
    }
}
