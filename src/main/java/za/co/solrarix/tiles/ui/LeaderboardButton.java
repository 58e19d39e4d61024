/*
 * An 80×80 touch button with the leaderboard image and a touch effect, placed in the given panel
 * under the given id.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.TouchEffect;
import com.solrarix.galago.ui.panel.Panel;

public class LeaderboardButton extends TouchButton {

    public LeaderboardButton(Panel panel, String id) {
        super(panel, id, "Interface/button-leaderboard.png", 80, 80, true);
        addEffect(new TouchEffect(this));

    }

}
