/*
 * Defines seven note names, a to g, each with a colour, plus some extra fixed colours for tiles.
 * getColor maps a note name to its colour, and getRandomColor picks one of the seven note colours
 * at random. Every colour is a shared static ColorRGBA that is returned directly, so changing a
 * returned colour changes it for every user.
 */
package za.co.solrarix.tiles.songs;

import com.jme3.math.ColorRGBA;
import com.jme3.math.FastMath;

public class Note {

    public final static String a = "a";
    public final static String b = "b";
    public final static String c = "c";
    public final static String d = "d";
    public final static String e = "e";
    public final static String f = "f";
    public final static String g = "g";

    public final static ColorRGBA a_color = new ColorRGBA(0.827451f, 0.32941177f, 0.0f, 1.0f);
    public final static ColorRGBA b_color = new ColorRGBA(0.49803922f, 0.54901963f, 0.5529412f, 1.0f);
    public final static ColorRGBA c_color = new ColorRGBA(0.94509804f, 0.76862746f, 0.05882353f, 1.0f);
    public final static ColorRGBA d_color = new ColorRGBA(0.60784316f, 0.34901962f, 0.7137255f, 1.0f);
    public final static ColorRGBA e_color = new ColorRGBA(0.18039216f, 0.8f, 0.44313726f, 1.0f);
    public final static ColorRGBA f_color = new ColorRGBA(0.90588236f, 0.29803923f, 0.23529412f, 1.0f);
    public final static ColorRGBA g_color = new ColorRGBA(0.20392157f, 0.59607846f, 0.85882354f, 1.0f);

    public final static ColorRGBA clouds_color = new ColorRGBA(0.9254902f, 0.9411765f, 0.94509804f, 1.0f);
    public final static ColorRGBA midnight_color = new ColorRGBA(0.17254902f, 0.24313726f, 0.3137255f, 1.0f);

    /**
     * Same RGBA values as e_color, just as FIRST_ROW_COLOR matches c_color, but these are separate
     * objects.
     */
    public static final ColorRGBA START_TILE_COLOR = new ColorRGBA(0.18039216f, 0.8f, 0.44313726f, 1.0f);
    public static final ColorRGBA FIRST_ROW_COLOR = new ColorRGBA(0.94509804f, 0.76862746f, 0.05882353f, 1.0f);
    public static final ColorRGBA WRONG_COLOR = new ColorRGBA(0.7529412f, 0.22352941f, 0.16862746f, 1.0f);
    

    
    public static ColorRGBA getColor(String note) {
        // Matching is exact and case sensitive; any other string, including null or "A", gives
        // White.
        return a.equals(note) ? a_color : b.equals(note) ? b_color : c.equals(note) ? c_color : d.equals(note) ? d_color : e.equals(note) ? e_color : f.equals(note) ? f_color : g.equals(note) ? g_color : ColorRGBA.White;
    }
    
    public static ColorRGBA getRandomColor() {
        int i = FastMath.nextRandomInt(1, 7);
        
        // Starts as a_color, so a value outside 1 to 7 still yields a colour.
        ColorRGBA newColor = a_color;
        
        // Cases 1 to 7 map in order to the colours of notes a to g.
        switch (i) {
            case 1:
               newColor = a_color; 
                break;
            case 2:
                newColor = b_color; 
                break;
            case 3:
                newColor = c_color; 
                break;
            case 4:
                newColor = d_color; 
                break;
            case 5:
                newColor = e_color; 
                break;
            case 6:
                newColor = f_color; 
                break;
            case 7:
                newColor = g_color; 
                break;
        }
        
        return newColor;
    }



}
