// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): how a header or
// footer moves while the content is pulled. This replacement slides its footer with the content
// whatever the style.
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle();
    public static final SpinnerStyle Scale = new SpinnerStyle();

    private SpinnerStyle() {
    }
}
