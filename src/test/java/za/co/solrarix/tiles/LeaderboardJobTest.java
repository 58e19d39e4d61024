/*
 * Loses one arcade game for a best of 1, then taps the leaderboard footer button on the menu, the
 * song list and settings.
 */
package za.co.solrarix.tiles;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The footer's leaderboard button shows each board's best on the menu, the song list and
 * settings.
 */
public class LeaderboardJobTest extends JobTest {

    @Test
    public void theFooterShowsTheLeaderboards() {
        playSong(0, 0);
        loseGame();
        tapFooter(0);
        driver.waitForScreen("menu");
        // Cleared so that the count below sees only these three taps, each of which logs that one
        // leaderboard was shown.
        driver.log.clear();
        tapFooter(3);
        assertTrue(driver.logged("Leaderboard stand-in: YOUR_ARCADE_LEADERBOARD_ID best 1.0"));
        tapFooter(1);
        driver.waitForScreen("select");
        tapFooter(3);
        tapFooter(2);
        driver.waitForScreen("settings");
        tapFooter(3);
        assertEquals(3, driver.log.stream().filter(line -> line.contains("shown 1 leaderboards")).count());
    }
}
