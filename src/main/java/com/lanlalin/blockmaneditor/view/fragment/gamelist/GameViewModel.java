/*
 * View model of the game list page: the list model fills one side, and a detail panel on the other
 * shows the game the list announces through the Messenger. The game shown is kept in currentGame,
 * and each command (test online, publish, edit, delete) acts on it and does nothing while it is
 * null. Messenger tokens connect the list, the publish page and the delete worker to this model,
 * and onDestroy removes all of them. Bubble tips and the guide step are shown only while the
 * fragment is resumed and are cleaned up before the page is left.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamelist;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.GameListFragmentBinding;
import com.lanlalin.blockmaneditor.binding.GameListFragmentBinding2;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.StatusAudit;
import com.lanlalin.blockmaneditor.entity.StatusOnline;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.utils.GlideUtils;
import com.lanlalin.blockmaneditor.utils.TipGuideUtils;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.game.GameEditLauncher;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.utils.game.ListModelHelper;
import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCache;
import com.lanlalin.blockmaneditor.view.dialog.onlineTest.OwnerOnlineTestLogic;
import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;
import com.lanlalin.blockmaneditor.view.fragment.gamemodel.GameModelFragment;
import com.lanlalin.blockmaneditor.view.fragment.gamepublish.GamePublishFragment;
import com.lanlalin.blockmaneditor.view.widget.guide.GuideUtil;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的游戏界面：左侧游戏列表，右侧为选中游戏的详情和联机试玩、发布、编辑、删除按钮
 */
public class GameViewModel extends TitleViewModel {

    private final GameListFragment fragment;
    private final GameListFragmentBinding binding;
    private final Context context;
    /**
     * One worker for the page's lifetime; deleteGame hands it the shown game each time, and the
     * deleted game comes back through the list-fresh token.
     */
    private final GameDeleteWorker deleteWorker = new GameDeleteWorker();

    /**
     * The game shown in the detail panel; null while the list is empty.
     */
    private GameInfo currentGame;

    /**
     * Bound by the layout to draw the game list; gameListModel supplies its rows.
     */
    public GameListLayout gameListLayout = new GameListLayout();
    public GameListModel gameListModel;
    public ObservableField<String> gameCreateTime = new ObservableField<>(""); //最近修改时间

    public ReplyCommand onAddNewGame = new ReplyCommand(this::addNewGame);
    public ReplyCommand onTestOnlin = new ReplyCommand(this::testOnline);
    public ReplyCommand onPublishGame = new ReplyCommand(this::publishGame);
    public ReplyCommand onEditGame = new ReplyCommand(this::editGame);
    public ReplyCommand onGameDelete = new ReplyCommand(this::deleteGame);

    public GameViewModel(GameListFragment fragment, GameListFragmentBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
        // This context is later cast to Activity for image loading, tips and the online test, so
        // the fragment must be attached to an activity when this runs.
        this.context = fragment.getContext();
        titleName.set(LangHelper.getString(R.string.app_game_list_title));
        gameListModel = new GameListModel(context, this, R.string.app_game_list_empty_tip);
        // Done before any detail can show, since showGameDetail binds the game's labels through
        // GameTypeCache.
        GameTypeCache.preload(context);
        initViews();
        // Registered last, so the list-fresh handler can never run before gameListModel exists.
        initMessenger();
    }

    private void initViews() {
        // Despite its name, emptyView is the detail panel; its first button is online test and its
        // second is publish.
        GameListFragmentBinding2 detail = binding.emptyView;
        LangViews.setButtonText(detail.firstButton, R.string.app_game_list_gmae_test);
        LangViews.setButtonText(detail.secondButton, R.string.app_game_publish_btn_nor);
        // 选中游戏之前不显示详情
        detail.getRoot().setVisibility(View.GONE);
    }

    private void initMessenger() {
        Messenger messenger = Messenger.getDefault();
        // The list sends the chosen game here, which becomes the shown one.
        messenger.register(this, "GAME_LIST_ITEM_DETAIL_REFRESH", GameInfo.class, this::showGameDetail);
        messenger.register(this, "token_game_list_detail_fresh", this::reloadGameDetail);
        messenger.register(this, "game_list_empty", this::showTipEmptyContent);
        // GameDeleteWorker sends this from a background thread, and the list may only change on
        // the UI thread.
        messenger.register(this, "token.app.game.list.fresh", GameInfo.class,
                gameInfo -> UiHelper.runOnUiThreadSafe(context, () -> gameListModel.refreshAfterDelete(gameInfo)));
        // The guide's publish step goes through the same checks as the publish button.
        messenger.register(this, "token.app.guide.game.list.click.publish", this::publishGame);
    }

    /**
     * A null game is ignored, so the panel keeps showing the previous game.
     */
    private void showGameDetail(GameInfo gameInfo) {
        if (gameInfo == null) {
            return;
        }
        // Set first, so every command that runs after this acts on the newly shown game.
        currentGame = gameInfo;
        GameListFragmentBinding2 detail = binding.emptyView;
        detail.getRoot().setVisibility(View.VISIBLE);
        detail.nameText.setText(gameInfo.getName());
        // The bound gameCreateTime and the createTimeText view both come from the game's last
        // modify time, one formatted into the tip string and one as a plain date.
        gameCreateTime.set(String.format(LangHelper.getString(R.string.app_game_list_tip_lastest_time),
                GameFileHelper.formatGameLastModifyTime(gameInfo)));
        detail.createTimeText.setText(GameFileHelper.formatDate(GameFileHelper.getGameLastModifyTime(gameInfo)));
        detail.detailText.setText(gameInfo.getDesc());
        // Publishing states exist only for games the server knows.
        if (TextUtils.isEmpty(gameInfo.getGameId())) {
            // The panel's views are reused across games, so the status texts are cleared rather
            // than left holding the last published game's values.
            detail.statusText.setText("");
            detail.passText.setText("");
        } else {
            detail.statusText.setText(StatusOnline.getStatusByType(gameInfo.getOnlineVersionStatus()));
            detail.passText.setText(StatusAudit.getStatusStrByType(gameInfo.getLastestVersionStatus()));
        }
        GameTypeCache.bindLabels(detail.labelsView, gameInfo, () -> detail.labelsView.setLabels(new ArrayList<>()));
        showCover(gameInfo, detail);
        // While the page is not resumed, tips are skipped here; onResume shows them once a game is
        // shown.
        if (fragment.isResumed()) {
            showTips();
        }
    }

