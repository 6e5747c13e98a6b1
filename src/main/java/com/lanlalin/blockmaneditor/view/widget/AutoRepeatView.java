/*
 * Draws one picture twice, edge to edge, and scrolls the view's content by one picture width in a
 * loop, so the picture seems to move without end. The constructors pick the drawables, the
 * duration and the direction, and init then sets both bounds. If no picture is given, init loads
 * app_back_cloud with Glide and runs again once it is ready. startPlay drives scrollTo from a
 * ValueAnimator, stopPlay cancels it, and clear recycles the bitmaps, after which onDraw draws
 * nothing.
 */
package com.lanlalin.blockmaneditor.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;

/**
 * 自动循环播放的背景视图
 */
public class AutoRepeatView extends View {
    /**
     * Kept so that stopPlay can cancel the running loop before startPlay builds a new one.
     */
    private ValueAnimator valueAnimator;
    //两张背景图片
    private Drawable mDrawableLeft; 
    /**
     * A second instance of the same picture, so its bounds can differ from those of mDrawableLeft.
     */
    private Drawable mDrawableRight; 
    /**
     * true moves the picture from left to right; false moves it from right to left.
     */
    private boolean isLeftToRight = true;
    /**
     * Milliseconds taken to scroll across one picture width.
     */
    private static final int DEFAULT_DURATION = 80000;
    private int duration = DEFAULT_DURATION;
    private int drawableWidth;
    private int drawableHeight;

    /**
     * Views built in code use app_back_cloud and a 4300 ms pass instead of DEFAULT_DURATION.
     */
    public AutoRepeatView(Context context) {
        super(context);
        mDrawableLeft = AppCompatResources.getDrawable(context, R.mipmap.app_back_cloud);
        mDrawableRight = AppCompatResources.getDrawable(context, R.mipmap.app_back_cloud);
        isLeftToRight = true;
        duration = 4300;
        init();
    }
    public AutoRepeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads attributes by styleable index: 0 is the picture, 1 the duration, 2 the direction.
        // getDrawable is called twice so that each side gets its own drawable. A duration of 0 or
        // an unset duration keeps DEFAULT_DURATION.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoRepeatView);
        if (ta != null) {
            Drawable drawable = ta.getDrawable(0);
            if (drawable != null) {
                mDrawableLeft = drawable;
                mDrawableRight = ta.getDrawable(0);
            }
            int duration = ta.getInt(1, 0);
            if (duration != 0) {
                this.duration = duration;
            }
            isLeftToRight = ta.getBoolean(2, true);
            ta.recycle();
        }
        init();
    }

    private void init() {
        if (mDrawableLeft == null) {
            Logger.d("init: 未设置循环的背景图");
            Glide.with(getContext()).load(R.mipmap.app_back_cloud).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // Each copy is its own drawable, so each keeps its own bounds.
                    mDrawableLeft = resource;
                    mDrawableRight = resource.getConstantState().newDrawable();
                    init();
                    requestLayout();
                    invalidate();
                }
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            // The sizes and bounds are set once the picture has loaded.
            return;
        }

        // The size comes from the picture's minimum size, which the bounds below use to place the
        // two copies edge to edge.
        drawableWidth = mDrawableLeft.getMinimumWidth();
        drawableHeight = mDrawableLeft.getMinimumHeight();

        // With width 100, left-to-right places the copies at -100..0 and 0..100; the other
        // direction places them at 0..100 and 100..200. Scrolling by one width then leaves one
        // copy exactly where the other began, so the restart cannot be seen.
        if (isLeftToRight) {
            mDrawableLeft.setBounds(-drawableWidth, 0,0, drawableHeight);
            mDrawableRight.setBounds(0, 0, drawableWidth, drawableHeight);
        }else {
            mDrawableLeft.setBounds(0, 0, drawableWidth, drawableHeight);
            mDrawableRight.setBounds(drawableWidth, 0, 2 * drawableWidth, drawableHeight);
        }
        
    }

    /**
     * Both drawables must be BitmapDrawable here, or the cast throws. After this call, onDraw
     * skips drawing.
     */
    public void clear(){
        recycleBitmapDrawable((BitmapDrawable) mDrawableLeft);
        recycleBitmapDrawable((BitmapDrawable) mDrawableRight);

        System.gc();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawableRight == null || mDrawableLeft == null)
            return;
        // Drawing a recycled bitmap would throw, so nothing is drawn after clear.
        if (mDrawableLeft instanceof BitmapDrawable && ((BitmapDrawable) mDrawableLeft).getBitmap().isRecycled() ||
                mDrawableRight instanceof BitmapDrawable && ((BitmapDrawable) mDrawableRight).getBitmap().isRecycled())
            return;

        mDrawableLeft.draw(canvas);
        mDrawableRight.draw(canvas);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's size is used only when both sides are exact. Otherwise the view takes the
        // screen width and the picture height, which stays 0 until the picture has loaded.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
            int height = drawableHeight;
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }


    public void recycleBitmapDrawable(BitmapDrawable d) {
        d.setCallback(null);
        Bitmap bitmap = d.getBitmap();
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Must run after init has set drawableWidth; before the picture loads the width is 0 and the
     * animator has no distance to cover. Left-to-right runs from 0 to -width: scrollTo(-100)
     * shifts the content right by 100, so the left copy moves into the right copy's place before
     * RESTART jumps back.
     */
    public void startPlay() {
        stopPlay();

        if (isLeftToRight){
            valueAnimator = ValueAnimator.ofInt(0, -drawableWidth);
        }else {
            valueAnimator = ValueAnimator.ofInt(0, drawableWidth);
        }

        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(duration);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                scrollTo(value, 0);
            }
        });

        valueAnimator.start();
    }

    public void stopPlay() {
        // Only an animator that has started and is running gets cancelled; a null animator is left
        // alone.
        if (valueAnimator != null && valueAnimator.isRunning() && valueAnimator.isStarted()) {
            valueAnimator.cancel();
        }
    }

}
