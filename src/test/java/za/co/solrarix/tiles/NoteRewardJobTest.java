package za.co.solrarix.tiles;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * In arcade: the notes won slide in and are added, and escape waits for them.
 */
public class NoteRewardJobTest extends JobTest {

    @Test
    public void escapeWaitsForTheNotesWon() {
        playSong(0, 1);
        driver.tapTile(1, "tile-start");
        for (int row = 2; row <= 11; row++) {
            if (driver.tile(row, "tile-black") != null) {
                driver.tapTile(row, "tile-black");
            }
        }
        driver.tapTile(12, "tile-white");
        driver.waitForScreen("gameover");
        assertTrue(driver.screenText().contains("|1 x|"));

        // Past the screen's wait for escape, before the notes are added.
        GameDriver.sleep(300);
        driver.escape();
        GameDriver.sleep(300);
        assertTrue(driver.isActive("gameover"));
        assertEquals(0, app().getPlayerNotes());
        driver.waitFor("the notes", () -> app().getPlayerNotes() == 1);
        driver.escape();
        driver.waitForScreen("select");
    }
}
