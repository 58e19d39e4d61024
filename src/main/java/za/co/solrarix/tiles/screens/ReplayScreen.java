/*
 * Replays a song with the same load, show and note-playback flow as the play screen, but without
 * touch input. No pick listener is registered, so tile clicks arrive only through the
 * doTileClicked callback. Game over saves no score. It only restarts gameoverTimer, and when that
 * finishes, update returns to song selection.
 */
package za.co.solrarix.tiles.screens;

import com.solrarix.galago.screen.AbstractScreen;
import com.solrarix.galago.util.Timer;
import com.jme3.math.FastMath;
import com.jme3.math.Vector3f;

import java.util.Stack;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.game.Game;
import za.co.solrarix.tiles.game.GameListener;
import za.co.solrarix.tiles.game.Row;
import za.co.solrarix.tiles.game.Tile;
import za.co.solrarix.tiles.songs.Song;
import za.co.solrarix.tiles.ui.PlayerHeaderPanel;
import za.co.solrarix.tiles.ui.SongInfoPanel;

public class ReplayScreen extends AbstractScreen implements GameListener {

    private Game game;
    private MainApplication mainApplication;
    private PlayerHeaderPanel playerHeaderPanel;
    private SongInfoPanel songInfoPanel;
    private Song song;
    /**
     * Restarted by doGameOver and polled in update; the return to selection happens only after it
     * finishes.
     */
    private Timer gameoverTimer = new Timer(50);
    private boolean fxMode = false;
    /**
     * Pending note strings; the newest tile's note sits on top and plays first.
     */
    private Stack<String> musicNoteStack = new Stack<String>();
    private String topOfStackStr;

    public ReplayScreen() {
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public Song getSong() {
        return song;
    }

    @Override
    protected void init() {

        // Requires the running application to be a MainApplication.
        mainApplication = (MainApplication) baseApplication;

        //setting hud buttons
        playerHeaderPanel = new PlayerHeaderPanel(hudPanel);
        playerHeaderPanel.centerTop(0, 0);

        //setting hud buttons
        songInfoPanel = new SongInfoPanel(hudPanel);
        songInfoPanel.centerBottom(0, 0);

    }

    @Override
    protected void load() {

        fxMode = baseApplication.getGameSaves().getGameData().isFxOn();

        // A random song is chosen only when none was set, and it is then kept for later loads.
        if (song == null) {
            song = mainApplication.getSongBook().getRandomSong();
        }

        game = new Game(mainApplication, rootNode, song);
        game.load(mainApplication.getGameType(), fxMode);
        game.addGameListener(this);

        if (fxMode) {
            // tilt the board by 42 degrees
            game.getGameNode().rotate(-42 * FastMath.DEG_TO_RAD, 0, 0);
        }

        camera.setLocation(new Vector3f(0, 9.6f, -1.5f));
        camera.lookAt(new Vector3f(0, 0, -1.5f), Vector3f.UNIT_Y);

        // Clears notes left from a previous replay.
        musicNoteStack.clear();

    }

    @Override
    protected void show() {

        setWaitExit(60);
        setPreviousScreen("select");

        playerHeaderPanel.updateTitle("0", 28);
        playerHeaderPanel.show();

        songInfoPanel.show(song, game);

        // Called with false here and with true once row 1's tile is clicked.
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
    public void doGameOver(boolean gameCompleted) {

        // Unlike play, nothing is saved and there is no sound or vibration; only the delayed exit
        // starts.
        gameoverTimer.reset();

    }

    @Override
    public void doNextRow(Row row) {
    }

    @Override
    public void doTileClicked(Tile tile) {

        if (tile.getRow().getRowNumber() == 1) {
            baseApplication.showAds("ADMOB", true);
            songInfoPanel.hide();
        }
        // Empty notes produce no effect and no sound.
        if (!tile.getNote().equals("")) {
            musicNoteStack.add(tile.getNote());
            mainApplication.getEffectManager().doEffect(song.getTapEffect(), tile.getModel().getWorldTranslation(), 100);
            
            //now play the music
            playNextNotes();
            
        }
        if (game.isArcadeType() || game.isCasualType()) {
            // Pads the row to two digits, for example 5 becomes "05".
            if (tile.getRow().getRowNumber() < 10) {
                playerHeaderPanel.updateTitle("0" + tile.getRow().getRowNumber(), 30);
            } else {
                playerHeaderPanel.updateTitle("" + tile.getRow().getRowNumber(), 30);
            }
        }

    }
    
    /**
     * Pops the top string, plays its first character, and pushes back the remainder. An empty
     * string, or one starting with a space or '|', is discarded silently.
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
                    playerHeaderPanel.updateTitle(String.format("%.2f", game.getTime()) + " s", 28);
                } else if (game.isRushType()) {
                    playerHeaderPanel.updateTitle(String.format("%.3f", game.getElapsedSeconds()) + " s", 28);
                }
                
                // Plays one pending character per frame while the game is started.
                playNextNotes();

            }

            gameoverTimer.update(tpf);
            if (gameoverTimer.finished()) {
                // Stopped before showScreen so the return to selection fires once.
                gameoverTimer.stop();
                showScreen("select");
            }

        }
    }
}
