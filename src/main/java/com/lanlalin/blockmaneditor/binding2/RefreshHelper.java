/*
 * Static helpers that configure a SmartRefreshLayout. Two switch refresh and load-more on or off,
 * and two attach listeners that run a ReplyCommand on a pull gesture. Each listener then asks the
 * layout to finish its animation 500 ms later.
 */
package com.lanlalin.blockmaneditor.binding2;

import com.lanlalin.common.command.ReplyCommand;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshHelper {

    /**
     * 是否允许刷新
     *
     * @param refreshLayout
     * @param enableRefresh
     */
    public static void enableRefresh(SmartRefreshLayout refreshLayout, boolean enableRefresh) {
        refreshLayout.setEnableRefresh(enableRefresh);
    }


    public static void enableLoadMore(SmartRefreshLayout refreshLayout, boolean enableLoadMore) {
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }


    /**
     * 加载更多
     *
     * @param refreshLayout
     * @param loadMoreCommand
     * @param hasMore
     */
    public static void bindLoadMore(SmartRefreshLayout refreshLayout, ReplyCommand<Integer> loadMoreCommand, boolean hasMore) {
        // hasMore is captured when the listener is bound, so updating the no-more state needs
        // another call to this method.
        refreshLayout.setNoMoreData(!hasMore);
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            if (null != loadMoreCommand) {
                // The command always gets 0 as its argument. The load is then finished with
                // success true and the captured noMoreData flag.
                loadMoreCommand.execute(0);
                refreshLayout.finishLoadMore(500, true, !hasMore);
            }
        });
    }


    public static void bindRefresh(SmartRefreshLayout refreshLayout, ReplyCommand refreshCommand, boolean enableRefresh) {
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            if (null != refreshCommand) {
                refreshCommand.execute();
                // Finishes after 500 ms with success true and noMoreData false.
                refreshLayout.finishRefresh(500, true, false);
            }
        });
    }
}
