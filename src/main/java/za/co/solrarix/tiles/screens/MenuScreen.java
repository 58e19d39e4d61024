/*
 * Main menu: a vertical pager holds a Google sign-in button and four game-mode buttons, each of
 * which stores a game type on the application and switches to the select screen. init builds the
 * widgets once, load rereads the saved game data and sets up the sky and camera, and show uses
 * that data to decide whether the sign-in button is shown and where the pager starts. updateUI
 * raises a flag that update reads on an active frame to hide the sign-in button once the player is
 * online and, if sign-in began here, claim the prize. Footer buttons lead to the songs and
 * settings screens or open the leaderboard.
 */
package za.co.solrarix.tiles.screens;

import com.solrarix.galago.screen.AbstractScreen;
import com.solrarix.galago.ui.listener.TouchButtonAdapter;
import com.solrarix.galago.ui.panel.VPagerPanel;
import com.jme3.math.Vector3f;
import com.jme3.scene.Spatial;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.ui.GameModeButton;
import za.co.solrarix.tiles.ui.GoogleLoginButton;
import za.co.solrarix.tiles.ui.PlayerFooterPanel;
import za.co.solrarix.tiles.ui.PlayerHeaderPanel;

/**
 * This is the main menu screen where the user picks a game mode
 *
 */
public class MenuScreen extends AbstractScreen {

    private MainApplication mainApplication;
    private PlayerHeaderPanel playerHeaderPanel;
    private PlayerFooterPanel playerFooterPanel;
    private GameModeButton arcadeButton;
    private GameModeButton casualButton;
    private GameModeButton classicButton;
    private GameModeButton rushButton;
    private Spatial skySpatial;
    private GoogleLoginButton googleLoginButton;
    private VPagerPanel pagerPanel;
    /**
     * Set when the sign-in button is touched and cleared only after the prize is claimed in
     * update, so the prize is claimed only for a sign-in started from this screen; if the player
     * never becomes online it stays set.
     */
    private boolean signinClicked = false;
    
    /**
     * Raised by updateUI and consumed by update, but only on frames when the screen is active.
     */
    private boolean refreshUI = false;

