package com.lanlalin.common.binding.adapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanlalin.common.command.ReplyCommand;

public class SwipeRefreshLayoutBindingAdapters {

    /**
     * A pull runs the command; with no command the list cannot be pulled.
     */
    public static void onRefreshCommand(SwipeRefreshLayout layout, ReplyCommand onRefreshCommand) {
        layout.setEnabled(onRefreshCommand != null);
        layout.setOnRefreshListener(onRefreshCommand == null ? null : onRefreshCommand::execute);
    }

    public static void setRefreshing(SwipeRefreshLayout layout, boolean refreshing) {
        layout.setRefreshing(refreshing);
    }
}
