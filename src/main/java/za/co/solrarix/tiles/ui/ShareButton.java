/*
 * Creates an 80 by 80 share button from its image, with a touch effect and no text or listener of
 * its own.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.TouchEffect;
import com.solrarix.galago.ui.panel.Panel;

public class ShareButton extends TouchButton {

    public ShareButton(Panel parentPanel, String id) {
        super(parentPanel, id, "Interface/button-share.png", 80, 80, true);
        
        addEffect(new TouchEffect(this));
        
    }

}
