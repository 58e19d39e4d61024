/*
 * Shows the result of a finished game: the song, the score or time for its mode, the best score, a
 * trophy, and reward panels for notes and a diamond that slide in. init builds the widgets once.
 * The caller must pass the game and the better-score flag through setGame and setBetterScore
 * before load, which fills the labels from them. show then runs doInEffect to animate the rewards,
 * whose callbacks credit the player and set animationsDone, which doEscape checks, and refreshUI,
 * which update reads on a later frame to refresh the header.
 */
package za.co.solrarix.tiles.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Bounce;

import com.solrarix.galago.screen.AbstractScreen;
import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.effect.WobbleEffect;
import com.solrarix.galago.ui.listener.TouchButtonAdapter;
import com.jme3.font.BitmapFont;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.scene.Spatial;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.game.Game;
import za.co.solrarix.tiles.ui.DiamondRewardPanel;
import za.co.solrarix.tiles.ui.NoteRewardPanel;
import za.co.solrarix.tiles.ui.PlayerFooterPanel;
import za.co.solrarix.tiles.ui.PlayerHeaderPanel;

/**
 * This screens is shown when a game ends. It shows the current score, best score and also maybe show a trophy and
 * the notes and diamonds that were collected
 *
 */
public class GameoverScreen extends AbstractScreen {

    private MainApplication mainApplication;
    private PlayerHeaderPanel playerHeaderPanel;
    private PlayerFooterPanel playerFooterPanel;
    private Label titleLabel;
    private Spatial skySpatial;
    private Image trophyImage;
    private WobbleEffect trophyEffect;
    private Label scoreLabel;
    private Label bestLabel;
    private NoteRewardPanel noteRewardPanel;
    private DiamondRewardPanel diamondRewardPanel;
    private Game game;
    /**
     * Set by the caller before load; true makes load show the lit, wobbling trophy, and together
     * with a completed song it makes doInEffect award one diamond.
     */
    private boolean betterScore = false;    
    /**
     * Escape is ignored while this is false. doInEffect sets it at once when there is nothing to
     * animate, otherwise the last reward's callback does: the diamond's, or the notes' without one.
     */
    private boolean animationsDone = false;
    
    /**
     * Raised by updateUI or the diamond callback and cleared by update; while the screen is
     * inactive it stays raised, so the header is refreshed on the first active frame.
     */
    private boolean refreshUI = false;

