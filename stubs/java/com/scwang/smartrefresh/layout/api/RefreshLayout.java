// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): the refresh
// layout as headers, footers and listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setRefreshFooter(RefreshFooter footer);
}
