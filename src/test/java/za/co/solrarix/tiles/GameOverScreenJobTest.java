/*
 * Plays classic to row 50 twice, tapping each row's black tile, and checks the game-over screen:
 * time, best, trophy, and rewards added while escape is held back. The first test leaves the shop
 * popup and the game-over screen open for the second. The second closes the popup and plays song 5
 * after buying it, and NAME_ASCENDING keeps the two tests in that order.
 */
package za.co.solrarix.tiles;

import com.solrarix.galago.ui.Image;
import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.panel.PopupDialog;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import za.co.solrarix.tiles.ui.PlayerHeaderPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * In classic: the song completed on row 50, then the game-over screen with its rewards, the
 * shop, escape held back and retry. The second case goes on from the first's retry.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameOverScreenJobTest extends JobTest {

    @Test
    public void aCompletedClassicSongIsRewardedAndRetried() {
        // With 95 notes, the 10 won make 105, and one diamond more turns the new save's 5 into 6.
        driver.run(() -> app().addNotes(95));
        playSong(3, 0);
        tapEveryBlackTile();
        String text = driver.screenText();
        assertTrue(text, text.matches("(?s).*1\\. Twinkle Twinkle Little Star\\|\\d+\\.\\d\\d s\\|Best: \\d+\\.\\d\\d s\\|.*"));
        Image trophy = driver.shown(Image.class).stream()
                .filter(image -> driver.picture(image).contains("trophy")).findFirst().get();
        assertEquals("Interface/icon-trophy.png", driver.picture(trophy));

        // Escape is held back while the rewards come in, so the game-over screen stays.
        driver.escape();
        assertTrue(driver.isActive("gameover"));
        driver.waitFor("the rewards", () -> app().getPlayerDiamonds() == 6);
        assertEquals(105, app().getPlayerNotes());
        assertEquals(1, driver.shown(PopupDialog.class).size());

        // On game over the fourth footer button is retry; the song panel then shows song 0's saved
        // classic best.
        tapFooter(3);
        driver.waitForScreen("play");
        assertEquals("Twinkle Twinkle Little Star||Best: " + app().getSongScore(app().getSongBook().getSongs().get(0), "classic"),
                driver.text(driver.shown(za.co.solrarix.tiles.ui.SongInfoPanel.class).get(0)));
    }

    @Test
    public void aSongWhoseFiftiethNoteIsABarEndsCompletedToo() {
        // The shop popup left open by the first test is closed with its first button before escape
        // goes back to the list.
        PopupDialog shop = driver.shown(PopupDialog.class).get(0);
        driver.tap(driver.shown(shop, TouchButton.class).get(0));
        driver.waitFor("the shop to close", () -> !app().getWindow().isDialogOpen());
        driver.escape();
        driver.waitForScreen("select");
        driver.drag(240, 300, 600);
        // The first tap buys the locked song with the diamonds won in the first test, and the
        // second tap starts it.
        tapPlay(songRow(5));
        tapPlay(songRow(5));
        driver.waitForScreen("play");
        tapEveryBlackTile();
        // The time is cut from the game-over text and must match the song's saved classic best,
        // which is written with "sec".
        String time = driver.screenText().replaceAll("(?s).*6\\. Chopsticks\\|(\\d+\\.\\d\\d) s\\|.*", "$1");
        assertEquals(time + " sec", app().getSongScore(app().getSongBook().getSongs().get(5), "classic"));
    }

    /**
     * From the start tile, taps the black tile of each row up to row 50, then waits for the
     * game-over screen.
     */
    private static void tapEveryBlackTile() {
        driver.tapTile(1, "tile-start");
        for (int row = 2; row <= 50; row++) {
            int r = row;
            // Rows are created as the board moves, so each row is awaited by its node name before
            // its black tile is looked for; a row without one is passed over.
            driver.waitFor("row " + row, () -> app().getRootNode().getChild("row:" + r) != null);
            if (driver.tile(row, "tile-black") != null) {
                driver.tapTile(row, "tile-black");
            }
            // Until row 50 completes the song, the header shows the running time in seconds.
            if (row < 50) {
                PlayerHeaderPanel header = driver.shown(PlayerHeaderPanel.class).get(0);
                assertTrue(driver.text(header), driver.text(header).matches("\\d+\\.\\d\\d s\\|.*"));
            }
        }
        driver.waitForScreen("gameover");
    }
}
