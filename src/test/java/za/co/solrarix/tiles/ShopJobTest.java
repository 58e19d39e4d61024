/*
 * Opens the shop from the header's diamond counter and checks its offers: 5, 12 and 20 diamonds
 * for 100, 200 and 300 notes. With 250 notes, a tap behind the dialog and the dearest buy change
 * nothing. The 200-note buy succeeds, closes the shop and updates the header. In a reopened shop,
 * the first button closes it.
 */
package za.co.solrarix.tiles;

import com.jme3.math.Vector3f;
import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.panel.PopupDialog;

import org.junit.Test;

import java.util.List;

import za.co.solrarix.tiles.ui.GameModeButton;
import za.co.solrarix.tiles.ui.PlayButton;
import za.co.solrarix.tiles.ui.PlayerHeaderPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The header's diamond counter opens the shop, which trades notes for diamonds.
 */
public class ShopJobTest extends JobTest {

    private static void openShop() {
        PlayerHeaderPanel header = driver.shown(PlayerHeaderPanel.class).get(0);
        // The header's second button is the diamond counter that opens the shop.
        driver.tap(driver.shown(header, TouchButton.class).get(1));
        driver.waitFor("the shop", () -> app().getWindow().isDialogOpen());
        GameDriver.sleep(500);
    }

    @Test
    public void notesBuyDiamondsOnlyWhenThereAreEnough() {
        driver.run(() -> app().addNotes(250));
        openShop();
        PopupDialog shop = driver.shown(PopupDialog.class).get(0);
        assertTrue(driver.text(shop), driver.text(shop).startsWith("Get Diamonds|x 5|x 100|x 12|x 200|x 20|x 300"));
        List<TouchButton> buttons = driver.shown(shop, TouchButton.class);

        // The right end of Arcade's Play, clear of the shop's buttons.
        Vector3f play = driver.call(() -> driver.shown(driver.shown(GameModeButton.class).get(0), PlayButton.class)
                .get(0).getWorldTranslation().clone());
        // The right end of Arcade's Play lies 78 to the right of its centre, outside the shop's
        // buttons. A tap there must not start a game behind the open shop, so the menu stays
        // active.
        driver.tap(play.x + 78, play.y);
        driver.tap(buttons.get(4));
        assertTrue(driver.isActive("menu"));
        // Button 4, the buy of 20 diamonds for 300 notes, leaves both counts as they were with
        // only 250 notes.
        assertEquals(5, app().getPlayerDiamonds());
        assertEquals(250, app().getPlayerNotes());

        driver.tap(buttons.get(2));
        // Button 2 buys 12 diamonds for 200 notes: 5 + 12 = 17 diamonds and 250 - 200 = 50 notes.
        assertEquals(17, app().getPlayerDiamonds());
        assertEquals(50, app().getPlayerNotes());
        driver.waitFor("the shop to close", () -> !app().getWindow().isDialogOpen());
        // The header shows notes before diamonds, so after this buy it holds |50|17, and the shop
        // has closed by itself.
        assertTrue(driver.text(driver.shown(PlayerHeaderPanel.class).get(0)).contains("|50|17"));

        openShop();
        // The first button of a reopened shop closes it.
        driver.tap(buttons.get(0));
        driver.waitFor("the shop to close", () -> !app().getWindow().isDialogOpen());
    }
}
