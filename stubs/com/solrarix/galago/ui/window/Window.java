/*
 * Replacement of the framework's window, written from the game's callers (see README).
 */
package com.solrarix.galago.ui.window;

import com.jme3.font.BitmapFont;
import com.jme3.input.InputManager;
import com.jme3.input.MouseInput;
import com.jme3.input.controls.ActionListener;
import com.jme3.input.controls.MouseButtonTrigger;
import com.jme3.math.Vector2f;
import com.jme3.math.Vector3f;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;

import com.solrarix.galago.app.Base3DApplication;
import com.solrarix.galago.ui.button.TouchButton;
import com.solrarix.galago.ui.effect.WidgetEffect;
import com.solrarix.galago.ui.panel.Panel;
import com.solrarix.galago.ui.panel.PopupDialog;
import com.solrarix.galago.ui.panel.VPagerPanel;

import java.util.ArrayList;

/**
 * The gui layer of the application's window. It turns the left mouse button into touches on the
 * shown buttons, and vertical drags into scrolling of a shown pager.
 */
public class Window implements ActionListener {

    private static final String TOUCH = "galago-touch";
    /**
     * Pixels the cursor moves before a press becomes a drag.
     */
    private static final float DRAG_START = 10f;

    private final Base3DApplication application;
    private final BitmapFont font;
    private final float width;
    private final float height;
    private final float designWidth;
    private final float designHeight;
    private final Node layer = new Node("window");
    private final ArrayList<TouchButton> buttons = new ArrayList<TouchButton>();
    private final ArrayList<PopupDialog> dialogs = new ArrayList<PopupDialog>();
    private final ArrayList<WidgetEffect> effects = new ArrayList<WidgetEffect>();
    private boolean pressed = false;
    private boolean dragging = false;
    private Vector2f pressPoint;
    private TouchButton pressedButton;
    private VPagerPanel dragPager;
    private float dragStartScroll;

    public Window(Base3DApplication application, BitmapFont font, float width, float height, float designWidth,
            float designHeight) {
        this.application = application;
        this.font = font;
        this.width = width;
        this.height = height;
        this.designWidth = designWidth;
        this.designHeight = designHeight;
        layer.setLocalTranslation(width / 2f, height / 2f, 0);
        application.getGuiNode().attachChild(layer);
        InputManager inputManager = application.getInputManager();
        inputManager.addMapping(TOUCH, new MouseButtonTrigger(MouseInput.BUTTON_LEFT));
        inputManager.addListener(this, TOUCH);
    }

    public Base3DApplication getApplication() {
        return application;
    }

    public BitmapFont getFont() {
        return font;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getScaleFactorHeight() {
        return height / designHeight;
    }

    public float getWidthScaled() {
        return designWidth * getScaleFactorHeight();
    }

    public float getHeightScaled() {
        return designHeight * getScaleFactorHeight();
    }

    public boolean isDialogOpen() {
        for (PopupDialog dialog : dialogs) {
            if (dialog.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts a top panel (a screen's hud, a dialog, the splash) in the window, centred.
     */
    public void attach(Panel panel) {
        layer.attachChild(panel);
    }

    public void addDialog(PopupDialog dialog) {
        dialogs.add(dialog);
        attach(dialog);
    }

    public void addButton(TouchButton button) {
        buttons.add(button);
    }

    public void addEffect(WidgetEffect effect) {
        effects.add(effect);
    }

    @Override
    public void onAction(String name, boolean isPressed, float tpf) {
        Vector2f point = application.getInputManager().getCursorPosition().clone();
        if (isPressed) {
            pressed = true;
            dragging = false;
            pressPoint = point;
            pressedButton = buttonAt(point);
            if (pressedButton != null) {
                pressedButton.setPressed(true);
            }
            dragPager = shownPager();
            dragStartScroll = dragPager != null ? dragPager.getScroll() : 0;
        } else if (pressed) {
            pressed = false;
            if (pressedButton != null) {
                pressedButton.setPressed(false);
            }
            TouchButton button = buttonAt(point);
            if (!dragging && button != null) {
                button.fireTouchUp(point.x, point.y, tpf);
            }
            pressedButton = null;
            dragPager = null;
        }
    }

    /**
     * Scrolls a dragged pager, then updates the widget effects.
     */
    public void update(float tpf) {
        if (pressed && dragPager != null) {
            float dy = application.getInputManager().getCursorPosition().y - pressPoint.y;
            if (!dragging && Math.abs(dy) > DRAG_START) {
                dragging = true;
                if (pressedButton != null) {
                    pressedButton.setPressed(false);
                }
            }
            if (dragging) {
                dragPager.scrollTo(dragStartScroll + dy);
            }
        }
        for (WidgetEffect effect : new ArrayList<WidgetEffect>(effects)) {
            effect.update(tpf);
        }
    }

    /**
     * The front-most shown, enabled button under the point.
     */
    private TouchButton buttonAt(Vector2f point) {
        TouchButton found = null;
        for (TouchButton button : buttons) {
            if (button.isEnabled() && isShown(button) && contains(button, point)
                    && (found == null || button.getWorldTranslation().z >= found.getWorldTranslation().z)) {
                found = button;
            }
        }
        return found;
    }

    private VPagerPanel shownPager() {
        for (Spatial hud : layer.getChildren()) {
            if (hud instanceof Panel && !(hud instanceof PopupDialog)) {
                for (Spatial child : ((Panel) hud).getChildren()) {
                    if (child instanceof VPagerPanel && isShown(child)) {
                        return (VPagerPanel) child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Visible with all its parents, and in the window.
     */
    private boolean isShown(Spatial spatial) {
        for (Spatial s = spatial; s != null; s = s.getParent()) {
            if (s == layer) {
                return true;
            }
            if (s.getLocalCullHint() == Spatial.CullHint.Always) {
                return false;
            }
        }
        return false;
    }

    private boolean contains(TouchButton button, Vector2f point) {
        Vector3f centre = button.getWorldTranslation();
        Vector3f scale = button.getWorldScale();
        return Math.abs(point.x - centre.x) <= button.getWidth() * scale.x / 2f
                && Math.abs(point.y - centre.y) <= button.getHeight() * scale.y / 2f;
    }
}
