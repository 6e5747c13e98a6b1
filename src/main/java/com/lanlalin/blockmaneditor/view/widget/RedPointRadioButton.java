/*
 * A RadioButton that draws a red-dot drawable to the right of its centred text. showRedPoint and
 * hidRedPoint toggle it and redraw only when the state changes. The dot's position is worked out
 * once, on the first draw while it is shown, and then kept in the drawable's bounds.
 */
package com.lanlalin.blockmaneditor.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.lanlalin.blockmaneditor.R;

public class RedPointRadioButton extends AppCompatRadioButton {

    /**
     * 是否被设置边界
     */
    private boolean isBoundSeted = false;

    /**
     * 是否已计算宽度，宽度只计算一次
     */
    private boolean isWidthCalculated = false;

    private Drawable redPoint;

    /**
     * Pixel position of the dot, set once in onDraw.
     */
    private int leftRedPoint;
    private int topRedPoint;


    /**
     * 是否显示红点
     */
    private boolean isShowRedPoint = false;

    public RedPointRadioButton(Context context) {
        super(context);
        initData();
    }

    public RedPointRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public RedPointRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        redPoint = AppCompatResources.getDrawable(getContext(), R.drawable.app_red_point);
    }

    /**
     * postInvalidate lets this be called off the UI thread.
     */
    public void hidRedPoint() {
        if (isShowRedPoint) {
            isShowRedPoint = false;
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs only once, so later changes to the text or size do not move the dot.
        if ( !isWidthCalculated&&isShowRedPoint) {
            isWidthCalculated = true;

            String text = getText().toString();
            int textLength = text.length();
            float[] widths = new float[textLength];
            getPaint().getTextWidths(text, widths);
            float textWidth = 0;

            for (int i = 0; i < textLength; i++) {
                textWidth += widths[i];
            }
            // With width 200 and text width 80, the margin is 60, so left is 140, the text's right
            // edge. It is capped at width minus 1.5 dot widths, e.g. 185 for a 10px dot.
            leftRedPoint = (int) ((getMeasuredWidth() - textWidth) / 2.0f);
            //红点放在文字右侧
            leftRedPoint = getMeasuredWidth() - leftRedPoint;
            leftRedPoint = Math.min(getMeasuredWidth()-(redPoint.getIntrinsicWidth()*3/2), leftRedPoint);

            // The dot's top sits at a quarter of the view's height.
            topRedPoint = getMeasuredHeight() / 4;

            redPoint.setBounds(leftRedPoint,
                    topRedPoint,
                    leftRedPoint + redPoint.getIntrinsicWidth(),
                    topRedPoint + redPoint.getIntrinsicHeight());

        }

        // Drawn after super.onDraw, so the dot appears over the button's content.
        if (isShowRedPoint) {

            redPoint.draw(canvas);
        }
    }

    public void showRedPoint() {
        if(!isShowRedPoint)
        {
        isShowRedPoint = true;
        postInvalidate();}
    }
}
