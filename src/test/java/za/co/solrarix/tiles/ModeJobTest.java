/*
 * Picks classic, moves between settings, the list and the menu by footer, and checks the game type
 * the app holds.
 */
package za.co.solrarix.tiles;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A mode row opens the song list in its mode, and the footers move between the screens.
 */
public class ModeJobTest extends JobTest {

    @Test
    public void modeRowsAndFootersMoveBetweenScreens() {
        pickMode(3);
        assertEquals("classic", app().getGameType());
        tapFooter(2);
        driver.waitForScreen("settings");
        tapFooter(1);
        driver.waitForScreen("select");
        tapFooter(0);
        driver.waitForScreen("menu");
        tapFooter(2);
        driver.waitForScreen("settings");
        tapFooter(0);
        driver.waitForScreen("menu");
        tapFooter(1);
        driver.waitForScreen("select");
        // Reaching the list through the menu's footer rather than a mode row sets the type to
        // arcade; a mode row sets it again, rush for row 2.
        assertEquals("arcade", app().getGameType());
        tapFooter(0);
        driver.waitForScreen("menu");
        pickMode(2);
        assertEquals("rush", app().getGameType());
    }
}
