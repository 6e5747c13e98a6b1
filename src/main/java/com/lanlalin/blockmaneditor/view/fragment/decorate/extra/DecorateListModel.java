/*
 * Loads the actor list for one ActorType and turns each ActorItem into a DecorateItemViewModel
 * shown with app_item_decorate. onLoad first checks the cache map passed in by the caller. On a
 * miss it requests the list and stores the result under the type, so later loads of that type,
 * including from new instances, skip the request.
 */
package com.lanlalin.blockmaneditor.view.fragment.decorate.extra;

import android.content.Context;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.decorate.ActorItem;
import com.lanlalin.blockmaneditor.entity.decorate.ActorType;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.widget.rv.datarv.DataListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class DecorateListModel extends DataListModel<ActorItem> {

    private ActorType actorType;
    private ConcurrentHashMap<ActorType,List<ActorItem>> dataCaches;

    /**
     * The cache map is kept by reference, so entries written here are seen by every other model
     * given the same map.
     */
    public DecorateListModel(Context context, int tipRes, ActorType actorType, ConcurrentHashMap<ActorType,List<ActorItem>> dataCaches) {
        super(context, tipRes);
        this.actorType = actorType;
        this.dataCaches = dataCaches;
    }

    @Override
    public ListItemViewModel<ActorItem> getItemViewModel(ActorItem itemViewModel) {
        return new DecorateItemViewModel(context,itemViewModel,actorType);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel<ActorItem> itemViewModel) {
        itemBinding.set(6, R.layout.app_item_decorate);
    }

    /**
     * A null listener skips everything; a null or empty list is reported through the list's view
     * model with onError(null), not through the listener.
     */
    private void showDataList(OnResponseListener<List<ActorItem>> listener,List<ActorItem> dataList){
        if(null != listener){
            if(dataList != null && dataList.size() > 0){
                listener.onSuccess(dataList);
            }else {
                getViewModel().onError(null);
            }
        }
    }

    @Override
    public void onLoad(OnResponseListener<List<ActorItem>> listener) {
        // 有缓存的时候直接展示
        if(dataCaches.get(actorType) != null){
            showDataList(listener,dataCaches.get(actorType));
        }else {
            GameRequests.getStarList2(context, actorType.getType(), new OnResponseListener<List<ActorItem>>() {
                @Override
                public void onError(int code, String s) {
                    // For this code an empty list is cached, so the next load of this type takes
                    // the cache branch and reaches the empty-list error in showDataList without a
                    // new request; this error still goes to the listener.
                    if(code == 400004){
                        dataCaches.put(actorType,new ArrayList<>());
                    }
                    listener.onError(code,s);
                }

                @Override
                public void onServerError(int i, String s) {
                    listener.onServerError(i,s);
                }

                @Override
                public void onSuccess(List<ActorItem> dataList) {
                    Logger.d("onSuccess: 拿到的数据->" + new Gson().toJson(dataList));
                    // Null becomes an empty list so the cache entry is non-null and counts as a
                    // hit on the next load.
                    if(dataList == null){
                        dataList = new ArrayList<>();
                    }
                    dataCaches.put(actorType,dataList);
                    showDataList(listener,dataList);
                }
            });
        }
    }
}