    /**
     * The local cover comes first, then a well-formed cover URL.
     */
    private void showCover(GameInfo gameInfo, GameListFragmentBinding2 detail) {
        String coverPath = gameInfo.getLocalCoverPathName();
        // For example, a game whose local cover path is set but whose file was deleted falls
        // through to the URL; a cover URL that fails Patterns.WEB_URL falls through to the
        // placeholder.
        if (!TextUtils.isEmpty(coverPath) && new File(coverPath).exists()) {
            GlideUtils.loadFile((Activity) context, new File(coverPath), detail.iconA);
        } else if (!TextUtils.isEmpty(gameInfo.getCoverUrl()) && Patterns.WEB_URL.matcher(gameInfo.getCoverUrl()).matches()) {
            GlideUtils.loadUrl((Activity) context, gameInfo.getCoverUrl(), R.mipmap.app_img_model_updating, detail.iconA);
        } else {
            detail.iconA.setImageResource(R.mipmap.app_img_model_updating);
        }
    }

    /**
     * The shown game was changed elsewhere (published), so it is read again from the database.
     */
    private void reloadGameDetail() {
        // A game without an id cannot be looked up, so the detail is left as it is.
        if (currentGame == null || currentGame.getId() == null) {
            return;
        }
        GameInfo stored = GameInfoStore.getInstance().findById(currentGame.getId());
        // When the game is no longer in the store, the panel keeps the copy it had.
        if (stored != null) {
            showGameDetail(stored);
        }
    }

    /**
     * 列表中没有游戏时隐藏详情
     */
    public void showTipEmptyContent() {
        // Clearing currentGame makes every command a no-op until the list sends another game.
        currentGame = null;
        gameCreateTime.set("");
        binding.emptyView.getRoot().setVisibility(View.GONE);
    }

    /**
     * Bubble tips over the test and publish buttons, and the guide step of this page.
     */
    private void showTips() {
        Activity activity = (Activity) context;
        TipGuideUtils.showOnlineTestTip(activity, binding.emptyView.firstButton);
        TipGuideUtils.showPublishGameTip(activity, binding.emptyView.secondButton);
        // The guide step is shown only when the guide has reached this page's step.
        if (GuideUtil.getInstance().getCurrentIndex() == GuideUtil.GUIDE_PAGE_GAME_LIST) {
            GuideUtil.getInstance().show(binding.emptyView.secondButton);
        }
    }

    private void addNewGame() {
        // Tips are cleared before the page is replaced, so bubbles do not stay over the next page.
        TipGuideUtils.cleanupTips();
        FragmentStackUtils.replaceFragmentInContainerOf(fragment, GameModelFragment.getInstance(false), true);
    }

    private void testOnline() {
        // Online testing and publishing first check that the game's resources are ready, and stop
        // when they are not; editing and deleting do not check.
        if (currentGame == null || !GameEditLauncher.checkGameResReady(context, currentGame)) {
            return;
        }
        // The guide is marked as shown before the test starts, so the bubble does not come back on
        // return.
        TipGuideUtils.markOnlineTestGuideShown(context);
        TipGuideUtils.cleanupTips();
        Logger.i("testOnline: 联机试玩->" + currentGame.getName());
        // Started from the app, so no loading background has to cover a game screen.
        new OwnerOnlineTestLogic((Activity) context, currentGame).onlineTest(false);
    }

    private void publishGame() {
        if (currentGame == null || !GameEditLauncher.checkGameResReady(context, currentGame)) {
            return;
        }
        TipGuideUtils.markPublishGuideShown(context);
        TipGuideUtils.cleanupTips();
        FragmentStackUtils.replaceFragmentInContainerOf(fragment, GamePublishFragment.newInstance(currentGame), true);
    }

    private void editGame() {
        if (currentGame == null) {
            return;
        }
        TipGuideUtils.cleanupTips();
        GameEditLauncher.launchEdit(context, currentGame);
    }

    private void deleteGame() {
        if (currentGame == null) {
            return;
        }
        // The delete result arrives later through the list-fresh token registered in
        // initMessenger.
        deleteWorker.showDeleteDialog(context, currentGame);
    }

    /**
     * Called when the page is switched to again: games may have been created or changed since,
     * so the list is loaded again.
     */
    public void onSwitchTo() {
        gameListModel.refreshList();
    }

    @Override
    public void onResume() {
        // The list's messenger is resumed on each return to the page, together with the tips for
        // the shown game.
        ListModelHelper.resumeListMessenger(gameListModel);
        if (currentGame != null) {
            showTips();
        }
    }

    @Override
    public void comeBack() {
        // Tips are cleared first, since the page is about to be left.
        TipGuideUtils.cleanupTips();
        super.comeBack();
    }

    @Override
    protected Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onDestroy() {
        TipGuideUtils.cleanupTips();
        // Removes every registration made in initMessenger, so no further events reach this model.
        Messenger.getDefault().unregister(this);
    }
}
