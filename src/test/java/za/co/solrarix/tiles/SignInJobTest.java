/*
 * Signs in from the menu's login row and follows the account through settings. The first sign-in
 * pays a prize, hides the login row and raises the mode buttons. Settings then signs out and in
 * again, swapping the small login and the logout buttons. Back on the menu, the diamonds are
 * unchanged and there is still no login row.
 */
package za.co.solrarix.tiles;

import com.solrarix.galago.ui.button.TouchButton;

import org.junit.Test;

import za.co.solrarix.tiles.ui.GameModeButton;
import za.co.solrarix.tiles.ui.GoogleLoginButton;
import za.co.solrarix.tiles.ui.GoogleLoginButtonSmall;
import za.co.solrarix.tiles.ui.GoogleLogoutButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Signing in from the menu gives the prize once; settings signs out and in again.
 */
public class SignInJobTest extends JobTest {

    /**
     * Taps the first TouchButton inside the first shown row of the given class.
     */
    private static void tapRow(Class<? extends com.jme3.scene.Node> row) {
        driver.tap(driver.shown(driver.shown(row).get(0), TouchButton.class).get(0));
    }

    @Test
    public void signingInFromTheMenuGivesThePrizeOnce() {
        float arcadeY = driver.call(() -> driver.shown(GameModeButton.class).get(0).getWorldTranslation().y);
        tapRow(GoogleLoginButton.class);
        // The 15 is the 5 diamonds of a new save plus a sign-in prize of 10.
        driver.waitFor("the prize", () -> app().getPlayerDiamonds() == 15);
        assertTrue(app().getGameSaves().getGameData().isOnlinePlayer());
        assertTrue(driver.shown(GoogleLoginButton.class).isEmpty());
        // With the login row gone, the mode buttons sit 104 higher in world y, to within half a
        // unit.
        assertEquals(arcadeY + 104, driver.call(() -> driver.shown(GameModeButton.class).get(0).getWorldTranslation().y), 0.5f);

        tapFooter(2);
        driver.waitForScreen("settings");
        assertTrue(driver.shown(GoogleLoginButtonSmall.class).isEmpty());
        tapRow(GoogleLogoutButton.class);
        // Signing out brings back the small login button in place of the logout row and clears the
        // online flag.
        driver.waitFor("login again", () -> !driver.shown(GoogleLoginButtonSmall.class).isEmpty());
        assertFalse(app().getGameSaves().getGameData().isOnlinePlayer());
        assertTrue(driver.shown(GoogleLogoutButton.class).isEmpty());

        tapRow(GoogleLoginButtonSmall.class);
        driver.waitFor("logout again", () -> !driver.shown(GoogleLogoutButton.class).isEmpty());
        tapFooter(0);
        driver.waitForScreen("menu");
        // The count is still 15 after signing in again from settings, so the prize was given only
        // once.
        assertEquals(15, app().getPlayerDiamonds());
        assertTrue(driver.shown(GoogleLoginButton.class).isEmpty());
    }
}
