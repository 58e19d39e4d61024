/*
 * Replacement of the framework's panel, written from the game's callers (see README).
 */
package com.solrarix.galago.ui.panel;

import com.solrarix.galago.ui.Widget;
import com.solrarix.galago.ui.window.Window;

import java.util.ArrayList;

/**
 * A widget holding widgets, drawn in the order added. Showing or hiding it does the same to its
 * children.
 */
public class Panel extends Widget {

    private final ArrayList<Widget> widgets = new ArrayList<Widget>();

    public Panel(Panel parent, String picture, float width, float height, boolean lockScale) {
        super(null, parent, picture, width, height);
    }

    /**
     * A panel at the top of the window: a screen's hud or a dialog.
     */
    public Panel(Window window, String picture, float width, float height) {
        super(window, null, picture, width, height);
    }

    public void add(Widget widget) {
        widgets.remove(widget);
        widgets.add(widget);
        attachChild(widget);
        widget.setOrder(widgets.size());
    }

    public ArrayList<Widget> getWidgets() {
        return widgets;
    }

    @Override
    public void setVisible(boolean visible) {
        for (Widget widget : new ArrayList<Widget>(widgets)) {
            widget.setVisible(visible);
        }
        super.setVisible(visible);
    }
}
