/*
 * Shows a top bar with a title and two counter buttons for the player's diamond and note totals,
 * and slides it in and out with tweens. Touching the diamond counter opens a shop dialog if it is
 * not already visible, and callers can attach more listeners to either counter. updateTitle sets
 * the title and refreshes both counters, while updateNotes and updateDiamongs each refresh one
 * from MainApplication. show also turns a wobble on the diamond counter on or off from the current
 * totals.
 */
package za.co.solrarix.tiles.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.WobbleEffect;
import com.solrarix.galago.ui.listener.TouchButtonAdapter;
import com.solrarix.galago.ui.listener.TouchButtonListener;
import com.solrarix.galago.ui.panel.Panel;
import com.jme3.font.BitmapFont;
import com.jme3.math.ColorRGBA;

import za.co.solrarix.tiles.MainApplication;

public class PlayerHeaderPanel extends Panel {

    private Label titleLabel;
    private TouchButton noteButton;
    private TouchButton diamondButton;
    private MainApplication mainApplication = (MainApplication) window.getApplication();
    private WobbleEffect wobbleEffect;
    private DiamondShopDialog diamondShopDialog;
    /**
     * One scale for both counters: 0.6 gives 138 by 36 buttons with a 16.8 font.
     */
    private float scale = 0.6f;

    public PlayerHeaderPanel(Panel parentPanel) {
        super(parentPanel, "Interface/header-panel.png", 540, 100, true);

        titleLabel = new Label(this, "Musical Tiles", 24, 220, 50);
        titleLabel.setTextColor(ColorRGBA.White);
        titleLabel.setAlignment(BitmapFont.Align.Center);
        titleLabel.setVerticalAlignment(BitmapFont.VAlign.Center);
        titleLabel.centerAt(0, -5);

        noteButton = new TouchButton(this, "note-button", "Interface/header-note.png", (scale * 230), (scale * 60), true);
        noteButton.setText("0");
        noteButton.setFontSize(28 * scale);
        noteButton.setTextColor(ColorRGBA.White);
        noteButton.centerAt(160, 26);

        diamondButton = new TouchButton(this, "diamond-button", "Interface/header-diamond.png", (scale * 230), (scale * 60), true);
        diamondButton.setText("0");
        diamondButton.setFontSize(28 * scale);
        diamondButton.setTextColor(ColorRGBA.White);
        diamondButton.centerAt(-160, 26);
        diamondButton.addTouchButtonListener(new TouchButtonAdapter() {
            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {

                // diamondShopDialog is assigned at the end of the constructor; this listener only
                // reads it on a touch, after construction has finished.
                if (!diamondShopDialog.isVisible()) {
                    diamondShopDialog.show();
                }

            }

        });
        wobbleEffect = new WobbleEffect(diamondButton, 1.05f, 0.3f);
        diamondButton.addEffect(wobbleEffect);

        parentPanel.add(this);

        setDepthPosition(1);

        diamondShopDialog = new DiamondShopDialog(window);
    }

    public void showDiamondShopDialog() {
        diamondShopDialog.show();
    }

    public void addNoteButtonListener(TouchButtonListener buttonAdapter) {
        noteButton.addTouchButtonListener(buttonAdapter);
    }

    public void addDiamondButtonListener(TouchButtonListener buttonAdapter) {
        diamondButton.addTouchButtonListener(buttonAdapter);
    }

    public void updateTitle(String title, float fontSize) {
        titleLabel.setText(title);
        titleLabel.setFontSize(fontSize);
        diamondButton.setText("" + mainApplication.getPlayerDiamonds());
        noteButton.setText("" + mainApplication.getPlayerNotes());
    }

    public void updateNotes() {
        noteButton.setText("" + mainApplication.getPlayerNotes());
    }

    public void updateDiamongs() {
        diamondButton.setText("" + mainApplication.getPlayerDiamonds());
    }

    @Override
    public void show() {
        super.show();

        //Now we will animate in the panel
        centerTop(0, -200);

        // Slides to y = H/2 - h/2, the top edge at H/2; for H 960 and h 100 that is 430, then the
        // callback snaps to centerTop(0, 0).
        Tween.to(this, 1, 0.4f)
                .target(0, ((window.getHeightScaled() * 0.5f) - (getHeight() * 0.5f)))
                .ease(Linear.INOUT)
                .setCallback((int i, BaseTween<?> bt) -> {

                    centerTop(0, 0);

                }).start(window.getApplication().getTweenManager());
        
        // Wobble only when diamonds are below 5 and notes at least 100: 3 diamonds with 150 notes
        // wobbles, while 5 diamonds or 99 notes does not. updateNotes and updateDiamongs do not
        // re-check this.
        if (mainApplication.getPlayerDiamonds() < 5 && mainApplication.getPlayerNotes() >= 100) {
            wobbleEffect.setEnabled(true);
        } else {
            wobbleEffect.setEnabled(false);
        }

    }

    @Override
    public void hide() {

        // Slides up to H/2 + h/2, one panel height above the shown spot, before super.hide runs in
        // the callback.
        Tween.to(this, 1, 0.3f)
                .target(0, (window.getHeightScaled() * 0.5f) + (getHeight() * 0.5f))
                .ease(Linear.INOUT)
                .setCallback((int i, BaseTween<?> bt) -> {

                    centerBottom(0, -200);

                    super.hide();

                }).start(window.getApplication().getTweenManager());

    }

}
