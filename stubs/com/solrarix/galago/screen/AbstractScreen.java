/*
 * Replacement of the framework's screen, written from the game's callers (see README).
 */
package com.solrarix.galago.screen;

import com.jme3.input.InputManager;
import com.jme3.renderer.Camera;
import com.jme3.scene.Node;

import com.solrarix.galago.app.Base3DApplication;
import com.solrarix.galago.ui.panel.Panel;
import com.solrarix.galago.ui.window.Window;

/**
 * One screen of the game: a scene node and a hud panel the size of the window, attached while the
 * screen is active.
 */
public abstract class AbstractScreen {

    protected Base3DApplication baseApplication;
    protected Window window;
    protected Panel hudPanel;
    protected Node rootNode;
    protected Camera camera;
    protected InputManager inputManager;
    private boolean active = false;
    private String previousScreen;
    private long exitAllowedAt = 0;

    protected void init() {
    }

    protected void load() {
    }

    protected void show() {
    }

    protected void exit() {
    }

    protected void pause() {
    }

    public void update(float tpf) {
    }

    public boolean isActive() {
        return active;
    }

    public void showScreen(String name) {
        baseApplication.showScreen(name);
    }

    /**
     * Escape is ignored for that many Timer units (hundredths of a second) from now.
     */
    public void setWaitExit(int units) {
        exitAllowedAt = System.nanoTime() + units * 10_000_000L;
    }

    public void setPreviousScreen(String previousScreen) {
        this.previousScreen = previousScreen;
    }

    /**
     * Goes to the previous screen, or with none stops the application.
     */
    public void doEscape(boolean touchEvent) {
        if (previousScreen != null) {
            showScreen(previousScreen);
        } else {
            baseApplication.stop();
        }
    }

    /**
     * Called by the screen manager when the screen is registered: sets the fields, then init().
     */
    public void initScreen(Base3DApplication application, String name) {
        baseApplication = application;
        window = application.getWindow();
        hudPanel = new Panel(window, null, window.getWidth(), window.getHeight());
        rootNode = new Node(name);
        camera = application.getCamera();
        inputManager = application.getInputManager();
        init();
    }

    /**
     * Called by the screen manager: load(), attached, show(), now active.
     */
    public void enter() {
        load();
        baseApplication.getRootNode().attachChild(rootNode);
        window.attach(hudPanel);
        show();
        active = true;
    }

    /**
     * Called by the screen manager: exit(), then detached.
     */
    public void leave() {
        active = false;
        exit();
        rootNode.removeFromParent();
        hudPanel.removeFromParent();
    }

    /**
     * Called by the application on Escape (Android's back).
     */
    public void back() {
        if (System.nanoTime() >= exitAllowedAt) {
            doEscape(false);
        }
    }

    /**
     * Called by the application when the window loses focus.
     */
    public void focusLost() {
        pause();
    }
}
