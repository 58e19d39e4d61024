/*
 * Shows one song as a 440 by 140 card with a small button holding the song's uid, the title, the
 * artist and the best score. setSong fills in the fixed text. The best score is looked up again
 * each time the card becomes visible, using the application's current game type, so it picks up
 * scores set after the card was filled. The card adds itself to its parent when it is built.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.panel.Panel;
import com.jme3.font.BitmapFont;
import com.jme3.math.ColorRGBA;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.songs.Note;
import za.co.solrarix.tiles.songs.Song;

/**
 * Shows the information of a song
 */
public class SongPanel extends Panel {

    private Song song;
    private MainApplication mainApplication = (MainApplication) window.getApplication();
    /**
     * A touch button used here as a badge for the song number; it starts as a single space.
     */
    private TouchButton nrLabel = new TouchButton(this, "nr", "Interface/button-small.png", 42f, 42f, true);
    private Label titleLabel;
    private Label artistLabel;
    private Image scoreImage;
    private Label scoreLabel;

    public SongPanel(Panel parent) {
        super(parent, "Interface/panel-large.png", 440f, 140f, true);

        nrLabel.setText(" ");
        nrLabel.setFontSize(20);
        nrLabel.leftTop(10f, 10f);

        titleLabel = new Label(this, "", 20, 420, 50);
        titleLabel.setAlignment(BitmapFont.Align.Left);
        titleLabel.setTextColor(Note.midnight_color);
        titleLabel.leftTop(60f, 4f);

        artistLabel = new Label(this, "", 18, 400, 50);
        artistLabel.setAlignment(BitmapFont.Align.Left);
        artistLabel.setTextColor(ColorRGBA.Gray);
        artistLabel.leftTop(60f, 34f);

        scoreImage = new Image(this, "Interface/icon-medal.png", 38, 38, true);
        scoreImage.leftTop(55f, 90f);

        scoreLabel = new Label(this, "0", 22, 400, 50);
        scoreLabel.setAlignment(BitmapFont.Align.Left);
        scoreLabel.setTextColor(MainApplication.SCORE_COLOR);
        scoreLabel.leftTop(95f, 80f);

        parent.add(this);

    }

    public void setSong(Song song) {
        this.song = song;
        // The badge gets the plain uid here; setVisible later rewrites it with a leading space.
        nrLabel.setText(song.getUid() + "");
        titleLabel.setText(song.getTitle());
        artistLabel.setText(song.getArtist());

    }

    @Override
    public void setVisible(boolean visible) {
        // Hiding skips the lookup and goes straight through to Panel.
        if (visible) {
            //Load the high score
            String gameType = mainApplication.getGameType();

            // With no song set, or a song the application does not report as known, the score line
            // keeps its previous text, which is "0" on a new card.
            if (song != null && mainApplication.hasSong(song)) {
                String bestString = mainApplication.getSongScore(song, gameType);
                scoreLabel.setText("Best: " + bestString);
                nrLabel.setText(" " + song.getUid());
            }

        }

        // Runs after the refresh, so the card appears with current text.
        super.setVisible(visible);
    }

}
