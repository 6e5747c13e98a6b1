package com.lanlalin.blockmaneditor.view.fragment.common;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.widget.rv.pagerv.PageListLayout;

/**
 * Shared layout of a paged list, with its loading view, pull to refresh and load more.
 */
public class CommonPageListLayout extends PageListLayout {

    @Override
    public int getReslayoutId() {
        return R.layout.app_page_list_view_common;
    }
}
