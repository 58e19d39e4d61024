/*
 * Offers five diamond packs bought with notes, one row per pack, set 70 units apart from y 110
 * down to -170. addRow lays out each row and attaches that pack's listener to its buy button. Each
 * listener checks the note balance first, then adds diamonds, removes notes, plays the "notes"
 * sound and calls closeDialogAndUpdateDisplays. If the balance is too low the tap does nothing and
 * the dialog stays open.
 */
package za.co.solrarix.tiles.ui;

import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.TouchEffect;
import com.solrarix.galago.ui.listener.TouchButtonAdapter;
import com.solrarix.galago.ui.window.Window;
import com.jme3.font.BitmapFont;
import com.jme3.math.ColorRGBA;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.songs.Note;

public class DiamondShopDialog extends AbstractDialog {

    private MainApplication mainApplication;

    public DiamondShopDialog(Window window) {
        super("Get Diamonds", window);

        this.mainApplication = (MainApplication) window.getApplication();

        // The price shown on the row (100) and the price checked and charged in the listener are
        // separate literals, so change them together.
        addRow(110, 5, 100, new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float x, float y, float tpf, String callbackName) {
                if (mainApplication.getPlayerNotes() >= 100) {
                    mainApplication.addDiamonds(5);
                    mainApplication.removeNotes(100);
                    mainApplication.getSoundManager().playSound("notes");
                    closeDialogAndUpdateDisplays();
                }
            }

        });

        addRow(40, 12, 200, new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float x, float y, float tpf, String callbackName) {
                // Example: 250 notes pass this check and drop to 50 after the purchase, while 150
                // notes fail it and both balances stay unchanged.
                if (mainApplication.getPlayerNotes() >= 200) {
                    mainApplication.addDiamonds(12);
                    mainApplication.removeNotes(200);
                    mainApplication.getSoundManager().playSound("notes");
                    closeDialogAndUpdateDisplays();
                }
            }

        });

        addRow(-30, 20, 300, new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float x, float y, float tpf, String callbackName) {
                if (mainApplication.getPlayerNotes() >= 300) {
                    mainApplication.addDiamonds(20);
                    mainApplication.removeNotes(300);
                    mainApplication.getSoundManager().playSound("notes");
                    closeDialogAndUpdateDisplays();
                }
            }

        });

        addRow(-100, 50, 500, new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float x, float y, float tpf, String callbackName) {
                if (mainApplication.getPlayerNotes() >= 500) {
                    mainApplication.addDiamonds(50);
                    mainApplication.removeNotes(500);
                    mainApplication.getSoundManager().playSound("notes");
                    closeDialogAndUpdateDisplays();
                }
            }

        });

        addRow(-170, 100, 900, new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float x, float y, float tpf, String callbackName) {
                // Largest pack: a player with exactly 900 notes passes the >= check and ends with
                // 0 notes and 100 more diamonds.
                if (mainApplication.getPlayerNotes() >= 900) {
                    mainApplication.addDiamonds(100);
                    mainApplication.removeNotes(900);
                    mainApplication.getSoundManager().playSound("notes");
                    closeDialogAndUpdateDisplays();
                }
            }

        });

    }

    /**
     * Each row puts a highlight strip at x 0, the diamond icon at -165, the "x diamonds" label at
     * -70 and the buy button at 95, all at height y. Only the buy button takes touches, and its
     * text is the note price.
     */
    private void addRow(float y, int diamonds, int notes, TouchButtonAdapter touchButtonAdapter) {
        Image highlightImage = new Image(this, "Interface/panel-small.png", 400, 60, true);
        highlightImage.setBackgroundColor(Note.clouds_color);
        highlightImage.centerAt(0, y);

        Image diamondImage = new Image(this, "Interface/icon-diamond.png", 48, 48, true);
        diamondImage.centerAt(-165, y);

        Label countLabel = new Label(this, "x " + diamonds, 26, 100, 60);
        countLabel.setTextColor(Note.midnight_color);
        countLabel.setAlignment(BitmapFont.Align.Left);
        countLabel.centerAt(-70, y);

        // Every row uses this same button id, so purchases are told apart only by the listener
        // passed in.
        TouchButton buyButton = new TouchButton(this, "note-button-buy", "Interface/button-panel-note.png", 204, 54, true);
        buyButton.setText("x " + notes);
        buyButton.setFontSize(26);
        buyButton.setTextColor(ColorRGBA.White);
        buyButton.centerAt(95, y);
        buyButton.addEffect(new TouchEffect(buyButton));
        buyButton.addTouchButtonListener(touchButtonAdapter);
    }

    private void closeDialogAndUpdateDisplays() {
        // Screens are refreshed before hiding, so the new diamond and note balances already show
        // while the closing tween runs.
        mainApplication.updateAllScreens();
        hide();
    }

}
