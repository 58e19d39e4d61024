/*
 * Builds a 440×80 row with a help icon on the left and a "Help & Support" text button beside it,
 * then adds the row to the given parent. addHelpButtonListener passes listeners straight to that
 * button.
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

public class HelpButton extends Panel {

    private MainApplication mainApplication;
    private Image iconImage;
    private TouchButton touchButton;

    public HelpButton(Panel parent) {
        super(parent, "Interface/panel-small.png", 440, 80, true);
        this.mainApplication = (MainApplication) window.getApplication();

        iconImage = new Image(this, "Interface/icon-help.png", 42, 42, true);
        iconImage.leftCenter(20, 0);

        // This button is 260 wide, so its touch area is this 260×50 box, which starts 80 in from
        // the left edge. The blank image leaves only the text visible.
        touchButton = new TouchButton(this, "helpbutton", "Resources/blank.png", 260, 50, true);
        touchButton.setText("Help & Support");
        touchButton.setTextAlignment(BitmapFont.Align.Left);
        touchButton.setFontSize(24);
        touchButton.setTextColor(Note.midnight_color);
        touchButton.leftCenter(80, 0);
        touchButton.addEffect(new TouchEffect(touchButton));

        parent.add(this);

    }

    public void addHelpButtonListener(TouchButtonListener buttonListener) {
        touchButton.addTouchButtonListener(buttonListener);
    }

}
