package com.lanlalin.blockmaneditor.view.fragment.common;

import android.content.Context;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;

import java.lang.ref.WeakReference;

/**
 * A row that can be the selected one: registerAbolishStatus makes it the selected row, and the row
 * selected before it gets onAbolishStatus.
 */
public abstract class SelectableListItemViewModel<T> extends ListItemViewModel<T> {

    private static WeakReference<SelectableListItemViewModel<?>> selected = new WeakReference<>(null);

    public SelectableListItemViewModel(Context context, T item) {
        super(context, item);
    }

    public void registerAbolishStatus() {
        SelectableListItemViewModel<?> previous = selected.get();
        selected = new WeakReference<>(this);
        if (previous != null && previous != this) {
            previous.onAbolishStatus();
        }
    }

    /**
     * Called when another row became the selected one.
     */
    protected abstract void onAbolishStatus();
}
