/*
 * Shows the title, artist and stored best score of one song in a 540 by 140 panel, which adds
 * itself to its parent when built. show fills the labels from the song and the game's type, then
 * places the panel at the bottom centre before showing it. hide slides the panel down by the
 * scaled window height over 0.2 seconds and hides it only when that animation ends. Because hide
 * leaves the panel moved down, show has to place it again each time.
 */
package za.co.solrarix.tiles.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.panel.Panel;
import com.jme3.font.BitmapFont;
import com.jme3.math.ColorRGBA;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.game.Game;
import za.co.solrarix.tiles.songs.Note;
import za.co.solrarix.tiles.songs.Song;

/**
 * Shows the selected song information
 */
public class SongInfoPanel extends Panel {

    private Song song;
    private MainApplication mainApplication = (MainApplication) window.getApplication();
    private Label titleLabel = new Label(this, "", 20, 420, 50);
    private Label artistLabel;
    private Image scoreImage;
    private Label scoreLabel;

    public SongInfoPanel(Panel parent) {
        super(parent, "Interface/panel-large.png", 540f, 140f, true);

        titleLabel.setAlignment(BitmapFont.Align.Left);
        titleLabel.setTextColor(Note.midnight_color);
        titleLabel.leftTop(80f, 4f);

        artistLabel = new Label(this, "", 18, 400, 50);
        artistLabel.setAlignment(BitmapFont.Align.Left);
        artistLabel.setTextColor(ColorRGBA.Gray);
        artistLabel.leftTop(80f, 34f);

        scoreImage = new Image(this, "Interface/icon-medal.png", 38, 38, true);
        scoreImage.leftTop(75f, 90f);

        scoreLabel = new Label(this, "0", 22, 400, 50);
        scoreLabel.setAlignment(BitmapFont.Align.Left);
        scoreLabel.setTextColor(MainApplication.SCORE_COLOR);
        scoreLabel.leftTop(115f, 80f);

        // Registers itself with the parent, so callers only need to construct the panel.
        parent.add(this);

    }

    public void show(Song song, Game game) {
        // Restores the resting position, since an earlier hide left the panel shifted down by the
        // window height.
        centerBottom(0, 0);

        // The best score shown is this song's best for the game type.
        String bestString = mainApplication.getSongScore(song, game.getType());
        scoreLabel.setText("Best: " + bestString);

        titleLabel.setText(song.getTitle());
        artistLabel.setText(song.getArtist());

        super.show();
    }

    @Override
    public void hide() {
        // Animates the panel toward (0, minus the scaled window height) in a linear motion driven
        // by the application's tween manager, so the panel stays visible while it slides out.
        Tween.to(this, 1, 0.2f)
                .target(0, -window.getHeightScaled())
                .ease(Linear.INOUT)
                .setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Calls Panel's hide rather than this override, which would only start
                        // another slide-out tween.
                        SongInfoPanel.super.hide();
                    }
                })
                .start(window.getApplication().getTweenManager());
    }
}
