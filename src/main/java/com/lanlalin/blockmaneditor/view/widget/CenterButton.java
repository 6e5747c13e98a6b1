/*
 * A button whose onDraw first hands the canvas to TextDrawableHelper.drawCompoundDrawables and
 * then runs AppCompatButton's normal drawing.
 */
package com.lanlalin.blockmaneditor.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.lanlalin.blockmaneditor.utils.TextDrawableHelper;

public class CenterButton extends AppCompatButton {

    public CenterButton(Context context) {
        super(context);
    }

    public CenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The helper runs before super.onDraw, so its work takes place ahead of the standard text
        // and drawable drawing.
        TextDrawableHelper.drawCompoundDrawables(this, canvas);
        super.onDraw(canvas);
    }
}
