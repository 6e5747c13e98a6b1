/*
 * View model for the online test hall screen. It sets the localized labels, runs the search box,
 * asks the server for a quick-join game, and opens the create-game and my-games screens. Typed
 * text is held in keyChanged through onSearchKeyChange. The search command copies that text to
 * keySend and broadcasts it through Messenger under the "token.app.online.search" token, and
 * clearing or editing the text after a search broadcasts an empty key instead. The button text and
 * the search icon flag switch between search and cancel with this state, and onDestroy unregisters
 * the token and removes the guide tips.
 */
package com.lanlalin.blockmaneditor.view.fragment.onlinetest;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.OnLineTestBinding;
import com.lanlalin.blockmaneditor.entity.GameCategory;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.utils.TipGuideUtils;
import com.lanlalin.blockmaneditor.utils.game.GameItemConverter;
import com.lanlalin.blockmaneditor.utils.game.ListModelHelper;
import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCache;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.logic.OnlineTestQuickStart;
import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.GameListFragment;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelFragment;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;

public class OnLineTestViewModel extends TitleViewModel {
    private final OnLineTestBinding binding;
    public OnLineTestListLayout onLineTestListLayout = new OnLineTestListLayout();
    public OnLineTestListModel onLineTestListModel;
    public ObservableField<String> txSearch = new ObservableField<>();
    public ObservableField<Boolean> isIconSearchVisible = new ObservableField<>(false);
    /**
     * True from enterSearchStatus until exitSearchStatus. It decides whether clearing or editing
     * the text must reset a search that is already shown.
     */
    private boolean isSearchedBefore = false;

    public ReplyCommand onQuickStart = new ReplyCommand<>(this::quickStart);
    public ReplyCommand onShowMyGame = new ReplyCommand<>(this::showMyGame);
    public ReplyCommand onShowCreateGame = new ReplyCommand<>(this::showCreateGame);
    public ReplyCommand onSearchGameInfo = new ReplyCommand<>(this::searchGame);
    public ReplyCommand onExitSearchStatus = new ReplyCommand<>(this::exitSearchStatus);
    /**
     * keySend is the key last broadcast. keyChanged is the current input and starts empty, so
     * pressing search before typing anything sends nothing.
     */
    private String keySend;
    private String keyChanged = "";
    public ReplyCommand<String> onSearchKeyChange = new ReplyCommand<>(this::relaySearchKey);
    private Context context;
    private final OnLineTestFragment fragment;

    public OnLineTestViewModel(OnLineTestFragment fragment, OnLineTestBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
        // The context comes from the fragment at construction. Later code casts it to Activity and
        // HomeActivity, so it must belong to that host.
        this.context = fragment.getContext();
        this.txSearch.set(LangHelper.getString(R.string.app_online_tx_search));
        this.titleName.set(LangHelper.getString(R.string.app_online_title));
        initData();
    }

    private void enterSearchStatus() {
        // An empty key returns without any state change. Only exitSearchStatus ever broadcasts an
        // empty string.
        if (TextUtils.isEmpty(keyChanged)) return;
        keySend = keyChanged;
        isSearchedBefore = true;
        isIconSearchVisible.set(true);
        txSearch.set(LangHelper.getString(R.string.app_cancel));
        Messenger.getDefault().send(keySend, "token.app.online.search");
    }

    private void exitSearchStatus() {
        isSearchedBefore = false;
        isIconSearchVisible.set(false);
        txSearch.set(LangHelper.getString(R.string.app_online_tx_search));
        // The flag is cleared before the text. If this setText reaches searchKeyChange, it sees an
        // empty key with isSearchedBefore already false and does nothing more.
        binding.inputEdit.setText("");
        // The empty key tells listeners on the search token to drop the filter.
        Messenger.getDefault().send("", "token.app.online.search");
    }

    private void relaySearchKey(String key) {
        searchKeyChange(key);
    }

    private void initData() {
        onLineTestListModel = new OnLineTestListModel(this.context, R.string.app_game_list_empty_tip);
        GameTypeCache.preload(context);
        LangViews.setTextViewText(binding.resultText, R.string.app_online_tx_all_game);
        LangViews.setButtonText(binding.startButton, R.string.app_game_list_model_btn_create);
        LangViews.setButtonText(binding.stopButton, R.string.app_game_list_title);
        LangViews.setButtonText(binding.clearButton, R.string.app_online_btn_quick_start);
        LangViews.setHintText(binding.inputEdit, R.string.app_online_hint_search);
    }

