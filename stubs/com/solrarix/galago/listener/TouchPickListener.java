/*
 * Replacement of the framework's touch pick listener, written from the game's callers (see
 * README).
 */
package com.solrarix.galago.listener;

import com.jme3.collision.CollisionResults;
import com.jme3.input.InputManager;
import com.jme3.input.MouseInput;
import com.jme3.input.controls.ActionListener;
import com.jme3.input.controls.AnalogListener;
import com.jme3.input.controls.MouseAxisTrigger;
import com.jme3.input.controls.MouseButtonTrigger;
import com.jme3.math.Ray;
import com.jme3.math.Vector2f;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;

/**
 * Casts a ray from the camera through the cursor into a node on the left button's press and
 * release, and while the button is held and the mouse moves.
 */
public class TouchPickListener implements ActionListener, AnalogListener {

    private final Camera camera;
    private final Node node;
    private final String pickMapping = "galago-pick-" + System.identityHashCode(this);
    private final String dragMapping = "galago-drag-" + System.identityHashCode(this);
    private PickListener pickListener;
    private InputManager inputManager;
    private boolean pressed = false;

    public TouchPickListener(Camera camera, Node node) {
        this.camera = camera;
        this.node = node;
    }

    public void setPickListener(PickListener pickListener) {
        this.pickListener = pickListener;
    }

    public void registerWithInput(InputManager inputManager) {
        this.inputManager = inputManager;
        inputManager.addMapping(pickMapping, new MouseButtonTrigger(MouseInput.BUTTON_LEFT));
        inputManager.addMapping(dragMapping, new MouseAxisTrigger(MouseInput.AXIS_X, false),
                new MouseAxisTrigger(MouseInput.AXIS_X, true), new MouseAxisTrigger(MouseInput.AXIS_Y, false),
                new MouseAxisTrigger(MouseInput.AXIS_Y, true));
        inputManager.addListener(this, pickMapping, dragMapping);
    }

    @Override
    public void onAction(String name, boolean isPressed, float tpf) {
        if (!pickMapping.equals(name)) {
            return;
        }
        pressed = isPressed;
        if (pickListener != null) {
            pickListener.picked(new PickEvent(pick(), isPressed), tpf);
        }
    }

    @Override
    public void onAnalog(String name, float value, float tpf) {
        if (dragMapping.equals(name) && pressed && pickListener != null) {
            pickListener.drag(new PickEvent(pick(), true), tpf);
        }
    }

    private Geometry pick() {
        Vector2f cursor = inputManager.getCursorPosition();
        Vector3f origin = camera.getWorldCoordinates(cursor, 0f);
        Vector3f direction = camera.getWorldCoordinates(cursor, 1f).subtractLocal(origin).normalizeLocal();
        CollisionResults results = new CollisionResults();
        node.collideWith(new Ray(origin, direction), results);
        return results.size() > 0 ? results.getClosestCollision().getGeometry() : null;
    }
}
