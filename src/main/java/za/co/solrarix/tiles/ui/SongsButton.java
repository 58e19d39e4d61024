/*
 * Builds an 80 by 80 touch button with the songs picture and a touch effect for the given panel
 * and id.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.TouchEffect;
import com.solrarix.galago.ui.panel.Panel;

public class SongsButton extends TouchButton {

    public SongsButton(Panel panel, String id) {
        super(panel, id, "Interface/button-songs.png", 80f, 80f, true);

        addEffect(new TouchEffect(this));

    }

}
