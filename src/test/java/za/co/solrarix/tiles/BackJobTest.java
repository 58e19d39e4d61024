/*
 * Walks escape back to the song list from the board, from settings and from the game-over screen,
 * then from the list to the menu, where one more escape closes the jME context.
 */
package za.co.solrarix.tiles;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Escape goes back one screen, and on the menu ends the program.
 */
public class BackJobTest extends JobTest {

    @Test
    public void escapeGoesBackAndEndsOnTheMenu() {
        playSong(0, 0);
        driver.escape();
        driver.waitForScreen("select");
        // Leaving the board removes the gamenode from the root node rather than only hiding it.
        assertNull(driver.call(() -> app().getRootNode().getChild("gamenode")));
        tapFooter(2);
        driver.waitForScreen("settings");
        driver.escape();
        driver.waitForScreen("select");
        tapPlay(songRow(0));
        driver.waitForScreen("play");
        loseGame();
        driver.escape();
        driver.waitForScreen("select");
        driver.escape();
        driver.waitForScreen("menu");
        driver.escape();
        // Waits up to 200 × 50 ms, ten seconds, for the context to close, because
        // GameDriver.escape does not wait for a frame.
        for (int i = 0; i < 200 && app().getContext().isCreated(); i++) {
            GameDriver.sleep(50);
        }
        assertFalse(app().getContext().isCreated());
    }
}
