/*
 * Checks what a save keeps between starts. A new save holds 5 diamonds, with the first five songs
 * open and the sixth priced at 3. The test buys that song, switches sound off and the 3D mode on
 * in settings, and loses one arcade game. It then reads the save again as a new start would and
 * checks that each change is still there.
 */
package za.co.solrarix.tiles;

import com.solrarix.galago.ui.button.TouchButton;

import org.junit.Test;

import za.co.solrarix.tiles.ui.ModeButton;
import za.co.solrarix.tiles.ui.SoundButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A new save starts with 5 diamonds and the free songs, and what changes is kept.
 */
public class SaveJobTest extends JobTest {

    @Test
    public void aNewSaveHasTheStartGiftsAndKeepsChangesAcrossAStart() {
        assertEquals(5, app().getPlayerDiamonds());
        pickMode(0);
        for (int i = 0; i < 5; i++) {
            assertTrue(driver.text(songRow(i)), driver.text(songRow(i)).endsWith("|Play "));
        }
        assertTrue(driver.text(songRow(5)).endsWith("|x 3"));

        driver.drag(240, 300, 600);
        // Buying song 5 spends 3 of the 5 diamonds, which is why 2 are left after the reload.
        tapPlay(songRow(5));
        tapFooter(2);
        driver.waitForScreen("settings");
        driver.tap(driver.shown(driver.shown(SoundButton.class).get(0), TouchButton.class).get(0));
        driver.tap(driver.shown(driver.shown(ModeButton.class).get(0), TouchButton.class).get(0));
        tapFooter(1);
        driver.waitForScreen("select");
        tapPlay(songRow(0));
        driver.waitForScreen("play");
        loseGame();

        // What the next start does: the save file is read and the first-run gifts are not given again.
        driver.run(() -> app().initGameSaves());
        assertEquals(2, app().getPlayerDiamonds());
        assertTrue(app().hasSong(app().getSongBook().getSongs().get(5)));
        // The arcade best of "1" and the one game played both come from the game lost above.
        assertEquals("1", app().getGameHighScore("arcade"));
        assertEquals(1, app().getGameSaves().getGameData().getGamesPlayed());
        // Sound was switched off and the 3D mode on in settings, and both flags outlive the
        // reload.
        assertFalse(app().getGameSaves().getGameData().isSoundOn());
        assertTrue(app().getGameSaves().getGameData().isFxOn());
    }
}