    private void quickStart() {
        GameRequests.getQuickEnterInfo2(new OnResponseListener<GameItem>() {
            @Override
            public void onError(int code, String message) {
                // Code 400004 gets its own "not found" tip, and every other business code goes
                // through ErrorMessages.
                if (code == 400004) {
                    showErrorTip(LangHelper.getString(R.string.app_online_tip_quick_start_not_found));
                } else {
                    ErrorMessages.showErrorTip(context, code);
                }
            }

            @Override
            public void onServerError(int code, String message) {
                ErrorMessages.showHttpErrorTip(context, code);
            }

            @Override
            public void onSuccess(GameItem gameItem) {
                // A null item, an empty game id, or a file URL that is empty or not a web URL all
                // count as lost data, and nothing is started.
                if (gameItem == null || TextUtils.isEmpty(gameItem.getGameId()) || TextUtils.isEmpty(gameItem.getFileUrl()) || !Patterns.WEB_URL.matcher(gameItem.getFileUrl()).matches()) {
                    showErrorTip(LangHelper.getString(R.string.app_online_tip_data_lost));
                    return;
                }
                // The item's category type must map to ONLINE_TEST. Any other category only shows
                // the "not supported" tip.
                if (GameCategory.ONLINE_TEST != GameCategory.getGameCategoryByType(gameItem.getGameCategory())) {
                    //不是联机测试游戏
                    showErrorTip(LangHelper.getString(R.string.app_online_tip_noraml_game_not_support));
                    return;
                }

                Logger.i("onSuccess: 快速加入的游戏信息-->" + new Gson().toJson(gameItem));
                // The context is cast to Activity here, so this needs an Activity host.
                new OnlineTestQuickStart(
                        (Activity) context,
                        GameItemConverter.toGame(gameItem),
                        gameItem
                ).quickStart();
            }
        });

        // This event is sent as soon as the request is made, whatever the response turns out to
        // be.
        EventRouter.onEventSecondary(context, "click_hall_quick");
    }

    private void refreshRedPoint() {
        // The create-game tip is anchored to startButton only while the home activity is showing
        // this fragment.
        if (((HomeActivity) context).getCurrentFragment() instanceof OnLineTestFragment) {
            TipGuideUtils.showCreateGameTip(((Activity) context), binding.startButton);
        }
    }

    private void searchGame() {
        binding.inputEdit.clearFocus();
        // With text present, this searches. With empty text after an earlier search, it resets.
        // With empty text and no earlier search, only the analytics event is sent.
        if (!TextUtils.isEmpty(keyChanged)) {
            enterSearchStatus();
        } else if (isSearchedBefore) {
            exitSearchStatus();
        }
        EventRouter.onEventSecondary(context, "click_hall_serch");
    }

    private void searchKeyChange(String keyWord) {
        keyChanged = keyWord;
        if (!TextUtils.isEmpty(keyChanged)) {
            // Example: after searching "abc", typing "abcd" differs from keySend, so the results
            // are reset. If the user then types back to "abc", nothing happens, because the flag
            // is already false.
            if (!keyChanged.equals(keySend) && isSearchedBefore) {
                exitSearchStatus();
            }
        } else {
            if (isSearchedBefore) {
                exitSearchStatus();
            }
        }
    }

    private void showCreateGame() {
        // The guide is marked as shown and its tips are removed before the fragment is replaced,
        // so they do not stay over the model screen.
        TipGuideUtils.markCreateGameGuideShown(context);
        cleanupTipViews();
        FragmentStackUtils.replaceFragmentInContainerOf(fragment, GameModelFragment.getInstance(true), true);
        EventRouter.onEventSecondary(context, "click_hall_makegame");
    }

    private void showErrorTip(String message) {
        // No tip is shown when the context is missing or its Activity is finishing.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        TipToast.showNegativeText(context, message);
    }

    private void showMyGame() {
        FragmentStackUtils.replaceFragmentInContainerOf(fragment, new GameListFragment(), false);
        EventRouter.onEventSecondary(context, "click_hall_creatmultiplayer");
    }

    public void cleanupTipViews() {
        TipGuideUtils.cleanupTips();
    }

    @Override
    protected void comeBack() {
        super.comeBack();
        cleanupTipViews();
    }

    @Override
    protected Fragment getFragment() {
        return this.fragment;
    }

    @Override
    public void onDestroy() {
        cleanupTipViews();
        // This drops the Messenger registration under the search token when the screen is
        // destroyed.
        Messenger.getDefault().unregister("token.app.online.search", "token.app.online.search");
    }

    @Override
    public void onResume() {
        Logger.d("联机 onResume: ");
        // This resumes the list's messenger first, then re-checks whether the create-game tip
        // should show.
        ListModelHelper.resumeListMessenger(onLineTestListModel);
        refreshRedPoint();
    }
}
