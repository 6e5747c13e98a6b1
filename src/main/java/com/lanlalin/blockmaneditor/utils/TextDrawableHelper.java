/*
 * Shifts a TextView's canvas so that its single compound drawable and its text sit centred
 * together instead of hugging one edge. drawCompoundDrawablesWithOffset picks the first non-null
 * drawable in the order left, top, right, bottom. It then sets the matching gravity and lets
 * translateForGravity move the canvas by half the free space. The shift applies to whatever is
 * drawn afterwards on the same canvas. indexOfDrawables scales and signs that shift; 1 is used by
 * drawCompoundDrawables.
 */
package com.lanlalin.blockmaneditor.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

public class TextDrawableHelper {

    /**
     * 根据Gravity平移画布，使TextView的Drawable与文字整体居中，indexOfDrawables为平移方向系数
     */
    private static void translateForGravity(TextView view, Canvas canvas, Drawable drawable, int gravity, int indexOfDrawables) {
        int compoundPadding = view.getCompoundDrawablePadding();
        switch (gravity) {
            case Gravity.RIGHT:
                // RIGHT and BOTTOM flip the sign and fall through into the LEFT and TOP cases, so
                // content pushed to the opposite edge is moved back the other way.
                indexOfDrawables = -indexOfDrawables;
            case Gravity.LEFT: {
                // Example: view width 300, text 100, drawable 20, drawable padding 10, side
                // paddings 10 and 10 give a content width of 150. With index 1, LEFT moves the
                // canvas (300-150)/2 = 75 px right, and RIGHT moves it 75 px left.
                float width = view.getPaint().measureText(view.getText().toString()) + drawable.getIntrinsicWidth() + compoundPadding + view.getPaddingLeft() + view.getPaddingRight();
                canvas.translate(indexOfDrawables * (view.getWidth() - width) / 2.0f, 0);
                break;
            }
            case Gravity.BOTTOM:
                indexOfDrawables = -indexOfDrawables;
            case Gravity.TOP: {
                Paint.FontMetrics fm = view.getPaint().getFontMetrics();
                // Height counts one line of text (descent minus ascent), so the vertical centring
                // assumes a single-line label.
                float height = (fm.descent - fm.ascent) + drawable.getIntrinsicHeight() + compoundPadding + view.getPaddingTop() + view.getPaddingBottom();
                canvas.translate(0, indexOfDrawables * (view.getHeight() - height) / 2.0f);
                break;
            }
        }
    }

    public static void drawCompoundDrawables(TextView view, Canvas canvas) {
        drawCompoundDrawablesWithOffset(view, canvas, 1);
    }

    public static void drawCompoundDrawablesWithOffset(TextView view, Canvas canvas, int indexOfDrawables) {
        Drawable[] drawables = view.getCompoundDrawables();
        Drawable compoundDrawable;
        // Only the first drawable found is handled. With drawables on several sides, the later
        // ones are ignored and each branch returns at once.
        if (drawables != null) {
            compoundDrawable = drawables[0];
            if (compoundDrawable != null) {
                view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                translateForGravity(view, canvas, compoundDrawable, Gravity.LEFT, indexOfDrawables);
                return;
            }
            compoundDrawable = drawables[1];
            if (compoundDrawable != null) {
                view.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                translateForGravity(view, canvas, compoundDrawable, Gravity.TOP, indexOfDrawables);
                return;
            }
            compoundDrawable = drawables[2];
            if (compoundDrawable != null) {
                view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                translateForGravity(view, canvas, compoundDrawable, Gravity.RIGHT, indexOfDrawables);
                return;
            }
            compoundDrawable = drawables[3];
            if (compoundDrawable != null) {
                view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                translateForGravity(view, canvas, compoundDrawable, Gravity.BOTTOM, indexOfDrawables);
                return;
            }
        }
    }


}
