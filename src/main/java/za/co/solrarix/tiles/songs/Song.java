/*
 * Holds a song's metadata and the note sequence parsed from a note string in the constructor.
 * getNextNote walks that sequence with an internal cursor and wraps back to the start after the
 * last note, and reset puts the cursor back at zero. Difficulty, category and price are plain ints
 * taken from the constructor, and the constants list the values they are expected to take.
 */
package za.co.solrarix.tiles.songs;

import java.util.ArrayList;

public class Song {
    
    public final static int DIFF_EASY = 1;
    public final static int DIFF_MEDIUM = 2;
    public final static int DIFF_HARD = 3;
    public final static int CATEGORY_KIDS = 1;
    public final static int CATEGORY_CLASSIC = 2;
    public final static int CATEGORY_POP = 3;
    public final static int CATEGORY_CHRISTMAS = 4;
    public final static int CATEGORY_MOVIES = 5;
    private int uid;
    private String tapEffect;
    private String backgroundImage;
    private String artist;
    private String title;
    private String[] notes;
    /**
     * Index of the next note to return; getNextNote keeps it between 0 and notes.length - 1.
     */
    private int currentNote = 0;
    private int difficulty = DIFF_EASY; //1=easy, 2=medium, 3=hard
    private int category = CATEGORY_CLASSIC;
    private int price = 1;

    /**
     * midiPreNotes must not be null, because its length is read directly.
     */
    public Song(int uid, String artist, String title, String midiPreNotes, String backgroundImage, String tapEffect, int difficulty, int category, int price) {
        this.uid = uid;
        this.artist = artist;
        this.title = title;
        this.backgroundImage = backgroundImage;
        this.tapEffect = tapEffect;
        this.difficulty = difficulty;
        this.category = category;
        this.price = price;

        ArrayList<String> noteList = new ArrayList<String>();

        // Characters inside [] or {} are grouped into one note; any other character is a note of its own
        String midiNotes = "";
        // True between an opening and a closing bracket.
        boolean started = false;
        // Example: "ab[ce]-d" gives a, b, ce, a space, d. A group still open at the end of the
        // string is never added, and a closing bracket with no open group adds an empty note.
        for (int i = 0; i < midiPreNotes.length(); i++) {
            String s = "" + midiPreNotes.charAt(i);
            if (s.equals("[") || s.equals("{")) {
                started = true;
            }else if (s.equals("]") || s.equals("}")) {
                started = false;
                noteList.add(midiNotes);
                midiNotes = "";
            }else if (started) {
                midiNotes += s;
            }else{
                midiNotes = s;
                // Outside a group, a newline, hyphen, en dash or colon becomes a single space
                // note; inside a group these characters are kept as typed.
                if (midiNotes.equals("\n") || midiNotes.equals("-")||midiNotes.equals("\u2013")||midiNotes.equals(":")) {
                    midiNotes = " ";
                }
                noteList.add(midiNotes);
                midiNotes = "";
            }

        }

        notes = new String[noteList.size()];
        notes = noteList.toArray(notes);

    }

    public String[] getNotes() {
        return notes;
    }

    public String getNextNote() {
        // Needs at least one note, because an empty array throws ArrayIndexOutOfBoundsException
        // here. With 3 notes, successive calls return the notes at indexes 0, 1, 2, 0 and so on.
        String s = notes[currentNote];
        currentNote++;
        if (currentNote >= notes.length) {
            currentNote = 0;
        }

        return s;
    }

    public String getTitle() {
        return title;
    }

    public void reset() {
        currentNote = 0;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getPrice() {
        return price;
    }

    public String getTapEffect() {
        return tapEffect;
    }

}
