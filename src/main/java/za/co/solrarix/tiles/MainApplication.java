/*
 * Starts the Musical Tiles game on Base3DApplication and keeps the player's lasting progress. The
 * overridden hooks build the song book, register screens, sounds, effects and models, then show
 * the menu. Diamonds, notes, owned songs, per-song and per-mode best scores and the prize flag are
 * all strings in one shared Properties object from getGameSaves(). The methods that change them
 * rewrite a key, save locally and push the whole set to the cloud through saveGameDataToCloud. The
 * Google API and saved-game callbacks merge cloud data back into those properties and refresh the
 * screens. preInitApp must create the song book before initGameSaves runs, because initGameSaves
 * reads its songs.
 */
package za.co.solrarix.tiles;

import com.solrarix.galago.app.Base3DApplication;
import com.solrarix.galago.resource.EffectManager;
import com.solrarix.galago.resource.ModelManager;
import com.solrarix.galago.resource.ScreenManager;
import com.solrarix.galago.resource.SoundManager;
import com.solrarix.galago.resource.TextureManager;
import com.solrarix.galago.ui.listener.GoogleAPIErrorListener;
import com.solrarix.galago.ui.listener.SavedGameListener;
import com.jme3.math.ColorRGBA;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.solrarix.tiles.game.Game;
import za.co.solrarix.tiles.screens.GameoverScreen;
import za.co.solrarix.tiles.screens.MenuScreen;
import za.co.solrarix.tiles.screens.PlayScreen;
import za.co.solrarix.tiles.screens.SettingsScreen;
import za.co.solrarix.tiles.screens.SongSelectionScreen;
import za.co.solrarix.tiles.songs.Note;
import za.co.solrarix.tiles.songs.Song;
import za.co.solrarix.tiles.songs.SongBook;

/**
 * This is the main application entry point.<br>
 * <li>Setup Managers to load resources
 * <li>Controls displaying the active screen
 *
 */
public class MainApplication extends Base3DApplication implements GoogleAPIErrorListener, SavedGameListener {

    /**
     * Name of the cloud saved game: the open in onGoogleAPIConnected and the commit in
     * saveGameDataToCloud both use it, so they address the same save.
     */
    public static final String GAME_NAME = "MusicalTilesSave";
    /**
     * Leaderboard IDs, one per game mode; saveScore submits a new personal best for a mode only to
     * the matching board.
     */
    public static final String RUSH_LEADER_BOARD_ID = "YOUR_RUSH_LEADERBOARD_ID";
    public static final String CASUAL_LEADER_BOARD_ID = "YOUR_CASUAL_LEADERBOARD_ID";
    public static final String ARCADE_LEADER_BOARD_ID = "YOUR_ARCADE_LEADERBOARD_ID";
    public static final String CLASSIC_LEADER_BOARD_ID = "YOUR_CLASSIC_LEADERBOARD_ID";

    /**
     * Achievement IDs unlocked from saveScore: one per mode for a best that passes that mode's
     * threshold, one once all four mode keys exist, and two for reaching exactly 100 and 1000
     * games played.
     */
    public static final String CASUAL_HERO_ACHIEVEMENT = "YOUR_CASUAL_HERO_ACHIEVEMENT_ID";
    public static final String RUSH_HERO_ACHIEVEMENT = "YOUR_RUSH_HERO_ACHIEVEMENT_ID";
    public static final String ARCADE_HERO_ACHIEVEMENT = "YOUR_ARCADE_HERO_ACHIEVEMENT_ID";
    public static final String CLASSIC_HERO_ACHIEVEMENT = "YOUR_CLASSIC_HERO_ACHIEVEMENT_ID";
    public static final String ALROUND_HERO_ACHIEVEMENT = "YOUR_ALROUND_HERO_ACHIEVEMENT_ID";
    public static final String HUNDRED_GAMES_ACHIEVEMENT = "YOUR_HUNDRED_GAMES_ACHIEVEMENT_ID";
    public static final String THOUSAND_GAMES_ACHIEVEMENT = "YOUR_THOUSAND_GAMES_ACHIEVEMENT_ID";

    /**
     * Properties key for the games-played count in the cloud text; saveGameDataToCloud writes it
     * from GameData and onSavedGameOpened parses it back into GameData.
     */
    public static final String GAMES_PLAYED = "gamesplayed";

    /**
     * Only the presence of this key matters; isPrizeClaimed never reads its value.
     */
    private static final String PRIZE_CLAIMED = "prize_claimed";

    public static void main(String[] args) {
        new MainApplication();
    }

