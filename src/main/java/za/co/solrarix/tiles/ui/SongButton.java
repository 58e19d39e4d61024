/*
 * Shows one song as a row with its number, title, artist, best score and a play button, and
 * refreshes the number badge, score and play button each time it is made visible. An owned song
 * shows its best score and an enabled play button. A locked song shows a lock badge and its
 * diamond price on the button, which is enabled only when the player has enough diamonds.
 * Listeners added through addTouchButtonListener go to the play button, whose id is the song uid.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.listener.TouchButtonListener;
import com.solrarix.galago.ui.panel.Panel;
import com.jme3.font.BitmapFont;
import com.jme3.math.ColorRGBA;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.songs.Note;
import za.co.solrarix.tiles.songs.Song;

public class SongButton extends Panel {

    private Song song;
    private MainApplication mainApplication;
    private TouchButton nrLabel;
    private Label titleLabel;
    private Label artistLabel;
    private Image scoreImage;
    private Label scoreLabel;
    private PlayButton playButton;

    public SongButton(Panel parentPanel, Song song) {
        super(parentPanel, "Interface/panel-large.png", 440, 140, true);

        this.song = song;
        mainApplication = (MainApplication) window.getApplication();

        // The number badge and play button both take the song uid as their id, so a listener
        // receiving uid can tell the rows apart.
        nrLabel = new TouchButton(this, song.getUid() + "", "Interface/button-small.png", 42, 42, true);
        nrLabel.setText("" + song.getUid());
        nrLabel.setFontSize(20);
        nrLabel.leftTop(10, 10);

        titleLabel = new Label(this, song.getTitle(), 20, 420, 50);
        titleLabel.setAlignment(BitmapFont.Align.Left);
        titleLabel.setTextColor(Note.midnight_color);
        titleLabel.leftTop(60, 4);

        artistLabel = new Label(this, song.getArtist(), 18, 400, 50);
        artistLabel.setAlignment(BitmapFont.Align.Left);
        artistLabel.setTextColor(ColorRGBA.Gray);
        artistLabel.leftTop(60, 34);

        scoreImage = new Image(this, "Interface/icon-medal.png", 38, 38, true);
        scoreImage.leftTop(55, 90);

        scoreLabel = new Label(this, "00000", 22, 400, 50);
        scoreLabel.setAlignment(BitmapFont.Align.Left);
        scoreLabel.setTextColor(MainApplication.SCORE_COLOR);
        scoreLabel.leftTop(95, 80);

        playButton = new PlayButton(this, song.getUid() + "");
        playButton.rightBottom(10, 10);

        parentPanel.add(this);

    }

    public void addTouchButtonListener(TouchButtonListener buttonListener) {
        playButton.addTouchButtonListener(buttonListener);
    }

    @Override
    public void setVisible(boolean visible) {

        // The refresh runs only when becoming visible; hiding goes straight to super.setVisible
        // and leaves the labels as they were.
        if (visible) {

            String gameType = mainApplication.getGameType();

            if (mainApplication.hasSong(song)) {
                // The best is read for this song and the current game type, and shown after
                // "Best:" with no space.
                String bestString = mainApplication.getSongScore(song, gameType);
                scoreLabel.setText("Best:" + bestString);

                //If you have the song
                nrLabel.updatePicture("Interface/button-small.png");
                nrLabel.setText("" + song.getUid());

                playButton.setEnabled(true);
                playButton.updatePicture("Interface/button-play.png");
                playButton.setText("Play ");
            } else {
                //If song is locked
                scoreLabel.setText("Best: ---");
                nrLabel.updatePicture("Interface/button-lock-small.png");
                nrLabel.setText(" ");

                //If you have diamonds then you have the option to buy, else it is disabled
                if (mainApplication.getPlayerDiamonds() >= song.getPrice()) {
                    playButton.updatePicture("Interface/button-panel-diamond.png");
                    playButton.setText("x " + song.getPrice());
                    playButton.setEnabled(true);
                } else {
                    playButton.updatePicture("Interface/button-panel-disabled.png");
                    playButton.setText("x " + song.getPrice());
                    playButton.setEnabled(false);
                }

            }

        }

        // The super call runs last, so the row appears with its refreshed texts and pictures
        // already set.
        super.setVisible(visible);
    }

}
