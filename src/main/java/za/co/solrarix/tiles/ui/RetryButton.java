/*
 * Creates an 80 by 80 retry button with a touch effect and a wobble effect given 1.2 and 0.5,
 * larger values than RateButton's 1.1 and 0.3.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.TouchEffect;
import com.solrarix.galago.ui.effect.WobbleEffect;
import com.solrarix.galago.ui.panel.Panel;

public class RetryButton extends TouchButton {

    public RetryButton(Panel parentPanel, String id) {
        super(parentPanel, id, "Interface/button-retry.png", 80, 80, true);
        
        addEffect(new TouchEffect(this));
        addEffect(new WobbleEffect(this, 1.2f, 0.5f));
        
    }

}