    /**
     * DIAMOND and NOTE keys hold integer balances as decimal strings; SONG is the prefix of
     * ownership keys "song-<uid>" and per-song score keys "song-<uid>-<type>".
     */
    private static final String DIAMOND = "diamond";
    private static final String NOTE = "note";
    private static final String SONG = "song";

    private SongBook songBook;
    private String gameType;
    private boolean oldAppPlayer = false;
    /**
     * Marker key for the first run: initGameSaves grants the starter diamonds and free songs only
     * while this key is absent.
     */
    private static final String EXISTING = "existing";

    /**
     * Channels are given on a 0-255 scale and divided by 255 because ColorRGBA takes floats from 0
     * to 1; for example the red of SCORE_COLOR is 243/255, about 0.953.
     */
    public static final ColorRGBA SCORE_COLOR = new ColorRGBA(243f / 255f, 156f / 255f, 18f / 255f, 1.0f);
    public static final ColorRGBA BEST_SCORE_COLOR = new ColorRGBA(39f / 255f, 174f / 255f, 96f / 255f, 1.0f);

    public static final String SKY_EFFECT = "Models/sky/sky-northen.j3o";

    /**
     * Passes the title, a 480 by 800 size, the local save file name, the font and the splash image
     * to the framework constructor.
     */
    public MainApplication() {
        super("Musical Tiles", 480f, 800f, "tiletapper.save", "Interface/Fonts/OpenSans.fnt",
                "Interface/splash.png", false);
    }

    @Override
    protected void preInitApp() {
        BACKGROUND_COLOR = ColorRGBA.Black;
        splashInfoMessage = "";

        // The song book has to exist before initGameSaves, which walks its songs to grant the free
        // ones.
        songBook = new SongBook();
    }

    public boolean isOldAppPlayer() {
        return oldAppPlayer;
    }

    public boolean isPrizeClaimed() {
        // Any stored value counts as claimed, even "false", because only a null result means
        // unclaimed.
        return getGameSaves().getGameData().getProperties().get(PRIZE_CLAIMED)
                != null;
    }

    /**
     * Grants a one-off reward of 10 diamonds and records the claim; nothing here checks
     * isPrizeClaimed, so callers must check it first to avoid paying twice.
     */
    public void doClaimPrize() {
        // The flag is set before addDiamonds, so its local save and cloud push include it.
        getGameSaves().getGameData().getProperties().setProperty(PRIZE_CLAIMED, 
                "true");
        addDiamonds(10);
        getGameSaves().save();
    }

    @Override
    protected void initGameSaves() {
        super.initGameSaves();

        String existing = (String) getGameSaves().getGameData().getProperties().get(EXISTING);
        //Now initialised new properties
        if (existing == null) {
            // Setting the marker first means the save inside addDiamonds already records it, so
            // the grant runs once per set of save data.
            getGameSaves().getGameData().getProperties().setProperty(EXISTING, "true");
            //Add the free diamonds first
            addDiamonds(5);
            //Add free songs
            for (int i = 0; i < songBook.getSongs().size(); i++) {
                Song song = songBook.getSongs().get(i);
                // Only songs priced 0 are granted. For each one, doBuySong sees 5 diamonds ≥ 0,
                // marks the song owned and removes 0 diamonds, so the 5 starter diamonds stay
                // intact.
                if (song.getPrice() == 0) {
                    doBuySong(song);
                }
            }
        }
    }

    @Override
    protected void postInitApp() {
        // The name must match a key given to loadScreen in initScreens.
        showScreen("menu");
        viewPort.setBackgroundColor(Note.midnight_color);

        showAds("ADMOB", false);
        // Registering this object sends the Google API and saved-game callbacks below to this
        // class.
        setGoogleAPIErrorListener(this);
        setSavedGameListener(this);

    }

    @Override
    protected void initScreens(ScreenManager screenManager) {
        // These names are the lookup keys used with getScreen in updateAllScreens and
        // onGoogleAPIDisconnected; the casts there expect each name to map to the screen type
        // loaded here.
        screenManager.loadScreen("menu", new MenuScreen());
        screenManager.loadScreen("select", new SongSelectionScreen());
        screenManager.loadScreen("settings", new SettingsScreen());
        screenManager.loadScreen("play", new PlayScreen());
        screenManager.loadScreen("gameover", new GameoverScreen());

    }

