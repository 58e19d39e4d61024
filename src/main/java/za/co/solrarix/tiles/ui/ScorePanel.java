/*
 * Shows a small panel row with a trophy icon, a "Score: " title on the left and a grey value label
 * on the right. setScore replaces only the value text, which reads "Score: " until the first call.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.panel.Panel;
import com.jme3.font.BitmapFont;
import com.jme3.math.ColorRGBA;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.songs.Note;

/**
 * This will show the recent score as a panel.
 *
 */
public class ScorePanel extends Panel {

    private Label scoreLabel;
    /**
     * Built in a field initializer, which runs after the Panel constructor, so the label gets this
     * panel as its parent.
     */
    private Label titleLabel = new Label(this, "Score: ", 24, 360, 40);
    private Image iconImage;
    private MainApplication mainApplication = (MainApplication) window.getApplication();

    public ScorePanel(Panel parentPanel) {
        super(parentPanel, "Interface/panel-small.png", 440, 80, true);

        titleLabel.setAlignment(BitmapFont.Align.Left);
        titleLabel.setTextColor(Note.midnight_color);
        titleLabel.leftCenter(80, 0);

        scoreLabel = new Label(this, "Score: ", 24, 360, 40);
        scoreLabel.setAlignment(BitmapFont.Align.Right);
        scoreLabel.setTextColor(ColorRGBA.Gray);
        scoreLabel.rightCenter(20, 0);

        iconImage = new Image(this, "Interface/icon-trophy.png", 42, 42, true);
        iconImage.leftCenter(20, 0);

        parentPanel.add(this);
    }

    /**
     * Updates the score label.
     *
     * @param score
     */
    public void setScore(String score) {
        // The string is shown exactly as given, with no formatting here.
        scoreLabel.setText(score);

    }

}
