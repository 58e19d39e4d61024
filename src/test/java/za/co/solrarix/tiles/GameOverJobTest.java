/*
 * In casual, taps the start tile and then a white tile of row 2. The game vibrates and flickers
 * the wrong tile while still on the board. It then shows game over with a best of 1, one game
 * counted and 1.0 sent to the casual leaderboard.
 */
package za.co.solrarix.tiles;

import com.jme3.scene.Geometry;
import com.jme3.scene.Spatial;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A tap on a white tile ends the game, keeps the best and counts the game.
 */
public class GameOverJobTest extends JobTest {

    @Test
    public void aWhiteTileEndsTheGameAndKeepsTheBest() {
        playSong(1, 0);
        driver.tapTile(1, "tile-start");
        driver.tapTile(2, "tile-white");
        Geometry wrong = driver.tile(2, "tile-wrong");
        assertTrue(driver.logged("Vibrate stand-in"));
        // The flicker hides the wrong tile's grandparent node, and the play screen must still be
        // active while it does.
        driver.waitFor("the wrong tile to flicker", () -> wrong.getParent().getParent().getLocalCullHint() == Spatial.CullHint.Always);
        assertTrue(driver.isActive("play"));

        driver.waitForScreen("gameover");
        assertEquals("1", app().getGameHighScore("casual"));
        assertEquals(1, (int) driver.call(() -> app().getGameSaves().getGameData().getGamesPlayed()));
        assertTrue(driver.logged("YOUR_CASUAL_LEADERBOARD_ID best 1.0"));
        assertTrue(driver.screenText().contains("1. Twinkle Twinkle Little Star|1|Best: 1"));
    }
}
