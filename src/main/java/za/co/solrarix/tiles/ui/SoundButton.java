/*
 * Provides a settings row that switches game sound on and off. Touching the switch logs an
 * analytics action and plays the button sound. It then flips the sound flag in the saved game
 * data, saves it and calls updateSound. updateSound makes the switch picture and the sound
 * manager's mute state match that flag. Because updateSound is public, other code can also call it
 * to bring the row in line with saved data.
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

public class SoundButton extends Panel {

    private MainApplication mainApplication = (MainApplication) window.getApplication();
    private Label titleLabel = new Label(this, "Sound", 24, 360, 40);
    private Image soundImage;
    private TouchButton soundButton;

    public SoundButton(Panel parent) {
        super(parent, "Interface/panel-small.png", 440f, 80f, true);

        titleLabel.setAlignment(BitmapFont.Align.Left);
        titleLabel.setTextColor(Note.midnight_color);
        titleLabel.leftCenter(80f, 0f);

        soundImage = new Image(this, "Interface/icon-sound-on.png", 42, 42, true);
        soundImage.leftCenter(20f, 0f);

        soundButton = new TouchButton(this, "soundButton", "Interface/icon-switch-on.png", 60f, 35f, true);
        soundButton.rightCenter(20f, 0f);
        soundButton.addTouchButtonListener(new TouchButtonAdapter() {
            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                
                mainApplication.doAnalyticsAction("MENU-SCREEN", "Sound On-Off", "Sound button clicked.");
                
                // Plays before the flag flips and before muting changes, so whether it is heard
                // depends on the old setting.
                mainApplication.getSoundManager().playSound("button");
                if (mainApplication.getGameSaves().getGameData().isSoundOn()) {
                    mainApplication.getGameSaves().getGameData().setSoundOn(false);
                } else {
                    mainApplication.getGameSaves().getGameData().setSoundOn(true);
                }

                // Saves the toggled flag before the picture and mute state are updated.
                mainApplication.getGameSaves().save();

                updateSound();
            }
        });

        parent.add(this);

    }

    /**
     * Reads the saved flag instead of the current picture, so calling it again with no change
     * leaves everything as it is.
     */
    public void updateSound() {
        if (mainApplication.getGameSaves().getGameData().isSoundOn()) {
            soundButton.updatePicture("Interface/icon-switch-on.png");
            mainApplication.getSoundManager().muteAll(false);
        } else {
            soundButton.updatePicture("Interface/icon-switch-off.png");
            mainApplication.getSoundManager().muteAll(true);
        }
    }

}
