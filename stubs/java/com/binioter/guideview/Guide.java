// Stands in for GuideView's Guide (com.binioter.guideview, not served by any registry): a mask
// over the whole window with a hole around the target view and the components placed around it.
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private static final int ANCHOR_LEFT = 1;
    private static final int ANCHOR_TOP = 2;
    private static final int ANCHOR_RIGHT = 3;
    private static final int ANCHOR_BOTTOM = 4;
    private static final int FIT_START = 16;
    private static final int FIT_END = 32;

    private final GuideBuilder config;
    private boolean shouldCheckLocInWindow = true;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /** True (the default) shows nothing while the target is not laid out inside the window. */
    public void setShouldCheckLocInWindow(boolean check) {
        shouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        RectF target = new RectF();
        if (config.targetView != null) {
            int[] at = new int[2];
            int[] origin = new int[2];
            config.targetView.getLocationInWindow(at);
            decor.getLocationInWindow(origin);
            target.set(at[0] - origin[0], at[1] - origin[1], at[0] - origin[0] + config.targetView.getWidth(),
                    at[1] - origin[1] + config.targetView.getHeight());
            target.inset(-config.padding, -config.padding);
        }
        if (shouldCheckLocInWindow && (target.isEmpty()
                || !target.intersects(0, 0, decor.getWidth(), decor.getHeight()))) {
            return;
        }
        mask = new MaskView(activity, target);
        RectF screen = new RectF(0, 0, decor.getWidth(), decor.getHeight());
        float density = activity.getResources().getDisplayMetrics().density;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : config.components) {
            View view = component.getView(inflater);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            float[] xy = place(component, component.fillMode() ? screen : target, view.getMeasuredWidth(),
                    view.getMeasuredHeight());
            params.leftMargin = Math.round(xy[0] + component.getXOffset() * density);
            params.topMargin = Math.round(xy[1] + component.getYOffset() * density);
            mask.addView(view, params);
        }
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.visibilityChangedListener != null) {
            config.visibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (config.visibilityChangedListener != null) {
            config.visibilityChangedListener.onDismiss();
        }
    }

    /** Beside the rect for the target, inside it in fill mode; along the other side by the fit. */
    private static float[] place(Component component, RectF rect, int width, int height) {
        boolean inside = component.fillMode();
        int fit = component.getFitPosition();
        float alongX = fit == FIT_START ? rect.left : fit == FIT_END ? rect.right - width : rect.centerX() - width / 2f;
        float alongY = fit == FIT_START ? rect.top : fit == FIT_END ? rect.bottom - height : rect.centerY() - height / 2f;
        switch (component.getAnchor()) {
            case ANCHOR_LEFT:
                return new float[]{inside ? rect.left : rect.left - width, alongY};
            case ANCHOR_TOP:
                return new float[]{alongX, inside ? rect.top : rect.top - height};
            case ANCHOR_RIGHT:
                return new float[]{inside ? rect.right - width : rect.right, alongY};
            case ANCHOR_BOTTOM:
                return new float[]{alongX, inside ? rect.bottom - height : rect.bottom};
            default:
                return new float[]{alongX, rect.centerY() - height / 2f};
        }
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {
        private final RectF target;
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            maskPaint.setColor(config.alpha << 24);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            if (!config.overlayTarget && !target.isEmpty()) {
                canvas.drawRoundRect(target, config.corner, config.corner, holePaint);
            }
            canvas.restoreToCount(layer);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (target.contains(event.getX(), event.getY()) && config.targetClickListener != null) {
                    config.targetClickListener.onClick();
                } else if (config.autoDismiss) {
                    dismiss();
                }
            }
            return true;
        }
    }
}
