/*
 * Runs one round of a tile-tapping game driven by a song's notes, on a jME scene graph. load
 * builds a game node holding a stack of Row objects spaced 2 units apart. Each Row is a control
 * that scrolls itself and calls addNextRow once it passes z -2. addNextRow then either ends the
 * round on a missed tile or moves that row back to the top with the song's next note and raises
 * the speed. Taps reach selectTile, which starts play on row 1's clickable tile, raises the score
 * to the tapped row number, or ends the round on a wrong tile. load must run before any tap,
 * because it sets the shared ROWS_ALLOWED, and one GameListener hears every tile, row and
 * game-over event.
 */
package za.co.solrarix.tiles.game;

import com.solrarix.galago.util.Timer;
import com.jme3.math.FastMath;
import com.jme3.renderer.RenderManager;
import com.jme3.renderer.ViewPort;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.control.AbstractControl;

import java.util.ArrayList;
import java.util.Calendar;

import za.co.solrarix.tiles.MainApplication;
import za.co.solrarix.tiles.songs.Song;

public class Game {
    
    /**
     * Length of a classic round in rows. It is also the score that finishes a classic round and
     * earns the full notes score.
     */
    private static final int MAX_TILES = 50;
    
    public static final int STATE_PAUSED = 1;
    public static final int STATE_PLAY = 2;
    
    public static final String TYPE_ARCADE = "arcade";
    public static final String TYPE_RUSH = "rush";
    public static final String TYPE_CLASSIC = "classic";
    public static final String TYPE_CASUAL = "casual";
    
    private Node rootNode;
    private Node gameNode;
    private MainApplication mainApplication;
    private GameListener gameListener;
    private Spatial skySpatial;
    
    /**
     * Stays -1 until the first addNextRow call, which only records the time; each later call turns
     * the gap between calls into rowsPerSecond.
     */
    private long prevTime;
    private long startTime;
    private float elapsedSeconds;
    private Tile lastTappedTile;
    private float rowsPerSecond;
    
    private int state = STATE_PAUSED;
    private boolean started = false;
    /**
     * Public and static, so every Game and Tile reads one shared value, and each load overwrites
     * it by type (classic 50, fx 9, otherwise 6); Tile.reload also compares row numbers against
     * it.
     */
    public static int ROWS_ALLOWED = 5;
    /**
     * Non-classic scroll speed in world units per second, since rows move by speed times tpf. Each
     * recycled row adds velocity to it, capped at maxSpeed.
     */
    private float speed = 6f;
    private float maxSpeed = 30f;
    private float classicSpeed = 18f;
    private float velocity = 0.025f;
    private float velocityMin = 0.015f;
    private float velocityDecrement = 0.001f;
    /**
     * Grows by addtime each time the timer finishes while started, even during a classic pause,
     * unlike the wall-clock elapsedSeconds.
     */
    private float time = 0f;
    private float addtime = 0.1f;
    /**
     * Last row number handed out; starting at -1 makes the first row built row 0.
     */
    private int rowCount = -1;
    /**
     * Oldest row first; addNextRow removes index 0 on the assumption that the departing row is
     * this head.
     */
    private ArrayList<Row> rows = new ArrayList<Row>();
    /**
     * Highest row number tapped so far; the starting tap sets it to 1.
     */
    private int score = 0;
    private Timer timer = new Timer(10f);
    private Song song;
    private String type;   
    private boolean fxOn = false;
    private AbstractControl elapsedTimeControl;


    public Game(MainApplication mainApplication, Node rootNode, Song song) {
        this.mainApplication = mainApplication;
        this.rootNode = rootNode;
        this.song = song;

    }

    public void load(String type, boolean fxOn) {
        this.type = type;
        this.fxOn = fxOn;
        
        // A classic round builds all 50 rows up front instead of recycling a short stack.
        if (isClassicType()) {
            Game.ROWS_ALLOWED = Game.MAX_TILES;
        } else if (fxOn) {
            Game.ROWS_ALLOWED = 9;
        } else {
            Game.ROWS_ALLOWED = 6;
        }

        gameNode = new Node("gamenode");
        // A half turn about z flips the node's x and y axes.
        gameNode.rotate(0, 0, FastMath.PI);
        
        prevTime = -1;
        
        elapsedTimeControl = new AbstractControl() {
            
            @Override
            protected void controlUpdate(float tpf) {
                if (started) { //only roll when started
                    timer.update(tpf);
                    if (timer.finished()) {
                        time += addtime;
                        timer.reset();
                    }
                    
                    // Only refreshed in STATE_PLAY, and startTime is never shifted, so after a
                    // classic pause the value jumps to include the paused span.
                    if (state == Game.STATE_PLAY) {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        long elapsedMilSecs = currentTime - startTime;
                        elapsedSeconds = elapsedMilSecs / 1000F;
                    }
                    
                }
            }
            
            @Override
            protected void controlRender(RenderManager rm, ViewPort vp) {
            }
            
        };
        gameNode.addControl(elapsedTimeControl);
        
        rootNode.attachChild(gameNode);

        // Row r sits at z = 2r, so 6 rows occupy 0, 2, 4, 6, 8, 10. Row 0 gets an empty note and
        // no clickable tile, and row 1 gets the first note and carries the start tile.
        for (int r = 0; r < ROWS_ALLOWED; r++) {
            rowCount++;
            Row row = new Row(this, gameNode);
            row.load(rowCount, (2 * r), r == 0 ? "" : song.getNextNote()); 
            rows.add(row);
        }
 
        skySpatial = mainApplication.getModelManager().getModel(song.getBackgroundImage());
        skySpatial.setLocalTranslation(0, -28, 0);
        rootNode.attachChild(skySpatial);
        
        gameNode.setLocalTranslation(0, 0, -5);
        
    }

