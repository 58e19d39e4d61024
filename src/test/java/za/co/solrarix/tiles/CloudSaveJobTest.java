/*
 * Signs in from settings and buys song 5, so the change is written to the cloud file in the
 * storage folder. It then rewrites that file as another device would, signs out and signs in
 * again. The second sign-in must open the cloud save and merge its diamonds, notes and
 * games-played count over the local values.
 */
package za.co.solrarix.tiles;

import com.jme3.system.JmeSystem;
import com.solrarix.galago.ui.button.TouchButton;

import org.junit.Test;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;

import za.co.solrarix.tiles.ui.GoogleLoginButtonSmall;
import za.co.solrarix.tiles.ui.GoogleLogoutButton;

import static org.junit.Assert.assertEquals;

/**
 * While signed in, changes go to the cloud save, and opening it merges it over the local
 * save.
 */
public class CloudSaveJobTest extends JobTest {

    /**
     * The file the signed-in save writes to; the test reads and rewrites it directly.
     */
    private static final File CLOUD = new File(JmeSystem.getStorageFolder(), MainApplication.GAME_NAME + ".cloud");

    private static void tapRow(Class<? extends com.jme3.scene.Node> row) {
        driver.tap(driver.shown(driver.shown(row).get(0), TouchButton.class).get(0));
    }

    @Test
    public void changesGoToTheCloudAndComeBackMerged() throws Exception {
        tapFooter(2);
        driver.waitForScreen("settings");
        // The login row's first touch button starts sign-in, and the logout button appearing shows
        // that sign-in has finished.
        tapRow(GoogleLoginButtonSmall.class);
        driver.waitFor("signed in", () -> !driver.shown(GoogleLogoutButton.class).isEmpty());
        tapFooter(1);
        driver.waitForScreen("select");
        driver.drag(240, 300, 600);
        tapPlay(songRow(5));

        Properties cloud = new Properties();
        try (FileReader reader = new FileReader(CLOUD)) {
            cloud.load(reader);
        }
        // The cloud copy already holds the purchase: 2 diamonds left, the song owned under key
        // song-6 (list row 5), and no games played.
        assertEquals("2", cloud.getProperty("diamond"));
        assertEquals("true", cloud.getProperty("song-6"));
        assertEquals("0", cloud.getProperty(MainApplication.GAMES_PLAYED));

        cloud.setProperty("diamond", "40");
        cloud.setProperty("note", "300");
        cloud.setProperty(MainApplication.GAMES_PLAYED, "7");
        try (FileWriter writer = new FileWriter(CLOUD)) {
            cloud.store(writer, "another device");
        }
        tapFooter(2);
        driver.waitForScreen("settings");
        // Signing out and back in opens the cloud save again; reaching 40 diamonds shows that the
        // merge ran.
        tapRow(GoogleLogoutButton.class);
        driver.waitFor("signed out", () -> !driver.shown(GoogleLoginButtonSmall.class).isEmpty());
        tapRow(GoogleLoginButtonSmall.class);
        driver.waitFor("the merge", () -> app().getPlayerDiamonds() == 40);
        assertEquals(300, app().getPlayerNotes());
        assertEquals(7, app().getGameSaves().getGameData().getGamesPlayed());
    }
}