    @Override
    protected void init() {
        mainApplication = (MainApplication) baseApplication;

        playerHeaderPanel = new PlayerHeaderPanel(hudPanel);
        playerHeaderPanel.centerTop(0, 0);

        playerFooterPanel = new PlayerFooterPanel(hudPanel);
        playerFooterPanel.setHomeSelected();
        playerFooterPanel.centerBottom(0, 0);

        playerFooterPanel.addHomeButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                // Home is the selected tab on this screen, and its listener does nothing.
                if (isActive()) {

                }
            }
        });
        
        
        playerFooterPanel.addSongsButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive()) {
                    mainApplication.doAnalyticsAction("MENU-SCREEN", "Songs button", "Songs button clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    
                    showScreen("select");
                    // Songs and settings also set the game type to arcade, so whichever screen
                    // opens next sees arcade as the current type.
                    mainApplication.setGameType("arcade");
                    doOutEffect();
                }
            }
        });
        
        playerFooterPanel.addSettingsButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive()) {
                    mainApplication.doAnalyticsAction("MENU-SCREEN", "Settings button", "Settings button clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    
                    showScreen("settings");
                    mainApplication.setGameType("arcade");
                    doOutEffect();
                }
            }
        });
        
        playerFooterPanel.addLeaderboardButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive()) {
                    mainApplication.doAnalyticsAction("MENU-SCREEN", "Leaderboard", "Leaderboard clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    
                    // The leaderboard opens through the application without leaving this screen,
                    // so the panels stay shown.
                    mainApplication.showLeaderBoard();
                }
            }
        });

        // The pager is as wide as the window and 650 units tall; adding it to hudPanel places it
        // in the HUD.
        pagerPanel = new VPagerPanel(hudPanel, window.getWidth(), 650);

        hudPanel.add(pagerPanel);
        
        googleLoginButton = new GoogleLoginButton(pagerPanel);
        googleLoginButton.addSigninButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                // Unlike the footer buttons, the pager buttons also ignore touches while a dialog
                // is open.
                if (isActive() && !window.isDialogOpen()) {
                    signinClicked = true;
                    mainApplication.doGoogleSignIn();
                }
            }
        });

        arcadeButton = new GameModeButton(pagerPanel, "arcade", "Arcade", "Play this speedster");
        arcadeButton.addTouchButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive() && !window.isDialogOpen()) {
                    baseApplication.doAnalyticsAction("MENU-SCREEN", "Arcade", "Arcade game clicked.");
                    baseApplication.getSoundManager().playSound("button");

                    // Each mode button stores its game type before switching to select and then
                    // hides the panels.
                    mainApplication.setGameType("arcade");
                    showScreen("select");
                    doOutEffect();
                }
            }
        });

        casualButton = new GameModeButton(pagerPanel, "casual", "Casual", "This is for kids");
        casualButton.addTouchButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive() && !window.isDialogOpen()) {
                    baseApplication.doAnalyticsAction("MENU-SCREEN", "Casual", "Casual game clicked.");
                    baseApplication.getSoundManager().playSound("button");

                    mainApplication.setGameType("casual");
                    showScreen("select");
                    doOutEffect();
                }
            }
        });

        rushButton = new GameModeButton(pagerPanel, "rush", "Rush", "How fast can you go");
        rushButton.addTouchButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive() && !window.isDialogOpen()) {
                    baseApplication.doAnalyticsAction("MENU-SCREEN", "Rush", "Rush game clicked.");
                    baseApplication.getSoundManager().playSound("button");

                    mainApplication.setGameType("rush");
                    showScreen("select");
                    doOutEffect();
                }
            }
        });

        classicButton = new GameModeButton(pagerPanel, "classic", "Classic", "Play until song ends");
        classicButton.addTouchButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive() && !window.isDialogOpen()) {
                    baseApplication.doAnalyticsAction("MENU-SCREEN", "Classic", "Classic game clicked.");
                    baseApplication.getSoundManager().playSound("button");

                    mainApplication.setGameType("classic");
                    showScreen("select");
                    doOutEffect();
                }
            }
        });

        // The first layout assumes the sign-in button is visible; show lays the pager out again
        // once the login state is known.
        pagerPanel.layoutTop(286 * window.getScaleFactorHeight());

    }
    
    
    public void updateUI() {
        refreshUI = true;
    }

    @Override
    protected void load() {

        // Reread on every load, so show and update see the current online and prize state.
        baseApplication.getGameSaves().read();

        // The sky model is loaded and attached only on the first load and reused afterwards.
        if (skySpatial == null) {
            skySpatial = baseApplication.getModelManager().getModel("Models/sky/sky-northen.j3o");
            skySpatial.setLocalTranslation(0, -28, 0);
            rootNode.attachChild(skySpatial);
        }

        camera.setLocation(new Vector3f(0f, 10f, 0));
        camera.lookAt(new Vector3f(0f, 0f, 0), Vector3f.UNIT_Y);

    }

    protected void show() {
        setWaitExit(60);
        // The menu records no previous screen.
        setPreviousScreen(null);
        
        playerHeaderPanel.updateTitle("Musical Tiles", 24);

        doInEffect();

        // The sign-in button shows only for a player who is offline and has not claimed the prize;
        // the pager top then sits at 286 times the height scale factor, otherwise at 390, e.g. a
        // factor of 1.5 gives 429 or 585.
        if (!mainApplication.getGameSaves().getGameData().isOnlinePlayer() && !mainApplication.isPrizeClaimed()) {
            googleLoginButton.setVisible(true);
            pagerPanel.layoutTop(286 * window.getScaleFactorHeight());
        } else {
            googleLoginButton.setVisible(false);
            pagerPanel.layoutTop(390 * window.getScaleFactorHeight());
        }

        //Show the banner at the top
        baseApplication.showAds("ADMOB", false);

    }

    @Override
    public void update(float tpf) {
        if (isActive()) {
            if (refreshUI) {
                refreshUI = false;
                
                //Hide the sign in button if needed
                if (mainApplication.getGameSaves().getGameData().isOnlinePlayer()) {

                    // Once the player is online the button is hidden and the pager moves to the
                    // same position show uses for that case.
                    googleLoginButton.setVisible(false);
                    pagerPanel.layoutTop(390 * window.getScaleFactorHeight());

                    // The chime and prize claim happen only when the sign-in started here, and the
                    // flag is cleared so a later refresh does not claim again.
                    if (signinClicked) {

                        mainApplication.getSoundManager().playSound("chime");

                        mainApplication.doClaimPrize();
                        signinClicked = false;
                    }

                }

                //Update the player header
                playerHeaderPanel.updateDiamongs();
                playerHeaderPanel.updateNotes();
            }
        }
    }

    /**
     * Shows the header, footer and pager; doOutEffect hides the same three.
     */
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

    protected void exit() {
    }

    protected void pause() {
    }

    @Override
    public void doEscape(boolean touchEvent) {
        // Escape is never blocked here; the panels are hidden before the base class handles it.
        doOutEffect();
        super.doEscape(touchEvent);
    }

}
