/*
 * A radio button that first hands the canvas to TextDrawableHelper.drawCompoundDrawables in onDraw
 * and then runs AppCompatRadioButton's normal drawing.
 */
package com.lanlalin.blockmaneditor.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lanlalin.blockmaneditor.utils.TextDrawableHelper;

public class CenterRadioButton extends AppCompatRadioButton {

    public CenterRadioButton(Context context) {
        super(context);
    }

    public CenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The helper runs before super.onDraw, so its work takes place ahead of the standard text,
        // button and drawable drawing.
        TextDrawableHelper.drawCompoundDrawables(this, canvas);
        super.onDraw(canvas);
    }
}
