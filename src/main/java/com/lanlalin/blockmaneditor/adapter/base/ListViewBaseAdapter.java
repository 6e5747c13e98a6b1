/*
 * Base adapter for list views over a List kept by reference; the row count, items and ids come
 * from that list, and subclasses build the rows.
 */
package com.lanlalin.blockmaneditor.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list for the framework's list views; subclasses make the rows in getView.
 */
public abstract class ListViewBaseAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected LayoutInflater layoutInflater;

    public ListViewBaseAdapter(Context context, List<T> list) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so the view asks for no items.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }
}
