// Stands in for SmartRefreshLayout 1.x's SmartRefreshHorizontal (com.scwang.smartrefresh.horizontal, not
// served by any registry): the refresh layout pulled sideways, for horizontal lists.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshHorizontal extends SmartRefreshLayout {
    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