    @Override
    protected void initSound(SoundManager soundManager) {
        // Uses the same colour that postInitApp gives the viewport background.
        info.setTextColor(Note.midnight_color);

        // The first argument is the name callers play by; saveScore plays "cheer" for every new
        // best.
        soundManager.loadSoundFx("cheer", "Sounds/cheer.ogg");
        soundManager.loadSoundFx("chime", "Sounds/chime.ogg");
        soundManager.loadSoundFx("notes", "Sounds/notes.ogg");
        soundManager.loadSoundFx("laugh", "Sounds/laugh.ogg");
        // Some names share one sample: "wrong" and "B" both load _B.ogg, and "button" and "r" both
        // load r.ogg.
        soundManager.loadSoundFx("wrong", "Sounds/piano/_B.ogg");
        soundManager.loadSoundFx("button", "Sounds/piano/r.ogg");

        // Single-character names map to piano samples. The name is not always the file name: "*"
        // loads #.ogg and uppercase names load files prefixed with an underscore.
        soundManager.loadSoundFx("0", "Sounds/piano/0.ogg");
        soundManager.loadSoundFx("1", "Sounds/piano/1.ogg");
        soundManager.loadSoundFx("2", "Sounds/piano/2.ogg");
        soundManager.loadSoundFx("3", "Sounds/piano/3.ogg");
        soundManager.loadSoundFx("4", "Sounds/piano/4.ogg");
        soundManager.loadSoundFx("5", "Sounds/piano/5.ogg");
        soundManager.loadSoundFx("6", "Sounds/piano/6.ogg");
        soundManager.loadSoundFx("7", "Sounds/piano/7.ogg");
        soundManager.loadSoundFx("8", "Sounds/piano/8.ogg");
        soundManager.loadSoundFx("9", "Sounds/piano/9.ogg");

        soundManager.loadSoundFx("a", "Sounds/piano/a.ogg");
        soundManager.loadSoundFx("b", "Sounds/piano/b.ogg");
        soundManager.loadSoundFx("c", "Sounds/piano/c.ogg");
        soundManager.loadSoundFx("d", "Sounds/piano/d.ogg");
        soundManager.loadSoundFx("e", "Sounds/piano/e.ogg");
        soundManager.loadSoundFx("f", "Sounds/piano/f.ogg");
        soundManager.loadSoundFx("g", "Sounds/piano/g.ogg");
        soundManager.loadSoundFx("h", "Sounds/piano/h.ogg");
        soundManager.loadSoundFx("i", "Sounds/piano/i.ogg");
        soundManager.loadSoundFx("j", "Sounds/piano/j.ogg");
        soundManager.loadSoundFx("k", "Sounds/piano/k.ogg");
        soundManager.loadSoundFx("l", "Sounds/piano/l.ogg");
        soundManager.loadSoundFx("m", "Sounds/piano/m.ogg");
        soundManager.loadSoundFx("n", "Sounds/piano/n.ogg");
        soundManager.loadSoundFx("o", "Sounds/piano/o.ogg");
        soundManager.loadSoundFx("p", "Sounds/piano/p.ogg");
        soundManager.loadSoundFx("q", "Sounds/piano/q.ogg");
        soundManager.loadSoundFx("r", "Sounds/piano/r.ogg");
        soundManager.loadSoundFx("s", "Sounds/piano/s.ogg");
        soundManager.loadSoundFx("t", "Sounds/piano/t.ogg");
        soundManager.loadSoundFx("u", "Sounds/piano/u.ogg");
        soundManager.loadSoundFx("v", "Sounds/piano/v.ogg");
        soundManager.loadSoundFx("w", "Sounds/piano/w.ogg");
        soundManager.loadSoundFx("x", "Sounds/piano/x.ogg");
        soundManager.loadSoundFx("y", "Sounds/piano/y.ogg");
        soundManager.loadSoundFx("z", "Sounds/piano/z.ogg");

        soundManager.loadSoundFx("!", "Sounds/piano/!.ogg");
        soundManager.loadSoundFx("@", "Sounds/piano/@.ogg");
        soundManager.loadSoundFx("*", "Sounds/piano/#.ogg");
        soundManager.loadSoundFx("$", "Sounds/piano/$.ogg");
        soundManager.loadSoundFx("%", "Sounds/piano/%.ogg");
        soundManager.loadSoundFx("^", "Sounds/piano/^.ogg");
        soundManager.loadSoundFx("(", "Sounds/piano/(.ogg");

        soundManager.loadSoundFx("B", "Sounds/piano/_B.ogg");
        soundManager.loadSoundFx("C", "Sounds/piano/_C.ogg");
        soundManager.loadSoundFx("D", "Sounds/piano/_D.ogg");
        soundManager.loadSoundFx("E", "Sounds/piano/_E.ogg");
        soundManager.loadSoundFx("G", "Sounds/piano/_G.ogg");
        soundManager.loadSoundFx("H", "Sounds/piano/_H.ogg");
        soundManager.loadSoundFx("I", "Sounds/piano/_I.ogg");
        soundManager.loadSoundFx("J", "Sounds/piano/_J.ogg");
        soundManager.loadSoundFx("L", "Sounds/piano/_L.ogg");
        soundManager.loadSoundFx("O", "Sounds/piano/_O.ogg");
        soundManager.loadSoundFx("P", "Sounds/piano/_P.ogg");
        soundManager.loadSoundFx("Q", "Sounds/piano/_Q.ogg");
        soundManager.loadSoundFx("S", "Sounds/piano/_S.ogg");
        soundManager.loadSoundFx("T", "Sounds/piano/_T.ogg");
        soundManager.loadSoundFx("V", "Sounds/piano/_V.ogg");
        soundManager.loadSoundFx("W", "Sounds/piano/_W.ogg");
        soundManager.loadSoundFx("Y", "Sounds/piano/_Y.ogg");
        soundManager.loadSoundFx("Z", "Sounds/piano/_Z.ogg");

    }

