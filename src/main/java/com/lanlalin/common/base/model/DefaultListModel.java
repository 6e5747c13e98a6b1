package com.lanlalin.common.base.model;

import android.content.Context;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.viewmodel.ListViewModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Model of a list: holds the items shown, makes a row view model per item and picks each row's
 * layout. The list view model attaches itself through setViewModel.
 */
public abstract class DefaultListModel<T> implements IListModel<T> {

    protected Context context;
    private final List<T> data = new ArrayList<>();
    private ListViewModel<T> viewModel;

    public DefaultListModel(Context context) {
        this.context = context;
    }

    public abstract ListItemViewModel<T> getItemViewModel(T item);

    public abstract void onBind(ItemBinding itemBinding, int position, ListItemViewModel<T> item);

    public abstract int getViewTypeCount();

    /**
     * A RefreshMsg sent on this token reloads the list. Models that are refreshed from outside
     * return a fixed token.
     */
    public String getRefreshToken() {
        return getClass().getName();
    }

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public ListViewModel<T> getViewModel() {
        return viewModel;
    }

    public void setViewModel(ListViewModel<T> viewModel) {
        this.viewModel = viewModel;
    }
}
