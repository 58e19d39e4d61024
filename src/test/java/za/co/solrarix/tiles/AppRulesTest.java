/*
 * Checks MainApplication's save rules by calling it directly on the render thread rather than by
 * taps. Each case runs inside driver.run, which carries a failed assertion back to the JUnit
 * thread. Each test starts from a deleted save file that initGameSaves rebuilds. played builds
 * real Game objects on unattached nodes, so saveScore and saveSongScore judge real scores and
 * times. Achievement unlocks are checked through the log lines the driver captures.
 */
package za.co.solrarix.tiles;

import com.jme3.scene.Node;
import com.jme3.system.JmeSystem;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

import za.co.solrarix.tiles.game.Game;
import za.co.solrarix.tiles.songs.Song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static za.co.solrarix.tiles.game.GameRulesTest.frames;
import static za.co.solrarix.tiles.game.GameRulesTest.playTo;
import static za.co.solrarix.tiles.game.GameRulesTest.tap;
import static za.co.solrarix.tiles.game.GameRulesTest.tile;

/**
 * MainApplication's balances, purchases, bests per mode and per song, score formatting and the
 * cloud merge.
 */
public class AppRulesTest extends JobTest {

    /**
     * Every test starts from a new save, as a first start does.
     */
    @Before
    public void newSave() {
        // Deleting the file before initGameSaves leaves it no save to read, so the balances
        // asserted below, such as five diamonds, are those of a new save.
        driver.run(() -> {
            new File(JmeSystem.getStorageFolder(), "tiletapper.save").delete();
            app().initGameSaves();
        });
        // Cleared after the reset so that logged() in a test sees only the lines that test
        // produced.
        driver.log.clear();
    }

    private static Song song(int index) {
        return app().getSongBook().getSongs().get(index);
    }

    /**
     * A game of the song on its own board, played to the score.
     */
    private static Game played(String type, Song song, int score) {
        // Every call reuses the book's Song object for song 0 or 1, so it is reset before each new
        // Game takes it.
        song.reset();
        Game game = new Game(app(), new Node(), song);
        game.load(type, false);
        // A score of 0 skips play: the game is saved as loaded, which the hundred-games check uses
        // to move only the games-played count.
        if (score > 0) {
            // Row 1's start tile begins the game; the short sleep and one frame run before playTo
            // taps on up to the requested score.
            tap(game, tile(game, 1, true));
            GameDriver.sleep(20);
            frames(game, 1);
            playTo(game, score);
        }
        return game;
    }

    @Test
    public void balancesAreNeverOverdrawnAndBadValuesReadAsNothing() {
        driver.run(() -> {
            // Removing more than the balance fails and leaves the new save's five; removing
            // exactly five succeeds and reaches zero.
            assertFalse(app().removeDiamonds(6));
            assertEquals(5, app().getPlayerDiamonds());
            assertTrue(app().removeDiamonds(5));
            assertEquals(0, app().getPlayerDiamonds());
            // A non-numeric "diamond" value reads as 0, and addDiamonds starts from that 0, giving
            // 3.
            app().getGameSaves().getGameData().getProperties().setProperty("diamond", "lots");
            assertEquals(0, app().getPlayerDiamonds());
            app().addDiamonds(3);
            assertEquals(3, app().getPlayerDiamonds());

            // Notes keep the same rule: removing 1 from 0 fails, and 10 added then 10 removed
            // leaves 0.
            assertFalse(app().removeNotes(1));
            app().addNotes(10);
            assertTrue(app().removeNotes(10));
            assertEquals(0, app().getPlayerNotes());

            // Diamonds go from 3 to 2, too few for song 5. After 3 more (5 in all), song 0 still
            // cannot be bought but song 5 can, leaving 2, so song 5 costs 3.
            assertTrue(app().removeDiamonds(1));
            assertFalse(app().doBuySong(song(5)));
            app().addDiamonds(3);
            assertFalse(app().doBuySong(song(0)));
            assertTrue(app().doBuySong(song(5)));
            assertEquals(2, app().getPlayerDiamonds());
            assertTrue(app().hasSong(song(5)));
            // Buying an owned song again is refused and charges nothing.
            assertFalse(app().doBuySong(song(5)));
            assertEquals(2, app().getPlayerDiamonds());
        });
    }

