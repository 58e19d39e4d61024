/*
 * Checks the menu as the window first shows it: the title, and one header with the game's name and
 * the 5 diamonds of a new save. It also checks for one login row, the four mode buttons with their
 * texts and starting bests, and one footer.
 */
package za.co.solrarix.tiles;

import org.junit.Test;

import java.util.List;

import za.co.solrarix.tiles.ui.GameModeButton;
import za.co.solrarix.tiles.ui.GoogleLoginButton;
import za.co.solrarix.tiles.ui.PlayerFooterPanel;
import za.co.solrarix.tiles.ui.PlayerHeaderPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The window starts on the menu.
 */
public class StartJobTest extends JobTest {

    @Test
    public void menuShowsHeaderLoginModesAndFooter() {
        assertEquals("Musical Tiles", driver.call(() -> driver.app.getContext().getSettings().getTitle()));
        List<PlayerHeaderPanel> headers = driver.shown(PlayerHeaderPanel.class);
        assertEquals(1, headers.size());
        assertTrue(driver.text(headers.get(0)), driver.text(headers.get(0)).contains("Musical Tiles"));
        assertTrue(driver.text(headers.get(0)).contains("5"));
        assertEquals(1, driver.shown(GoogleLoginButton.class).size());
        List<GameModeButton> modes = driver.shown(GameModeButton.class);
        assertEquals(4, modes.size());
        // A mode button's text is its labels joined by |: name, tag line, best score and the Play
        // button.
        assertEquals("Arcade|Play this speedster|Best:0|Play", driver.text(modes.get(0)));
        assertEquals("Casual|This is for kids|Best:0|Play", driver.text(modes.get(1)));
        // Rush and Classic show their bests as seconds with two decimals, and Arcade and Casual as
        // whole numbers.
        assertEquals("Rush|How fast can you go|Best:0.00 s|Play", driver.text(modes.get(2)));
        assertEquals("Classic|Play until song ends|Best:1000.00 s|Play", driver.text(modes.get(3)));
        assertEquals(1, driver.shown(PlayerFooterPanel.class).size());
    }
}
