/*
 * Replacement of the framework's model manager, written from the game's callers (see README).
 */
package com.solrarix.galago.resource;

import com.jme3.asset.AssetManager;
import com.jme3.material.Material;
import com.jme3.scene.Spatial;

import java.util.HashMap;

/**
 * Loads models and materials once; every getModel is a new clone.
 */
public class ModelManager {

    private final AssetManager assetManager;
    private final HashMap<String, Spatial> models = new HashMap<String, Spatial>();
    private final HashMap<String, Material> materials = new HashMap<String, Material>();

    public ModelManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public void loadModel(String path) {
        models.put(path, assetManager.loadModel(path));
    }

    public void loadMaterial(String path) {
        materials.put(path, assetManager.loadMaterial(path));
    }

    public Spatial getModel(String path) {
        return models.get(path).clone();
    }

    public Material getMaterial(String path) {
        return materials.get(path);
    }
}
