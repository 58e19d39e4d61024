/*
 * Replacement of the framework's sound manager, written from the game's callers (see README).
 */
package com.solrarix.galago.resource;

import com.jme3.asset.AssetManager;
import com.jme3.audio.AudioData;
import com.jme3.audio.AudioNode;

import java.util.HashMap;

/**
 * Short sound effects by name, played as non-positional instances unless all are muted.
 */
public class SoundManager {

    private final AssetManager assetManager;
    private final HashMap<String, AudioNode> sounds = new HashMap<String, AudioNode>();
    private boolean muted = false;

    public SoundManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public void loadSoundFx(String name, String path) {
        AudioNode sound = new AudioNode(assetManager, path, AudioData.DataType.Buffer);
        sound.setPositional(false);
        sounds.put(name, sound);
    }

    /**
     * Plays an instance of the named sound; a name that was not loaded plays nothing.
     */
    public void playSound(String name) {
        AudioNode sound = sounds.get(name);
        if (sound != null && !muted) {
            sound.playInstance();
        }
    }

    public void muteAll(boolean mute) {
        muted = mute;
    }
}
