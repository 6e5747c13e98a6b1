/*
 * Load-more footer for the SmartRefresh layout, built in code: a centred spinner and a centred tip
 * text stacked on each other, both hidden at first. The refresh layout drives it, with
 * onStateChanged showing the spinner while a page loads and onFinish hiding it. setNoMoreData
 * switches to the tip and freezes the spinner until it is called again with false.
 */
package com.lanlalin.blockmaneditor.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlalin.lang.LangHelper;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * Load-more footer: a spinner while the next page loads, and once everything is loaded the tip of
 * getBottomFinishedTip.
 */
public class SmartRefreshFooter extends InternalAbstract implements RefreshFooter {

    private final ProgressBar progressBar;
    private final TextView tipText;
    /**
     * While true, onStateChanged leaves the spinner hidden.
     */
    private boolean noMoreData;

    public SmartRefreshFooter(Context context) {
        this(context, null);
    }

    public SmartRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 50 dp in pixels: on a screen of density 2 this is 100 px, giving a 100 px minimum height
        // and a 50 by 50 px spinner.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        progressBar = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(height / 2, height / 2);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progressBar, progressParams);
        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(tipText, tipParams);
        progressBar.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
    }

    /**
     * String shown once everything is loaded; 0 shows nothing.
     */
    protected int getBottomFinishedTip() {
        // Subclasses return a string resource; the base footer shows no tip.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        progressBar.setVisibility(View.GONE);
        int tip = getBottomFinishedTip();
        // The tip shows only when no more data is set and a subclass gives a string; in every
        // other case it is hidden.
        if (noMoreData && tip != 0) {
            tipText.setText(LangHelper.getString(tip));
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
        // Tells the refresh layout the footer handles the no-more-data state itself.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        // LoadReleased counts as well, so the spinner shows as soon as the user lets go and not
        // only once loading starts.
        progressBar.setVisibility(newState == RefreshState.Loading || newState == RefreshState.LoadReleased
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(View.GONE);
        // Zero asks the refresh layout to close the footer with no extra delay.
        return 0;
    }
}
