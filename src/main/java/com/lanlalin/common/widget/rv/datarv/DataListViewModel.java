package com.lanlalin.common.widget.rv.datarv;

import com.lanlalin.common.base.viewmodel.ListViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.ListViewStyle;
import com.lanlalin.lang.LangHelper;

import java.util.List;

/**
 * View model of a list loaded whole: a refresh loads the list again and shows exactly what came.
 */
public class DataListViewModel<T> extends ListViewModel<T> {

    private final DataListModel<T> dataListModel;

    public DataListViewModel(DataListModel<T> listModel) {
        super(listModel, new ListViewStyle(LangHelper.getString(listModel.getEmptyTextRes())));
        this.dataListModel = listModel;
    }

    @Override
    public void onRefresh() {
        viewStyle.setRefreshing(true);
        dataListModel.onLoad(new OnResponseListener<List<T>>() {
            @Override
            public void onSuccess(List<T> items) {
                replaceData(items);
                viewStyle.setRefreshing(false);
            }

            @Override
            public void onError(int code, String message) {
                DataListViewModel.this.onError(message);
            }

            @Override
            public void onServerError(int code, String message) {
                DataListViewModel.this.onError(message);
            }
        });
    }

    /**
     * Ends the loading; the rows already shown stay, and an empty list shows its empty tip.
     */
    @Override
    public void onError(String message) {
        if (message != null) {
            Logger.e("list load error: " + message);
        }
        viewStyle.setRefreshing(false);
    }

    /**
     * Also listens for items to take out, on the model's remove token.
     */
    @Override
    public void registerMessenger() {
        super.registerMessenger();
        Messenger.getDefault().register(this, ((DataListModel<T>) listModel).getRemoveToken(), Object.class, this::removeItem);
    }

    private void removeItem(Object item) {
        int index = listModel.getData().indexOf(item);
        if (index >= 0) {
            listModel.getData().remove(index);
            getItemViewModel().remove(index).onDestroy();
        }
    }
}
