/*
 * Builds the game list by merging games found on the device with games returned by the server.
 * onLoad starts the local load and the server load without waiting for either, so their callbacks
 * may arrive in either order. Server items are appended only when their game id matches no local
 * game that has an id; each matched local game takes the server's version status and test id and
 * is saved. When the local load finds games, it rebuilds dataAll as local games followed by the
 * unmatched server items kept in remoteAppended, then hands dataAll to the listener on the UI
 * thread. The first item of dataAll is treated as the selected one.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamelist;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.utils.HostNavigator;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.game.local.GamePathMapManager;
import com.lanlalin.blockmaneditor.utils.game.local.LocalGameListManager;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.center.error.handler.ConnectErrorTips;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.common.widget.rv.msg.InsertMsg;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;
import com.lanlalin.greendao.callback.ResponseCallback;
import com.lanlalin.lang.LangHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class GameListModel extends DataListModel<GameInfo> {

    /**
     * Holds the listener passed to the latest onLoad. While it is null, notifyListenerSuccess
     * returns early and refreshList falls back to sending a RefreshMsg.
     */
    private OnResponseListener<List<GameInfo>> listener;
    private final GameViewModel viewModel;
    //直接刷新列表需要使用
    private List<GameInfo> dataAll = new CopyOnWriteArrayList<>();
    //本次加载追加的服务器数据
    private final List<GameInfo> remoteAppended = new CopyOnWriteArrayList<>();

    public GameListModel(Context context, GameViewModel viewModel, int pageSize) {
        super(context, pageSize);
        this.viewModel = viewModel;
    }

    private void appendItems(List<GameInfo> items) {
        // The insert index is the last current index, so 3 items give 2 and an empty list gives 0.
        // Items go to the view model before dataAll grows, so the index reflects the old size.
        getViewModel().addItems(items, dataAll.size() > 0 ? dataAll.size() - 1 : 0, InsertMsg.INSERT_MODE.END);
        // dataAll and remoteAppended grow together so that loadLocalGames can re-add these server
        // items when it rebuilds dataAll.
        dataAll.addAll(items);
        remoteAppended.addAll(items);
    }

    /**
     * 在UI线程追加服务器数据
     */
    private void addRemoteDataAfterCheck(List<GameInfo> items) {
        // Null or empty server lists are dropped here, so no UI-thread task is posted for them.
        if (items == null || items.size() <= 0) {
            return;
        }

        UiHelper.runOnUiThreadSafe(context, () -> appendItems(items));
    }

    /**
     * 修改第一项的样式，为选择样式显示
     */
    private void changeFirstItemStyle() {
        if (dataAll.size() > 0) {
            // Sends the same object that getItemViewModel marks as selected; with an empty list
            // nothing is sent.
            Messenger.getDefault().send(dataAll.get(0), "GAME_LIST_ITEM_DETAIL_REFRESH");
        }
    }

    /**
     * 需要在子线程使用
     */
    private List<GameInfo> checkRemoteDataWithLocalList(List<GameInfo> remoteData, List<GameInfo> localList) {
        // Remote items with an empty game id never match a local item, so they are always kept.
        // Example: remote ids "1" and "2" against local "1" return only the "2" item, and local
        // "1" is synced as a side effect of the match check.
        List<GameInfo> itemToAdd = new ArrayList<>();
        for (int i = 0; i < remoteData.size(); i++) {
            GameInfo item = remoteData.get(i);
            //添加服务器数据，只添加服务器独有的数据
            if (!isRemoteItemExistLocal(item, localList)) {
                itemToAdd.add(item);
            }
        }
        return itemToAdd;
    }

    /**
     * 通知监听器加载成功，并更新第一项样式
     */
    private void notifyListenerSuccess() {
        // Without a listener the first-item message is skipped too.
        if (listener == null) {
            return;
        }
        listener.onSuccess(dataAll);
        changeFirstItemStyle();
    }

    /**
     * 处理本地游戏和服务器返回游戏不匹配的问题
     */
    private void dealWithLocalGameInfoNotMatch(List<GameInfo> localGameList, List<GameInfo> serverGameList) {
        // Runs off the UI thread. removeAll relies on GameInfo equality and mutates the caller's
        // localGameList, leaving only the local games the server did not return.
        AsyncTask.execute(() -> {
            localGameList.removeAll(serverGameList);
            if (localGameList.size() > 0) {
                for (GameInfo localGameInfo : localGameList) {
                    Logger.e("dealWithRemoteGames: 清除游戏id->" + new Gson().toJson(localGameInfo));
                    GamePathMapManager.getInstance().removeGameId(localGameInfo);
                    // Clearing the game id, file url and md5 turns the entry back into a purely
                    // local game, and saving persists that so later merges treat it as unmatched.
                    localGameInfo.setGameId("");
                    localGameInfo.setFileUrl("");
                    localGameInfo.setFileMd5("");
                    GameInfoStore.getInstance().save(localGameInfo);
                }
            }
        });
    }

    /**
     * 在子线程处理服务端返回的数据
     */
    private void dealWithRemoteGames(List<GameInfo> items) {
        //本地云游戏
        List<GameInfo> localCloudGames = new ArrayList<>();
        // Only local entries with a game id can match a server item. dataAll is a
        // CopyOnWriteArrayList, so this background iteration reads a snapshot even if the UI
        // thread appends meanwhile.
        for (GameInfo gameInfo : dataAll) {
            if (!TextUtils.isEmpty(gameInfo.getGameId())) {
                localCloudGames.add(gameInfo);
            }
        }

        //游戏id完全不用匹配
        if (localCloudGames.size() == 0) {
            // With no cloud games listed locally, every server item is appended without checks.
            addRemoteDataAfterCheck(items);
        } else {
            addRemoteDataAfterCheck(checkRemoteDataWithLocalList(items, localCloudGames));
        }
    }

    /**
     * 子线程中使用，检测服务器item是否存在
     */
    private boolean isRemoteItemExistLocal(GameInfo remoteItem, List<GameInfo> localList) {
        boolean isContain = false;
        for (int j = 0; j < localList.size(); j++) {
            GameInfo localItem = localList.get(j);
            // The first local match wins: it is synced and saved and the loop stops, so any later
            // local entries with the same id are left untouched.
            if (!TextUtils.isEmpty(localItem.getGameId()) && localItem.getGameId().equals(remoteItem.getGameId())) {
                isContain = true;
                //同步功能
                updateLocalGameInfo(remoteItem, localItem);
                break;
            }
        }
        return isContain;
    }

    /**
     * 加载本地游戏
     */
    private void loadLocalGames() {
        LocalGameListManager.loadLocalGames(new ResponseCallback<List<GameInfo>>() {
            @Override
            public void onSuccess(List<GameInfo> gameInfos) {
                // A null or empty local result leaves dataAll as the server load filled it, and
                // only the listener notification follows.
                if (null != gameInfos && gameInfos.size() > 0) {
                    // Server items appended by this load that match no local game are kept after the local games.
                    List<GameInfo> remoteItems = new ArrayList<>();
                    for (GameInfo item : remoteAppended) {
                        // isRemoteItemExistLocal also syncs and saves each matched local game
                        // here. Example: local [A id "1", B no id] with appended [X id "1", Y id
                        // "2"] becomes dataAll [A, B, Y], and A takes X's version status.
                        if (!TextUtils.isEmpty(item.getGameId()) && !isRemoteItemExistLocal(item, gameInfos)) {
                            remoteItems.add(item);
                        }
                    }
                    // dataAll is replaced rather than merged, so server items with an empty id
                    // that appendItems had added are dropped.
                    dataAll.clear();
                    dataAll.addAll(gameInfos);
                    dataAll.addAll(remoteItems);
                }
                // showLocalGames posts to the UI thread again, so the listener runs after both
                // posts.
                UiHelper.runOnUiThreadSafe(context, () -> {
                    showLocalGames();
                });
            }

            @Override
            public void onError(int i, String s) {
                Logger.e("onError: 报错信息--->" + i + " : " + s);
                // On error dataAll is kept as it is, and the listener still receives it.
                showLocalGames();
            }
        }, false);

    }

    private void loadRemoteGames() {
        GameRequests.getGameList2(context, new OnResponseListener<List<GameInfo>>() {
            @Override
            public void onSuccess(List<GameInfo> items) {
                // A non-empty response is either shown directly or filtered against local cloud
                // games. An empty one only leads to the empty tip.
                if (items != null && items.size() > 0) {
                    //第一次加载服务器的数据
                    if (dataAll.size() == 0) {
                        // This callback runs on the UI thread, so the append (which also fills
                        // dataAll) runs at once and changeFirstItemStyle below finds a first item.
                        addRemoteDataAfterCheck(items);
                        changeFirstItemStyle();
                    } else {
                        // When games are already listed, filtering runs off the UI thread because
                        // it compares every server item with every local cloud game and saves
                        // matches. The resulting append is posted back to the UI thread.
                        AsyncTask.execute(() -> {
                            long time = System.currentTimeMillis();
                            dealWithRemoteGames(items);
                            Logger.e("onSuccess: 处理服务端数据耗时" + (System.currentTimeMillis() - time));
                        });
                    }
                } else {
                    // tipEmptyContent shows the tip only while dataAll is empty, so listed local
                    // games keep the list visible.
                    tipEmptyContent();
                }
            }

            @Override
            public void onServerError(int status, String message) {
                Logger.e("list_debug", "onError:服务请求错误\t" + status + ":" + message);
                ConnectErrorTips.showHttpError(context, status);
                tipEmptyContent();
            }

            @Override
            public void onError(int status, String message) {
                // Status 1004 relaunches the host, 400004 is only logged, and any other status
                // gets a toast with its code. All three paths then check for an empty list.
                if (status == 1004) {
                    HostNavigator.relaunchHost(context);
                } else if (status == 400004) {
                    Logger.e("list_debug", "onError: 空列表，不用处理");
                } else {
                    //提示连接错误
                    TipToast.showNegativeText(context, LangHelper.getFormattedString(R.string.common_connect_error_code, status));
                }
                tipEmptyContent();
            }

        });
    }

    private void showLocalGames() {
        UiHelper.runOnUiThreadSafe(context, () -> {
            notifyListenerSuccess();
        });
    }

    private void tipEmptyContent() {
        if (dataAll == null || dataAll.size() == 0) {
            if (viewModel != null) {
                viewModel.showTipEmptyContent();
            }
        }
    }


    /**
     * 更新本地云游戏信息
     */
    private void updateLocalGameInfo(GameInfo remoteGameInfo, GameInfo newDataItem) {
        // Version statuses are always copied. The test id is copied only when the server sends a
        // non-empty one, so an empty server value does not erase the local one. The changed item
        // is persisted immediately.
        newDataItem.setLastestVersionStatus(remoteGameInfo.getLastestVersionStatus());
        newDataItem.setOnlineVersionStatus(remoteGameInfo.getOnlineVersionStatus());

        //同步test_game_id
        if (!TextUtils.isEmpty(remoteGameInfo.getTest_game_id())) {
            newDataItem.setTest_game_id(remoteGameInfo.getTest_game_id());
        }
        GameInfoStore.getInstance().save(newDataItem);
    }

    /**
     * Every position uses the same item layout, matching the single view type reported by
     * getViewTypeCount.
     */
    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel<GameInfo> item) {
        // 单类型
        itemBinding.set(6, R.layout.item_game_desc);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public String getRemoveToken() {
        return "token_game_list_remove";
    }

    @Override
    public String getRefreshToken() {
        return "token_refresh_game_list";
    }


    @Override
    public void onLoad(OnResponseListener<List<GameInfo>> listener) {

        // Clearing remoteAppended before starting the loads keeps server items from an earlier
        // load out of this load's local merge.
        this.listener = listener;
        remoteAppended.clear();

        loadLocalGames();

        loadRemoteGames();
    }

    /**
     * 删除安装的云游戏后刷新列表
     */
    public void refreshAfterDelete(GameInfo gameInfo) {
        Logger.i("call: 删除后刷新游戏列表");
        // When the list is already empty nothing is removed or broadcast, including the
        // refresh-finished message.
        if (dataAll == null || dataAll.size() == 0) {
            return;
        }

        // remove uses GameInfo equality, and the listener receives the same list instance.
        dataAll.remove(gameInfo);
        if (listener != null) {
            listener.onSuccess(dataAll);
            // game_list_empty is sent only when this deletion emptied the list.
            if (dataAll.size() == 0) {
                Logger.i("showGamesFinal: 传递空列表的消息");
                Messenger.getDefault().sendNoMsg("game_list_empty");
            }

            changeFirstItemStyle();
        }
        Messenger.getDefault().sendNoMsg("token.app.game.list.fresh.finished");
    }

    /**
     * 刷新应用列表
     */
    public void refreshList() {
        Logger.i("refreshList: 调用自定义的刷新方法");
        if (listener != null) {
            // The listener first gets an empty list, which clears the screen, and then onLoad
            // reloads both sources with the same listener.
            dataAll.clear();
            listener.onSuccess(dataAll);

            onLoad(listener);

        } else {
            Logger.e("调用ListViewModel的刷新方法");
            //如果listener不存在，或许是没有初始化或者初始化错误，使用ListViewModel的方法
            Messenger.getDefault().send(RefreshMsg.create(), "token_refresh_game_list");
        }
    }

    @Override
    public ListItemViewModel<GameInfo> getItemViewModel(GameInfo item) {
        //第一项内容加载背景和hint，
        GameItemViewModel itemViewModel = new GameItemViewModel(context, item);
        if (dataAll != null && dataAll.size() > 0) {
            // The comparison is by identity, so only the exact first object gets the selected
            // background, not an equal copy. If dataAll is empty when this runs, no item is
            // marked.
            if (dataAll.get(0) == item) {
                itemViewModel.changeBackgroundSelected();
                itemViewModel.registerAbolishStatus();
            }
        }
        return itemViewModel;
    }
}
