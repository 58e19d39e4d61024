/*
 * Checks Song and SongBook on their own, with no application running. It covers how a notes string
 * splits into notes and how getNextNote walks them and wraps. It also checks that the book holds
 * 32 songs with ids 1 to 32, looked up by their decimal text.
 */
package za.co.solrarix.tiles.songs;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Song's note parsing and cursor, and SongBook's ids and look-ups.
 */
public class SongRulesTest {

    private static Song song(String notes) {
        return new Song(1, "artist", "title", notes, "Models/sky/sky-blue.j3o", "effect-stars", 1, 1, 0);
    }

    @Test
    public void notesAreSingleCharactersGroupsAndBlanks() {
        // Single characters are notes, brackets group characters into one note, and - gives a
        // blank.
        assertArrayEquals(new String[] {"a", "b", "ce", " ", "d"}, song("ab[ce]-d").getNotes());
        // A newline, an en dash and : all become blanks, while | and x stay notes.
        assertArrayEquals(new String[] {" ", " ", " ", "|", "x"}, song("\n\u2013:|x").getNotes());
        // Odd bracketing keeps its parsed shape: a stray closer leaves an empty note, and an
        // unclosed [ drops everything after it.
        assertArrayEquals(new String[] {"ab", "", "c"}, song("{ab]}c").getNotes());
        assertArrayEquals(new String[] {"a"}, song("a[bc").getNotes());
    }

    @Test
    public void nextNoteWrapsAndResetRewinds() {
        Song song = song("abc");
        assertEquals("a", song.getNextNote());
        assertEquals("b", song.getNextNote());
        assertEquals("c", song.getNextNote());
        // After the last note the cursor wraps to the first, and reset rewinds it the same way.
        assertEquals("a", song.getNextNote());
        song.reset();
        assertEquals("a", song.getNextNote());
    }

    @Test
    public void songBookIdsFollowTheOrderAndLookUpAsText() {
        SongBook book = new SongBook();
        assertEquals(32, book.getSongs().size());
        for (int i = 0; i < book.getSongs().size(); i++) {
            assertEquals(i + 1, book.getSongs().get(i).getUid());
        }
        assertEquals("Chopsticks", book.getSongById("6").getTitle());
        // Ids are matched as text, so "06" finds nothing although song 6 exists; null and an id
        // past 32 also give null.
        assertNull(book.getSongById("06"));
        assertNull(book.getSongById(null));
        assertNull(book.getSongById("33"));
        for (int i = 0; i < 50; i++) {
            // getRandomSong is sampled 50 times and must always return a song from the list.
            assertTrue(book.getSongs().contains(book.getRandomSong()));
        }
    }
}
