/*
 * A TextView that has TextDrawableHelper draw its compound drawables with an offset argument of 2
 * before the normal text drawing.
 */
package com.lanlalin.blockmaneditor.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanlalin.blockmaneditor.utils.TextDrawableHelper;

public class MatchDrawableTextView extends AppCompatTextView {

    public MatchDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MatchDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchDrawableTextView(Context context) {
        super(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // This runs before super.onDraw, so the text is painted over whatever the helper draws.
        TextDrawableHelper.drawCompoundDrawablesWithOffset(this, canvas, 2);
        super.onDraw(canvas);
    }

}
