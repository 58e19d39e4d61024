/*
 * Plays Happy Birthday in arcade through the running game. The song panel first shows the title
 * with no best yet. The tap on row 1's start tile swaps it for a white tile and sets the rows
 * moving. The tap on row 2's black tile removes it and brings the header's count to 02.
 */
package za.co.solrarix.tiles;

import com.jme3.math.FastMath;
import com.jme3.scene.Spatial;

import org.junit.Test;

import za.co.solrarix.tiles.ui.PlayerHeaderPanel;
import za.co.solrarix.tiles.ui.SongInfoPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A song is played in arcade: the start tile starts the rows, black tiles turn white and the
 * header counts the rows.
 */
public class PlayJobTest extends JobTest {

    @Test
    public void tappingTheStartAndBlackTilesPlaysTheSong() {
        playSong(0, 1);
        SongInfoPanel songPanel = driver.shown(SongInfoPanel.class).get(0);
        assertEquals("Happy Birthday||Best: ---", driver.text(songPanel));
        Spatial row2 = driver.call(() -> app().getRootNode().getChild("row:2"));
        // This is row 2's depth before the start tap; the rows count as moving once it has shifted
        // more than 0.5 from this value.
        float z = driver.call(() -> row2.getWorldTranslation().z);

        driver.tapTile(1, "tile-start");
        assertNull(driver.tile(1, "tile-start"));
        assertNotNull(driver.tile(1, "tile-white"));
        driver.waitFor("the rows to move", () -> FastMath.abs(row2.getWorldTranslation().z - z) > 0.5f);

        driver.tapTile(2, "tile-black");
        assertNull(driver.tile(2, "tile-black"));
        PlayerHeaderPanel header = driver.shown(PlayerHeaderPanel.class).get(0);
        // The header's text opens with the rows played, zero-padded, so two rows give "02|".
        assertTrue(driver.text(header), driver.text(header).startsWith("02|"));
    }
}