    @Override
    protected void initTextures(TextureManager textureManager) {

    }

    @Override
    protected void initEffect(EffectManager effectManager) {
        effectManager.loadEffect("effect-stars", "Models/effect/effect-stars.j3o");
        effectManager.loadEffect("effect-bubbles", "Models/effect/effect-bubbles.j3o");
        effectManager.loadEffect("effect-dots", "Models/effect/effect-dots.j3o");
    }

    @Override
    public void initModelManager(ModelManager modelManager) {
        // Models and materials are preloaded by path; SKY_EFFECT names one of the sky models
        // loaded here.
        modelManager.loadModel("Models/tile/tile.j3o");
        
        modelManager.loadModel("Models/sky/sky-blue.j3o");
        modelManager.loadModel("Models/sky/sky-ocean.j3o");
        modelManager.loadModel("Models/sky/sky-menu.j3o");
        modelManager.loadModel("Models/sky/sky-orange.j3o");
        modelManager.loadModel("Models/sky/sky-day.j3o");
        modelManager.loadModel("Models/sky/sky-dna.j3o");
        modelManager.loadModel("Models/sky/sky-green.j3o");
        modelManager.loadModel("Models/sky/sky-northen.j3o");
        modelManager.loadModel("Models/sky/sky-purple.j3o");
        modelManager.loadModel("Models/sky/sky-sun.j3o");

        modelManager.loadMaterial("Materials/tile/tile-black.j3m");
        modelManager.loadMaterial("Materials/tile/tile-white.j3m");
        modelManager.loadMaterial("Materials/tile/tile-start.j3m");
        modelManager.loadMaterial("Materials/tile/tile-wrong.j3m");

    }

    /**
     * Passes null and 0 to doShowHighscores rather than one of the leaderboard ID constants.
     */
    public void showLeaderBoard() {
        doShowHighscores(null, 0);
    }

    @Override
    protected boolean isPhysicsEnabled() {
        return false;
    }

    @Override
    public void onGoogleAPIError(String errorMessage) {
    }

    @Override
    public void onGoogleAPIConnected(String message) {
        // Records and saves the online state before opening the cloud save, whose contents are
        // handled in onSavedGameOpened.
        getGameSaves().getGameData().setOnlinePlayer(true);
        getGameSaves().save();

        doOpenSavedGameAction(GAME_NAME);

    }

    @Override
    public void onGoogleAPIDisconnected(String message) {
        getGameSaves().getGameData().setOnlinePlayer(false);
        getGameSaves().save();

        // Only the menu and settings screens are refreshed here, while updateAllScreens also
        // refreshes the selection and game-over screens.
        MenuScreen menuScreen = (MenuScreen) getScreenManager().getScreen("menu");
        menuScreen.updateUI();

        SettingsScreen settingsScreen = (SettingsScreen) getScreenManager().getScreen("settings");
        settingsScreen.updateUI();

    }

    @Override
    public void onSavedGameError(String errorMessage) {

    }

