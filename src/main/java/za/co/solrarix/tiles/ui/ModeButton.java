/*
 * Shows a small panel row with a title, an icon and a switch that flips the saved isFxOn flag.
 * Touching the switch plays a click sound, inverts the flag, reports the new state to analytics,
 * saves the game data and then calls updateMode so the switch picture matches the flag. updateMode
 * can also be called from outside to bring the picture in line after the saved data changes
 * elsewhere.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.listener.TouchButtonAdapter;
import com.solrarix.galago.ui.panel.Panel;
import com.jme3.font.BitmapFont;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.songs.Note;

public class ModeButton extends Panel {

    private Label modeLabel;
    private Image modeImage;
    private TouchButton modeButton;
    /**
     * Field initializers run after the Panel constructor returns, so window is usable here and the
     * label below is built with this panel as its parent.
     */
    private MainApplication mainApplication = (MainApplication) window.getApplication();
    private Label titleLabel = new Label(this, "3D Mode", 24, 360, 40);

    public ModeButton(Panel parentPanel) {
        super(parentPanel, "Interface/panel-small.png", 440, 80, true);

        titleLabel.setAlignment(BitmapFont.Align.Left);
        titleLabel.setTextColor(Note.midnight_color);
        titleLabel.leftCenter(80, 0);

        modeImage = new Image(this, "Interface/icon-mode-on.png", 42, 42, true);
        modeImage.leftCenter(20, 0);

        modeButton = new TouchButton(this, "soundButton", "Interface/icon-switch-on.png", 60, 35, true);
        modeButton.rightCenter(20, 0);
        modeButton.addTouchButtonListener(new TouchButtonAdapter() {
            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                mainApplication.getSoundManager().playSound("button");

                //Set mode
                if (mainApplication.getGameSaves().getGameData().isFxOn()) {
                    mainApplication.getGameSaves().getGameData().setFxOn(false);
                    mainApplication.doAnalyticsAction("MENU-SCREEN", "ModeButton2DOn", "Mode 2D on button clicked.");
                } else {
                    mainApplication.getGameSaves().getGameData().setFxOn(true);
                    mainApplication.doAnalyticsAction("MENU-SCREEN", "ModeButton3DOn", "Mode 3D on button clicked.");
                }

                // Saving comes after the flag is set so the chosen mode persists, and updateMode
                // reads the flag back, so it must come after the set.
                mainApplication.getGameSaves().save();

                updateMode();
            }
        });


        parentPanel.add(this);
    }

    public void updateMode() {
        if (mainApplication.getGameSaves().getGameData().isFxOn()) {
            modeButton.updatePicture("Interface/icon-switch-on.png");
        } else {
            modeButton.updatePicture("Interface/icon-switch-off.png");
        }

    }

}
