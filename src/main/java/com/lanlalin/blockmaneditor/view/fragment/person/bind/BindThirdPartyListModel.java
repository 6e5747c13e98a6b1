/*
 * Holds the channel rows for the list widget and feeds them through the listener the base class
 * passes to onLoad. It creates one BindThirdPartyItemViewModel per row. The screen view model
 * edits the rows with removeOther and setItemBind and pushes the result again with refreshList.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.bind;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.widget.rv.datarv.DataListModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BindThirdPartyListModel extends DataListModel<ThirdPartyInfo> {

    /**
     * The rows that onLoad and refreshList deliver. removeOther replaces this list with a new one.
     */
    private List<ThirdPartyInfo> dataAll;
    /**
     * Kept from onLoad so that refreshList can deliver the list again later.
     */
    private OnResponseListener<List<ThirdPartyInfo>> listener;


    public BindThirdPartyListModel(Context context, List<ThirdPartyInfo> data) {
        super(context, 0);
        dataAll = new ArrayList<>();
        if (null != data) {
            dataAll.addAll(data);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel<ThirdPartyInfo> viewModel) {
        // 6 is the generated binding variable id for the item view model
        itemBinding.set(6, R.layout.app_fragment_bind_third_party_item);
    }

    /**
     * Sends the full list right away; nothing is loaded from elsewhere.
     */
    @Override
    public void onLoad(OnResponseListener<List<ThirdPartyInfo>> response) {
        listener = response;
        listener.onSuccess(dataAll);
    }

    @Override
    public ListItemViewModel<ThirdPartyInfo> getItemViewModel(ThirdPartyInfo item) {
        return new BindThirdPartyItemViewModel(context, item);
    }

    /**
     * Does nothing if onLoad has not run yet, since there is no listener to deliver to.
     */
    public void refreshList() {
        if (null != listener) {
            listener.onSuccess(dataAll);
        }
    }

    /**
     * Keeps only rows of the given type plus the email row, in their original order. For example,
     * type TYPE_TWITTER applied to [Google, Facebook, Twitter, Email] gives [Twitter, Email]. An
     * empty list is left as it is.
     */
    public void removeOther(int type) {
        if (null == dataAll || dataAll.isEmpty()) {
            return;
        }
        List<ThirdPartyInfo> temp = new ArrayList<>(2);
        for (ThirdPartyInfo info : dataAll) {
            if (info.getType() == type || info.isEmailType()) {
                temp.add(info);
            }
        }
        dataAll = temp;
    }

    /**
     * Changes only the first row of that type and does nothing if no row matches. The displayed
     * button changes only through the row's own message handlers.
     */
    public void setItemBind(int type, boolean bound) {
        if (null == dataAll || dataAll.isEmpty()) {
            return;
        }
        for (int i = 0, len = dataAll.size(); i < len; i++) {
            if (dataAll.get(i).getType() == type) {
                dataAll.get(i).setBound(bound);
                break;
            }
        }
    }
}
