package za.co.solrarix.tiles;

import com.jme3.app.state.AbstractAppState;
import com.jme3.font.BitmapText;
import com.jme3.input.InputManager;
import com.jme3.input.KeyInput;
import com.jme3.input.MouseInput;
import com.jme3.input.event.KeyInputEvent;
import com.jme3.input.event.MouseButtonEvent;
import com.jme3.input.event.MouseMotionEvent;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.system.JmeSystem;
import com.jme3.ui.Picture;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.solrarix.galago.screen.AbstractScreen;

import static org.junit.Assert.fail;

/**
 * Starts the game as main does, with a new save, and drives it the way a player's mouse and keys
 * do: events go into jME's input, and from there through the window's touch handling and the
 * pick listener.
 */
public class GameDriver {

    public final MainApplication app;
    /**
     * The stand-ins' log lines, in order.
     */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger frames = new AtomicInteger();

    private GameDriver() {
        File[] saves = JmeSystem.getStorageFolder().listFiles();
        for (int i = 0; saves != null && i < saves.length; i++) {
            saves[i].delete();
        }
        Logger.getLogger("com.solrarix.galago.app.Base3DApplication").addHandler(new Handler() {

            @Override
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        app = new MainApplication();
        waitFor("the menu", () -> isActive("menu"));
        run(() -> app.getStateManager().attach(new AbstractAppState() {

            @Override
            public void update(float tpf) {
                frames.incrementAndGet();
            }
        }));
    }

    public static GameDriver start() {
        return new GameDriver();
    }

    public void stop() {
        app.stop(true);
    }

    /**
     * Runs the task on the render thread and returns its answer.
     */
    @SuppressWarnings("unchecked")
    public <T> T call(Callable<T> task) {
        try {
            if (Thread.currentThread().getName().equals("jME3 Main")) {
                return task.call();
            }
            // jME's task answers a null result as a time-out, so the answer travels in an array,
            // and so does a failed assertion, which would otherwise stop the game.
            Object[] answer = app.enqueue(() -> {
                try {
                    return new Object[] {task.call(), null};
                } catch (Throwable failure) {
                    return new Object[] {null, failure};
                }
            }).get(20, TimeUnit.SECONDS);
            if (answer[1] instanceof Error) {
                throw (Error) answer[1];
            } else if (answer[1] != null) {
                throw new AssertionError((Throwable) answer[1]);
            }
            return (T) answer[0];
        } catch (AssertionError failure) {
            throw failure;
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
    }

    public void run(Runnable task) {
        call(() -> {
            task.run();
            return null;
        });
    }

    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (app.getScreenManager() != null && call(() -> condition.getAsBoolean())) {
                return;
            }
            sleep(30);
        }
        fail("Timed out waiting for " + what);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            throw new AssertionError(ex);
        }
    }

    /**
     * Waits until a frame's update has run, after that frame's input update.
     */
    public void nextFrame() {
        int frame = frames.get();
        while (frames.get() <= frame) {
            sleep(2);
        }
    }

    public boolean isActive(String screen) {
        AbstractScreen active = app.getScreenManager().getActiveScreen();
        return active != null && active == app.getScreenManager().getScreen(screen);
    }

    /**
     * Shows the screen as a touch would, then waits for its slide-in.
     */
    public void waitForScreen(String screen) {
        waitFor("screen " + screen, () -> isActive(screen));
        sleep(600);
    }

    private InputManager input() {
        return app.getInputManager();
    }

    /**
     * Hands events to jME's input as its devices do: they are queued and handled in the next
     * frame's input update, where the window and the pick listener get them.
     */
    private void inject(Runnable events) {
        inject(events, true);
    }

    private void inject(Runnable events, boolean waitForFrame) {
        run(() -> {
            try {
                Field permitted = InputManager.class.getDeclaredField("eventsPermitted");
                permitted.setAccessible(true);
                permitted.setBoolean(input(), true);
                events.run();
                permitted.setBoolean(input(), false);
            } catch (ReflectiveOperationException ex) {
                throw new AssertionError(ex);
            }
        });
        if (waitForFrame) {
            nextFrame();
        }
    }

    public void press(float x, float y) {
        inject(() -> {
            input().onMouseMotionEvent(new MouseMotionEvent((int) x, (int) y, 0, 0, 0, 0));
            input().onMouseButtonEvent(new MouseButtonEvent(MouseInput.BUTTON_LEFT, true, (int) x, (int) y));
        });
    }

