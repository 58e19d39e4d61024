package za.co.solrarix.tiles;

import com.jme3.scene.Node;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import za.co.solrarix.tiles.ui.GameModeButton;
import za.co.solrarix.tiles.ui.PlayButton;
import za.co.solrarix.tiles.ui.PlayerFooterPanel;
import za.co.solrarix.tiles.ui.SongButton;

/**
 * Base of the job tests: each test class starts the game once, with a new save, in its own JVM.
 */
public abstract class JobTest {

    protected static GameDriver driver;

    @BeforeClass
    public static void startGame() {
        driver = GameDriver.start();
        driver.waitForScreen("menu");
    }

    @AfterClass
    public static void stopGame() {
        driver.stop();
    }

    protected static MainApplication app() {
        return driver.app;
    }

    protected static void tapPlay(Node row) {
        driver.tap(driver.shown(row, PlayButton.class).get(0));
    }

    /**
     * Play on a mode row of the menu: 0 arcade, 1 casual, 2 rush, 3 classic.
     */
    protected static void pickMode(int mode) {
        tapPlay(driver.shown(GameModeButton.class).get(mode));
        driver.waitForScreen("select");
    }

    protected static SongButton songRow(int index) {
        return driver.shown(SongButton.class).get(index);
    }

    /**
     * The footer's button: 0 home, 1 songs, 2 settings, 3 leaderboard (retry on game over).
     */
    protected static void tapFooter(int button) {
        PlayerFooterPanel footer = driver.shown(PlayerFooterPanel.class).get(0);
        driver.tap(driver.shown(footer, com.solrarix.galago.ui.button.TouchButton.class).get(button));
    }

    /**
     * On the board: taps the start tile, then a white tile of row 2, up to the game-over screen.
     */
    protected static void loseGame() {
        driver.tapTile(1, "tile-start");
        driver.tapTile(2, "tile-white");
        driver.waitForScreen("gameover");
    }

    /**
     * Plays the song on the given row of the list from the menu's mode row, up to the board.
     */
    protected static void playSong(int mode, int song) {
        pickMode(mode);
        tapPlay(songRow(song));
        driver.waitForScreen("play");
    }
}
