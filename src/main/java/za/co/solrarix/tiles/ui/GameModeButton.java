/*
 * Builds a 440×120 card for one game mode: its name, a grey description, a medal icon with the
 * best score, and a play button at the bottom right. The game type key is kept, and the high score
 * for it is fetched from the application each time the card is made visible, so the score text
 * stays current without other calls. Taps on the play button go to listeners added through
 * addTouchButtonListener.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.listener.TouchButtonListener;
import com.solrarix.galago.ui.panel.Panel;
import com.jme3.font.BitmapFont;
import com.jme3.math.ColorRGBA;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.songs.Note;

public class GameModeButton extends Panel {

    private MainApplication mainApplication;
    private Label titleLabel;
    private Label descriptionLabel;
    private Image scoreImage;
    private Label scoreLabel;
    private PlayButton playButton;
    private String gameType;

    public GameModeButton(Panel parent, String gameType, String name, String description) {
        super(parent, "Interface/panel-large.png", 440, 120, true);

        this.gameType = gameType;
        this.mainApplication = (MainApplication) window.getApplication();

        titleLabel = new Label(this, name, 24, 420, 50);
        titleLabel.setAlignment(BitmapFont.Align.Left);
        titleLabel.setTextColor(Note.midnight_color);
        titleLabel.leftTop(20, -5);

        descriptionLabel = new Label(this, description, 18, 400, 50);
        descriptionLabel.setAlignment(BitmapFont.Align.Left);
        descriptionLabel.setTextColor(ColorRGBA.Gray);
        descriptionLabel.leftTop(25, 25);

        scoreImage = new Image(this, "Interface/icon-medal.png", 38, 38, true);
        scoreImage.leftTop(20, 70);

        // This placeholder text stays until the first setVisible(true) replaces it.
        scoreLabel = new Label(this, "00000", 24, 400, 50);
        scoreLabel.setAlignment(BitmapFont.Align.Left);
        scoreLabel.setTextColor(MainApplication.SCORE_COLOR);
        scoreLabel.leftTop(65, 65);

        playButton = new PlayButton(this, "play");
        playButton.rightBottom(10, 10);

        parent.add(this);

    }

    public void addTouchButtonListener(TouchButtonListener buttonListener) {
        playButton.addTouchButtonListener(buttonListener);
    }

    @Override
    public void setVisible(boolean visible) {
        // The score is refreshed only when the card is shown; hiding it leaves the last text.
        // Example: a best score string of "1200" shows as "Best:1200", with no space after the
        // colon.
        if (visible) {
            // Update score
            String bestString=mainApplication.getGameHighScore(gameType);
            scoreLabel.setText("Best:"+bestString);
        }
        super.setVisible(visible);
    }

}
