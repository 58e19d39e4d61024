/*
 * Opens the song list of mode 1 and checks its rows. There are 32 songs, and the first is open to
 * play. The sixth is locked at 3 with its buy button enabled, and the seventeenth at 10 with it
 * disabled. Ten upward drags bring the last row on screen.
 */
package za.co.solrarix.tiles;

import com.solrarix.galago.ui.button.TouchButton;

import org.junit.Test;

import java.util.List;

import za.co.solrarix.tiles.ui.SongButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The song list shows every song, owned or locked, and scrolls to its last song.
 */
public class SongListJobTest extends JobTest {

    @Test
    public void everySongHasARowAndTheListScrollsToTheLast() {
        pickMode(1);
        List<SongButton> rows = driver.shown(SongButton.class);
        assertEquals(32, rows.size());
        assertEquals("1|Twinkle Twinkle Little Star||Best:---|Play ", driver.text(rows.get(0)));
        assertEquals(" |Chopsticks|Chopsticks|Best: ---|x 3", driver.text(rows.get(5)));
        TouchButton lock = driver.shown(rows.get(5), TouchButton.class).get(0);
        assertEquals("Interface/button-lock-small.png", driver.picture(lock));
        assertTrue(driver.shown(rows.get(5), TouchButton.class).get(1).isEnabled());
        // substring(2) drops the first two characters, the number cell and its bar, which read "
        // |" on a locked row such as row 5.
        assertEquals("Under the sea|The Little Mermaid|Best: ---|x 10", driver.text(rows.get(16)).substring(2));
        // This matches a new save's 5 diamonds, which cover the price of 3 above but not this 10.
        assertFalse(driver.shown(rows.get(16), TouchButton.class).get(1).isEnabled());

        SongButton last = rows.get(31);
        for (int i = 0; i < 10; i++) {
            // Ten drags take the list to its end before the last row's height is read.
            driver.drag(240, 100, 700);
        }
        float y = driver.call(() -> last.getWorldTranslation().y);
        // The last row must be on screen, above 180 (110 + 70) and below 700.
        assertTrue("last song at " + y, y > 110 + 70 && y < 700);
    }
}
