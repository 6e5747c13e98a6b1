// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): the layout
// handed to a header or footer when it is attached.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
