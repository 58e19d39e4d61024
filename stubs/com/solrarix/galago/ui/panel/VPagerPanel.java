/*
 * Replacement of the framework's vertical pager, written from the game's callers (see README).
 */
package com.solrarix.galago.ui.panel;

import com.solrarix.galago.ui.Widget;

/**
 * A column of widgets, one under another, each taking its height plus 10, which a vertical drag
 * scrolls.
 */
public class VPagerPanel extends Panel {

    private static final float GAP = 10f;
    private float top = 0;
    private float scroll = 0;

    public VPagerPanel(Panel parent, float width, float height) {
        super(parent, null, width, height, true);
    }

    /**
     * Puts the top of the column top above the window's centre, scrolled back to its start.
     */
    public void layoutTop(float top) {
        this.top = top;
        float y = top;
        for (Widget widget : getWidgets()) {
            float slot = widget.getHeight() + GAP;
            widget.moveTo(0, y - slot / 2f);
            y -= slot;
        }
        scrollTo(0);
    }

    public float getScroll() {
        return scroll;
    }

    /**
     * Scrolls the column up by offset, within its length: the end of the column may rise to a
     * quarter of the window's height above its bottom edge, clear of a footer.
     */
    public void scrollTo(float offset) {
        float max = Math.max(0, getHeight() - (top + window.getHeight() / 2f) + window.getHeight() / 4f);
        scroll = Math.max(0, Math.min(max, offset));
        moveTo(0, scroll);
    }
}
