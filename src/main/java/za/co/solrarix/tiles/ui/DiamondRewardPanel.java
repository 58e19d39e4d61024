/*
 * Shows a bonus row: a "Bonus:" title, a right-aligned "N x" count and a diamond icon, plus a
 * second diamond icon placed exactly over the first. setValue sets the count and puts that copy
 * back over the fixed icon, and doAnimation then tweens the copy away and reports to the caller's
 * callback. Call setValue before each doAnimation so every run starts from the same place.
 */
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

public class DiamondRewardPanel extends Panel {

    private Label scoreLabel;
    private Label titleLabel;
    private MainApplication mainApplication;
    private Image iconImage;
    private Image animatedIconImage;
    private int value = 0;

    public DiamondRewardPanel(Panel parent) {
        super(parent, "Interface/panel-small.png", 440, 80, true);

        this.mainApplication = (MainApplication) window.getApplication();

        titleLabel = new Label(this, "Bonus: ", 24, 360, 40);
        titleLabel.setAlignment(BitmapFont.Align.Left);
        titleLabel.setTextColor(Note.midnight_color);
        titleLabel.leftCenter(20, 0);

        scoreLabel = new Label(this, "0 x",24, 360, 40);
        scoreLabel.setAlignment(BitmapFont.Align.Right);
        scoreLabel.setTextColor(ColorRGBA.Gray);
        scoreLabel.rightCenter(80, 0);

        iconImage = new Image(this, "Interface/icon-diamond.png", 42, 42, true);
        iconImage.rightCenter(20, 0);

        animatedIconImage = new Image(this, "Interface/icon-diamond.png", 42, 42, true);
        // This copy sits exactly on top of iconImage, and only it is moved by doAnimation.
        animatedIconImage.rightCenter(20, 0);

        parent.add(this);

    }

    public void setValue(int value) {
        this.value = value;
        // Example: setValue(7) shows "7 x" beside the icon.
        scoreLabel.setText(value + " x");
        animatedIconImage.rightCenter(20, 0);

    }

    /**
     * Tween type 1 moves the copy toward (-0.5 × scaled width, scaled height) over 0.2 s after 0.1
     * s, then repeats 3 more times with 0.1 s gaps. With the engine's default trigger the callback
     * runs on completion, about 0.1 + 4 × 0.2 + 3 × 0.1 = 1.2 s after the call.
     */
    public void doAnimation(TweenCallback tweenCallback) {
        Tween.to(animatedIconImage, 1, 0.2f)
                .target(-0.5f * window.getWidthScaled(), window.getHeightScaled())
                .delay(0.1f)
                .repeat(3, 0.1f)
                .ease(Linear.INOUT)
                .setCallback(tweenCallback)
                .start(window.getApplication().getTweenManager());

    }

}
