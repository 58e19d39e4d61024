/*
 * Drives the settings screen. Each switch is tapped and checked twice, by its icon and by its flag
 * in the game data. The invite, help and about rows are checked through the log lines they cause.
 * After the 3D switch is on, a game is started to see the board drawn tilted.
 */
package za.co.solrarix.tiles;

import com.jme3.scene.Node;
import com.solrarix.galago.ui.button.TouchButton;

import org.junit.Test;

import za.co.solrarix.tiles.ui.AboutButton;
import za.co.solrarix.tiles.ui.HelpButton;
import za.co.solrarix.tiles.ui.InviteButton;
import za.co.solrarix.tiles.ui.ModeButton;
import za.co.solrarix.tiles.ui.SoundButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The sound and 3D switches, invite, help and about.
 */
public class SettingsJobTest extends JobTest {

    /**
     * Finds the first TouchButton inside the first shown row of the given class; that button is
     * the part of a row that takes the tap.
     */
    private static TouchButton button(Class<? extends Node> row) {
        return driver.shown(driver.shown(row).get(0), TouchButton.class).get(0);
    }

    @Test
    public void switchesAreKeptAndLinksGoOut() {
        tapFooter(2);
        driver.waitForScreen("settings");
        driver.tap(button(SoundButton.class));
        assertEquals("Interface/icon-switch-off.png", driver.picture(button(SoundButton.class)));
        // One tap changes both the switch's icon and the saved flag, and a second tap turns the
        // icon back on.
        assertFalse(app().getGameSaves().getGameData().isSoundOn());
        driver.tap(button(SoundButton.class));
        assertEquals("Interface/icon-switch-on.png", driver.picture(button(SoundButton.class)));

        driver.tap(button(InviteButton.class));
        assertTrue(driver.logged("Share stand-in"));
        driver.tap(button(HelpButton.class));
        driver.tap(button(AboutButton.class));
        // These rows open nothing that can be seen here, so they are checked through the log:
        // invite's share line above, then two lines opening https addresses from help and about
        // together.
        assertEquals(2, driver.log.stream().filter(line -> line.startsWith("Link stand-in: open https://")).count());

        driver.tap(button(ModeButton.class));
        assertEquals("Interface/icon-switch-on.png", driver.picture(button(ModeButton.class)));
        assertTrue(app().getGameSaves().getGameData().isFxOn());
        tapFooter(1);
        driver.waitForScreen("select");
        tapPlay(songRow(0));
        driver.waitForScreen("play");
        Node board = driver.call(() -> (Node) app().getRootNode().getChild("gamenode"));
        // With 3D on, the game node holds 9 rows once play starts.
        assertEquals(9, (int) driver.call(() -> board.getQuantity()));
        float tilt = driver.call(() -> board.getChild("row:8").getWorldTranslation().y
                - board.getChild("row:1").getWorldTranslation().y);
        // Row 8 must sit more than 5 units above or below row 1 in world y, which the test takes
        // as the board's tilt.
        assertTrue("rows rise by " + tilt, Math.abs(tilt) > 5);
    }
}
