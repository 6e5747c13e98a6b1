/*
 * A SmartRefreshLayout header that shows a 20dp progress image centred in a header at least 60dp
 * tall. The image is hidden at construction, except in layout preview. It becomes visible when
 * pulling starts and spins once onReleased calls onStartAnimator. A drawable that is Animatable is
 * started and stopped directly; otherwise a long linear rotation animation turns the image.
 * onStateChanged resets the rotation for each new pull, onFinish stops the animation and returns
 * 500, and detaching from the window cancels both kinds of animation.
 */
package com.lanlalin.blockmaneditor.view.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlalin.blockmaneditor.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SmartRefreshHeader extends LinearLayout implements RefreshHeader {

    private ImageView mProgressView;

    public SmartRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public SmartRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmartRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);

        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_progress_puzzle));
        // The image is a fixed 20dp square, and setGravity centres it within the header.
        addView(mProgressView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));

        int _60=SmartUtil.dp2px(60);

        setMinimumHeight(_60);
        // A null interpolator makes ViewPropertyAnimator animate linearly, so the fallback
        // rotation turns at a steady speed.
        mProgressView.animate().setInterpolator(null);
        // The image stays visible in the layout preview but is hidden in the running app until a
        // pull begins.
        if (!isInEditMode()) {
            mProgressView.setVisibility(GONE);
        }
    }


    @Override
    public View getView() {
        // The layout attaches this view itself as the header.
        return this;
    }

    @Override
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        return com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the rotation animation and stops a running Animatable so neither keeps running
        // after the view leaves the window.
        mProgressView.animate().cancel();
        Drawable drawable = mProgressView.getDrawable();
        if(drawable instanceof Animatable) {
            Animatable animatable = ((Animatable)drawable);
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Releasing the pull starts the same animation as onStartAnimator.
        onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        ImageView progressView = mProgressView;
        progressView.setVisibility(View.VISIBLE);
        Drawable drawable = mProgressView.getDrawable();
        if(drawable instanceof Animatable) {
            ((Animatable)drawable).start();
        } else {
            // 36000 degrees over 100000 ms is 100 turns at one turn per second, linear because of
            // the null interpolator.
            progressView.animate().rotation(36000).setDuration(100000);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Only the Animatable case is stopped here; a fallback rotation is reset when the state
        // next returns to None or PullDownToRefresh. The 500 return value is handed back to the
        // layout.
        Drawable drawable = mProgressView.getDrawable();
        if(drawable instanceof Animatable) {
            Animatable animatable = ((Animatable)drawable);
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
        return 500;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Declares that the header does not support horizontal drag.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Entering None or PullDownToRefresh shows the image and snaps its rotation back to 0 with
        // a zero-length animation. Refreshing and ReleaseToRefresh leave it unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mProgressView.setVisibility(View.VISIBLE);
                mProgressView.animate().rotation(0).setDuration(0);
                break;
            case Refreshing:
                break;
            case ReleaseToRefresh:
                break;
        }
    }
}
