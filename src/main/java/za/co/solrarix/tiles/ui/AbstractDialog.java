/*
 * Base for modal popups: a shade 1.5 times the window width and the full window height, a centred
 * 440×440 dialog image with a white title near its top, and a close button at its top right. show
 * and hide wrap the panel's own show and hide with tweens run on the application's tween manager.
 * hide calls the parent hide only from the tween callback, which by default fires on completion,
 * so the dialog stays on screen through the 0.1 s closing tween.
 */
package za.co.solrarix.tiles.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Bounce;

import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.TouchEffect;
import com.solrarix.galago.ui.listener.TouchButtonAdapter;
import com.solrarix.galago.ui.panel.PopupDialog;
import com.solrarix.galago.ui.window.Window;
import com.jme3.math.ColorRGBA;

public abstract class AbstractDialog extends PopupDialog {

    /**
     * Seconds to wait before the opening tween starts; a subclass can change it before show is
     * called.
     */
    protected float showDelay = 0.1f;
    protected TouchButton closeButton;

    public AbstractDialog(String heading, Window window) {
        super(window, "Interface/shade.png", 1.5f * window.getWidth(), window.getHeight(), true);

        Image image = new Image(this, "Interface/dialog.png", 440, 440, true);
        image.center();

        setTitle(heading);
        setTitleColor(ColorRGBA.White);
        setTitleSize(30);
        title.centerAt(0, 190);
        // The title is taken off and added back only after the dialog image has been created; keep
        // this pair after the image.
        title.remove();
        add(title);

        closeButton = new TouchButton(this, "dialog_close", "Interface/button-close.png", 50, 50, true);
        closeButton.centerAt(190, 190);
        closeButton.addEffect(new TouchEffect(closeButton));
        closeButton.addTouchButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float x, float y, float tpf, String callbackName) {
                // Skips hide when the dialog is already hidden, so a second tap does not start
                // another closing tween.
                if (AbstractDialog.this.isVisible()) {
                    AbstractDialog.this.hide();
                }
            }

        });

        setDepthPosition(2);

    }

    @Override
    public void show() {
        super.show();

        // The dialog starts at scale 0 before its tween eases the two tween values to 1 and 1 over
        // 0.2 s with a bounce, after showDelay.
        setScale(0);
        Tween.to(this, 2, 0.2f)
                .target(1f, 1)
                .delay(showDelay)
                .ease(Bounce.OUT)
                .setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int i, BaseTween<?> bt) {
                    }
                })
                .start(window.getApplication().getTweenManager());
    }

    @Override
    public void hide() {
        setScale(1);
        Tween.to(this, 2, 0.1f)
                .target(0, 0)
                .setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int i, BaseTween<?> bt) {
                        AbstractDialog.super.hide();
                    }
                })
                .start(window.getApplication().getTweenManager());

    }

}
