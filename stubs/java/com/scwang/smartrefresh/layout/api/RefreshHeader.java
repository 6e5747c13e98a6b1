// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): a header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
