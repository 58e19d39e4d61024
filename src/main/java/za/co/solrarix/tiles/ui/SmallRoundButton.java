/*
 * Creates an 80 by 80 round button showing the given text in white at size 28, with a touch
 * effect.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.TouchEffect;
import com.solrarix.galago.ui.panel.Panel;
import com.jme3.font.BitmapFont;
import com.jme3.math.ColorRGBA;

public class SmallRoundButton extends TouchButton {

    /**
     * Rounded Small button
     *
     * @param parentPanel
     * @param id
     * @param text
     */
    public SmallRoundButton(Panel parentPanel, String id, String text) {
        super(parentPanel, id, "Interface/button-small.png", 80, 80, true);
        
        addEffect(new TouchEffect(this));
        
        setText(text);
        setFontSize(28);
        setTextColor(ColorRGBA.White);
        
        // Centres the text vertically within the 80-high button image.
        setTextVerticalAlignment(BitmapFont.VAlign.Center);
        
    }

}
