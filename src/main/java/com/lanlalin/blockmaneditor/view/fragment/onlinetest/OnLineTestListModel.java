/*
 * Data source for the online test list. It loads rooms either from the full hall request or from a
 * search by owner keyword, and wraps each GameItem in an OnLineTestItemViewModel. A Messenger
 * receiver on "token.app.online.search" switches modes: an empty keyword returns to the full list,
 * and any other keyword starts a search. Results from both modes go to the listener saved by the
 * latest onLoad call, so onLoad has to run before a search message can deliver rows. Reloads sent
 * on the refresh token rerun whichever mode is active.
 */
package com.lanlalin.blockmaneditor.view.fragment.onlinetest;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.DataResponseMap;
import com.lanlalin.blockmaneditor.view.dialog.common.TipTemplateDialog;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.lang.LangHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import rx.functions.Action1;

public class OnLineTestListModel extends DataListModel<GameItem> {

    /**
     * True while a non-empty keyword is active; onSuccess of a search drops any result that
     * arrives after this turns false.
     */
    private boolean isSearching = false;
    /**
     * Saved by onLoad and reused by search results, since the search receiver gets no listener of
     * its own.
     */
    private OnResponseListener<List<GameItem>> listener;
    private String keyWord;

    /**
     * Last full-list and search responses. A null response or a null list is stored as an empty
     * list.
     */
    private DataResponseMap<GameItem> mDataNormal;
    private DataResponseMap<GameItem> mDataSearch;

    /**
     * Registers the search receiver at construction time, so searches work as soon as the model
     * exists.
     */
    public OnLineTestListModel(Context context, int index) {
        super(context, index);
        initMessenger();
    }

    /**
     * Fills an item with fixed sample values and a short random list of type ids, each from 1 to
     * 4.
     */
    private void generateGameItem(GameItem item) {
        item.setMaxUserCount(10);
        item.setCurrentUserCount(5);
        item.setRoomownerName("demo_owner");
        item.setDesc("多斯拉克激发了快速的时代峰峻啊起拍价啦咔咔");
        item.setRegionId("2001");
        item.setName("落霞");
        item.setLock(true);
        item.setGameCategory(2);
        item.setIconUrl("http://files.example/editorfile/editor/image/hclcaisxmx.jpg");
        ArrayList<String> list = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < random.nextInt(4) + 1; i++) {
            list.add(String.valueOf(random.nextInt(4) + 1));
        }
        item.setTypes(list);
    }

    private void initMessenger() {
        Messenger.getDefault().register("token.app.online.search", "token.app.online.search", String.class, new Action1<String>() {
            @Override
            public void call(String s) {
                keyWord = s;
                // An empty keyword leaves search mode, reloads the full list through the saved
                // listener and discards the stored search result.
                if (TextUtils.isEmpty(keyWord)) {
                    isSearching = false;
                    onLoad(listener);
                    if (mDataSearch != null) {
                        mDataSearch = null;
                    }
                } else {
                    isSearching = true;
                    searchGameInfo(keyWord);
                }
            }
        });
    }

    /**
     * Errors only show a tip and are not passed to the list listener, unlike the errors from
     * onLoad's full-list request.
     */
    private void searchGameInfo(String keyWord) {
        GameRequests.queryGameInfoByOwnerId2(keyWord, new OnResponseListener<DataResponseMap<GameItem>>() {
            @Override
            public void onError(int code, String message) {
                showErrorTip(code, message);
            }

            @Override
            public void onServerError(int code, String message) {
                ErrorMessages.showHttpErrorTip(context, code);
            }

            @Override
            public void onSuccess(DataResponseMap<GameItem> gameDataResponseMap) {
                // A response that arrives after search mode has ended is ignored.
                if (!isSearching) {
                    return;
                }

                // A null response becomes an empty list, so the list clears and does not keep the
                // previous rows.
                if (gameDataResponseMap != null) {
                    mDataSearch = gameDataResponseMap;
                    if (gameDataResponseMap.getList() == null) {
                        mDataSearch.setList(new ArrayList<>());
                    }

                } else {
                    mDataSearch = new DataResponseMap<>();
                    mDataSearch.setList(new ArrayList<>());
                    Logger.e("onSuccess: 请求的联机游戏列表为空");
                }
                showGameListNormal(mDataSearch);
            }
        });
    }

    /**
     * The tip dialog needs the context to be a live Activity. Any code other than 400004 falls
     * back to the generic error tip and is logged.
     */
    private void showErrorTip(int code, String message) {
        // 400004: no list found for the searched user
        if (code == 400004) {
            if (context != null && !((Activity) context).isFinishing()) {
                new TipTemplateDialog(context).setContent(LangHelper.getString(R.string.app_online_tip_list_not_found)).show();
            }
        } else {
            ErrorMessages.showErrorTip(context, code);
            Logger.e("onError: " + code + "," + message);
        }
    }

    /**
     * Forwards only non-null lists to the saved listener; both callers have already replaced null
     * lists with empty ones.
     */
    private void showGameListNormal(DataResponseMap<GameItem> data) {
        if (data != null && data.getList() != null) {
            listener.onSuccess(data.getList());
        } else {
            Logger.e("onSuccess: 请求的联机游戏列表为空");
        }
    }

    /**
     * Builds count sample items with generateGameItem and delivers them as if they were a server
     * result.
     */
    private void testGameUi(int count) {
        GameItem item;
        item = new GameItem();
        ArrayList<GameItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            item = new GameItem();
            generateGameItem(item);
            list.add(item);
        }
        listener.onSuccess(list);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel<GameItem> viewModel) {
        // 6: binding variable id of the item view model
        itemBinding.set(6, R.layout.app_item_online_test);
    }

    /**
     * Each row gets its own view model, and that constructor fills all bound fields right away.
     */
    @Override
    public ListItemViewModel<GameItem> getItemViewModel(GameItem item) {
        return new OnLineTestItemViewModel(context, item);
    }


    /**
     * Must match the token OnLineTestFragment sends in onResume, so that its refresh reaches this
     * list.
     */
    @Override
    public String getRefreshToken() {
        return "token.app.online.refresh";
    }

    /**
     * While a keyword search is active, a reload repeats the search instead of fetching the full
     * hall list.
     */
    @Override
    public void onLoad(OnResponseListener<List<GameItem>> listener) {
        this.listener = listener;

        if (isSearching && !TextUtils.isEmpty(keyWord)) {
            searchGameInfo(keyWord);
            return;
        }

        GameRequests.getOnlineTestGameList2(new OnResponseListener<DataResponseMap<GameItem>>() {

            // Shows the tip and then passes the error on, so the list widget can end its loading
            // state.
            @Override
            public void onError(int code, String message) {
                showErrorTip(code, message);
                if (listener != null) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onServerError(int code, String message) {
                Logger.e("onServerError: 联机大厅列表-->" + message);
                ErrorMessages.showHttpErrorTip(context, code);
                if (listener != null) {
                    listener.onServerError(code, message);
                }
            }

            @Override
            public void onSuccess(DataResponseMap<GameItem> data) {

                // Same null handling as the search result, so the listener always gets a list,
                // empty when there is no data.
                if (data != null) {
                    mDataNormal = data;
                    if (data.getList() == null) {
                        mDataNormal.setList(new ArrayList<>());
                    }

                } else {
                    mDataNormal = new DataResponseMap<>();
                    mDataNormal.setList(new ArrayList<>());
                    Logger.e("onSuccess: 请求的联机游戏列表为空");
                }
                showGameListNormal(mDataNormal);


            }
        });
    }
}
