/*
 * Builds a 440×120 login card with a Google icon, a "Login" title, and a fixed reward line next to
 * a diamond icon, then adds the card to the parent. A blank sign-in button covers the whole card,
 * so a tap anywhere on it reaches the listeners added through addSigninButtonListener.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.TouchEffect;
import com.solrarix.galago.ui.listener.TouchButtonListener;
import com.solrarix.galago.ui.panel.Panel;
import com.jme3.font.BitmapFont;
import com.jme3.math.ColorRGBA;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.songs.Note;

public class GoogleLoginButton extends Panel {

    private MainApplication mainApplication;

    private Label titleLabel;
    private Image googleImage;
    private TouchButton signinButton;
    private Label rewardLabel;
    private Image rewardImage;

    public GoogleLoginButton(Panel parent) {
        super(parent, "Interface/panel-large.png", 440, 120, true);

        this.mainApplication = (MainApplication) window.getApplication();

        titleLabel = new Label(this, "Login", 24, 420, 40);
        titleLabel.setAlignment(BitmapFont.Align.Left);
        titleLabel.setTextColor(Note.midnight_color);
        titleLabel.leftTop(70, 10);

        googleImage = new Image(this, "Interface/google.png", 42, 42, true);
        googleImage.leftTop(20, 10);

        // The button is the same size as the panel and centred, so it covers the card exactly. It
        // is created after the title and icon.
        signinButton = new TouchButton(this, "google-signin", "Resources/blank.png", 440, 120, true);
        signinButton.center();
        // The effect is attached to the card itself rather than to the button, so the touch
        // feedback covers the whole panel.
        signinButton.addEffect(new TouchEffect(this));

        // The reward text is fixed here, and this class grants no diamonds.
        rewardLabel = new Label(this, "Reward: 10 x", 18, 200, 40);
        rewardLabel.setTextColor(ColorRGBA.Gray);
        rewardLabel.setAlignment(BitmapFont.Align.Right);
        rewardLabel.rightBottom(70, 10);

        rewardImage = new Image(this, "Interface/icon-diamond.png", 40, 40, true);
        rewardImage.rightBottom(20, 10);

        parent.add(this);

    }

    public void addSigninButtonListener(TouchButtonListener buttonListener) {
        signinButton.addTouchButtonListener(buttonListener);
    }

}
