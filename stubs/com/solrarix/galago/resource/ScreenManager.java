/*
 * Replacement of the framework's screen manager, written from the game's callers (see README).
 */
package com.solrarix.galago.resource;

import com.solrarix.galago.app.Base3DApplication;
import com.solrarix.galago.screen.AbstractScreen;

import java.util.LinkedHashMap;

/**
 * Holds the screens by name and switches between them on the frame after a switch is asked.
 */
public class ScreenManager {

    private final Base3DApplication application;
    private final LinkedHashMap<String, AbstractScreen> screens = new LinkedHashMap<String, AbstractScreen>();
    private AbstractScreen activeScreen;
    private AbstractScreen nextScreen;

    public ScreenManager(Base3DApplication application) {
        this.application = application;
    }

    public void loadScreen(String name, AbstractScreen screen) {
        screens.put(name, screen);
        screen.initScreen(application, name);
    }

    public AbstractScreen getScreen(String name) {
        return screens.get(name);
    }

    public AbstractScreen getActiveScreen() {
        return activeScreen;
    }

    public void showScreen(String name) {
        nextScreen = screens.get(name);
    }

    /**
     * Makes an asked switch, then updates every screen.
     */
    public void update(float tpf) {
        if (nextScreen != null) {
            AbstractScreen screen = nextScreen;
            nextScreen = null;
            if (activeScreen != null) {
                activeScreen.leave();
            }
            activeScreen = screen;
            screen.enter();
        }
        for (AbstractScreen screen : screens.values()) {
            screen.update(tpf);
        }
    }
}
