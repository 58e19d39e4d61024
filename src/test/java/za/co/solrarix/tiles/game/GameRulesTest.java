/*
 * Tests Game and Row directly on boards built for a made-up song, without the screens. load makes
 * a Game of a given mode and records its tile taps and game over in events. The static helpers
 * find rows and tiles by number, tap a tile through its geometry and advance the scene one 0.02 s
 * frame at a time. playTo combines them to play without a miss up to a score. The tests then check
 * starting, scoring, speed, game over, notes won and classic's end at row 50.
 */
package za.co.solrarix.tiles.game;

import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import za.co.solrarix.tiles.JobTest;
import za.co.solrarix.tiles.songs.Song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Game's start, scoring, speed, game over, classic completion and notes won, and Row's clickable
 * tile, on boards that the test moves frame by frame.
 */
public class GameRulesTest extends JobTest {

    /**
     * Every game loaded within one test writes here; JUnit makes a new test object for each test
     * method, so the list starts empty in each.
     */
    private final List<String> events = new ArrayList<String>();

    private Game load(String type, String notes) {
        // Title and artist are empty, and the notes string is what the tests vary.
        Song song = new Song(1, "", "", notes, "Models/sky/sky-blue.j3o", "effect-stars", 1, 1, 0);
        Game game = new Game(driver.app, new Node(), song);
        game.load(type, false);
        game.addGameListener(new GameListener() {

            @Override
            public void doGameOver(boolean gameCompleted) {
                events.add("over " + gameCompleted);
            }

            @Override
            public void doNextRow(Row row) {
            }

            @Override
            public void doTileClicked(Tile tile) {
                // A scored tap is recorded by its row number, as "tile 3".
                events.add("tile " + tile.getRow().getRowNumber());
            }
        });
        return game;
    }

    /**
     * Searches the game node's children for the row with this number, and returns null when none
     * has it, as for row 0 once it has scrolled away.
     */
    public static Row row(Game game, int number) {
        for (Spatial node : game.getGameNode().getChildren()) {
            Row row = game.getRowByNode((Node) node);
            if (row.getRowNumber() == number) {
                return row;
            }
        }
        return null;
    }

    public static List<Tile> tiles(Row row) {
        List<Tile> tiles = new ArrayList<Tile>();
        for (Spatial model : row.getNode().getChildren()) {
            tiles.add(row.getTileByNode((Node) model));
        }
        return tiles;
    }

    /**
     * Returns the first tile of the row whose clickable flag matches. true finds the black tile,
     * or the start tile on row 1, and false finds a white one; null when there is none.
     */
    public static Tile tile(Game game, int number, boolean clickable) {
        for (Tile tile : tiles(row(game, number))) {
            if (tile.isClickable() == clickable) {
                return tile;
            }
        }
        return null;
    }

    /**
     * The tile's model is a Node whose first child is a Node whose first child is the Geometry,
     * the one that selectTile takes and whose material shows a wrong tap.
     */
    public static Geometry geometry(Tile tile) {
        return (Geometry) ((Node) ((Node) tile.getModel()).getChild(0)).getChild(0);
    }

    public static void tap(Game game, Tile tile) {
        game.selectTile(geometry(tile));
    }

    /**
     * At 0.02 s a frame, 50 frames make one second of play, so the 200 frames in
     * aBlackTileLeavingTheBottomEndsTheGame are 4 s.
     */
    public static void frames(Game game, int count) {
        for (int i = 0; i < count; i++) {
            // Only the scene's root updates the controls below it.
            game.getGameNode().getParent().updateLogicalState(0.02f);
        }
    }

    /**
     * Taps the lowest row ahead of the score that has a black tile, frame by frame, until the
     * score reaches target.
     */
    public static void playTo(Game game, int target) {
        for (int frame = 0; game.getScore() < target; frame++) {
            // Fails after 20000 frames, or if the game has stopped after the first frame, so a
            // game over while playing ends the test instead of looping forever.
            assertTrue("score " + game.getScore() + " of " + target, frame < 20000 && (game.isStarted() || frame == 0));
            Row next = null;
            for (Spatial node : game.getGameNode().getChildren()) {
                Row row = game.getRowByNode((Node) node);
                // Picks the lowest row above the score that still has a clickable tile; with a
                // score of 3 and rows 4 and 5 black, that is row 4.
                if (row.hasClickableTiles() && row.getRowNumber() > game.getScore()
                        && (next == null || row.getRowNumber() < next.getRowNumber())) {
                    next = row;
                }
            }
            // Rows past target are not tapped, so the score stops at target.
            if (next != null && next.getRowNumber() <= target) {
                tap(game, tile(game, next.getRowNumber(), true));
            }
            // One frame between taps lets the rows move and new rows come in.
            frames(game, 1);
        }
    }