    public Song getSong() {
        return song;
    }
    
    public void start() {
        started = true;
        timer.start();
        startTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Resetting the song lets a later Game read the notes from the first one again; detaching
     * gameNode also takes the rows and their controls off the scene.
     */
    public void close() {
        song.reset();
        gameNode.removeFromParent();
        skySpatial.removeFromParent();
    }

    public Node getGameNode() {
        return gameNode;
    }
    
    public MainApplication getMainApplication() {
        return mainApplication;
    }

    public void setMainApplication(MainApplication mainApplication) {
        this.mainApplication = mainApplication;
    }

    public boolean isStarted() {
        return started;
    }

    protected float getSpeed() {
        return speed;
    }
    
    /**
     * Classic scrolls at a constant 18, so the speed growth in addNextRow does not affect it.
     */
    public float getMoveSpeed() {
        if (isClassicType()) {
            return classicSpeed;
        } else {
            return speed;
        }
    }

    /**
     * Called by a Row from its own update once it passes z -2, so it runs on the render thread
     * once per departing row.
     */
    public void addNextRow(Row lastRow) {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (prevTime != -1) {
            long timeDifference = currentTime - prevTime;
            float seconds = timeDifference / 1000F;
            rowsPerSecond = 1 / seconds;
        }
        prevTime = currentTime;
        
        // Rows 0 and 1 never end the round here: row 0 has no clickable tile, and row 1's start
        // tile must already be tapped for rows to move.
        if (lastRow.getRowNumber() > 1 && lastRow.hasClickableTiles() ) {
            started = false;
            fireGameOverListener(false);
        } else { //add the next row
            //reset for classic
            if (isClassicType() && lastRow.getRowNumber() + 1 == lastTappedTile.getRow().getRowNumber()) {
                // In classic, scrolling halts once the row just below the last tapped row leaves,
                // which leaves the tapped row lowest; the next valid tap sets STATE_PLAY again.
                this.state = Game.STATE_PAUSED;                
            }
            
            lastRow.close();
            rows.remove(0);
            
            // In classic, MAX_TILES - ROWS_ALLOWED is 50 - 50 = 0, so only row 0 is recycled, and
            // it becomes row 50, the finishing row.
            if ((isClassicType() && lastRow.getRowNumber() <= Game.MAX_TILES - Game.ROWS_ALLOWED) || !isClassicType()) {
                // Subtracting the overshoot keeps the 2-unit spacing. With 6 rows, a row leaving
                // at z -2.1 leaves the top row at 7.9, and 12 - 2.1 = 9.9 places the recycled row
                // 2 above it.
                float actualPos = (Game.ROWS_ALLOWED) * 2; //real distance
                float zError = Math.abs(lastRow.getNode().getLocalTranslation().z); //error correction

                actualPos -= zError;
                
                rowCount++;
                lastRow.reload(rowCount, actualPos, song.getNextNote()); 
                rows.add(lastRow);
           
                //increase speed        
                if (!isCasualType()) {
                    // Velocity falls from 0.025 by 0.001 per row, so the first row adds 0.024 and
                    // speed becomes 6.024. After ten rows the floor of 0.015 is reached and each
                    // row adds that until speed hits 30.
                    velocity -= velocityDecrement;
                    if (velocity < velocityMin) {
                        velocity = velocityMin;
                    }

                    speed += velocity;
                    if (speed > maxSpeed) {
                        speed = maxSpeed;
                    }
                }
                // Fired only when a row is recycled, not when the round ends or a classic round
                // stops recycling.
                fireNextRowListener(lastRow);
            }

            
        }

    }

    /**
     * Holds one listener; a second call replaces the first.
     */
    public void addGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
    }

