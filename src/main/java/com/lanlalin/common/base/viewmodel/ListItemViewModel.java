package com.lanlalin.common.base.viewmodel;

import android.content.Context;

/**
 * View model of one list row, holding the row's data item.
 */
public class ListItemViewModel<T> extends ViewModel {

    protected Context context;
    protected T item;

    public ListItemViewModel(Context context, T item) {
        this.context = context;
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    /**
     * Replaces the row's item and rebinds every value read from it.
     */
    public void setItem(T item) {
        this.item = item;
        notifyChange();
    }
}