    @Override
    public void onSavedGameOpened(String name, String data) {
        // A null data string is ignored and the local properties stay as they are.
        if (data != null) {
            StringReader reader = new StringReader(data);

            Properties readProp = new Properties();
            try {
                // Parses the cloud text in the Properties format that saveGameDataToCloud writes
                // with store.
                readProp.load(reader);

                // Cloud values overwrite local values for the same key, and keys only present
                // locally survive. For example, local diamond=12 with cloud diamond=7 ends at 7.
                getGameSaves().getGameData().getProperties().putAll(readProp);

                // putAll has already copied this key into the properties, but the count saveScore
                // increments is GameData's own field, so it is parsed and set there as well.
                String gamesPlayedStr = readProp.getProperty(GAMES_PLAYED);

                if (gamesPlayedStr != null) {
                    try {
                        // A non-numeric count is swallowed and the local count is kept.
                        int gamesPlayed = Integer.parseInt(gamesPlayedStr);

                        getGameSaves().getGameData().setGamesPlayed(gamesPlayed);

                    } catch (Exception ex) {

                    }
                }

                // Saves the merged result locally, then redraws the screens so balances and scores
                // show the cloud data.
                getGameSaves().save();

                updateAllScreens();

            } catch (IOException ex) {
                // Only a failed load reaches this point: putAll has not run, so nothing is merged
                // or saved; the error is logged and shown to the player.
                Logger.getLogger(MainApplication.class.getName()).log(Level.SEVERE, null, ex);
                doAlert("Error on open: " + ex);
            }
        }
    }

    @Override
    public void onSavedGameSaved() {

    }

    /**
     * Serialises a copy of all properties, plus the games-played count, into Properties text and
     * commits it as the single cloud save named GAME_NAME; every balance and score change calls
     * this.
     */
    public void saveGameDataToCloud() {

        Properties propToSave = new Properties();
        // Adding GAMES_PLAYED to a copy leaves the live property set unchanged by this method.
        propToSave.putAll(getGameSaves().getGameData().getProperties());
        // The count is turned into a string because store casts each key and value to String and
        // would throw on an Integer.
        propToSave.put(GAMES_PLAYED, "" + getGameSaves().getGameData().getGamesPlayed());

        StringWriter writer = new StringWriter();
        try {
            // A failure is only logged, and the commit below runs with whatever text the writer
            // holds.
            propToSave.store(writer, "Game Saved Data");
        } catch (IOException ex) {
            Logger.getLogger(PlayScreen.class.getName()).log(Level.SEVERE, null, ex);
        }

        doCommitSavedGameAction(GAME_NAME, "The saved game for musical tiles", writer.toString());
    
    }

    /**
     * @return the gameType
     */
    public String getGameType() {
        return gameType;
    }

    /**
     * @param gameType the gameType to set
     */
    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public SongBook getSongBook() {
        return songBook;
    }

    /**
     * A missing or unparsable balance reads as 0; a stored "abc" gives 0.
     */
    public int getPlayerDiamonds() {
        int diamonds = 0;
        String diamondStr = (String) getGameSaves().getGameData().getProperties().get(DIAMOND);
        if (diamondStr != null) {
            try {
                diamonds = Integer.parseInt(diamondStr);
            } catch (Exception e) {

            }
        }
        return diamonds;
    }

    /**
     * Reads, adds and writes back the balance string: a stored "5" plus 10 becomes "15". Negative
     * amounts are accepted, and int addition wraps on overflow.
     */
    public void addDiamonds(int diamonds) {
        int existingDiamonds = 0;
        String diamondStr = (String) getGameSaves().getGameData().getProperties().get(DIAMOND);
        if (diamondStr != null) {
            try {
                existingDiamonds = Integer.parseInt(diamondStr);
            } catch (Exception e) {

            }
        }

        existingDiamonds += diamonds;

        getGameSaves().getGameData().getProperties().setProperty(DIAMOND, "" + existingDiamonds);

        // Every call saves locally and then pushes the full property set to the cloud.
        getGameSaves().save();
        
        saveGameDataToCloud();
    }