    @Override
    protected void init() {
        // The cast assumes the running application is a MainApplication; the listeners and reward
        // callbacks below use its sound, analytics and player-balance methods.
        mainApplication = (MainApplication) baseApplication;

        playerHeaderPanel = new PlayerHeaderPanel(hudPanel);
        playerHeaderPanel.centerTop(0, 0);

        playerFooterPanel = new PlayerFooterPanel(hudPanel);
        playerFooterPanel.setLeaderboardSelected();

        playerFooterPanel.centerBottom(0, 0);

        playerFooterPanel.addHomeButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                // Touches are ignored unless this screen is active; each footer listener requests
                // its target screen first and then hides the header and footer.
                if (isActive()) {
                    mainApplication.doAnalyticsAction("GAMEOVER-SCREEN", "Home button", "Home button clicked.");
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
                    mainApplication.doAnalyticsAction("GAMEOVER-SCREEN", "Songs button", "Songs button clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    
                    showScreen("select");
                    doOutEffect();
                }
            }
        });
        
        playerFooterPanel.addSettingsButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive()) {
                    mainApplication.doAnalyticsAction("GAMEOVER-SCREEN", "Settings button", "Settings button clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    
                    showScreen("settings");
                    doOutEffect();
                }
            }
        });
        
        
        playerFooterPanel.addLeaderboardButtonListener(new TouchButtonAdapter() {

            @Override
            public void doTouchUp(float touchX, float touchY, float tpf, String uid) {
                if (isActive()) {
                    mainApplication.doAnalyticsAction("GAMEOVER-SCREEN", "Leaderboard", "Leaderboard clicked.");
                    mainApplication.getSoundManager().playSound("button");
                    
                    // This leaderboard button switches to the screen named play rather than
                    // calling a leaderboard method.
                    showScreen("play");
                    doOutEffect();

                }
            }
        });

        // Placeholder text; load replaces it with the song's uid and title for each game.
        titleLabel = new Label(hudPanel, "Title", 24, 440, 50);
        titleLabel.setAlignment(BitmapFont.Align.Center);
        titleLabel.setTextColor(ColorRGBA.White);
        titleLabel.centerAt(0, 230);

        trophyImage = new Image(hudPanel, "Interface/icon-trophy-off.png", 128, 128, true);
        trophyImage.centerAt(0, 120);
        
        // The wobble starts disabled and is switched on in load only when betterScore is set.
        trophyEffect = new WobbleEffect(trophyImage, 1.2f, 0.4f);
        trophyImage.addEffect(trophyEffect);
        trophyEffect.setEnabled(false);

        // The score and best texts are placeholders that load overwrites.
        scoreLabel = new Label(hudPanel, "0", 70, 440, 120);
        scoreLabel.setAlignment(BitmapFont.Align.Center);
        scoreLabel.setTextColor(ColorRGBA.White);
        scoreLabel.centerAt(0, 10);

        bestLabel = new Label(hudPanel, "Best 0", 22, 440, 50);
        bestLabel.setAlignment(BitmapFont.Align.Center);
        bestLabel.setTextColor(ColorRGBA.White);
        bestLabel.centerAt(0, -50);

        // doInEffect moves both reward panels one window width to the left at these same heights
        // before sliding them back to the centre.
        noteRewardPanel = new NoteRewardPanel(hudPanel);
        noteRewardPanel.centerAt(0, -160);
        
        diamondRewardPanel = new DiamondRewardPanel(hudPanel);
        diamondRewardPanel.centerAt(0, -250);

    }

    @Override
    protected void exit() {

    }

    /**
     * Only raises the flag; the header itself is refreshed later in update, on a frame when this
     * screen is active.
     */
    public void updateUI() {
        refreshUI = true;
    }    
    
    @Override
    public void update(float tpf) {
        // Consumes refreshUI at most once per frame and reloads the diamond and note counts shown
        // in the header.
        if (isActive()) {
            if (refreshUI) {
                refreshUI = false;

                //Update the player header
                playerHeaderPanel.updateDiamongs();
                playerHeaderPanel.updateNotes();
            
            }
        }
    }

    @Override
    protected void load() {
        // Reset before the rewards run again, so escape stays blocked until doInEffect or a reward
        // callback sets it.
        animationsDone = false;

        //Show the banner at the top
        baseApplication.showAds("ADMOB", false);

        //Show interstitial ads every 3 games
        if (baseApplication.getGameSaves().getGameData().getGamesPlayed() % 3 == 0) {

            // The modulo also matches zero, so games-played values of 0, 3, 6 and so on show the
            // interstitial, while 1, 2, 4 and 5 do not.
            baseApplication.showAds("ADMOB_INTER", true);

        }

        // The sky model is loaded and attached to the root node only on the first load; later
        // loads reuse the same spatial.
        if (skySpatial == null) {
            skySpatial = baseApplication.getModelManager().getModel("Models/sky/sky-northen.j3o");
            skySpatial.setLocalTranslation(0, -28, 0);
            rootNode.attachChild(skySpatial);
        }

        // Needs setGame to have been called first, since the game is read here without a null
        // check.
        playerHeaderPanel.updateTitle(game.getType().toUpperCase(), 26);

        titleLabel.setText(game.getSong().getUid() + ". " + game.getSong().getTitle());

        // The best value comes from the application as a ready-made string and is shown as-is for
        // every mode.
        String bestString = mainApplication.getGameHighScore(game.getType());


        // If the game type matches none of the four checks, the score and best labels keep the
        // text from the previous game.
        if (game.isClassicType()) {
            // Classic shows the game time with two decimals, e.g. 12.345 becomes "12.35 s"; rush
            // formats elapsed seconds the same way, while arcade and casual show the integer
            // score.
            scoreLabel.setText(String.format("%.2f", game.getTime()) + " s");
            bestLabel.setText("Best: " + bestString);

        } else if (game.isArcadeType()) {
            scoreLabel.setText(game.getScore() + "");
            bestLabel.setText("Best: " + bestString);

            
        } else if (game.isCasualType()) {
            scoreLabel.setText(game.getScore() + "");
            bestLabel.setText("Best: " + bestString);
            
        } else if (game.isRushType()) {
            scoreLabel.setText(String.format("%.2f", game.getElapsedSeconds()) + " s");
            bestLabel.setText("Best: " + bestString);
        }
        
        // The picture is set in both branches because the same Image and effect are reused across
        // games and would otherwise keep the previous game's state.
        if (betterScore) {
            trophyImage.updatePicture("Interface/icon-trophy.png");
            trophyEffect.setEnabled(true);

        } else {
            trophyImage.updatePicture("Interface/icon-trophy-off.png");
            
            trophyEffect.setEnabled(false);
        }
        
        // Places the camera ten units up the y axis, aimed at the origin, the same setup the menu
        // screen uses.
        camera.setLocation(new Vector3f(0f, 10f, 0));
        camera.lookAt(new Vector3f(0f, 0f, 0), Vector3f.UNIT_Y);

    }

    protected void show() {
    	
        setWaitExit(60);
        setPreviousScreen("select");

        doInEffect();

    }

    protected void doInEffect() {
        playerHeaderPanel.show();
        playerFooterPanel.show();

        //Show the diamond reward and notes reward
        
        //Calculate the notes
        final int notesWinnings = game.getNotesScore();
        
        //Reset the position and value
        noteRewardPanel.centerAt(-window.getWidth(), -160);
        // Reset on every entry, so a panel left centred by the previous game starts off-screen
        // again with the new value.
        noteRewardPanel.setValue(notesWinnings);
        
        //Only show it if notes were collected
        if (notesWinnings > 0) {
            // The tween targets x 0 at the panel's current y over 0.2 s after a 0.2 s delay; its
            // end callback plays a sound and runs the panel's own animation, and that animation's
            // end credits the notes.
            Tween.to(noteRewardPanel, 1, 0.2f)
                    .target(0, noteRewardPanel.getPosition().y)
                    .delay(0.2f).ease(Bounce.INOUT)
                    .setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int i, BaseTween<?> bt) {
                            mainApplication.getSoundManager().playSound("notes");

                            noteRewardPanel.doAnimation(new TweenCallback() {

                                @Override
                                public void onEvent(int i, BaseTween<?> bt) {
                                    
                                    //Add the wins to the profile
                                    mainApplication.addNotes(notesWinnings);
                                    // Escape is allowed here unless a diamond reward is also due,
                                    // in which case the diamond callback allows it; e.g.
                                    // betterScore true with a completed song keeps it false.
                                    animationsDone = !(betterScore && game.hasSongCompleted());
                                    
                                    //Update the header
                                    playerHeaderPanel.updateNotes();
                                    
                                    
                                    //Show the shop dialog if the player has fewer than 10 diamonds and enough notes has been earned
                                    if (mainApplication.getPlayerDiamonds() < 10 && mainApplication.getPlayerNotes() >= 100) {
                                        // Checked after crediting, so the new balance counts: 8
                                        // diamonds and 70 notes plus 40 earned gives 110 notes and
                                        // opens the shop dialog.
                                        playerHeaderPanel.showDiamondShopDialog();
                                    }

                                }
                            });
                        }
                    })
                    .start(window.getApplication().getTweenManager());
        } else {
            // With no notes the note panel stays off-screen and escape is allowed at once.
            animationsDone = true;
        }

        // Always reset off-screen, so the diamond panel is visible only when the branch below
        // slides it in.
        diamondRewardPanel.centerAt(-window.getWidth(), -250);
        if (betterScore && game.hasSongCompleted()) {
            diamondRewardPanel.setValue(1);
            
            // The diamond slide waits 1 s, against 0.2 s for the notes, so the two rewards arrive
            // one after the other.
            Tween.to(diamondRewardPanel, 1, 0.2f)
                    .target(0, diamondRewardPanel.getPosition().y)
                    .delay(1).ease(Bounce.INOUT)
                    .setCallback(new TweenCallback() {

                        @Override
                        public void onEvent(int i, BaseTween<?> bt) {
                            mainApplication.getSoundManager().playSound("notes");

                            diamondRewardPanel.doAnimation(new TweenCallback() {

                                @Override
                                public void onEvent(int i, BaseTween<?> bt) {
                                    
                                    //Add the wins to the profile
                                    mainApplication.addDiamonds(1);

                                    animationsDone = true;
                                    
                                    // Makes update reload the header counts, so the added diamond
                                    // appears on the next active frame.
                                    refreshUI = true;
                                    
                                }
                            });
                        }
                    })
                    .start(window.getApplication().getTweenManager());
            
        } else {
            // Without a diamond, escape depends on the notes: it stays false while notes animate
            // and is true when there were none.
            animationsDone = notesWinnings == 0;
        }

    }

    protected void doOutEffect() {

        // Only the header and footer are hidden; the labels, trophy and reward panels are left as
        // they are.
        playerFooterPanel.hide();
        playerHeaderPanel.hide();

    }

    protected void pause() {
    }

    /**
     * Must be called before load, which reads the song, type, score and times from this game.
     */
    public void setGame(Game game) {
        this.game = game;
    }

    public void setBetterScore(boolean betterScore) {
        this.betterScore = betterScore;
    }

    @Override
    public void doEscape(boolean touchEvent) {
        // Escape does nothing until animationsDone is set; when allowed, the panels are hidden
        // before the base class handles the escape.
        if (animationsDone) {
            doOutEffect();
            super.doEscape(touchEvent);
        }
    }
    
    
}
