/*
 * Holds four navigation buttons in a footer strip and slides it in and out with tweens. Callers
 * attach their own touch listeners through the add...Listener methods and mark the current screen
 * with a set...Selected method, which swaps that button's picture. show makes the panel visible
 * and parks it low before tweening up. hide tweens down first and only hides the panel in the
 * tween's callback, so the slide can be seen.
 */
package za.co.solrarix.tiles.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.solrarix.galago.ui.listener.TouchButtonAdapter;
import com.solrarix.galago.ui.panel.Panel;

import za.co.solrarix.tiles.MainApplication;

public class PlayerFooterPanel extends Panel {

    private HomeButton homeButton;
    private SongsButton songsButton;
    private SettingsButton settingsButton;
    private LeaderboardButton scoresButton;
    private MainApplication mainApplication = (MainApplication) window.getApplication();

    public PlayerFooterPanel(Panel parentPanel) {
        super(parentPanel, "Interface/footer-panel.png", 540, 110, true);

        homeButton = new HomeButton(this, "homeButton");
        // Buttons sit at horizontal offsets -178, -58, 60 and 178 from the centre, each 5 below
        // it.
        homeButton.centerAt(-178, -5);

        songsButton = new SongsButton(this, "songsButton");
        songsButton.centerAt(-58, -5);

        settingsButton = new SettingsButton(this, "settingsButton");
        settingsButton.centerAt(60, -5);

        scoresButton = new LeaderboardButton(this, "scoresButton");
        scoresButton.centerAt(178, -5);

        parentPanel.add(this);

        setDepthPosition(1);
    }

    public void addHomeButtonListener(TouchButtonAdapter buttonAdapter) {
        homeButton.addTouchButtonListener(buttonAdapter);
    }

    public void addSongsButtonListener(TouchButtonAdapter buttonAdapter) {
        songsButton.addTouchButtonListener(buttonAdapter);
    }

    public void addSettingsButtonListener(TouchButtonAdapter buttonAdapter) {
        settingsButton.addTouchButtonListener(buttonAdapter);
    }

    public void addLeaderboardButtonListener(TouchButtonAdapter buttonAdapter) {
        scoresButton.addTouchButtonListener(buttonAdapter);
    }

    /**
     * Each set...Selected method changes only its own button's picture; the other buttons keep
     * whatever picture they last had.
     */
    public void setHomeSelected() {
        homeButton.updatePicture("Interface/button-home-on.png");
    }

    public void setSongsSelected() {
        songsButton.updatePicture("Interface/button-songs-on.png");
    }

    public void setSettingsSelected() {
        settingsButton.updatePicture("Interface/button-settings-on.png");
    }

    public void setLeaderboardSelected() {
        scoresButton.updatePicture("Interface/button-retry.png");
    }

    @Override
    public void show() {
        super.show();

        //Now we will animate in the panel
        centerBottom(0, -200);

        // Target y is -H/2 + h/2 for scaled window height H and panel height h, putting the bottom
        // edge at -H/2; for H 960 and h 110 that is -425.
        Tween.to(this, 1, 0.4f)
                .target(0, (-window.getHeightScaled() * 0.5f) + (getHeight() * 0.5f))
                .ease(Linear.INOUT)
                .setCallback((int i, BaseTween<?> bt) -> {

                    centerBottom(0, 0);

                }).start(window.getApplication().getTweenManager());

    }

    @Override
    public void hide() {

        // The hide target, -H/2 - h/2, is one panel height lower than the shown spot, and
        // super.hide runs only in the callback, after the slide.
        Tween.to(this, 1, 0.3f)
                .target(0, (-window.getHeightScaled() * 0.5f) - (getHeight() * 0.5f))
                .ease(Linear.INOUT)
                .setCallback((int i, BaseTween<?> bt) -> {

                    centerBottom(0, -200);

                    super.hide();

                }).start(window.getApplication().getTweenManager());

    }

}
