/*
 * One of a row's four tiles: a shared tile model placed at an x offset under the row's node, plus
 * four materials whose choice shows its state. Start marks row 1's first tile, black marks a tile
 * to tap, white marks inert or tapped tiles, and wrong marks a mistaken tap. load builds the model
 * once, and reload reuses it when the row is recycled. select and selectWrong record taps in the
 * clicked flag that Row.hasClickableTiles reads.
 */
package za.co.solrarix.tiles.game;

import com.solrarix.galago.control.FlickerControl;
import com.jme3.material.MatParam;
import com.jme3.material.MatParamTexture;
import com.jme3.material.Material;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.texture.Texture;

public class Tile {
    
    /**
     * Row starts its first tile at -3 widths and steps by 1.2, which is two widths.
     */
    public static final float width = 0.6f;
    private Row row;
    private Node parentNode;
    private Spatial model;
    private int tileNumber;
    private float xPos;
    private boolean clickable = false;
    private boolean clicked = false;
    private String note;
    private Material materialBlack;
    private Material materialWhite;
    private Material materialStart;
    private Material materialWrong;
    private Material modelMaterial;
    private FlickerControl flickerControl;

    public Tile(Row row, Node parentNode) {
        this.row = row;
        this.parentNode = parentNode;
    }

    public void load(int tileNumber, float xpos, boolean clickable, String note) {
        this.clickable = clickable;
        // blank and bar notes never produce a clickable tile
        if (clickable && (note.equals(" ") || note.equals("|"))) {
            this.clickable = false;
        }
        this.tileNumber = tileNumber;
        this.xPos = xpos;
        this.note = note;
        
        // The flicker starts disabled, and only selectWrong turns it on.
        flickerControl = new FlickerControl(1f);

        model = row.getGame().getMainApplication().getModelManager().getModel("Models/tile/tile.j3o");
        model.addControl(flickerControl);
        flickerControl.setEnabled(false);
        materialBlack = row.getGame().getMainApplication().getModelManager().getMaterial("Materials/tile/tile-black.j3m");
        materialWhite = row.getGame().getMainApplication().getModelManager().getMaterial("Materials/tile/tile-white.j3m");
        materialStart = row.getGame().getMainApplication().getModelManager().getMaterial("Materials/tile/tile-start.j3m");
        materialWrong = row.getGame().getMainApplication().getModelManager().getMaterial("Materials/tile/tile-wrong.j3m");
        
        // Applied to all four materials so each one renders its texture with the same filtering.
        fixTexture(materialBlack);
        fixTexture(materialWhite);
        fixTexture(materialStart);
        fixTexture(materialWrong);
        
        if (this.clickable) {
            // The start material appears only here, on the clickable tile of row 1 at first load.
            if (row.getRowNumber() == 1) {
                modelMaterial = materialStart;
            } else {
                modelMaterial = materialBlack;
            }
            
        } else {
            modelMaterial = materialWhite;
        }

        model.setMaterial(modelMaterial);
        model.setLocalTranslation(xpos, 0, 0);
        model.setName("tile:" + tileNumber);
        parentNode.attachChild(model);

    }
    
    /**
     * Applies the same blank and bar rule as load, except on classic's last row, whose tap
     * completes the game. The material follows the new clickable flag, and the start material is
     * never used again.
     */
    public void reload(boolean clickable, String note) {
        this.clickable = clickable;
        // blank and bar notes produce no clickable tile, save on classic's last row
        if (clickable && (note.equals(" ") || note.equals("|"))) {
            this.clickable = false;
        }
        
        // The clicked flag and the flicker from the previous use of this tile are cleared, so a
        // recycled tile counts as untapped.
        clicked = false;
        this.note = note;
        
        flickerControl.setEnabled(false);
        
        // The check sees the recycled row number; in classic, with 50 rows, only row 50 matches,
        // so its tile stays clickable whatever the note.
        if (row.getGame().isClassicType() && row.getRowNumber() == Game.ROWS_ALLOWED) {
            this.clickable = clickable;
        }
        if (this.clickable) {
            
            modelMaterial = materialBlack;
            
        } else {
            modelMaterial = materialWhite;
        }

        model.setMaterial(modelMaterial);
    }
    
    
    /**
     * Nearest magnification keeps the ColorMap texture pixel-sharp instead of blurred when it is
     * enlarged. The cast requires ColorMap to be a texture parameter.
     */
    public void fixTexture(Material material) {
        MatParam mp = material.getParam("ColorMap");
        if (mp != null) {
            MatParamTexture mpt = (MatParamTexture) mp;
            mpt.getTextureValue().setMagFilter(Texture.MagFilter.Nearest);
        }
        
    }
    
    public Spatial getModel() {
        return model;
    }

    public Row getRow() {
        return row;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isClicked() {
        return clicked;
    }
    
    public int getTileNumber() {
        return tileNumber;
    }
    
    /**
     * Only the clickable tile changes; it turns white and counts as clicked, which empties its
     * row's hasClickableTiles.
     */
    public void select() {
        if (clickable) {
            clicked = true;
            modelMaterial = materialWhite;
            model.setMaterial(modelMaterial);
        }
        
    }
    
    /**
     * Only a non-clickable tile changes; it takes the wrong material and starts flickering.
     */
    public void selectWrong() {
        if (!clickable) {
            clicked = true;
            modelMaterial = materialWrong;
            model.setMaterial(modelMaterial);
            flickerControl.setEnabled(true);
        }
        
    }

    public String getNote() {
        return note;
    }
    
    
}
