/*
 * Creates an 80 by 80 settings button with a touch effect and no text, as placed in the footer
 * panel.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.TouchEffect;
import com.solrarix.galago.ui.panel.Panel;

public class SettingsButton extends TouchButton {

    public SettingsButton(Panel parentPanel, String id) {
        super(parentPanel, id, "Interface/button-settings.png", 80, 80, true);
        
        addEffect(new TouchEffect(this));
        
    }

}
