/*
 * Replacement of the framework's widget, written from the game's callers (see README).
 */
package com.solrarix.galago.ui;

import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.scene.Node;
import com.jme3.ui.Picture;

import com.solrarix.galago.ui.effect.WidgetEffect;
import com.solrarix.galago.ui.panel.Panel;
import com.solrarix.galago.ui.window.Window;

import java.util.ArrayList;

/**
 * A node of the gui layer, sized and placed in window pixels. Its origin is its centre, so its
 * local translation is the offset of its centre from its parent's centre. The z of the
 * translation keeps the draw order: 100 per depth position plus the order added to the parent.
 */
public class Widget extends Node {

    protected Window window;
    private final Panel parentPanel;
    private final float width;
    private final float height;
    private Picture picture;
    private int depthPosition = 0;
    private int order = 0;
    private final ArrayList<WidgetEffect> effects = new ArrayList<WidgetEffect>();

    /**
     * A widget inside parentPanel, or with a null parent one at the top of the window.
     */
    protected Widget(Window window, Panel parentPanel, String picturePath, float width, float height) {
        super(picturePath == null ? "widget" : picturePath);
        this.window = parentPanel != null ? parentPanel.window : window;
        this.parentPanel = parentPanel;
        this.width = width;
        this.height = height;
        if (picturePath != null) {
            picture = new Picture("picture");
            picture.setWidth(width);
            picture.setHeight(height);
            picture.setPosition(-width / 2f, -height / 2f);
            updatePicture(picturePath);
            attachChild(picture);
        }
    }

    public void updatePicture(String picturePath) {
        picture.setImage(this.window.getApplication().getAssetManager(), picturePath, true);
    }

    /**
     * Tints the picture.
     */
    public void setBackgroundColor(ColorRGBA color) {
        picture.getMaterial().setColor("Color", color);
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    public void setVisible(boolean visible) {
        setCullHint(visible ? CullHint.Inherit : CullHint.Always);
    }

    public boolean isVisible() {
        return getLocalCullHint() != CullHint.Always;
    }

    public void setScale(float scale) {
        setLocalScale(scale, scale, 1f);
    }

    /**
     * Draw order: higher in front.
     */
    public void setDepthPosition(int depthPosition) {
        this.depthPosition = depthPosition;
        moveTo(getLocalTranslation().x, getLocalTranslation().y);
    }

    /**
     * Called by the parent panel with the place this widget takes among its children.
     */
    public void setOrder(int order) {
        this.order = order;
        moveTo(getLocalTranslation().x, getLocalTranslation().y);
    }

    /**
     * Out of its parent.
     */
    public void remove() {
        if (parentPanel != null) {
            parentPanel.getWidgets().remove(this);
        }
        removeFromParent();
    }

    public void addEffect(WidgetEffect effect) {
        effects.add(effect);
        window.addEffect(effect);
    }

    public ArrayList<WidgetEffect> getEffects() {
        return effects;
    }

    /**
     * The offset of the centre from the parent's centre, y up.
     */
    public Vector3f getPosition() {
        return getLocalTranslation().clone();
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Puts the centre at x, y from the parent's centre, keeping the draw order.
     */
    public void moveTo(float x, float y) {
        setLocalTranslation(x, y, depthPosition * 100f + order);
    }

    @Override
    public Widget center() {
        moveTo(0, 0);
        return this;
    }

    public void centerAt(float x, float y) {
        moveTo(x, y);
    }

    public void centerTop(float x, float y) {
        moveTo(x, parentHeight() / 2f - height / 2f - y);
    }

    public void centerBottom(float x, float y) {
        moveTo(x, -parentHeight() / 2f + height / 2f + y);
    }

    public void leftTop(float x, float y) {
        moveTo(-parentWidth() / 2f + width / 2f + x, parentHeight() / 2f - height / 2f - y);
    }

    public void leftCenter(float x, float y) {
        moveTo(-parentWidth() / 2f + width / 2f + x, y);
    }

    public void rightCenter(float x, float y) {
        moveTo(parentWidth() / 2f - width / 2f - x, y);
    }

    public void rightBottom(float x, float y) {
        moveTo(parentWidth() / 2f - width / 2f - x, -parentHeight() / 2f + height / 2f + y);
    }

    private float parentWidth() {
        return parentPanel != null ? parentPanel.getWidth() : window.getWidth();
    }

    private float parentHeight() {
        return parentPanel != null ? parentPanel.getHeight() : window.getHeight();
    }
}
