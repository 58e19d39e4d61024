/*
 * Creates an 80 by 80 rate button with a touch effect and a wobble effect given 1.1 and 0.3,
 * against RetryButton's 1.2 and 0.5.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.TouchEffect;
import com.solrarix.galago.ui.effect.WobbleEffect;
import com.solrarix.galago.ui.panel.Panel;

public class RateButton extends TouchButton {

    public RateButton(Panel parentPanel, String id) {
        super(parentPanel, id, "Interface/button-rate.png", 80, 80, true);
        
        addEffect(new TouchEffect(this));
        addEffect(new WobbleEffect(this, 1.1f, 0.3f));
        
    }

}
