/*
 * Replacement of the framework's effect manager, written from the game's callers (see README).
 */
package com.solrarix.galago.resource;

import com.jme3.asset.AssetManager;
import com.jme3.effect.ParticleEmitter;
import com.jme3.math.Vector3f;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;

import com.solrarix.galago.util.Timer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.LinkedHashMap;

/**
 * Puts clones of loaded effects in the scene for a while.
 */
public class EffectManager {

    private final AssetManager assetManager;
    private final Node sceneNode;
    private final HashMap<String, Spatial> effects = new HashMap<String, Spatial>();
    private final LinkedHashMap<Spatial, Timer> running = new LinkedHashMap<Spatial, Timer>();

    public EffectManager(AssetManager assetManager, Node sceneNode) {
        this.assetManager = assetManager;
        this.sceneNode = sceneNode;
    }

    public void loadEffect(String name, String path) {
        effects.put(name, assetManager.loadModel(path));
    }

    /**
     * Shows the effect at position, emitting its particles, for time Timer units.
     */
    public void doEffect(String name, Vector3f position, int time) {
        Spatial effect = effects.get(name).clone();
        effect.setLocalTranslation(position);
        sceneNode.attachChild(effect);
        effect.depthFirstTraversal(spatial -> {
            if (spatial instanceof ParticleEmitter) {
                ((ParticleEmitter) spatial).emitAllParticles();
            }
        });
        Timer timer = new Timer(time);
        timer.start();
        running.put(effect, timer);
    }

    /**
     * Removes the effects whose time is up.
     */
    public void update(float tpf) {
        for (Iterator<Map.Entry<Spatial, Timer>> it = running.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Spatial, Timer> entry = it.next();
            entry.getValue().update(tpf);
            if (entry.getValue().finished()) {
                entry.getKey().removeFromParent();
                it.remove();
            }
        }
    }
}
