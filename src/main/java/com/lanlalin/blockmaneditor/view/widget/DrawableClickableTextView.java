/*
 * A text view that reports presses on its left, top, right or bottom compound drawable to a
 * DrawableOnClickListener. On a press it builds a hit rectangle for each drawable that is present,
 * sized from its intrinsic size, centred on the matching edge and widened by the drawable padding.
 * It checks the sides in the order left, top, right, bottom. A hit ends the search and consumes
 * the event; every other event goes to the normal TextView handling.
 */
package com.lanlalin.blockmaneditor.view.widget;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableClickableTextView extends AppCompatTextView {
    public DrawableClickableTextView(Context context) {
        super(context);
    }

    public DrawableClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableClickableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The side numbers follow the order of getCompoundDrawables, and they are the values the
     * listener receives.
     */
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    /**
     * 图标点击监听
     */
    private DrawableOnClickListener drawableOnClickListener = null;

    /**
     * 按下时判断是否落在四周的图标上
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        // Four sides, one for each entry of getCompoundDrawables.
        int toGet = 4;

        // Only the press is tested; moves and releases always go to super.onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int xCenter = getWidth() / 2;
            int yCenter = getHeight() / 2;
            float xTouch = event.getX();
            float yTouch = event.getY();

            for (int i = 0; toGet > i; i++) {
                Drawable drawable = getCompoundDrawables()[i];
                if (drawable != null) {
                    int wCenter = drawable.getIntrinsicWidth() / 2;
                    int hCenter = drawable.getIntrinsicHeight() / 2;
                    int pad = getCompoundDrawablePadding();

                    RectF drawableRect;
                    switch (i) {
                        case LEFT:
                            // Example: a height of 60 and a 24x24 left icon give yCenter 30 and
                            // hCenter 12, so the rectangle is 0,18 to 24,42. With padding 8 it
                            // grows to -8,10 to 32,50, and a press at 20,40 falls inside it.
                            drawableRect = new RectF(0, yCenter - hCenter, drawable.getIntrinsicWidth(), yCenter
                                    + hCenter);
                            break;
                        case RIGHT:
                            drawableRect = new RectF(getWidth() - drawable.getIntrinsicWidth(), yCenter - hCenter,
                                    getWidth(), yCenter + hCenter);
                            break;
                        case TOP:
                            drawableRect = new RectF(xCenter - wCenter, 0, xCenter + wCenter, drawable.getIntrinsicHeight());
                            break;
                        case BOTTOM:
                            drawableRect = new RectF(xCenter - wCenter, getHeight() - drawable.getIntrinsicHeight(),
                                    xCenter + wCenter, getHeight() + drawable.getIntrinsicHeight());
                            break;
                        default:
                            return false;
                    }

                    // Expand the rect according to the padding
                    drawableRect.left -= pad;
                    drawableRect.top -= pad;
                    drawableRect.right += pad;
                    drawableRect.bottom += pad;

                    // The first side containing the press wins, and the press counts as handled
                    // even when no listener is set.
                    if (drawableRect.contains(xTouch, yTouch)) {
                        if (drawableOnClickListener != null) {
                            drawableOnClickListener.onClick(i);
                        }
                        result = true;
                        break;
                    }
                }
            }
        }
        // A handled press is not passed to TextView's own handling. Returning true keeps the rest
        // of the gesture coming to this view.
        if (!result) {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * 设置图标点击监听
     */
    public void setDrawableOnClickListener(DrawableOnClickListener drawableOnClickListener) {
        this.drawableOnClickListener = drawableOnClickListener;
    }

    /**
     * 图标点击监听的接口
     */
    public interface DrawableOnClickListener {
        /**
         * side is one of LEFT, TOP, RIGHT or BOTTOM.
         */
        void onClick(int side);
    }
}
