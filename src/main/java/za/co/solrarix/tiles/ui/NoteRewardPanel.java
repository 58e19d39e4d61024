package za.co.solrarix.tiles.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.panel.Panel;
import com.jme3.font.BitmapFont;
import com.jme3.math.ColorRGBA;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.songs.Note;

/**
 * This will show the note reward as a panel.
 *
 */
public class NoteRewardPanel extends Panel {

    private Label scoreLabel;
    private Label titleLabel = new Label(this, "Reward: ", 24, 360, 40);
    private Image iconImage;
    private Image animatedIconImage;
    /**
     * Stored here. The label text is built from it in setValue.
     */
    private int value = 0;
    private MainApplication mainApplication = (MainApplication) window.getApplication();

    public NoteRewardPanel(Panel parentPanel) {
        super(parentPanel, "Interface/panel-small.png", 440, 80, true);

        titleLabel.setAlignment(BitmapFont.Align.Left);
        titleLabel.setTextColor(Note.midnight_color);
        titleLabel.leftCenter(20, 0);

        scoreLabel = new Label(this, "0 x", 24, 360, 40);
        scoreLabel.setAlignment(BitmapFont.Align.Right);
        scoreLabel.setTextColor(ColorRGBA.Gray);
        scoreLabel.rightCenter(80, 0);

        iconImage = new Image(this, "Interface/icon-note.png", 42, 42, true);
        iconImage.rightCenter(20, 0);

        // A second icon placed exactly over iconImage. Only this copy is animated, so the first
        // stays in place while it moves.
        animatedIconImage = new Image(this, "Interface/icon-note.png", 42, 42, true);
        animatedIconImage.rightCenter(20, 0);

        parentPanel.add(this);
    }

    /**
     * Updates the reward label and moves the animated note icon back to its
     * place.
     *
     * @param value
     */
    public void setValue(int value) {
        this.value = value;
        scoreLabel.setText(value + " x");
        // Puts the animated icon back over the static one, undoing where a previous doAnimation
        // left it.
        animatedIconImage.rightCenter(20, 0);

    }

    /**
     * Moves the note icon up towards the top of the screen a few times and
     * then calls the callback.
     *
     * @param tweenCallback
     */
    public void doAnimation(TweenCallback tweenCallback) {

        // Moves to half the scaled width and the full scaled height. It runs four times in all,
        // each run starting again from the icon's place. The callback fires once, after the last
        // run: 0.1 + 4 × 0.2 + 3 × 0.1 = 1.2 seconds.
        Tween.to(animatedIconImage, 1, 0.2f)
                .target(0.5f * window.getWidthScaled(), window.getHeightScaled())
                .delay(0.1f)
                .repeat(3, 0.1f)
                .ease(Linear.INOUT)
                .setCallback(tweenCallback)
                .start(window.getApplication().getTweenManager());

    }

}
