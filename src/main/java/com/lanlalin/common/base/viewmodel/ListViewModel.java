package com.lanlalin.common.base.viewmodel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.lanlalin.common.base.model.DefaultListModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.common.widget.rv.msg.InsertMsg;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * View model of a whole list. It keeps one row view model per item of the list model's data, in
 * the same order, and reloads when a RefreshMsg is sent on the model's refresh token. How a load
 * or an error is handled is up to the subclass.
 */
public abstract class ListViewModel<T> extends ViewModel {

    public final ListViewStyle viewStyle;
    public final ItemBinding<ListItemViewModel<T>> itemBinding;
    public final ReplyCommand onRefreshCommand = new ReplyCommand(this::onRefresh);

    protected final DefaultListModel<T> listModel;
    private final ObservableList<ListItemViewModel<T>> itemViewModel = new ObservableArrayList<>();

    public ListViewModel(DefaultListModel<T> listModel, ListViewStyle viewStyle) {
        this.listModel = listModel;
        this.viewStyle = viewStyle;
        itemBinding = ItemBinding.of(listModel::onBind);
        listModel.setViewModel(this);
        registerMessenger();
    }

    public ObservableList<ListItemViewModel<T>> getItemViewModel() {
        return itemViewModel;
    }

    public abstract void onRefresh();

    public abstract void onError(String message);

    /**
     * Shows exactly the given items; null clears the list.
     */
    public void replaceData(List<T> data) {
        listModel.getData().clear();
        itemViewModel.clear();
        if (data != null) {
            addItems(data, 0, InsertMsg.INSERT_MODE.END);
        }
    }

    /**
     * END appends after the last row whatever the position; any other mode inserts at position.
     */
    public void addItems(List<T> items, int position, InsertMsg.INSERT_MODE mode) {
        int index = mode == InsertMsg.INSERT_MODE.END ? itemViewModel.size() : position;
        listModel.getData().addAll(index, items);
        for (int i = 0; i < items.size(); i++) {
            itemViewModel.add(index + i, listModel.getItemViewModel(items.get(i)));
        }
    }

    public void registerMessenger() {
        Messenger.getDefault().register(this, listModel.getRefreshToken(), RefreshMsg.class, msg -> onRefresh());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Messenger.getDefault().unregister(this);
    }
}
