/*
 * Replacement of the framework's save file, written from the game's callers (see README).
 */
package com.solrarix.galago.app;

import com.jme3.system.JmeSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The GameData, kept in a file of the storage folder (under user.home).
 */
public class GameSaves {

    private final File file;
    private GameData gameData = new GameData();

    public GameSaves(String fileName) {
        file = new File(JmeSystem.getStorageFolder(), fileName);
    }

    public GameData getGameData() {
        return gameData;
    }

    public void save() {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(gameData);
        } catch (IOException ex) {
            Logger.getLogger(GameSaves.class.getName()).log(Level.SEVERE, "Could not save " + file, ex);
        }
    }

    /**
     * Reads the GameData back from the file; with no file, a new GameData.
     */
    public void read() {
        if (!file.exists()) {
            gameData = new GameData();
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            gameData = (GameData) in.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            Logger.getLogger(GameSaves.class.getName()).log(Level.SEVERE, "Could not read " + file, ex);
        }
    }
}
