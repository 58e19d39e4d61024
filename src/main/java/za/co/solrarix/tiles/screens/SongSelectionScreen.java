/*
 * Song list screen: init builds a header, a footer with navigation buttons and a vertical pager
 * with one SongButton per song in the song book, and all song buttons share one touch adapter.
 * Tapping a song does one of three things: it opens the play screen with that song if the player
 * owns it, buys it if the player's diamonds cover the price, or plays a refusal sound. load sets
 * up the sky model and camera, and show resets the title and brings the panels in. Leaving the
 * screen calls doOutEffect to hide them. updateUI only sets a flag, which update consumes on a
 * later frame.
 */
package za.co.solrarix.tiles.screens;

import com.solrarix.galago.screen.AbstractScreen;
import com.solrarix.galago.ui.Widget;
import com.solrarix.galago.ui.listener.TouchButtonAdapter;
import com.solrarix.galago.ui.panel.VPagerPanel;
import com.jme3.math.Vector3f;
import com.jme3.scene.Spatial;

import java.util.ArrayList;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.songs.Song;
import za.co.solrarix.tiles.ui.PlayerFooterPanel;
import za.co.solrarix.tiles.ui.PlayerHeaderPanel;
import za.co.solrarix.tiles.ui.SongButton;

public class SongSelectionScreen extends AbstractScreen {

    private MainApplication mainApplication;
    private PlayerFooterPanel playerFooterPanel;
    private PlayerHeaderPanel playerHeaderPanel;
    private Spatial skySpatial;
    private VPagerPanel pagerPanel;
    private TouchButtonAdapter songAdapter;
    /**
     * Set by updateUI and cleared by update, so a refresh requested while the screen is inactive
     * waits until the screen is active again.
     */
    private boolean refreshUI = false;

    @Override
    protected void init() {
        this.mainApplication = (MainApplication) baseApplication;

        playerHeaderPanel = new PlayerHeaderPanel(hudPanel);
        playerHeaderPanel.centerTop(0, 0);

        playerFooterPanel = new PlayerFooterPanel(hudPanel);
        playerFooterPanel.setSongsSelected();
        playerFooterPanel.centerBottom(0, 0);

        playerFooterPanel.addHomeButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float x, float y, float tpf, String uid) {
                // Taps are ignored unless this screen is active; every listener here checks the
                // same condition.
                if (isActive()) {
                    mainApplication.doAnalyticsAction("SONG-SCREEN", "Home button", "Home button clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    showScreen("menu");
                    doOutEffect();
                }
            }
        });

        playerFooterPanel.addSongsButtonListener(new TouchButtonAdapter() {
            @Override
            public void doTouchUp(float x, float y, float tpf, String uid) {
                if (isActive()) {
                }
            }
        });

        playerFooterPanel.addSettingsButtonListener(new TouchButtonAdapter() {
            @Override
            public void doTouchUp(float x, float y, float tpf, String uid) {
                if (isActive()) {
                    mainApplication.doAnalyticsAction("SONG-SCREEN", "Settings button", "Settings button clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    showScreen("settings");
                    doOutEffect();
                }
            }
        });

        playerFooterPanel.addLeaderboardButtonListener(new TouchButtonAdapter() {
            @Override
            public void doTouchUp(float x, float y, float tpf, String uid) {
                if (isActive()) {
                    mainApplication.doAnalyticsAction("SONG-SCREEN", "Leaderboard", "Leaderboard clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    mainApplication.showLeaderBoard();
                }
            }
        });

        // One adapter serves every song button; the uid passed to doTouchUp is used as the song id
        // to look the song up in the song book.
        songAdapter = new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive()) {
                    // Song taps are dropped while a dialog window is open.
                    if (!window.isDialogOpen()) {
                        Song song = mainApplication.getSongBook().getSongById(uid);

                        if (mainApplication.hasSong(song)) {
                            // The play screen is handed the chosen song before it is shown.
                            PlayScreen playScreen = (PlayScreen) baseApplication.getScreenManager().getScreen("play");
                            playScreen.setSong(song);

                            baseApplication.getSoundManager().playSound("f");
                            showScreen("play");
                            doOutEffect();
                        } else if (!mainApplication.hasSong(song) && mainApplication.getPlayerDiamonds() >= song.getPrice()) {
                            baseApplication.getSoundManager().playSound("m");
                            mainApplication.doBuySong(song);
                            // After a purchase, the title switches to the game type in upper case
                            // and the buttons are shown again so they reread their state.
                            playerHeaderPanel.updateTitle(mainApplication.getGameType().toUpperCase(), 26);
                            updateSongList();

                        } else {
                            baseApplication.getSoundManager().playSound("1");
                        }

                    }
                }
            }

        };

        // The pager's content height is 150 per song; for example, 12 songs give 1800.
        pagerPanel = new VPagerPanel(hudPanel, window.getWidth(), mainApplication.getSongBook().getSongs().size() * 150);
        hudPanel.add(pagerPanel);

        // Buttons follow song book order, and each attaches itself to the pager through its
        // constructor; no other code here adds buttons, so the list is fixed after init.
        for (int i = 0; i < mainApplication.getSongBook().getSongs().size(); i++) {
            Song song = mainApplication.getSongBook().getSongs().get(i);
            SongButton songButton = new SongButton(pagerPanel, song);
            songButton.addTouchButtonListener(songAdapter);
        }

        // The 320 offset is multiplied by the window's height scale factor, so it follows the
        // screen size.
        pagerPanel.layoutTop(320 * window.getScaleFactorHeight());

    }

    /**
     * Shows every widget in the pager again, so each SongButton rereads its state.
     */
    private void updateSongList() {
        ArrayList<Widget> list = pagerPanel.getWidgets();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setVisible(true);
            }
        }
    }

    @Override
    protected void load() {
        baseApplication.showAds("ADMOB", false);

        // The sky model is loaded and attached only on the first load, so returning to this screen
        // does not add a second copy; the camera, by contrast, is reset on every load.
        if (skySpatial == null) {
            skySpatial = baseApplication.getModelManager().getModel("Models/sky/sky-northen.j3o");
            skySpatial.setLocalTranslation(0, -28, 0);
            rootNode.attachChild(skySpatial);
        }
        camera.setLocation(new Vector3f(0, 10, 0));
        camera.lookAt(new Vector3f(0, 0, 0), Vector3f.UNIT_Y);

    }

    @Override
    protected void show() {
        setWaitExit(60);
        // Each show sets the menu as the screen to go back to.
        setPreviousScreen("menu");
        playerHeaderPanel.updateTitle("Songs", 26);

        doInEffect();
    }

    @Override
    protected void pause() {
    }

    @Override
    public void doEscape(boolean fromClick) {
        // Panels are hidden before the base class handles the escape.
        doOutEffect();
        super.doEscape(fromClick);
    }

    protected void doInEffect() {
        playerHeaderPanel.show();
        playerFooterPanel.show();
        pagerPanel.show();

    }

    protected void doOutEffect() {
        playerFooterPanel.hide();
        playerHeaderPanel.hide();
        pagerPanel.hide();
    }

    @Override
    protected void exit() {
    }

    public void updateUI() {
        refreshUI = true;
    }

    @Override
    public void update(float tpf) {
        // On the first frame the screen is active after a request, the header's counters are
        // refreshed and the pager is shown again, once per request.
        if (isActive() && refreshUI) {
            refreshUI = false;
            playerHeaderPanel.updateDiamongs();
            playerHeaderPanel.updateNotes();

            pagerPanel.show();
        }

    }
}
