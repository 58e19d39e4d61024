/*
 * Replacement of the framework's application base, written from the game's callers (see README).
 * It starts the window, loads the game's resources through the managers, runs the screens and
 * turns mouse input into touches. The calls at the end (Google Play sign-in, cloud saves,
 * leaderboards and achievements, ads, analytics, share, links, vibrate and alert) are plain
 * stand-ins for the phone's services: they log, keep what they are given on this machine and call
 * the game's listeners back.
 */
package com.solrarix.galago.app;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;

import com.jme3.app.SimpleApplication;
import com.jme3.app.state.AppState;
import com.jme3.input.KeyInput;
import com.jme3.input.controls.ActionListener;
import com.jme3.input.controls.KeyTrigger;
import com.jme3.math.ColorRGBA;
import com.jme3.system.AppSettings;
import com.jme3.system.JmeSystem;

import com.solrarix.galago.resource.EffectManager;
import com.solrarix.galago.resource.ModelManager;
import com.solrarix.galago.resource.ScreenManager;
import com.solrarix.galago.resource.SoundManager;
import com.solrarix.galago.resource.TextureManager;
import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.Label;
import com.solrarix.galago.ui.Widget;
import com.solrarix.galago.ui.listener.GoogleAPIErrorListener;
import com.solrarix.galago.ui.listener.SavedGameListener;
import com.solrarix.galago.ui.panel.Panel;
import com.solrarix.galago.ui.window.Window;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

/**
 * The game's application: window, splash, managers, screens and tweens.
 */
public abstract class Base3DApplication extends SimpleApplication {

    private static final Logger LOG = Logger.getLogger(Base3DApplication.class.getName());
    private static final String BACK = "galago-back";

    protected ColorRGBA BACKGROUND_COLOR = ColorRGBA.Black;
    protected String splashInfoMessage = "";
    protected Label info;
    protected Window window;

    private final float designWidth;
    private final float designHeight;
    private final String saveFile;
    private final String fontPath;
    private final String splashPicture;
    private final TweenManager tweenManager = new TweenManager();
    private GameSaves gameSaves;
    private ScreenManager screenManager;
    private ModelManager modelManager;
    private SoundManager soundManager;
    private EffectManager effectManager;
    private Panel splashPanel;
    private int startFrames = 0;
    private GoogleAPIErrorListener googleAPIErrorListener;
    private SavedGameListener savedGameListener;
    private final Map<String, Float> highscores = new TreeMap<String, Float>();

    /**
     * Sets up the window and starts it. The last flag asks for full screen.
     */
    public Base3DApplication(String title, float width, float height, String saveFile, String fontPath,
            String splashPicture, boolean fullScreen) {
        super((AppState[]) null);
        this.designWidth = width;
        this.designHeight = height;
        this.saveFile = saveFile;
        this.fontPath = fontPath;
        this.splashPicture = splashPicture;

        AppSettings appSettings = new AppSettings(true);
        appSettings.setTitle(title);
        appSettings.setResolution((int) width, (int) height);
        appSettings.setFrameRate(60);
        appSettings.setFullscreen(fullScreen);
        setSettings(appSettings);
        setShowSettings(false);
        setPauseOnLostFocus(false);
        start();
    }

    protected abstract void preInitApp();

    protected abstract void postInitApp();

    protected abstract void initScreens(ScreenManager screenManager);

    protected abstract void initSound(SoundManager soundManager);

    protected abstract void initTextures(TextureManager textureManager);

    protected abstract void initEffect(EffectManager effectManager);

    protected abstract void initModelManager(ModelManager modelManager);

    protected abstract boolean isPhysicsEnabled();

    /**
     * Loads the GameSaves of the save file.
     */
    protected void initGameSaves() {
        gameSaves = new GameSaves(saveFile);
        gameSaves.read();
    }

    @Override
    public void simpleInitApp() {
        preInitApp();
        viewPort.setBackgroundColor(BACKGROUND_COLOR);

        inputManager.deleteMapping(SimpleApplication.INPUT_MAPPING_EXIT);
        inputManager.addMapping(BACK, new KeyTrigger(KeyInput.KEY_ESCAPE));
        inputManager.addListener((ActionListener) (name, isPressed, tpf) -> {
            if (isPressed && screenManager != null && screenManager.getActiveScreen() != null) {
                screenManager.getActiveScreen().back();
            }
        }, BACK);

        Tween.registerAccessor(Widget.class, new TweenAccessor<Widget>() {

            @Override
            public int getValues(Widget target, int tweenType, float[] returnValues) {
                if (tweenType == 1) {
                    returnValues[0] = target.getLocalTranslation().x;
                    returnValues[1] = target.getLocalTranslation().y;
                } else {
                    returnValues[0] = target.getLocalScale().x;
                    returnValues[1] = target.getLocalScale().y;
                }
                return 2;
            }

            @Override
            public void setValues(Widget target, int tweenType, float[] newValues) {
                if (tweenType == 1) {
                    target.moveTo(newValues[0], newValues[1]);
                } else {
                    target.setLocalScale(newValues[0], newValues[1], 1f);
                }
            }
        });

        window = new Window(this, assetManager.loadFont(fontPath), settings.getWidth(), settings.getHeight(),
                designWidth, designHeight);
        splashPanel = new Panel(window, null, window.getWidth(), window.getHeight());
        new Image(splashPanel, splashPicture, window.getWidth(), window.getHeight(), true);
        info = new Label(splashPanel, splashInfoMessage, 20, window.getWidth(), 50);
        info.centerBottom(0, 40);
        window.attach(splashPanel);
    }

