/*
 * A SmartRefreshFooter that changes only the finished tip, returning app_item_end_tip from
 * getBottomFinishedTip. Each constructor just passes its arguments to the parent.
 */
package com.lanlalin.blockmaneditor.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlalin.blockmaneditor.R;

/**
 * @Description: 展示 已经全部加载完成
 */
public class EmptBottomTipSmartFooter extends SmartRefreshFooter {
    public EmptBottomTipSmartFooter(Context context) {
        super(context);
    }

    public EmptBottomTipSmartFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptBottomTipSmartFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a string resource id, not the text itself.
     */
    @Override
    protected int getBottomFinishedTip() {
        return R.string.app_item_end_tip;
    }
}