    /**
     * Stops the timer before notifying. gamedone is true only when a classic round reaches its
     * last row.
     */
    protected void fireGameOverListener(boolean gamedone) {
        timer.stop();
        if (gameListener != null) {
            gameListener.doGameOver(gamedone);
        }
    }

    protected void fireNextRowListener(Row row) {
        if (gameListener != null) {
            gameListener.doNextRow(row);
        }
    }
    
    protected void fireTileClickedListener(Tile tile) {
        if (gameListener != null) {
            gameListener.doTileClicked(tile);
        }
    }

    /**
     * Matches by node equality in a linear search and returns null when no live row owns the node.
     */
    public Row getRowByNode(Node n) {
        Row r = null;
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            if (row.getNode().equals(n)) {
                r = row;
                break;
            }
        }
        return r;
    }

    protected void log(String text) {
        System.out.println(text);
    }
    
    /**
     * g must sit exactly two levels below a tile's model, and that model directly under its row
     * node, because the node walk and the lookups depend on this depth.
     */
    public void selectTile(Spatial g) {
        Node rowNode = g.getParent().getParent().getParent();
        Row row = getRowByNode(rowNode);
        if (row != null) {
            Node tileNode = g.getParent().getParent();
            Tile tile = row.getTileByNode(tileNode);

            // Before start, only the clickable tile of row 1 does anything; every other tap is
            // ignored.
            if (tile != null && tile.isClickable() && !started && tile.getRow().getRowNumber() == 1) { //Start the game
                start();
                this.state = Game.STATE_PLAY;
                score = 1;
                tile.select();
                lastTappedTile = tile;
                fireTileClickedListener(tile);
                
            } else if (started) {
                if (tile.isClickable()) {
                    // Only a row above the last scored one counts, and only while its tile is
                    // untapped. A tap on row 3 after a score of 2 sets the score to 3, while
                    // tapping row 2 again does nothing.
                    if (tile.getRow().hasClickableTiles() && tile.getRow().getRowNumber() >= score + 1) { //make sure the row number is greater than previous          
                        score = tile.getRow().getRowNumber();
                        tile.select();
                        lastTappedTile = tile;
                        fireTileClickedListener(tile);
                        
                        // A valid classic tap resumes scrolling after a pause.
                        if (isClassicType()) {
                            this.state = Game.STATE_PLAY;
                            if (tile.getRow().getRowNumber() >= Game.MAX_TILES) {
                                started = false;
                                fireGameOverListener(true);
                            }
                        }
                    }
                } else {
                    // Any non-clickable tile tapped after the start ends the round as a loss.
                    tile.selectWrong();
                    started = false;
                    fireGameOverListener(false);
                }

            }
        }
    }

    /**
     * A type matching none of the four constants reports "Classic".
     */
    public String getTypeName() {
        String text = "Classic";

        if (isClassicType()) {
            text = "Classic Game";
        } else if (isArcadeType()) {
            text = "Arcade Game";
        } else if (isRushType()) {
            text = "Rush Game";
        } else if (isCasualType()) {
            text = "Casual Game";
        }

        return text;
    }

    public int getScore() {
        return score;
    }

    public String getType() {
        return type;
    }
    
    public boolean isClassicType() {
        return Game.TYPE_CLASSIC.equals(type);
    }
    
    public boolean isCasualType() {
        return Game.TYPE_CASUAL.equals(type);
    }
    
    public boolean isArcadeType() {
        return Game.TYPE_ARCADE.equals(type);
    }
    
    public boolean isRushType() {
        return Game.TYPE_RUSH.equals(type);
    }
    
    public float getTime() {
        return time;
    }

    public int getState() {
        return state;
    }

    public float getElapsedSeconds() {
        return elapsedSeconds;
    }
    
    public boolean hasSongCompleted() {
        
        boolean songCompleted = false;
        // With a song of 120 notes, an arcade, casual or rush round is complete at score 120;
        // classic, or any other type, needs 50.
        if (isArcadeType() || isCasualType() || isRushType()) {
            int notes = song.getNotes().length;
            if (score >= notes) {
                songCompleted = true;
            }
        } else if (getScore() >= Game.MAX_TILES) {
            songCompleted = true;
        }  
        
        return songCompleted;
    }
    
    public int getNotesScore() {
        int notesScore = 0;
        // One point per full ten in arcade and rush (score 57 gives 5), per full fifty in casual
        // (260 gives 5). Classic gives all 10 only at 50.
        if (isArcadeType() || isRushType()) {
            float perc = getScore() / 100f;
            notesScore = (int) (perc * 10);
        } else if (isCasualType()) {    
            float perc = getScore() / 500f;
            notesScore = (int) (perc * 10);
        } else if (isClassicType() && getScore() >= Game.MAX_TILES) {
            notesScore = 10;
        }
        
        return notesScore;
    }
    

}
