/*
 * Drives a screen where the user picks a game template, names a new game and creates it from that
 * template. The constructor sets localized texts and subscribes to Messenger tokens for template
 * clicks and guide steps. Picking a template fills in a generated name. onCreateGame checks the
 * input, then on a background thread picks an unused directory, copies or unzips the template into
 * it, saves a GameInfo record and opens the editor on the UI thread. The local game list in datas
 * is loaded asynchronously and used for the name and directory checks; onResume reloads it and
 * onDestroy drops every subscription.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamemodel;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.GameModelFragmentBinding;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.GameModel;
import com.lanlalin.blockmaneditor.utils.FileUtils;
import com.lanlalin.blockmaneditor.utils.TipGuideUtils;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.utils.game.GameItemConverter;
import com.lanlalin.blockmaneditor.utils.game.GamePathUtils;
import com.lanlalin.blockmaneditor.utils.game.local.LocalGameListManager;
import com.lanlalin.blockmaneditor.view.dialog.common.TipTemplateDialog;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.page.GameEditorResPrepare;
import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;
import com.lanlalin.blockmaneditor.view.widget.LoadingViewController;
import com.lanlalin.blockmaneditor.view.widget.guide.GuideUtil;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.greendao.callback.ResponseCallback;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.messager.Messager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GameModelViewModel extends TitleViewModel {
    private GameModelFragmentBinding binding;
    private GameModelFragment gameModelFragment;
    public GameModelListModel gameModelListModel;

    /**
     * Local games from GameInfoStore, filled by getLocalGameInfo. It stays null until the first
     * load delivers a list, unless isGamePathRepeat creates an empty list first.
     */
    private List<GameInfo> datas;
    private LoadingViewController loadingViewController;

    /**
     * Commands that call the private handlers below; onOnlinTest only shows a waiting toast.
     */
    public ReplyCommand onCreateGame = new ReplyCommand(this::onCreateGame);
    public ReplyCommand onCreateName = new ReplyCommand(this::onCreateName);
    public ReplyCommand onOnlinTest = new ReplyCommand(this::onlinTest);
    public GameModelListLayout listLayout = new GameModelListLayout();

    private Context context;
    /**
     * Set by the CLICK_GAME_MODEL_ITEM listener. While it is null, unValidateModelInfo blocks game
     * creation.
     */
    private GameModel gameModelSelected = null;
    private String modelName;
    private String gameRandomName;
    /**
     * Becomes true on the first successful load and is never reset. Until then, duplicate names
     * are not checked.
     */
    private boolean isLocalGameInfoLoaded = false;

    public GameModelViewModel(Context context, GameModelFragmentBinding binding, GameModelFragment gameModelFragment, boolean showBackBtn) {
        super();

        this.binding = binding;
        this.context = context;
        this.gameModelFragment = gameModelFragment;

        titleName.set(LangHelper.getString(R.string.app_game_list_model));

        binding.searchInput.setHint(LangHelper.getString(R.string.app_game_list_model_tip_name));
        binding.emptyText.setText(LangHelper.getString(R.string.app_game_list_model_tip));
        binding.searchButton.setText(LangHelper.getString(R.string.app_game_list_gmae_test));
        binding.addButton.setText(LangHelper.getString(R.string.app_game_list_model_btn_create));

        gameModelListModel = new GameModelListModel(context, R.string.app_game_no_model, showBackBtn);
        loadingViewController = new LoadingViewController((Activity) context);

        // Picking a template stores it and its name, then replaces the input with a name generated
        // from that template name.
        Messenger.getDefault().register(this, "CLICK_GAME_MODEL_ITEM", GameModel.class, new Action1<GameModel>() {
            @Override
            public void call(GameModel gameModel) {
                gameModelSelected = gameModel;
                modelName = gameModelSelected.getName();

                showRandomModelName();
                GameModelFragment fragment = gameModelFragment;
                // The guide moves on to the create button only when the chosen template has a
                // template path.
                if (fragment != null && GuideUtil.getInstance().needShowGuide() && !TextUtils.isEmpty(gameModel.getTemplatePath())) {
                    GuideUtil.getInstance().goToNextPage(binding.addButton);
                }
            }
        });

        // Guide tokens let the guide flow show, click, create and go back without a user touch.
        Messenger.getDefault().register(this, "token.app.guide.game.model.load.finished", () -> showGuideWhenLoaded(binding));

        Messenger.getDefault().register(this, "token.app.guide.game.model.click.empty.model", this::clickEmptyModelItem);

        Messenger.getDefault().register(this, "token.app.guide.game.model.download.finished", GameModel.class, this::clickDownloadedModel);

        Messenger.getDefault().register(this, "token.app.guide.game.model.click.create.game", () -> onCreateGame());

        Messenger.getDefault().register(this, "token.app.guide.game.model.click.back", () -> comeBack());
    }

    /**
     * Returns false only when the zip file does not exist. The target directory is created if
     * needed, but the result of mkdirs is not checked before extraction.
     */
    private boolean UnzipTemplate(String zipPath, String descDir) throws IOException {
        File zip = new File(zipPath);
        if (!zip.exists()) {
            return false;
        }
        File desc = new File(descDir);
        if (!desc.exists()) {
            desc.mkdirs();
        }

        FileUtils.extractZip(zip, desc);
        return true;
    }

    private void showGuideOnEmptyModel() {
        getEmptyModelLayout((layout)->{
            GuideUtil.getInstance().show(layout);
        });
    }

    private ConstraintLayout getEmptyModelItemViewBackground() {
        ViewGroup recyclerView = binding.recyclerView.getRecyclerView();
        if (recyclerView == null) {
            return null;
        }
        // Takes the first child of the recycler view, which is the first item view currently
        // attached, and casts it to ConstraintLayout.
        ConstraintLayout itemLayout = (ConstraintLayout) recyclerView.getChildAt(0);
        
        if (itemLayout == null) {
            return null;
        }

        return itemLayout.findViewById(R.id.ivBackground);
    }

    /**
     * Calls the action only when the first item's ivBackground view is found, so guide actions do
     * nothing before the list has laid out any items.
     */
    private void getEmptyModelLayout(Action1<ConstraintLayout> action) {
        ConstraintLayout layout = getEmptyModelItemViewBackground();
        if (layout == null) {
            return ;
        }
        if (action != null) {
            action.call(layout);
        }
    }

    // Generates directory names until one is not used by a local game.
    private String getGamePathNameByGameName(String gameName) {
        String dirName = GameFileHelper.generateGameId(null);
        // The loop ends only when isGamePathRepeat finds no match. That call also creates an empty
        // datas list when it is null, so datas is non-null once this method returns.
        while(isGamePathRepeat(dirName)) {
            dirName = GameFileHelper.generateGameId(null);
        }
        return dirName;
    }

    private String getInputGameName() {
        return binding.searchInput.getText().toString();
    }

    private void getLocalGameInfo() {
        GameInfoStore.getInstance().loadAll(new ResponseCallback<List<GameInfo>>() {
            @Override
            public void onError(int code, String message) {
                Logger.e("onError: 获取本地游戏列表出错");
            }

            @Override
            public void onSuccess(List<GameInfo> gameInfoList) {
                // The flag is set even when the store returns null; datas then keeps its previous
                // value.
                isLocalGameInfoLoaded = true;

                if(gameInfoList != null) {
                    datas = gameInfoList;
                }
            }
        });
    }

    private void hideLoadingView() {
        if(loadingViewController != null) {
            loadingViewController.removeLoadingView();
        }
    }

    /**
     * Needs a non-null datas list; unValidateModelInfo checks for this before calling. Blank names
     * are skipped, and names are compared exactly and case-sensitively.
     */
    private boolean isGameNameRepeat(String gameName) {
        for (int index = 0; index < datas.size(); index++) {
            String name = datas.get(index).getName();
            if(!TextUtils.isEmpty(name)) {
                if(name.equals(gameName)) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isGamePathRepeat(String dirName) {
        if(datas == null) {
            datas = new ArrayList<>();
            return false;
        }

        if(datas.size() == 0 ) {
            return false;
        }

        for (int index = 0; index < datas.size(); index++) {
            GameInfo gameInfo = datas.get(index);
            String localPathName = gameInfo.getLocalPathName();
            if(!TextUtils.isEmpty(localPathName)) {
                // Only the text after the last path separator of the stored path is compared with
                // dirName.
                int pos = localPathName.lastIndexOf(File.separator);
                // For "/games/abc", pos is 6 and "abc" is compared. A path ending in a separator,
                // or one with no separator, is skipped.
                if(pos >= 0 && pos + 1 < localPathName.length()) {
                    String gamePathName = localPathName.substring(pos + 1);
                    if(!TextUtils.isEmpty(gamePathName) && gamePathName.equals(dirName)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private void showGuideWhenLoaded(GameModelFragmentBinding binding){
        // Posting waits until the recycler view has run its pending layout, so its item views
        // exist before the guide looks for them.
        binding.recyclerView.post(() -> showGuideOnEmptyModel());
    }

    private void clickEmptyModelItem(){
        getEmptyModelLayout((layout) -> {
            ConstraintLayout downloadLayout = layout.findViewById(R.id.clDownloadButtonLayout);
            // When the first item shows its download button, that button is clicked; otherwise the
            // item background is clicked.
            if(downloadLayout != null && downloadLayout.getVisibility() == View.VISIBLE) {
                downloadLayout.performClick();
            } else {
                layout.performClick();
            }
        });
    }

    private void onCreateGame() {
        String gameName = getInputGameName();
        // unValidateModelInfo returns true when input is invalid and has already shown the
        // matching toast; here that only reports the failure.
        if(unValidateModelInfo(gameName)) {
            EventRouter.onEventPrimary(context, "newgame_edit_fail");
            GameFileHelper.reportEditFail(context);
            return ;
        }

        EventRouter.onEventWithLabelPrimary(context, "click_gametemplate_makegame", modelName);
        EventRouter.onEventWithLabelPrimary(context, "click_gametemplate_makegame_modelid", gameModelSelected.getId());
        Logger.d("onCreateGame: id->" + gameModelSelected.getId());

        boolean inAsset = gameModelSelected.isInRes();
        String zipPath = gameModelSelected.getTemplatePath();
        Logger.i("onCreateGame: 模板文件夹 sdcard-->" + zipPath);
        // Templates bundled as assets need no path. Any other template must have a template path,
        // which is treated as meaning it has been downloaded.
        if(!inAsset && TextUtils.isEmpty(zipPath)) {
            TipToast.showPositiveToast(context, R.string.app_game_list_download_tip);
            EventRouter.onEventPrimary(context, "newgame_edit_fail");
            GameFileHelper.reportEditFail(context);
            return ;
        }

        if(loadingViewController != null) {
            loadingViewController.showLoadingView();
        }

        // Registered under hashCode() so that unregisterByType in onDestroy removes it. It hides
        // the loading view when the start-game token arrives.
        Messager.getInstance().registerVoidCallback(
                hashCode(),
                "token.app.start.game.finish.activity",
                ()->onGameStartFinished()
                );

        String assetName = gameModelSelected.getAssetPath();
        Logger.i("onCreateGame: 模板文件夹-->" + assetName);

        // Copying and unzipping run off the UI thread. Captured values such as gameName, zipPath
        // and assetName were read before this point, while gameModelSelected is still read from
        // the field.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The directory name is random rather than based on gameName, so two games with
                // similar names never share a directory.
                String dirName = getGamePathNameByGameName(gameName);
                String fileName = GamePathUtils.joinPath(GamePathUtils.getMyGameDir(),  dirName);

                Logger.i("start copy time -->" + (System.currentTimeMillis()/1000));

                try {
                    if (inAsset) {
                        FileUtils.copyChildrenTo(assetName, fileName);
                    } else {
                        // A missing zip is turned into an IOException so that it goes through the
                        // same failure reporting and dialog as a failed copy.
                        if (!UnzipTemplate(zipPath, fileName)) {
                            throw new IOException("template zip not found: " + zipPath);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.i("unzip error");
                    EventRouter.onEventWithLabelPrimary(context, "model_copy_fail", modelName);
                    EventRouter.onEventPrimary(context, "newgame_edit_fail");
                    GameFileHelper.reportEditFail(context);
                    Logger.e("run: 复制游戏模板失败");
                    hideLoadingView();
                    // The dialog is built on the UI thread through runOnUiThreadSafe, because this
                    // code runs on the background task.
                    UiHelper.runOnUiThreadSafe(context, ()->{
                        new TipTemplateDialog(context)
                                .showPic()
                                .inWarnBg()
                                .inWarnStatus()
                                .setContent("复制游戏失败")
                                .show();
                    });
                    return ;
                }

                EventRouter.onEventWithLabelPrimary(context, "model_copy_successful", modelName);
                EventRouter.onEventWithLabelPrimary(context, "model_copy_successful_modelid", gameModelSelected.getId());
                Logger.i("start copy end time -->" + (System.currentTimeMillis()/1000));

                // Runs only after the template files are in place, and writes the template's data
                // into the new game directory.
                GameItemConverter.saveModelToDir(gameModelSelected, fileName);

                GameInfo gameInfo = new GameInfo();
                gameInfo.setLocalPathName(fileName);
                // Created time is stored in whole seconds as an int, so 12,345,678 ms becomes
                // 12,345.
                int timestamp = (int) (System.currentTimeMillis()/1000);
                gameInfo.setCreated(timestamp);

                gameInfo.setName(gameName);
                if(gameModelSelected != null) {
                    gameInfo.setTypes(GameItemConverter.toStringList(gameModelSelected.getTypes()));
                }
                Logger.d("run: 插入一条新的游戏记录");
                GameInfoStore.getInstance().save(gameInfo);
                EventRouter.onEventPrimary(context, "newgame_edit_successful");
                // Adding the new game at once makes later name checks see it before the store
                // reload finishes. refreshListData then clears LocalGameListManager's loaded state
                // and reloads datas from the store.
                datas.add(gameInfo);
                refreshListData();

                UiHelper.runOnUiThreadSafe(context, ()->{
                    enterGame(gameInfo);
                });
            }

            // Starts the editor through GameEditorResPrepare. The loading view is hidden by the
            // delayed onResPrepared, or earlier by the start-game token.
            private void enterGame(GameInfo gameInfo) {
                GameEditorResPrepare resPrepare = new GameEditorResPrepare(context, gameInfo);
                resPrepare.quickStart();

                UiHelper.delayAction(context, 3L, this::onResPrepared);

                TipGuideUtils.markOnlineTestTriggered(context);
            }

            private void onResPrepared(Boolean result) {
                hideLoadingView();
            }
        });
    }

    private void onCreateName() {
        // Generates a name the same way as showRandomModelName, but does not store it in
        // gameRandomName and also logs a random-name click event.
        String gameName = GameFileHelper.generateGameId(modelName);
        binding.searchInput.setText(gameName);

        EventRouter.onEventPrimary(context, "click_random_name");
    }

    private void onlinTest() {
        if (context != null) {
            TipToast.showPositiveToast(context, R.string.app_tip_waiting);
        }
    }

    /**
     * Clicks the layout only when the given model has a non-empty id equal to the id of the list's
     * first model.
     */
    private void clickIfFirstModel(GameModel gameModel, ConstraintLayout layout) {
        List<GameModel> models = gameModelListModel.getData();
        if (models == null || models.isEmpty()) {
            return;
        }
        String id = gameModel.getId();
        if (TextUtils.isEmpty(id)){
            return;
        }
        if (id.equals(models.get(0).getId())) {
            layout.performClick();
        }
    }

    private void refreshListData() {
        LocalGameListManager.resetLoaded();

        getLocalGameInfo();
    }

    private void clickDownloadedModel(GameModel gameModel){
        getEmptyModelLayout((layout)->{
            clickIfFirstModel(gameModel, layout);
        });
    }

    private void showRandomModelName() {
        gameRandomName = GameFileHelper.generateGameId(modelName);
        binding.searchInput.setText(gameRandomName);
    }

    /**
     * Checks run in order: empty name, duplicate local name, then no template selected. The first
     * failing check shows its toast and returns true.
     */
    private boolean unValidateModelInfo(String gameName) {
        if(gameName == null || gameName.length() == 0) {
            TipToast.showPositiveToast(context, R.string.app_game_model_tip_name_miss);
            return true;
        }

        // Duplicate names are checked only after a successful load and when at least one local
        // game exists, which also keeps isGameNameRepeat from seeing a null list.
        if(isLocalGameInfoLoaded && this.datas != null && this.datas.size() > 0 && isGameNameRepeat(gameName)) {
            TipToast.showPositiveToast(context, R.string.app_game_list_model_tip_name_repeat);
            return true;
        }

        if(gameModelSelected == null) {
            TipToast.showPositiveToast(context, R.string.app_game_list_model_tip_select);
            return true;
        }

        return false;
    }

    private void onGameStartFinished() {
        hideLoadingView();
    }

    @Override
    protected Fragment getFragment() {
        return gameModelFragment;
    }

    /**
     * Removes every Messenger subscription made in the constructor, and the start-game callback
     * registered by onCreateGame under the same hashCode.
     */
    @Override
    public void onDestroy() {
        Messenger.getDefault().unregister(this);
        Messager.getInstance().unregisterByType(hashCode());
    }

    @Override
    public void onResume() {
        Logger.d("游戏模板 onResume: ");

        // Each resume writes a new generated name into the input, replacing whatever was typed,
        // and reloads the local game list.
        showRandomModelName();
        getLocalGameInfo();
        UiHelper.refreshIfEmpty(gameModelListModel);

        // When the guide is at index 4, it points at the back button unless the multi-process flag
        // says the user closed the guide.
        if (GuideUtil.getInstance().needShowGuide() && GuideUtil.getInstance().getCurrentIndex() == 4) {
            boolean closedByActive = SharedUtils.getMultiProcessBoolean(BaseApplication.getContext(), "guide.closed.by.user", false);
            if (closedByActive) {
                return ;
            }

            GuideUtil.getInstance().show(binding.titleBar.backButton);
        }
    }
}
