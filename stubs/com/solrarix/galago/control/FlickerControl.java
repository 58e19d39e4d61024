/*
 * Replacement of the framework's flicker control, written from the game's callers (see README).
 */
package com.solrarix.galago.control;

import com.jme3.renderer.RenderManager;
import com.jme3.renderer.ViewPort;
import com.jme3.scene.Spatial;
import com.jme3.scene.control.AbstractControl;

/**
 * While enabled, hides and shows its spatial in turn; disabled, the spatial is shown. The rate is
 * picked as 10 toggles a second times the given speed.
 */
public class FlickerControl extends AbstractControl {

    private final float interval;
    private float elapsed = 0;

    public FlickerControl(float speed) {
        this.interval = 0.1f / speed;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled && spatial != null) {
            spatial.setCullHint(Spatial.CullHint.Inherit);
        }
    }

    @Override
    protected void controlUpdate(float tpf) {
        elapsed += tpf;
        if (elapsed >= interval) {
            elapsed = 0;
            boolean hidden = spatial.getLocalCullHint() == Spatial.CullHint.Always;
            spatial.setCullHint(hidden ? Spatial.CullHint.Inherit : Spatial.CullHint.Always);
        }
    }

    @Override
    protected void controlRender(RenderManager rm, ViewPort vp) {
    }
}
