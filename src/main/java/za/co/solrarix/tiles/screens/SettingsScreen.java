/*
 * Settings hub. init builds a header, a footer for navigation, and a vertical pager holding the
 * sign-in, sound, mode, invite, help, about and sign-out buttons. show picks which sign-in button
 * is visible from the saved online-player flag and shifts the pager to match. Sign-in and sign-out
 * complete outside this screen. Their clicks set flags, updateUI sets refreshUI, and the next
 * active update redoes that layout and refreshes the header counters. doOutEffect hides the panels
 * whenever the screen is left by footer navigation or escape.
 */
package za.co.solrarix.tiles.screens;

import com.solrarix.galago.screen.AbstractScreen;
import com.solrarix.galago.ui.listener.TouchButtonAdapter;
import com.solrarix.galago.ui.panel.VPagerPanel;
import com.jme3.math.Vector3f;
import com.jme3.scene.Spatial;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.ui.AboutButton;
import za.co.solrarix.tiles.ui.GoogleLoginButtonSmall;
import za.co.solrarix.tiles.ui.GoogleLogoutButton;
import za.co.solrarix.tiles.ui.HelpButton;
import za.co.solrarix.tiles.ui.InviteButton;
import za.co.solrarix.tiles.ui.ModeButton;
import za.co.solrarix.tiles.ui.PlayerFooterPanel;
import za.co.solrarix.tiles.ui.PlayerHeaderPanel;
import za.co.solrarix.tiles.ui.SoundButton;

public class SettingsScreen extends AbstractScreen {

    private MainApplication mainApplication;
    private VPagerPanel pagerPanel;
    /**
     * Loaded on the first load only and then kept attached to rootNode across visits.
     */
    private Spatial skySpatial;
    private SoundButton soundButton;
    private ModeButton modeButton;
    private InviteButton inviteButton;
    private HelpButton helpButton;
    private AboutButton aboutButton;
    private GoogleLoginButtonSmall googleLoginButtonSmall;
    private GoogleLogoutButton googleLogoutButton;
    private PlayerHeaderPanel playerHeaderPanel;
    private PlayerFooterPanel playerFooterPanel;
    /**
     * Set by the login and logout buttons; update redoes the sign-in layout only when one of them
     * is set.
     */
    private boolean signinClicked = false;
    private boolean signoutClicked = false;
    /**
     * Set by updateUI and cleared on the next active update; a request made while inactive waits
     * until the screen is active again.
     */
    private boolean refreshUI = false;

    public SettingsScreen() {
    }

