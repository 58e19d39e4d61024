/*
 * Picks rush, scrolls the list and buys song 5 out of five diamonds, then tries song 6 with the
 * two that are left.
 */
package za.co.solrarix.tiles;

import org.junit.Test;

import za.co.solrarix.tiles.songs.Song;
import za.co.solrarix.tiles.ui.PlayerHeaderPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A locked song is bought with diamonds; without diamonds enough nothing is bought.
 */
public class BuySongJobTest extends JobTest {

    @Test
    public void aLockedSongIsBoughtOnlyWithDiamondsEnough() {
        pickMode(2);
        // Dragging from y 300 up to y 600 moves the list so that rows 5 and 6 can be tapped.
        driver.drag(240, 300, 600);
        tapPlay(songRow(5));
        // Five diamonds less three leaves two. The bought row now reads Play, and row 6 still
        // shows its price of 3 with its second button disabled.
        assertEquals(2, app().getPlayerDiamonds());
        Song chopsticks = app().getSongBook().getSongs().get(5);
        assertTrue(app().hasSong(chopsticks));
        assertTrue(driver.text(songRow(5)).endsWith("|Play "));
        assertTrue(driver.text(songRow(6)).endsWith("|x 3"));
        assertFalse(driver.shown(songRow(6), com.solrarix.galago.ui.button.TouchButton.class).get(1).isEnabled());
        assertTrue(driver.text(driver.shown(PlayerHeaderPanel.class).get(0)).startsWith("RUSH|"));

        // Tapping the disabled button buys nothing, and the list stays on screen.
        tapPlay(songRow(6));
        assertEquals(2, app().getPlayerDiamonds());
        assertFalse(app().hasSong(app().getSongBook().getSongs().get(6)));
        assertTrue(driver.isActive("select"));
    }
}
