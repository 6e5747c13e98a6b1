/*
 * Binding adapters for RecyclerView: a linear layout, dp spacing per row, and a load-more command.
 * Binding again replaces the spacing and the scroll listener instead of stacking a second one. The
 * spacing is found by its SpaceDecoration type and the listener through a weak map keyed by view.
 */
package com.lanlalin.common.binding.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.utils.SizeUtil;

import java.util.Map;
import java.util.WeakHashMap;

public class RecyclerViewBindingAdapters {

    /**
     * The load-more listener each RecyclerView got last, taken off when the command is bound again.
     */
    private static final Map<RecyclerView, RecyclerView.OnScrollListener> loadMoreListeners = new WeakHashMap<>();

    /**
     * A list of one row or one column: 0 is LinearLayoutManager.HORIZONTAL, 1 VERTICAL.
     */
    public static void setLayoutManager(RecyclerView recyclerView, int orientation) {
        // false keeps the items in normal order, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    /**
     * Space in dp around every row, replacing space set here before.
     */
    public static void setItemDecoration(RecyclerView recyclerView, int left, int top, int right, int bottom) {
        // Walks from the end so removing an index does not shift the ones still to check;
        // decorations of other types are kept.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof SpaceDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // SizeUtil turns the dp values into pixels, and the casts to int drop any fraction.
        recyclerView.addItemDecoration(new SpaceDecoration(
                (int) SizeUtil.dp2px(recyclerView.getContext(), left), (int) SizeUtil.dp2px(recyclerView.getContext(), top),
                (int) SizeUtil.dp2px(recyclerView.getContext(), right), (int) SizeUtil.dp2px(recyclerView.getContext(), bottom)));
    }

    /**
     * Runs the command with the row count when the list is scrolled to its end.
     */
    public static void onLoadMoreCommand(RecyclerView recyclerView, ReplyCommand<Integer> onLoadMoreCommand) {
        RecyclerView.OnScrollListener old = loadMoreListeners.remove(recyclerView);
        if (old != null) {
            recyclerView.removeOnScrollListener(old);
        }
        if (onLoadMoreCommand == null) {
            return;
        }
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy or dx above 0 means a scroll toward the end, so together with no room left in
                // that direction this fires only on scrolls that reach the end, never on scrolls
                // back.
                boolean atEnd = (dy > 0 && !rv.canScrollVertically(1)) || (dx > 0 && !rv.canScrollHorizontally(1));
                if (atEnd && rv.getAdapter() != null) {
                    // Passes the adapter's current row count, for example 20 after one page of 20
                    // rows.
                    onLoadMoreCommand.execute(rv.getAdapter().getItemCount());
                }
            }
        };
        recyclerView.addOnScrollListener(listener);
        // The map holds the view weakly, so the entry goes away with the view and does not keep it
        // alive.
        loadMoreListeners.put(recyclerView, listener);
    }

    private static class SpaceDecoration extends RecyclerView.ItemDecoration {
        private final int left;
        private final int top;
        private final int right;
        private final int bottom;

        SpaceDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every row, first and last included, gets the same space on all four sides, so
            // neighbouring rows are separated by both sides; top 4 and bottom 4 give 8 between
            // rows.
            outRect.set(left, top, right, bottom);
        }
    }
}
