/*
 * Builds a 440×80 row panel with an info icon on the left and an "About Us" text button beside it,
 * then adds the row to the given parent. Callers react to taps through addAboutButtonListener,
 * which hands the listener straight to the inner button.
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

public class AboutButton extends Panel {

    private MainApplication mainApplication;
    private Image iconImage;
    private TouchButton touchButton;

    public AboutButton(Panel parent) {
        super(parent, "Interface/panel-small.png", 440, 80, true);
        this.mainApplication = (MainApplication) window.getApplication();

        iconImage = new Image(this, "Interface/icon-info.png", 42, 42, true);
        iconImage.leftCenter(20, 0);

        // The blank image leaves only the text visible, and touches count only inside this 200×50
        // box, which starts 80 in from the left edge, not across the whole row.
        touchButton = new TouchButton(this, "infobutton", "Resources/blank.png", 200, 50, true);
        touchButton.setText("About Us");
        touchButton.setTextAlignment(BitmapFont.Align.Left);
        touchButton.setFontSize(24);
        touchButton.setTextColor(Note.midnight_color);
        touchButton.leftCenter(80, 0);
        touchButton.addEffect(new TouchEffect(touchButton));

        parent.add(this);

    }

    public void addAboutButtonListener(TouchButtonListener buttonListener) {
        touchButton.addTouchButtonListener(buttonListener);
    }

}
