/*
 * Stores the placement settings that a guide overlay component reports through the Component
 * getters, and each setter returns this instance so calls can be chained. Subclasses supply only
 * getView and may read the stored listener and orientation while building it.
 */
package com.lanlalin.blockmaneditor.view.widget.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;

public abstract class BaseComponent implements Component {

    /**
     * Values for orientation, which starts at LEFT.
     */
    public static final int RIGHT = 1;
    public static final int LEFT = 0;

    protected int xOffset;
    protected int yOffset;
    /**
     * Anchor and fit position start at these codes and are returned unchanged until a setter
     * replaces them.
     */
    protected int anchor = 5;
    protected int fitPosition = 32;
    protected int orientation = LEFT;
    protected View.OnClickListener listener;
    protected boolean fillMode = false;

    @Override
    public boolean fillMode() {
        return fillMode;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }

    @Override
    public abstract View getView(LayoutInflater inflater);

    public BaseComponent setAnchor(int anchor) {
        this.anchor = anchor;
        return this;
    }

    public BaseComponent setFillMode(boolean fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    public BaseComponent setFitPosition(int fitPosition) {
        this.fitPosition = fitPosition;
        return this;
    }

    /**
     * The listener is only stored here; a subclass attaches it in getView, so set it before the
     * view is built.
     */
    public BaseComponent setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseComponent setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public BaseComponent setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }

    public BaseComponent setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }
}
