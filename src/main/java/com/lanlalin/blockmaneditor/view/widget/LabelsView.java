/*
 * A wrapping flow layout that places views from a BaseAdapter left to right and starts a new row
 * when the next view would not fit. It can append a tappable image after the last item, which
 * calls onAddLabelsListener. setData converts the dp margins to pixels, builds that image, then
 * attaches the adapter. A DataSetObserver rebuilds every child whenever the adapter reports a
 * change. onMeasure walks the same sequence to total the row heights, and onLayout positions each
 * child, bottom-aligning the final one to its row.
 */
package com.lanlalin.blockmaneditor.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class LabelsView extends ViewGroup {

    private BaseAdapter adapter;
    /**
     * Drawable resource id for the add image; it must be assigned before initImageView reads it,
     * which setData ensures.
     */
    private int addDrawable;
    /**
     * Vertical gap between rows in pixels, converted from dp in setData; measureHeight also adds
     * it once more to the total height.
     */
    private int marginLineHeight;
    /**
     * Horizontal gap in pixels placed after each child in onLayout.
     */
    private int marginStringWidth;
    private ImageView addImageView;
    private onAddLabelsListener onAddLabelsListener;

    /**
     * Registered with the current adapter, so any notifyDataSetChanged removes and re-adds all
     * children.
     */
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyAdapter();
        }
    };

    /**
     * Read by setData to decide whether to build the image, and by notifyAdapter to decide whether
     * to append it.
     */
    private boolean isShowAddView = true;

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Forwards a tap on the add image to the listener and does nothing when no listener is set.
     */
    private void onAddViewClicked(View view) {
        if (onAddLabelsListener != null) {
            onAddLabelsListener.addLabelsListener();
        }
    }

    private void initImageView(Context context) {
        addImageView = new ImageView(context);
        addImageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addImageView.setImageDrawable(context.getResources().getDrawable(addDrawable));
        addImageView.setOnClickListener(LabelsView.this::onAddViewClicked);
    }

    /**
     * Keeps the spec size under EXACTLY, uses the content size under UNSPECIFIED and caps it under
     * AT_MOST, then applies the suggested minimum; e.g. content 100, padding 8+8 and margin 10
     * give 126, which AT_MOST 120 cuts to 120.
     */
    private int measureHeight(int measureSpec, int contentHeight) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;

        int height = contentHeight + getPaddingTop() + getPaddingBottom() + marginLineHeight;

        if (specMode != MeasureSpec.EXACTLY) {
            result = height;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        result = Math.max(result, getSuggestedMinimumHeight());

        return result;
    }

    /**
     * Same mode handling as measureHeight, but only horizontal padding is added and no margin.
     */
    private int measureWidth(int measureSpec, int contentWidth) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;

        int width = contentWidth + getPaddingLeft() + getPaddingRight();

        if (specMode != MeasureSpec.EXACTLY) {
            result = width;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        result = Math.max(result, getSuggestedMinimumWidth());

        return result;
    }

    /**
     * Rebuilds from scratch with a null convertView, so no views are recycled; the add image goes
     * last so onLayout treats it as the final child. It requires a non-null adapter.
     */
    private void notifyAdapter() {
        removeAllViews();
        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            addView(adapter.getView(i, null, this));
        }

        if (isShowAddView && addImageView != null) {
            addView(addImageView);
        }
    }

    /**
     * Converts dp to pixels using display density, e.g. 10dp at density 2 gives 20px; callers
     * truncate the result with an int cast.
     */
    public float dp2px(Context context, float dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cl = getPaddingLeft();
        int ct = getPaddingTop();
        int cr;
        int cb;

        int parentWidth = r - l;
        int lastHeight = 0;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);

            // Wraps when the child's right edge plus right padding reaches the width; an exact fit
            // also wraps because the test uses <=. The row then advances by the gap plus the
            // tallest child of the finished row.
            if (parentWidth <= cl + v.getMeasuredWidth() + getPaddingRight()) {
                cl = getPaddingLeft();
                ct = ct + marginLineHeight + lastHeight;
                lastHeight = 0;
            }

            // The last child is bottom-aligned to the row's tallest child when it is shorter: with
            // a tallest of 40 and a child of 30, its top is ct+10. After a wrap lastHeight is 0,
            // so it is top-aligned instead.
            if (i == childCount - 1) {
                if (lastHeight > v.getMeasuredHeight()) {
                    cr = cl + v.getMeasuredWidth();
                    cb = ct + lastHeight;

                    v.layout(cl, cb - v.getMeasuredHeight(), cr, cb);
                } else {
                    cr = cl + v.getMeasuredWidth();
                    cb = ct + v.getMeasuredHeight();

                    v.layout(cl, ct, cr, cb);
                }
            } else {
                cr = cl + v.getMeasuredWidth();
                cb = ct + v.getMeasuredHeight();

                v.layout(cl, ct, cr, cb);
            }

            // Moves the cursor past the child and its gap, and tracks the tallest child in the
            // current row for the next wrap or bottom alignment.
            cl = cl + v.getMeasuredWidth() + marginStringWidth;
            lastHeight = Math.max(lastHeight, v.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int cl = 0;
        int ch = 0;
        int maxWidth = 0;
        // Loops over the adapter count plus one extra pass for the add image, which is measured
        // whenever it exists. Adapter items are read with getChildAt, so children must be in the
        // order notifyAdapter added them.
        int childCount = adapter.getCount();

        View v;

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        for (int i = 0; i < childCount + 1; i++) {
            if (i == childCount) {
                if (addImageView != null) {
                    v = addImageView;
                } else {
                    break;
                }
                measureChild(v, widthMeasureSpec, heightMeasureSpec);
            } else {
                v = getChildAt(i);
                measureChild(v, widthMeasureSpec, heightMeasureSpec);
            }

            cl += v.getMeasuredWidth();

            int lastViewHeight = v.getMeasuredHeight();

            // The wrap test here ignores marginStringWidth. With width 100 and two 60-wide,
            // 40-high items, the second pushes cl to 120, so ch becomes 40+10+40=90 with a margin
            // of 10.
            if (parentWidth < cl) {
                cl = v.getMeasuredWidth();
                ch += marginLineHeight + lastViewHeight;
                maxWidth = Math.max(maxWidth, cl);
            } else {
                ch = Math.max(lastViewHeight, ch);
                maxWidth = Math.max(maxWidth, cl);
            }
        }
        // The content width is at least the available width, so under AT_MOST the view takes all
        // the space it is offered.
        setMeasuredDimension(
                measureWidth(widthMeasureSpec, Math.max(parentWidth, maxWidth)),
                measureHeight(heightMeasureSpec, ch));
    }

    /**
     * Unregisters from the previous adapter so it stops triggering rebuilds, then registers on the
     * new one, which must not be null, and rebuilds at once.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        notifyAdapter();
    }

    /**
     * Only stores the flag; it takes effect at the next setData or rebuild.
     */
    public void setAddViewShow(boolean addViewShow) {
        isShowAddView = addViewShow;
    }

    /**
     * The order matters: the drawable id and pixel margins are set before the image is built and
     * before setAdapter rebuilds the children. Both margins are given in dp.
     */
    public void setData(BaseAdapter adapter, LabelsView.onAddLabelsListener onAddLabelsListener, int addDrawable, int marginLineHeight, int marginStringWidth) {
        this.addDrawable = addDrawable;
        this.marginLineHeight = (int)dp2px(getContext(), marginLineHeight);
        this.marginStringWidth = (int)dp2px(getContext(), marginStringWidth);
        this.onAddLabelsListener = onAddLabelsListener;
        if (isShowAddView) {
            initImageView(getContext());
        }
        this.setAdapter(adapter);
    }

    /**
     * Callback fired when the add image is tapped.
     */
    public interface onAddLabelsListener {
        void addLabelsListener();
    }
}
