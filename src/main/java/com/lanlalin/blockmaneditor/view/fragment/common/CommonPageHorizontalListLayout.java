package com.lanlalin.blockmaneditor.view.fragment.common;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.widget.rv.pagerv.PageListLayout;

/**
 * Shared layout of a paged list laid out in one row.
 */
public class CommonPageHorizontalListLayout extends PageListLayout {

    @Override
    public int getReslayoutId() {
        return R.layout.app_page_list_view_common_horizontal;
    }
}
