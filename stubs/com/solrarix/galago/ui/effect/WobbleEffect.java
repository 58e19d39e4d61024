/*
 * Replacement of the framework's wobble effect, written from the game's callers (see README).
 */
package com.solrarix.galago.ui.effect;

import com.jme3.math.FastMath;

import com.solrarix.galago.ui.Widget;

/**
 * While enabled, swings the target's scale between 1 and scale, once every period seconds.
 */
public class WobbleEffect extends WidgetEffect {

    private final float scale;
    private final float period;
    private float time = 0;

    public WobbleEffect(Widget target, float scale, float period) {
        super(target);
        this.scale = scale;
        this.period = period;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            target.setScale(1f);
        }
    }

    @Override
    public void update(float tpf) {
        if (enabled) {
            time += tpf;
            float swing = 0.5f - 0.5f * FastMath.cos(FastMath.TWO_PI * time / period);
            target.setScale(1f + (scale - 1f) * swing);
        }
    }
}