    public void release(float x, float y) {
        inject(() -> input().onMouseButtonEvent(new MouseButtonEvent(MouseInput.BUTTON_LEFT, false, (int) x, (int) y)));
    }

    /**
     * A press and release at x, y in window pixels from the bottom left.
     */
    public void tap(float x, float y) {
        press(x, y);
        release(x, y);
        sleep(100);
    }

    /**
     * A tap on the centre of a widget or tile.
     */
    public void tap(Spatial spatial) {
        Vector3f at = call(() -> screenPoint(spatial));
        tap(at.x, at.y);
    }

    private Vector3f screenPoint(Spatial spatial) {
        if (spatial instanceof Geometry) {
            return app.getCamera().getScreenCoordinates(spatial.getWorldBound().getCenter());
        }
        return spatial.getWorldTranslation().clone();
    }

    /**
     * A press at x, fromY, moved in steps to toY, and released there.
     */
    public void drag(float x, float fromY, float toY) {
        press(x, fromY);
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10f;
            inject(() -> input().onMouseMotionEvent(new MouseMotionEvent((int) x, (int) y, 0, 0, 0, 0)));
        }
        release(x, toY);
    }

    public void escape() {
        // One frame only: on the menu, escape ends the game and no later frame comes.
        inject(() -> {
            input().onKeyEvent(new KeyInputEvent(KeyInput.KEY_ESCAPE, (char) 27, true, false));
            input().onKeyEvent(new KeyInputEvent(KeyInput.KEY_ESCAPE, (char) 27, false, false));
        }, false);
    }

    /**
     * The shown widgets of a type in the window, in the order added.
     */
    public <T extends Spatial> List<T> shown(Class<T> type) {
        return shown(app.getGuiNode(), type);
    }

    /**
     * The shown widgets of a type inside a widget, in the order added.
     */
    public <T extends Spatial> List<T> shown(Node in, Class<T> type) {
        return call(() -> {
            List<T> found = new ArrayList<T>();
            in.depthFirstTraversal(spatial -> {
                if (type.isInstance(spatial) && isShown(spatial)) {
                    found.add(type.cast(spatial));
                }
            });
            return found;
        });
    }

    private boolean isShown(Spatial spatial) {
        for (Spatial s = spatial; s != null; s = s.getParent()) {
            if (s.getLocalCullHint() == Spatial.CullHint.Always) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every text shown inside a widget, joined by "|".
     */
    public String text(Spatial widget) {
        return call(() -> {
            List<String> texts = new ArrayList<String>();
            if (widget instanceof Node) {
                ((Node) widget).depthFirstTraversal(spatial -> {
                    if (spatial instanceof BitmapText && isShown(spatial)) {
                        texts.add(((BitmapText) spatial).getText());
                    }
                });
            }
            return String.join("|", texts);
        });
    }

    /**
     * Every text shown in the window.
     */
    public String screenText() {
        return text(app.getGuiNode());
    }

    /**
     * The geometry of the tile of a row that wears the material's name (tile-black, tile-white,
     * tile-start or tile-wrong), or null.
     */
    public Geometry tile(int row, String material) {
        return call(() -> {
            Geometry[] found = new Geometry[1];
            app.getRootNode().depthFirstTraversal(spatial -> {
                if (spatial instanceof Geometry && found[0] == null && spatial.getParent().getParent().getParent() != null
                        && ("row:" + row).equals(spatial.getParent().getParent().getParent().getName())
                        && ((Geometry) spatial).getMaterial().getAssetName().contains(material)) {
                    found[0] = (Geometry) spatial;
                }
            });
            return found[0];
        });
    }

    /**
     * The name of the picture a widget shows.
     */
    public String picture(Node widget) {
        return call(() -> ((Picture) widget.getChild("picture")).getMaterial().getTextureParam("Texture")
                .getTextureValue().getKey().getName());
    }

    /**
     * Waits until the row's tile wearing the material is in the middle of the window, clear of the
     * header and the song panel, and taps it.
     */
    public void tapTile(int row, String material) {
        waitFor("row " + row + " on the board", () -> {
            Geometry tile = tile(row, material);
            if (tile == null) {
                return false;
            }
            float y = app.getCamera().getScreenCoordinates(tile.getWorldBound().getCenter()).y;
            return y > 200 && y < 620;
        });
        tap(tile(row, material));
    }

    public boolean logged(String text) {
        synchronized (log) {
            for (String line : log) {
                if (line.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