    /**
     * Deducts only when the balance covers the amount and reports whether it did. With 3 stored,
     * removing 5 returns false and changes nothing; removing 3 stores "0".
     */
    public boolean removeDiamonds(int diamonds) {
        int existingDiamonds = 0;
        String diamondStr = (String) getGameSaves().getGameData().getProperties().get(DIAMOND);
        if (diamondStr != null) {
            try {
                existingDiamonds = Integer.parseInt(diamondStr);
            } catch (Exception e) {

            }
        }

        if (existingDiamonds >= diamonds) {

            existingDiamonds -= diamonds;

            getGameSaves().getGameData().getProperties().setProperty(DIAMOND, "" + existingDiamonds);

            getGameSaves().save();
            
            saveGameDataToCloud();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same parsing rule as the diamond balance, under the NOTE key: missing or unparsable reads as
     * 0.
     */
    public int getPlayerNotes() {
        int notes = 0;
        String notesStr = (String) getGameSaves().getGameData().getProperties().get(NOTE);
        if (notesStr != null) {
            try {
                notes = Integer.parseInt(notesStr);
            } catch (Exception e) {

            }
        }
        return notes;
    }

    /**
     * Adds to the NOTE balance, then saves locally and pushes to the cloud, as addDiamonds does
     * for diamonds.
     */
    public void addNotes(int notes) {

        int existingnotes = 0;
        String notesStr = (String) getGameSaves().getGameData().getProperties().get(NOTE);
        if (notesStr != null) {
            try {
                existingnotes = Integer.parseInt(notesStr);
            } catch (Exception e) {

            }
        }

        existingnotes += notes;

        getGameSaves().getGameData().getProperties().setProperty(NOTE, "" + existingnotes);

        getGameSaves().save();
        
        saveGameDataToCloud();
    }

    /**
     * Deducts notes only when the balance covers the amount; on false nothing is written or saved.
     */
    public boolean removeNotes(int notes) {
        int existingnotes = 0;
        String notesStr = (String) getGameSaves().getGameData().getProperties().get(NOTE);
        if (notesStr != null) {
            try {
                existingnotes = Integer.parseInt(notesStr);
            } catch (Exception e) {

            }
        }

        if (existingnotes >= notes) {

            existingnotes -= notes;

            getGameSaves().getGameData().getProperties().setProperty(NOTE, "" + existingnotes);

            getGameSaves().save();
            
            saveGameDataToCloud();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Buy a song with the diamonds
     *
     */
    public boolean doBuySong(Song song) {
        // Returns false, with no change, for a song already owned or one the player cannot afford.
        // Otherwise it records ownership and pays the price.
        boolean bought = false;
        if (!hasSong(song)) {
            if (getPlayerDiamonds() >= song.getPrice()) {
                // Ownership is written before removeDiamonds so its save and cloud push carry the
                // new song key. The affordability check above means removeDiamonds always succeeds
                // here, so its result is not read.
                getGameSaves().getGameData().getProperties().setProperty(SONG + "-" + song.getUid(), "true");
                removeDiamonds(song.getPrice());
                bought = true;

            }
        }
        return bought;
    }

    public boolean hasSong(Song song) {
        boolean hasSong = false;
        // Owned means the "song-<uid>" key exists; its value is not read.
        if (getGameSaves().getGameData().getProperties().get(SONG + "-" + song.getUid()) != null) {
            hasSong = true;
        }
        return hasSong;
    }

    /**
     * Keeps per-song personal bests under "song-<uid>-<type>", and only for owned songs; an
     * unowned song changes nothing and triggers no save. A stored value that fails to parse throws
     * out of the method, because these parses are not caught.
     */
    public void saveSongScore(Song song, Game game, boolean gameCompleted) {
        if (hasSong(song)) {
            // Classic is time-based, where lower is better, and only completed games count. With
            // no stored time the baseline is 1000, so any finished run under 1000 is stored.
            if (game.isClassicType() && gameCompleted) {
                String value = getGameSaves().getGameData().getProperties().getProperty(SONG + "-" + song.getUid() + "-" + game.getType());
                float score = 1000f;
                if (value != null && value.length() > 0) {
                    score = Float.parseFloat(value);
                }
                if (game.getTime() < score) {
                    getGameSaves().getGameData().getProperties().setProperty(SONG + "-" + song.getUid() + "-" + game.getType(), "" + game.getTime());

                }
            }
            // Arcade keeps the highest integer score; with a baseline of 0, a score of 0 is never
            // stored.
            if (game.isArcadeType()) {
                String value = getGameSaves().getGameData().getProperties().getProperty(SONG + "-" + song.getUid() + "-" + game.getType());
                int score = 0;
                if (value != null && value.length() > 0) {
                    score = Integer.parseInt(value);
                }
                if (game.getScore() > score) {
                    getGameSaves().getGameData().getProperties().setProperty(SONG + "-" + song.getUid() + "-" + game.getType(), "" + game.getScore());

                }
            }
            // Casual follows the same highest-score rule as arcade under its own type key.
            if (game.isCasualType()) {
                String value = getGameSaves().getGameData().getProperties().getProperty(SONG + "-" + song.getUid() + "-" + game.getType());
                int score = 0;
                if (value != null && value.length() > 0) {
                    score = Integer.parseInt(value);
                }
                if (game.getScore() > score) {
                    getGameSaves().getGameData().getProperties().setProperty(SONG + "-" + song.getUid() + "-" + game.getType(), "" + game.getScore());

                }
            }
            // Rush keeps the longest elapsed seconds, so a higher value replaces a lower one.
            if (game.isRushType()) {
                String value = getGameSaves().getGameData().getProperties().getProperty(SONG + "-" + song.getUid() + "-" + game.getType());
                float score = 0;
                if (value != null && value.length() > 0) {
                    score = Float.parseFloat(value);
                }
                if (game.getElapsedSeconds() > score) {
                    getGameSaves().getGameData().getProperties().setProperty(SONG + "-" + song.getUid() + "-" + game.getType(), "" + game.getElapsedSeconds());

                }
            }
            // Saves and pushes to the cloud even when no best changed.
            getGameSaves().save();
            
            saveGameDataToCloud();
        }
    }

    /**
     * Formats a per-song best for display, or "---" when none is stored. Classic and rush show two
     * decimals and " sec", so 12.3456 becomes "12.35 sec". Arcade and casual show the integer. A
     * parse failure, or an unknown type, leaves "---". The literal type names only find data if
     * they equal the game.getType() values used as keys when saving.
     */
    public String getSongScore(Song song, String gameType) {
        String scoreValue = "---";
        String scoreStr = getGameSaves().getGameData().getProperties().getProperty(SONG + "-" + song.getUid() + "-" + gameType);
        if (scoreStr != null) {
            try {
                if ("classic".equals(gameType) || "rush".equals(gameType)) {
                    float score = 0;
                    if (scoreStr.length() > 0) {
                        score = Float.parseFloat(scoreStr);
                    }
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    scoreValue = String.format("%.2f", score) + " sec";
                }
                if ("arcade".equals(gameType) || "casual".equals(gameType)) {
                    int score = 0;
                    if (scoreStr.length() > 0) {
                        score = Integer.parseInt(scoreStr);
                    }
                    scoreValue = "" + score;
                }
            } catch (Exception ex) {

            }
        }

        return scoreValue;
    }

    /**
     * Updates the overall per-mode bests under the keys "classic", "arcade", "casual" and "rush",
     * submits new bests to the leaderboards and unlocks achievements. Every call counts as one
     * game played. Returns true only if some mode's best improved.
     */
    public boolean saveScore(Game game, Song song, boolean gameCompleted) {
        boolean better = false;
        // An incomplete classic run skips the best check and the cheer. With a stored 12.5, a
        // finished 11.2 is submitted and stored.
        if (game.isClassicType() && gameCompleted) {
            String value = getGameSaves().getGameData().getProperties().getProperty("classic");
            float score = 1000f;
            if (value != null && value.length() > 0) {
                score = Float.parseFloat(value);
            }
            if (game.getTime() < score) {
                doAddHighscore(CLASSIC_LEADER_BOARD_ID, game.getTime());

                getGameSaves().getGameData().getProperties().setProperty("classic", "" + game.getTime());

                getSoundManager().playSound("cheer");
                better = true;
                // The unlock sits inside the new-best branch, so it fires only for a run that is
                // both a new best and under 10 seconds.
                if (game.getTime() < 10) {
                    doUnlockAchievement(CLASSIC_HERO_ACHIEVEMENT);
                }
            }
        }
        if (game.isArcadeType()) {
            String value = getGameSaves().getGameData().getProperties().getProperty("arcade");
            int score = 0;
            if (value != null && value.length() > 0) {
                score = Integer.parseInt(value);
            }
            if (game.getScore() > score) {
                doAddHighscore(ARCADE_LEADER_BOARD_ID, game.getScore());

                getGameSaves().getGameData().getProperties().setProperty("arcade", "" + game.getScore());

                getSoundManager().playSound("cheer");
                better = true;
                // Arcade unlocks above 200 points, casual above 1000 and rush above 50 seconds,
                // each only on a new best.
                if (game.getScore() > 200) {
                    doUnlockAchievement(ARCADE_HERO_ACHIEVEMENT);
                }
            }
        }
        if (game.isCasualType()) {
            String value = getGameSaves().getGameData().getProperties().getProperty("casual");
            int score = 0;
            if (value != null && value.length() > 0) {
                score = Integer.parseInt(value);
            }
            if (game.getScore() > score) {
                doAddHighscore(CASUAL_LEADER_BOARD_ID, game.getScore());

                getGameSaves().getGameData().getProperties().setProperty("casual", "" + game.getScore());

                getSoundManager().playSound("cheer");
                better = true;
                if (game.getScore() > 1000) {
                    doUnlockAchievement(CASUAL_HERO_ACHIEVEMENT);
                }
            }
        }
        if (game.isRushType()) {
            String value = getGameSaves().getGameData().getProperties().getProperty("rush");
            float score = 0;
            if (value != null && value.length() > 0) {
                score = Float.parseFloat(value);
            }
            if (game.getElapsedSeconds() > score) {
                doAddHighscore(RUSH_LEADER_BOARD_ID, game.getElapsedSeconds());

                getGameSaves().getGameData().getProperties().setProperty("rush", "" + game.getElapsedSeconds());

                getSoundManager().playSound("cheer");
                better = true;
                if (game.getElapsedSeconds() > 50) {
                    doUnlockAchievement(RUSH_HERO_ACHIEVEMENT);
                }
            }
        }

        //if all games are tried
        if (getGameSaves().getGameData().getProperties().getProperty("classic") != null
                && getGameSaves().getGameData().getProperties().getProperty("arcade") != null
                && getGameSaves().getGameData().getProperties().getProperty("casual") != null
                && getGameSaves().getGameData().getProperties().getProperty("rush") != null) {
            // Runs on every call once all four keys exist; nothing here records that the
            // achievement was already unlocked.
            doUnlockAchievement(ALROUND_HERO_ACHIEVEMENT);
        }

        //Check all the achievements for games played
        int played = getGameSaves().getGameData().getGamesPlayed();
        // The count rises for every game, including incomplete or non-best ones.
        played++;
        getGameSaves().getGameData().setGamesPlayed(played);
        getGameSaves().save();
        
        saveGameDataToCloud();
       
        // Equality means each milestone fires only on the call that reaches exactly 100 or 1000. A
        // count restored from the cloud that is already past them will not fire again.
        if (played == 100) {
            doUnlockAchievement(HUNDRED_GAMES_ACHIEVEMENT);
        } else if (played == 1000) {
            doUnlockAchievement(THOUSAND_GAMES_ACHIEVEMENT);
        }

        return better;
    }

    /**
     * Formats the overall best for a mode, or "0" for an unknown type. Classic with no record
     * shows "1000.00 s", the saving baseline, and rush with none shows "0.00 s". Values are read
     * through window.getApplication() rather than this object's getGameSaves.
     */
    public String getGameHighScore(String gameType) {
        String bestString = "0";
        if ("classic".equals(gameType)) {
            String value = window.getApplication().getGameSaves().getGameData().getProperties().getProperty("classic");
            float score = 1000f;
            if (value != null && value.length() > 0) {
                score = Float.parseFloat(value);
            }
            bestString = String.format("%.2f", score) + " s";
        }
        if ("arcade".equals(gameType)) {
            String value = window.getApplication().getGameSaves().getGameData().getProperties().getProperty("arcade");
            int score = 0;
            if (value != null && value.length() > 0) {
                score = Integer.parseInt(value);
            }
            bestString = "" + score;
        }
        if ("casual".equals(gameType)) {
            String value = window.getApplication().getGameSaves().getGameData().getProperties().getProperty("casual");
            int score = 0;
            if (value != null && value.length() > 0) {
                score = Integer.parseInt(value);
            }
            bestString = "" + score;
        }
        if ("rush".equals(gameType)) {
            String value = window.getApplication().getGameSaves().getGameData().getProperties().getProperty("rush");
            float score = 0;
            if (value != null && value.length() > 0) {
                score = Float.parseFloat(value);
            }
            bestString = String.format("%.2f", score) + " s";
        }
        return bestString;
    }

    /**
     * Each lookup is cast to the type loaded under that name in initScreens. It runs after a cloud
     * load so these four screens show the merged data; the play screen is not refreshed.
     */
    public void updateAllScreens() {
        MenuScreen menuScreen = (MenuScreen) getScreenManager().getScreen("menu");
        menuScreen.updateUI();

        SongSelectionScreen selectionScreen = (SongSelectionScreen) getScreenManager().getScreen("select");
        selectionScreen.updateUI();

        SettingsScreen settingsScreen = (SettingsScreen) getScreenManager().getScreen("settings");
        settingsScreen.updateUI();

        GameoverScreen gameoverScreen = (GameoverScreen) getScreenManager().getScreen("gameover");
        gameoverScreen.updateUI();

    }
}
