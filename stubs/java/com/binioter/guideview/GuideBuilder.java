// Stands in for GuideView's GuideBuilder (com.binioter.guideview, not served by any registry):
// collects the settings of one guide page.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    final List<Component> components = new ArrayList<>();
    View targetView;
    int alpha = 255;
    int corner;
    int padding;
    boolean overlayTarget;
    boolean autoDismiss = true;
    OnTargetClickListener targetClickListener;
    OnVisibilityChangedListener visibilityChangedListener;

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    /** Called when the highlighted target is tapped through the mask. */
    public interface OnTargetClickListener {
        void onClick();
    }

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** Mask opacity, 0 to 255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius of the hole around the target, in px. */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /** Space between the target and the edge of its hole, in px. */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /** True covers the target with the mask too, so no hole is cut. */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** True lets a tap on the mask outside the target close the guide. */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setOnTargetClickListener(OnTargetClickListener listener) {
        targetClickListener = listener;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        visibilityChangedListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
