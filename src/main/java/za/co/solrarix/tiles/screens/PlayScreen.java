/*
 * Runs one play session of a song. init wires touch picking so that tapped spatials go to
 * game.selectTile. load builds a Game on the root node from the chosen song, or a random one, and
 * places the camera over it. The Game reports back through the GameListener callbacks. Each
 * clicked tile's note string is pushed onto musicNoteStack, and update drains that stack while
 * refreshing the header. doGameOver saves scores and restarts gameoverTimer; when that timer
 * finishes, update hands the game and betterScore to the gameover screen. load relies on
 * mainApplication, so init must have run first.
 */
package za.co.solrarix.tiles.screens;

import com.solrarix.galago.listener.PickEvent;
import com.solrarix.galago.listener.PickListener;
import com.solrarix.galago.listener.TouchPickListener;
import com.solrarix.galago.screen.AbstractScreen;
import com.solrarix.galago.util.Timer;
import com.jme3.math.FastMath;
import com.jme3.math.Vector3f;
import com.jme3.scene.Spatial;

import java.util.Stack;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.game.Game;
import za.co.solrarix.tiles.game.GameListener;
import za.co.solrarix.tiles.game.Row;
import za.co.solrarix.tiles.game.Tile;
import za.co.solrarix.tiles.songs.Song;
import za.co.solrarix.tiles.ui.PlayerHeaderPanel;
import za.co.solrarix.tiles.ui.SongInfoPanel;

public class PlayScreen extends AbstractScreen implements PickListener, GameListener {

    private TouchPickListener touchPickListener;
    private Game game;
    private MainApplication mainApplication;
    private PlayerHeaderPanel playerHeaderPanel;
    private SongInfoPanel songInfoPanel;
    private Song song;
    /**
     * Delay between game over and leaving the screen: doGameOver resets it and update polls it
     * every active frame, switching screens only once it reports finished.
     */
    private Timer gameoverTimer = new Timer(50);
    /**
     * Result of saveScore in doGameOver, passed on to the gameover screen.
     */
    private boolean betterScore = false;
    private boolean fxMode = false;
    /**
     * Pending note strings, each character one sound. add appends to the top, so a newly tapped
     * note plays before the leftovers of earlier ones resume.
     */
    private Stack<String> musicNoteStack = new Stack<String>();
    /**
     * Scratch value holding the string being split inside playNextNotes; it means nothing between
     * calls.
     */
    private String topOfStackStr;

