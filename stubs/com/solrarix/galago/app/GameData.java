/*
 * Replacement of the framework's saved game data, written from the game's callers (see README).
 */
package com.solrarix.galago.app;

import java.io.Serializable;
import java.util.Properties;

/**
 * What the save file holds: the game's properties and a few flags.
 */
public class GameData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Properties properties = new Properties();
    private boolean onlinePlayer = false;
    private int gamesPlayed = 0;
    private boolean fxOn = false;
    private boolean soundOn = true;

    public Properties getProperties() {
        return properties;
    }

    public boolean isOnlinePlayer() {
        return onlinePlayer;
    }

    public void setOnlinePlayer(boolean onlinePlayer) {
        this.onlinePlayer = onlinePlayer;
    }

    public int getGamesPlayed() {
        return gamesPlayed;
    }

    public void setGamesPlayed(int gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }

    public boolean isFxOn() {
        return fxOn;
    }

    public void setFxOn(boolean fxOn) {
        this.fxOn = fxOn;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }
}
