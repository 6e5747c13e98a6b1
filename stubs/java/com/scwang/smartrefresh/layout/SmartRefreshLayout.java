// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry; 2.x on
// Maven Central is built on the old support library): pull the content past its start to refresh
// and past its end to load more.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * The first child is the content. Pulling it down (right, when horizontal) once it cannot scroll
 * back opens a gap; released past the threshold the layout refreshes until finishRefresh. Pulling
 * it up (left) at its end shows the footer; released past the footer's size it loads more until
 * finishLoadMore, unless there is no more data.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private final boolean horizontal;
    private final int touchSlop;
    private final int threshold = SmartUtil.dp2px(60);
    /**
     * The kernel given to the footer has nothing to call in this stub, whereas the library's
     * RefreshKernel lets a header or footer move and animate the layout.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
    };

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshFooter footer;
    private RefreshState state = RefreshState.None;
    private int offset;
    private float downPos;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    protected SmartRefreshLayout(Context context, AttributeSet attrs, boolean horizontal) {
        super(context, attrs);
        this.horizontal = horizontal;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        View view = newFooter.getView();
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(horizontal
                    ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(view);
        newFooter.onInitialized(kernel, threshold, threshold * 3);
        newFooter.setNoMoreData(noMoreData);
        return this;
    }

    /** Closes the refresh gap after delayed milliseconds. */
    public RefreshLayout finishRefresh(int delayed, boolean success, boolean noMoreData) {
        // The success argument is ignored and no header is told the result; in the library the
        // header's onFinish receives it and returns how long to wait before closing.
        postDelayed(() -> {
            if (state == RefreshState.Refreshing) {
                setNoMoreData(noMoreData);
                animateTo(0);
            }
        }, delayed);
        return this;
    }

    /** After delayed milliseconds lets the footer show the result, then closes it. */
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (state == RefreshState.Loading) {
                int wait = footer != null ? footer.onFinish(this, success) : 0;
                setNoMoreData(noMoreData);
                postDelayed(() -> animateTo(0), wait);
            }
        }, delayed);
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (footer == null || child != footer.getView()) {
                return child;
            }
        }
        return null;
    }

    private int footerSize() {
        if (footer == null) {
            return threshold;
        }
        View view = footer.getView();
        int size = horizontal ? view.getMeasuredWidth() : view.getMeasuredHeight();
        return size > 0 ? size : threshold;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        View content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = content.getMeasuredWidth();
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight();
            }
        }
        if (footer != null) {
            measureChild(footer.getView(), MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (footer != null) {
            View view = footer.getView();
            if (horizontal) {
                view.layout(width, 0, width + view.getMeasuredWidth(), height);
            } else {
                view.layout(0, height, width, height + view.getMeasuredHeight());
            }
        }
        applyOffset();
    }

    /**
     * Every child, the footer included, moves by the same offset whatever the footer's
     * SpinnerStyle, whereas the library places a header or footer according to its style.
     */
    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (horizontal) {
                child.setTranslationX(offset);
            } else {
                child.setTranslationY(offset);
            }
        }
    }

    private float position(MotionEvent event) {
        return horizontal ? event.getX() : event.getY();
    }

    private boolean canScroll(int direction) {
        View content = content();
        if (content == null) {
            return false;
        }
        return horizontal ? content.canScrollHorizontally(direction) : content.canScrollVertically(direction);
    }

    private boolean canStartDrag(float distance) {
        if (state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return false;
        }
        if (distance > touchSlop) {
            return enableRefresh && !canScroll(-1);
        }
        if (distance < -touchSlop) {
            return enableLoadMore && !canScroll(1);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = position(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag(position(event) - downPos)) {
                    dragging = true;
                    if (animator != null) {
                        animator.cancel();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = position(event);
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float distance = position(event) - downPos;
                if (!dragging && canStartDrag(distance)) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float distance) {
        int max = threshold * 3;
        int next = (int) (distance * DRAG_RATE);
        if (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || (state == RefreshState.None && next > 0)) {
            // Pulling down opens only an empty gap, since this stub takes no header; the library
            // shows a header there, its default one when none is set.
            offset = Math.max(0, Math.min(next, max));
            setState(offset >= threshold ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            offset = Math.min(0, Math.max(next, -max));
            int size = footerSize();
            setState(-offset >= size ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            if (footer != null) {
                // The footer hears onMoving only while the finger moves, always with isDragging
                // true; the library also reports the rebound animation, with isDragging false.
                footer.onMoving(true, -offset / (float) size, -offset, size, max);
            }
        }
        applyOffset();
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            animateTo(threshold);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (state == RefreshState.ReleaseToLoad && !noMoreData) {
            int size = footerSize();
            setState(RefreshState.LoadReleased);
            animateTo(-size);
            if (footer != null) {
                footer.onReleased(this, size, threshold * 3);
                footer.onStartAnimator(this, size, threshold * 3);
            }
            setState(RefreshState.Loading);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        } else {
            animateTo(0);
        }
    }

    /** Moves the content to target; arriving at 0 ends the pull. */
    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        // The rebound always takes 250 ms here; the library lets the duration be changed with
        // setReboundDuration.
        animator.setDuration(250);
        animator.addUpdateListener(animation -> {
            offset = (int) animation.getAnimatedValue();
            applyOffset();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (target == 0 && offset == 0) {
                    setState(RefreshState.None);
                }
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }
}