    @Override
    protected void init() {

        mainApplication = (MainApplication) baseApplication;

        //setting hud buttons
        playerHeaderPanel = new PlayerHeaderPanel(hudPanel);
        playerHeaderPanel.centerTop(0, 0);

        //setting hud buttons
        playerFooterPanel = new PlayerFooterPanel(hudPanel);
        playerFooterPanel.setSettingsSelected();
        playerFooterPanel.centerBottom(0, 0);
        // Each navigation handler calls showScreen and then hides this screen's panels with
        // doOutEffect.
        playerFooterPanel.addHomeButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive()) {
                    mainApplication.doAnalyticsAction("SETTINGS-SCREEN", "Home button", "Home button clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    showScreen("menu");
                    doOutEffect();
                }
            }
        });

        playerFooterPanel.addSongsButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive()) {
                    mainApplication.doAnalyticsAction("SETTINGS-SCREEN", "Songs button", "Songs button clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    showScreen("select");
                    doOutEffect();
                }
            }
        });

        // The settings button has no action on this screen.
        playerFooterPanel.addSettingsButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive()) {
                }

            }
        });
        // The leaderboard does not leave this screen, so the panels stay visible.
        playerFooterPanel.addLeaderboardButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive()) {
                    mainApplication.doAnalyticsAction("SETTINGS-SCREEN", "Leaderboard", "Leaderboard clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    mainApplication.showLeaderBoard();
                }

            }
        });

        // Full window width and 630 high; added to hudPanel so it draws with the header and
        // footer.
        pagerPanel = new VPagerPanel(hudPanel, window.getWidth(), 630);
        hudPanel.add(pagerPanel);

        googleLoginButtonSmall = new GoogleLoginButtonSmall(pagerPanel);
        googleLoginButtonSmall.addLoginButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive() && !window.isDialogOpen()) {
                    mainApplication.doAnalyticsAction("SETTINGS-SCREEN", "Login", "Login clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    // The flag is set before sign-in starts so the refresh that follows updateUI
                    // rebuilds the layout.
                    signinClicked = true;
                    mainApplication.doGoogleSignIn();
                }

            }
        });

        // No listeners are attached to these two here; their state is synced from settings in
        // load.
        soundButton = new SoundButton(pagerPanel);
        modeButton = new ModeButton(pagerPanel);

        inviteButton = new InviteButton(pagerPanel);
        inviteButton.addInviteButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                // Unlike login and logout, invite logs no analytics and plays no click sound.
                if (isActive() && !window.isDialogOpen()) {

                    mainApplication.doShareApplication();
                }

            }
        });

        helpButton = new HelpButton(pagerPanel);
        helpButton.addHelpButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive() && !window.isDialogOpen()) {

                    mainApplication.doLinkToUrl("https://games-studio.example/page");

                }

            }
        });

        aboutButton = new AboutButton(pagerPanel);
        aboutButton.addAboutButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive() && !window.isDialogOpen()) {

                    // Help and About open the same external link.
                    mainApplication.doLinkToUrl("https://games-studio.example/page");

                }

            }
        });

        googleLogoutButton = new GoogleLogoutButton(pagerPanel);
        googleLogoutButton.addLogoutButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive() && !window.isDialogOpen()) {
                    mainApplication.doAnalyticsAction("SETTINGS-SCREEN", "Logout", "Logout clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    // Marks a pending layout change for the next refresh that follows updateUI.
                    signoutClicked = true;
                    mainApplication.doGoogleSignOut();
                }

            }
        });

        // Initial offset 270 times the height scale, the same as the signed-out layout in show,
        // which recomputes it on every show.
        pagerPanel.layoutTop(270 * window.getScaleFactorHeight());

    }

    /**
     * Only raises a flag; the visible changes happen in update.
     */
    public void updateUI() {
        refreshUI = true;
    }

    @Override
    protected void load() {

        if (skySpatial == null) {
            skySpatial = baseApplication.getModelManager().getModel("Models/sky/sky-northen.j3o");
            // Puts the sky 28 units below the origin, under the camera placed in load.
            skySpatial.setLocalTranslation(0, -28, 0);
            rootNode.attachChild(skySpatial);
        }

        // The camera sits 10 units above the origin, looking down at it.
        camera.setLocation(new Vector3f(0, 10f, 0));
        camera.lookAt(new Vector3f(0, 0, 0), Vector3f.UNIT_Y);

        // Resyncs the sound and mode buttons with saved settings on every load.
        soundButton.updateSound();
        modeButton.updateMode();
    }

    @Override
    protected void show() {

        setWaitExit(60);
        // Escape leads back to song selection.
        setPreviousScreen("select");

        playerHeaderPanel.updateTitle("Settings", 24);
        doInEffect();

        // Online players see sign-out with the pager at 360 × scale, others see sign-in at 270 ×
        // scale; with a scale of 1.5 that is 540 versus 405.
        if (mainApplication.getGameSaves().getGameData().isOnlinePlayer()) {
            googleLoginButtonSmall.setVisible(false);
            googleLogoutButton.setVisible(true);
            pagerPanel.layoutTop(360 * window.getScaleFactorHeight());
        } else {
            googleLoginButtonSmall.setVisible(true);
            googleLogoutButton.setVisible(false);
            pagerPanel.layoutTop(270 * window.getScaleFactorHeight());
        }


        baseApplication.showAds("ADMOB", false);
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

    @Override
    protected void pause() {
    }

    @Override
    public void update(float tpf) {
        if (isActive() && refreshUI) {

            // Cleared first, so each request is handled once.
            refreshUI = false;

            // The sign-in layout is redone only after a sign-in or sign-out click; other refreshes
            // update just the header counters.
            if (signinClicked || signoutClicked) {
                if (mainApplication.getGameSaves().getGameData().isOnlinePlayer()) {
                    googleLoginButtonSmall.setVisible(false);
                    googleLogoutButton.setVisible(true);
                    pagerPanel.layoutTop(360 * window.getScaleFactorHeight());
                } else {
                    googleLoginButtonSmall.setVisible(true);
                    googleLogoutButton.setVisible(false);
                    pagerPanel.layoutTop(270 * window.getScaleFactorHeight());
                }
                signinClicked = false;
                signoutClicked = false;

            }

            // Header counters refresh on every updateUI request, with or without a sign-in change.
            playerHeaderPanel.updateDiamongs();
            playerHeaderPanel.updateNotes();

        }
    }

    @Override
    public void doEscape(boolean touchEvent) {
        // Panels are hidden before the base class handles the escape.
        doOutEffect();
        super.doEscape(touchEvent);

    }
}
