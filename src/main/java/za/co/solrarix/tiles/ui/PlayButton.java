/*
 * Builds a play button with a touch effect and white "Play" text, its size and font both shrunk by
 * one shared scale.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.TouchEffect;
import com.solrarix.galago.ui.panel.Panel;
import com.jme3.math.ColorRGBA;

public class PlayButton extends TouchButton {
    
    private static final float scale = 0.8f;

    /**
     * Play button inside a panel.
     *
     * @param parentPanel
     * @param id
     */
    public PlayButton(Panel parentPanel, String id) {
        // With scale 0.8 the button is 163.2 by 43.2 and the font 25.6.
        super(parentPanel, id, "Interface/button-play.png", (scale * 204), (scale * 54), true);
        
        addEffect(new TouchEffect(this));
        
        setText("Play");
        setFontSize(scale * 32);
        setTextColor(ColorRGBA.White);
        
    }
    
}
