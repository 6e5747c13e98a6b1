/*
 * Builds its spinner and tip text in code and stacks both centred in the frame, so no layout file
 * is needed. Each show method sets the frame and both children together, while hide only hides the
 * frame, so the children keep the state of the last show call.
 */
package com.lanlalin.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list while it has no rows: a spinner while the list loads, the empty tip once it is
 * loaded and still empty.
 */
public class PageLoadingView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView tipText;

    public PageLoadingView(Context context) {
        this(context, null);
    }

    public PageLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tipText = new TextView(context);
        tipText.setGravity(Gravity.CENTER);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tipText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, so the view covers nothing until showLoading or showEmpty is called.
        hide();
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        tipText.setVisibility(GONE);
    }

    public void showEmpty(String text) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        tipText.setText(text);
        tipText.setVisibility(VISIBLE);
    }

    /**
     * Child visibility stays as it is; the next show call sets it again.
     */
    public void hide() {
        setVisibility(GONE);
    }
}
