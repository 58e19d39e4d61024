/*
 * Builds a 440×80 logout row with the Google icon on the left and a "Logout" text button beside
 * it, then adds the row to the given parent. addLogoutButtonListener passes listeners straight to
 * that button.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.TouchEffect;
import com.solrarix.galago.ui.listener.TouchButtonListener;
import com.solrarix.galago.ui.panel.Panel;
import com.jme3.font.BitmapFont;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.songs.Note;

public class GoogleLogoutButton extends Panel {

    private MainApplication mainApplication;
    private Image iconImage;
    private TouchButton touchButton;

    public GoogleLogoutButton(Panel parent) {
        super(parent, "Interface/panel-small.png", 440, 80, true);
        this.mainApplication = (MainApplication) window.getApplication();

        iconImage = new Image(this, "Interface/google.png", 42, 42, true);
        iconImage.leftCenter(20, 0);

        // The blank image leaves only the text visible, and touches count only inside this 200×50
        // box, which starts 80 in from the left edge, not across the whole row.
        touchButton = new TouchButton(this, "Logoutbutton", "Resources/blank.png", 200, 50, true);
        touchButton.setText("Logout");
        touchButton.setTextAlignment(BitmapFont.Align.Left);
        touchButton.setFontSize(24);
        touchButton.setTextColor(Note.midnight_color);
        touchButton.leftCenter(80, 0);
        touchButton.addEffect(new TouchEffect(touchButton));

        parent.add(this);

    }

    public void addLogoutButtonListener(TouchButtonListener buttonListener) {
        touchButton.addTouchButtonListener(buttonListener);
    }

}