    /**
     * Loads the game once the splash has been drawn, then every frame: tweens, screens, effects.
     */
    @Override
    public void simpleUpdate(float tpf) {
        if (startFrames < 2) {
            startFrames++;
            if (startFrames == 2) {
                loadGame();
            }
            return;
        }
        tweenManager.update(tpf);
        screenManager.update(tpf);
        window.update(tpf);
        effectManager.update(tpf);
    }

    private void loadGame() {
        initGameSaves();
        modelManager = new ModelManager(assetManager);
        initModelManager(modelManager);
        initTextures(new TextureManager());
        soundManager = new SoundManager(assetManager);
        initSound(soundManager);
        soundManager.muteAll(!gameSaves.getGameData().isSoundOn());
        effectManager = new EffectManager(assetManager, rootNode);
        initEffect(effectManager);
        screenManager = new ScreenManager(this);
        initScreens(screenManager);
        postInitApp();
        splashPanel.removeFromParent();
    }

    @Override
    public void loseFocus() {
        super.loseFocus();
        if (screenManager != null && screenManager.getActiveScreen() != null) {
            enqueue(() -> screenManager.getActiveScreen().focusLost());
        }
    }

    public GameSaves getGameSaves() {
        return gameSaves;
    }

    public ScreenManager getScreenManager() {
        return screenManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public EffectManager getEffectManager() {
        return effectManager;
    }

    public TweenManager getTweenManager() {
        return tweenManager;
    }

    public Window getWindow() {
        return window;
    }

    public void showScreen(String name) {
        screenManager.showScreen(name);
    }

    public void setGoogleAPIErrorListener(GoogleAPIErrorListener googleAPIErrorListener) {
        this.googleAPIErrorListener = googleAPIErrorListener;
    }

    public void setSavedGameListener(SavedGameListener savedGameListener) {
        this.savedGameListener = savedGameListener;
    }

    // Stand-ins for the phone's services.

    /**
     * Stand-in for Google Play sign-in: always connects.
     */
    public void doGoogleSignIn() {
        LOG.info("Sign-in stand-in: signed in");
        if (googleAPIErrorListener != null) {
            googleAPIErrorListener.onGoogleAPIConnected("Signed in");
        }
    }

    public void doGoogleSignOut() {
        LOG.info("Sign-in stand-in: signed out");
        if (googleAPIErrorListener != null) {
            googleAPIErrorListener.onGoogleAPIDisconnected("Signed out");
        }
    }

    /**
     * Stand-in for cloud saved games: while signed in, the data goes to a file in the save folder.
     */
    public void doCommitSavedGameAction(String name, String description, String data) {
        if (!isCloudReady()) {
            return;
        }
        try {
            Files.write(cloudFile(name).toPath(), data.getBytes(StandardCharsets.UTF_8));
            LOG.info("Cloud save stand-in: committed " + name);
            savedGameListener.onSavedGameSaved();
        } catch (IOException ex) {
            savedGameListener.onSavedGameError(ex.toString());
        }
    }

    /**
     * Opens what was committed under name, "" when nothing was.
     */
    public void doOpenSavedGameAction(String name) {
        if (!isCloudReady()) {
            return;
        }
        try {
            File file = cloudFile(name);
            String data = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
            LOG.info("Cloud save stand-in: opened " + name);
            savedGameListener.onSavedGameOpened(name, data);
        } catch (IOException ex) {
            savedGameListener.onSavedGameError(ex.toString());
        }
    }

    /**
     * A listener is set and the player is signed in; signed out, the listener is told.
     */
    private boolean isCloudReady() {
        if (savedGameListener != null && !gameSaves.getGameData().isOnlinePlayer()) {
            savedGameListener.onSavedGameError("Not signed in");
        }
        return savedGameListener != null && gameSaves.getGameData().isOnlinePlayer();
    }

    private File cloudFile(String name) {
        return new File(JmeSystem.getStorageFolder(), name + ".cloud");
    }

    /**
     * Stand-in for a leaderboard: the game sends only a better score, so the last one is the best.
     */
    public void doAddHighscore(String leaderboardId, float score) {
        // put replaces any earlier score kept for this id, whereas a Google Play leaderboard keeps
        // the better of the scores it is sent.
        highscores.put(leaderboardId, score);
        LOG.info("Leaderboard stand-in: " + leaderboardId + " best " + score);
    }

    /**
     * Logs the best of the leaderboard, or of every one for null.
     */
    public void doShowHighscores(String leaderboardId, int timeSpan) {
        // timeSpan is ignored in this stub: it lists the one score kept for each leaderboard,
        // whereas Google Play's leaderboard screen opens on the time span it is asked for.
        for (Map.Entry<String, Float> entry : highscores.entrySet()) {
            if (leaderboardId == null || leaderboardId.equals(entry.getKey())) {
                LOG.info("Leaderboard stand-in: " + entry.getKey() + " best " + entry.getValue());
            }
        }
        LOG.info("Leaderboard stand-in: shown " + highscores.size() + " leaderboards");
    }

    public void doUnlockAchievement(String achievementId) {
        LOG.info("Achievement stand-in: unlocked " + achievementId);
    }

    public void showAds(String type, boolean show) {
        LOG.info("Ads stand-in: " + type + " show " + show);
    }

    public void doAnalyticsAction(String category, String action, String label) {
        LOG.info("Analytics stand-in: " + category + " / " + action + " / " + label);
    }

    public void doShareApplication() {
        LOG.info("Share stand-in: share the application");
    }

    public void doLinkToUrl(String url) {
        LOG.info("Link stand-in: open " + url);
    }

    public void doVibrate() {
        LOG.info("Vibrate stand-in: vibrate");
    }

    public void doAlert(String message) {
        LOG.info("Alert stand-in: " + message);
    }
}