    @Test
    public void onlyTheStartTileStartsAndTapsScoreTheirRow() {
        driver.run(() -> {
            Game game = load("arcade", "abcdef");
            // Before the start, neither a black tile of row 2 nor a white tile of row 1 starts the
            // game or reaches the listener.
            tap(game, tile(game, 2, true));
            tap(game, tile(game, 1, false));
            assertFalse(game.isStarted());
            assertTrue(events.isEmpty());

            tap(game, tile(game, 1, true));
            assertTrue(game.isStarted());
            assertEquals(1, game.getScore());
            tap(game, tile(game, 3, true));
            // The score becomes the tapped row's number, so skipping row 2 and tapping row 3 gives
            // 3, not 2.
            assertEquals(3, game.getScore());
            tap(game, tile(game, 2, true));
            // Row 2, now at or below the score, is ignored, with no score and no event.
            assertEquals(3, game.getScore());
            assertEquals("[tile 1, tile 3]", events.toString());

            Tile white = tile(game, 4, false);
            tap(game, white);
            assertEquals("[tile 1, tile 3, over false]", events.toString());
            // A white tap ends the game as not completed and gives that tile the wrong-tap
            // material.
            assertEquals("Materials/tile/tile-wrong.j3m", geometry(white).getMaterial().getAssetName());
            assertFalse(game.isStarted());
        });
    }

    @Test
    public void onlyTheFirstRowAndBlankNotesHaveNoBlackTile() {
        driver.run(() -> {
            Game game = load("arcade", "a |b");
            int[] black = new int[6];
            for (int r = 0; r < 6; r++) {
                for (Tile tile : tiles(row(game, r))) {
                    black[r] += tile.isClickable() ? 1 : 0;
                }
            }
            // Clickable tiles per row, rows 0 to 5, for the notes "a |b"; rows 2 and 3 hold none.
            assertEquals("[0, 1, 0, 0, 1, 1]", java.util.Arrays.toString(black));
        });
    }

    @Test
    public void aBlackTileLeavingTheBottomEndsTheGame() {
        driver.run(() -> {
            Game game = load("arcade", "abcdef");
            tap(game, tile(game, 1, true));
            // 200 frames, or 4 s, with no tap after the start let a black tile leave the bottom,
            // and row 0 has gone by then too.
            frames(game, 200);
            assertEquals("[tile 1, over false]", events.toString());
            assertNull(row(game, 0));
        });
    }

    @Test
    public void speedGrowsButInCasual() {
        driver.run(() -> {
            Game arcade = load("arcade", "abcdef");
            playTo(arcade, 30);
            // After 30 rows arcade is faster than 6.3, casual stays at exactly 6, and classic is
            // loaded at 18 before any play.
            assertTrue(arcade.getMoveSpeed() > 6.3f);
            Game casual = load("casual", "abcdef");
            playTo(casual, 30);
            assertEquals(6f, casual.getMoveSpeed(), 0f);
            Game classic = load("classic", "abcdef");
            assertEquals(18f, classic.getMoveSpeed(), 0f);
        });
    }

    @Test
    public void notesWonFollowTheRowsPerMode() {
        driver.run(() -> {
            Game arcade = load("arcade", "abcdef");
            playTo(arcade, 57);
            // Arcade gives 5 notes for 57 rows; casual gives 1 for 99 rows and counts the song
            // completed; classic gives 0 for 49 rows, one short of its 50.
            assertEquals(5, arcade.getNotesScore());
            Game casual = load("casual", "abcdef");
            playTo(casual, 99);
            assertEquals(1, casual.getNotesScore());
            assertTrue(casual.hasSongCompleted());
            Game classic = load("classic", "abcdef");
            playTo(classic, 49);
            assertEquals(0, classic.getNotesScore());
            assertFalse(classic.hasSongCompleted());
        });
    }

    @Test
    public void classicPausesForTheNextTapAndCompletesOnRowFifty() {
        driver.run(() -> {
            Game game = load("classic", "abcdef");
            // Classic holds all 50 rows from the start.
            assertEquals(50, game.getGameNode().getQuantity());
            tap(game, tile(game, 1, true));
            frames(game, 100);
            // With no further tap, 100 frames leave classic paused rather than over, and only tile
            // 1 is in events.
            assertEquals(Game.STATE_PAUSED, game.getState());
            assertEquals("[tile 1]", events.toString());

            // playTo stops at 49, leaving row 50 for the tap below.
            playTo(game, 49);
            while (row(game, 50) == null) {
                frames(game, 1);
                playTo(game, game.getScore());
            }
            tap(game, tile(game, 50, true));
            // Tapping row 50 ends classic as completed, with 10 notes won and a time above 0.
            assertEquals("over true", events.get(events.size() - 1));
            assertEquals(10, game.getNotesScore());
            assertTrue(game.getTime() > 0);
        });
    }
}