    public PlayScreen() {
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public Song getSong() {
        return song;
    }

    @Override
    protected void init() {

        // The running application must be a MainApplication or this cast throws.
        mainApplication = (MainApplication) baseApplication;

        //setting hud buttons
        playerHeaderPanel = new PlayerHeaderPanel(hudPanel);
        playerHeaderPanel.centerTop(0, 0);

        //setting hud buttons
        songInfoPanel = new SongInfoPanel(hudPanel);
        songInfoPanel.centerBottom(0, 0);

        // Picks are cast from the camera into rootNode, so only spatials under rootNode can be
        // tapped.
        touchPickListener = new TouchPickListener(baseApplication.getCamera(), rootNode);
        touchPickListener.setPickListener(this);
        touchPickListener.registerWithInput(inputManager);

    }

    @Override
    protected void load() {

        // Read on every load, so a changed fx setting takes effect in the next session.
        fxMode = baseApplication.getGameSaves().getGameData().isFxOn();

        // A song set through setSong is kept; a random one is chosen only when none is set, and it
        // is then stored in the field, so later loads reuse it.
        if (song == null) {
            song = mainApplication.getSongBook().getRandomSong();
        }

        game = new Game(mainApplication, rootNode, song);
        // The game type comes from the application, and update and doTileClicked branch on it.
        game.load(mainApplication.getGameType(), fxMode);
        game.addGameListener(this);

        if (fxMode) {
            // tilt the board by 42 degrees
            game.getGameNode().rotate(-42 * FastMath.DEG_TO_RAD, 0, 0);
        }

        camera.setLocation(new Vector3f(0, 9.6f, -1.5f));
        camera.lookAt(new Vector3f(0, 0, -1.5f), Vector3f.UNIT_Y);

        // Drops notes left over from a previous session so they do not sound at the start.
        musicNoteStack.clear();

    }

    @Override
    protected void show() {

        setWaitExit(60);
        setPreviousScreen("select");

        // The header reads "0" until the first tile updates it.
        playerHeaderPanel.updateTitle("0", 28);
        playerHeaderPanel.show();

        songInfoPanel.show(song, game);

        // Called with false here and with true once row 1 is tapped in doTileClicked.
        baseApplication.showAds("ADMOB", false);

    }

    @Override
    protected void exit() {
        game.close();
    }

    @Override
    protected void pause() {
    }

    @Override
    public void picked(PickEvent pickEvent, float tpf) {
        // Only key-down contacts count: drags are ignored, and so are touches on empty space,
        // where the contact object is null.
        if (isActive() && pickEvent.getContactObject() != null && pickEvent.isKeyDown()) {
            Spatial pickedSpatial = pickEvent.getContactObject();
            game.selectTile(pickedSpatial);
        }
    }

    @Override
    public void drag(PickEvent pickEvent, float tpf) {
    }

    @Override
    public void doGameOver(boolean gameCompleted) {

        // The same sound and vibration play whether or not the game was completed.
        mainApplication.getSoundManager().playSound("wrong");
        mainApplication.doVibrate();

        // Only saveScore's result is kept; saveSongScore's return, if any, is unused.
        betterScore = mainApplication.saveScore(game, song, gameCompleted);
        mainApplication.saveSongScore(song, game, gameCompleted);

        // The screen switch waits for this timer in update instead of happening inside the
        // callback.
        gameoverTimer.reset();

    }

    @Override
    public void doNextRow(Row row) {
    }

    @Override
    public void doTileClicked(Tile tile) {

        // Tapping row 1 calls showAds with true and removes the song info panel.
        if (tile.getRow().getRowNumber() == 1) {
            baseApplication.showAds("ADMOB", true);
            songInfoPanel.hide();
        }
        // A tile with an empty note is silent: no effect and no sound.
        if (!tile.getNote().equals("")) {
            musicNoteStack.add(tile.getNote());
            mainApplication.getEffectManager().doEffect(song.getTapEffect(), tile.getModel().getWorldTranslation(), 100);
            
            //now play the music
            playNextNotes();
            
        }
        if (game.isArcadeType() || game.isCasualType()) {
            // Pads to two digits: row 7 shows "07", row 12 shows "12".
            if (tile.getRow().getRowNumber() < 10) {
                playerHeaderPanel.updateTitle("0" + tile.getRow().getRowNumber(), 30);
            } else {
                playerHeaderPanel.updateTitle("" + tile.getRow().getRowNumber(), 30);
            }
        }

    }
    
    /**
     * Plays at most one sound per call. It pops the top string; if the first character is neither
     * a space nor '|', it plays the sound named by that character and pushes back the rest. For
     * "abc", successive calls play a, b, c, after which the stack is empty. A string that is empty
     * or starts with a space or '|' is popped and dropped whole, with no sound.
     */
    private void playNextNotes() {
        if (musicNoteStack.size() > 0) {

            topOfStackStr = musicNoteStack.pop();

            if (topOfStackStr.length() > 0 && topOfStackStr.charAt(0) != ' ' && topOfStackStr.charAt(0) != '|') {
                mainApplication.getSoundManager().playSound("" + topOfStackStr.charAt(0));
                if (topOfStackStr.length() > 1) {
                    topOfStackStr = topOfStackStr.substring(1, topOfStackStr.length());
                    musicNoteStack.push(topOfStackStr);
                } else {
                    topOfStackStr = null;
                }
            }

        }

    }

    @Override
    public void update(float tpf) {
        if (isActive()) {

            if (game.isStarted()) {

                if (game.isClassicType()) {
                    // Classic shows game time to two decimals and rush shows elapsed seconds to
                    // three; other types keep the row counter set in doTileClicked.
                    playerHeaderPanel.updateTitle(String.format("%.2f", game.getTime()) + " s", 28);
                } else if (game.isRushType()) {
                    playerHeaderPanel.updateTitle(String.format("%.3f", game.getElapsedSeconds()) + " s", 28);
                }
                
                // While the game runs, one pending note character is drained per frame.
                playNextNotes();
                

            }

            gameoverTimer.update(tpf);
            if (gameoverTimer.finished()) {
                // Stopping the timer makes the switch fire only once.
                gameoverTimer.stop();
                // The screen registered as "gameover" must be a GameoverScreen. Its game and flag
                // are set before showScreen so they are in place when it shows.
                GameoverScreen gameoverScreen = (GameoverScreen) baseApplication.getScreenManager().getScreen("gameover");
                gameoverScreen.setGame(game);
                gameoverScreen.setBetterScore(betterScore);
                showScreen("gameover");
            }

        }
    }
}