    @Test
    public void modeBestsKeepTheBetterScoreAndCountGames() {
        driver.run(() -> {
            // With no games, arcade and unknown modes read "0", rush reads "0.00 s" and classic
            // reads "1000.00 s", a time that is beaten by going lower.
            assertEquals("0", app().getGameHighScore("arcade"));
            assertEquals("0.00 s", app().getGameHighScore("rush"));
            assertEquals("1000.00 s", app().getGameHighScore("classic"));
            assertEquals("0", app().getGameHighScore("other"));

            // saveScore answers true only for a new best: in arcade, 3 and then 2 keeps 3, while
            // casual and rush take their first score of 2.
            assertTrue(app().saveScore(played("arcade", song(0), 3), song(0), false));
            assertFalse(app().saveScore(played("arcade", song(0), 2), song(0), false));
            assertEquals("3", app().getGameHighScore("arcade"));
            assertTrue(app().saveScore(played("casual", song(0), 2), song(0), false));
            assertTrue(app().saveScore(played("rush", song(0), 2), song(0), false));
            // Rush shows its best as seconds with two decimals; this game took under a second.
            assertTrue(app().getGameHighScore("rush").matches("0\\.\\d\\d s"));

            // A classic game saved with false as the last argument is not a best and leaves
            // 1000.00 s; saved with true, its time becomes the best.
            assertFalse(app().saveScore(played("classic", song(0), 5), song(0), false));
            assertEquals("1000.00 s", app().getGameHighScore("classic"));
            // Arcade, casual, rush and a classic game saved with false unlock nothing whose ID
            // holds ALROUND; the classic game saved with true does.
            assertFalse(driver.logged("ALROUND"));
            Game classic = played("classic", song(0), 5);
            assertTrue(app().saveScore(classic, song(0), true));
            assertEquals(String.format("%.2f s", classic.getTime()), app().getGameHighScore("classic"));
            assertTrue(driver.logged("unlocked YOUR_ALROUND_HERO_ACHIEVEMENT_ID"));
            // Six games are counted, because every saveScore call counts whether or not it set a
            // best: two arcade, casual, rush and two classic.
            assertEquals(6, app().getGameSaves().getGameData().getGamesPlayed());

            // Starting from 98, the 99th game unlocks nothing and the 100th unlocks the
            // achievement whose ID holds HUNDRED.
            app().getGameSaves().getGameData().setGamesPlayed(98);
            app().saveScore(played("arcade", song(0), 0), song(0), false);
            assertFalse(driver.logged("HUNDRED"));
            app().saveScore(played("arcade", song(0), 0), song(0), false);
            assertTrue(driver.logged("unlocked YOUR_HUNDRED_GAMES_ACHIEVEMENT_ID"));
        });
    }

    @Test
    public void songBestsAreKeptForOwnedSongsOnly() {
        driver.run(() -> {
            // Song 6 is not owned, so its score is not stored and the best still reads "---".
            app().saveSongScore(song(6), played("arcade", song(6), 3), false);
            assertEquals("---", app().getSongScore(song(6), "arcade"));
            // Song 1 keeps 3 over a later 2, its other modes still read "---", and a rush best is
            // written with "sec" rather than the "s" of the mode bests.
            app().saveSongScore(song(1), played("arcade", song(1), 3), false);
            app().saveSongScore(song(1), played("arcade", song(1), 2), false);
            assertEquals("3", app().getSongScore(song(1), "arcade"));
            assertEquals("---", app().getSongScore(song(1), "casual"));
            app().saveSongScore(song(1), played("rush", song(1), 2), false);
            assertTrue(app().getSongScore(song(1), "rush").matches("\\d+\\.\\d\\d sec"));
        });
    }

    @Test
    public void theCloudSaveIsMergedOverTheLocalOne() {
        driver.run(() -> {
            // The local-only key and the count of 4, set before any merge, show what the cloud
            // copy must leave alone.
            app().getGameSaves().getGameData().setGamesPlayed(4);
            app().getGameSaves().getGameData().getProperties().setProperty("local-only", "kept");
            // A null cloud save changes nothing. The next one is merged key by key: diamond 40
            // wins, but the non-numeric gamesplayed leaves the local 4.
            app().onSavedGameOpened(MainApplication.GAME_NAME, null);
            app().onSavedGameOpened(MainApplication.GAME_NAME, "diamond=40\ngamesplayed=many\n");
            assertEquals(40, app().getPlayerDiamonds());
            assertEquals(4, app().getGameSaves().getGameData().getGamesPlayed());
            // A numeric gamesplayed does override. After read(), the local-only key and the merged
            // 40 diamonds are both still there.
            app().onSavedGameOpened(MainApplication.GAME_NAME, "gamesplayed=9\n");
            assertEquals(9, app().getGameSaves().getGameData().getGamesPlayed());
            app().getGameSaves().read();
            assertEquals("kept", app().getGameSaves().getGameData().getProperties().getProperty("local-only"));
            assertEquals(40, app().getPlayerDiamonds());
        });
    }
}
