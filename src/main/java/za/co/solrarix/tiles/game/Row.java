/*
 * A row of four tiles that is also the jME control scrolling its own node. While play runs,
 * controlUpdate moves the node toward negative z at the game's move speed and hands the row to
 * Game.addNextRow once it reaches z -2. Game builds rows with load, then recycles the same Row,
 * node and Tile objects through close and reload with a new number, height and note.
 */
package za.co.solrarix.tiles.game;

import com.jme3.math.FastMath;
import com.jme3.renderer.RenderManager;
import com.jme3.renderer.ViewPort;
import com.jme3.scene.Node;
import com.jme3.scene.control.AbstractControl;

import java.util.ArrayList;

public class Row extends AbstractControl {

    private Node node;
    private ArrayList<Tile> tiles = new ArrayList<Tile>();
    private Game game;
    private int rowNumber;
    private String note;
    private Node parentNode;

    public Row(Game game, Node parentNode) {
        this.game = game;
        this.parentNode = parentNode;
    }

    /**
     * rowNumber is set before the tiles load because Tile.load reads it to give row 1's tile the
     * start material.
     */
    public void load(int rowNumber, float location, String note) {
        this.rowNumber = rowNumber;
        this.note = note;
        
        node = new Node("row:" + rowNumber);        
        parentNode.attachChild(node);
        node.setLocalTranslation(0, 0, location);

        // Tiles land at x -1.8, -0.6, 0.6 and 1.8, which is centred on the row node.
        float pos = -Tile.width * 3;
        // jME's nextRandomInt includes both bounds, so any of the four tiles can be the clickable
        // one.
        int clickableTile = FastMath.nextRandomInt(0, 3);
        boolean clickable = false;
        for (int i = 0; i < 4; i++) {

            // For row 0 this block is skipped, clickable stays false, and all four tiles are
            // inert.
            if (rowNumber > 0) {
                if (i == clickableTile) {
                    clickable = true;
                } else {
                    clickable = false;
                }
            }

            Tile tile = new Tile(this, node);
            tile.load(i, pos, clickable, note);
            pos += 1.2f;

            tiles.add(tile);
        }

        node.addControl(this);

    }
    
    /**
     * Reattaches the node that close detached. The row number is set before the tiles reload
     * because Tile.reload compares it with ROWS_ALLOWED.
     */
    public void reload(int rowNumber, float location, String note) {
        this.rowNumber = rowNumber;
        this.note = note;
        
        node.setName("row:" + rowNumber);        
        parentNode.attachChild(node);
        node.setLocalTranslation(0, 0, location);

        // Unlike load, every recycled row gets one clickable tile unless its note is blank or a
        // bar, and classic's last row gets it even then.
        int clickableTile = FastMath.nextRandomInt(0, 3);
        boolean clickable = false;
        for (int i = 0; i < tiles.size(); i++) {
            Tile tile = tiles.get(i);

            if (i == clickableTile) {
                clickable = true;
            } else {
                clickable = false;
            }

            tile.reload(clickable, note);
        }
    }

    public void close() {
        node.removeFromParent();
    }
    
    /**
     * A row gets at most one clickable tile, so this turns false once that tile is tapped, or when
     * a blank or bar note left it with none.
     */
    public boolean hasClickableTiles() {
        boolean clickable = false;
        
        for (int i = 0; i < tiles.size(); i++) {
            Tile tile = tiles.get(i);
            
            if (tile.isClickable() && !tile.isClicked()) {
                clickable = true;
                break;
            }
            
        }
        
        return clickable;
    }

    public Game getGame() {
        return game;
    }

    protected void log(String text) {
        System.out.println(text);
    }
    
    @Override
    protected void controlUpdate(float tpf) {
        if (game.isStarted() && game.getState() == Game.STATE_PLAY) {
            // At speed 6 and a tpf of 0.016, the row moves about 0.1 per frame, so it usually
            // passes -2 slightly, which addNextRow corrects.
            node.move(0, 0, -game.getMoveSpeed() * tpf);

            //add a new row at -2
            if (node.getLocalTranslation().z <= -2) {
                game.addNextRow(this);
            }
        }
    }

    @Override
    protected void controlRender(RenderManager rm, ViewPort vp) {
    }

    public Node getNode() {
        return node;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    /**
     * Matches a tile by its model spatial and returns null when none matches.
     */
    public Tile getTileByNode(Node n) {
        Tile t = null;

        for (int i = 0; i < tiles.size(); i++) {
            Tile tile = tiles.get(i);
            if (tile.getModel().equals(n)) {
                t = tile;
                break;
            }
        }

        return t;
    }
}
