/*
 * Drives one template card: it loads the cover from assets or a URL, keeps the selection frame in
 * sync over the messenger, and manages downloading the template archive. For items not bundled in
 * resources, a background check compares the saved local model's file MD5 with the item's, and the
 * card moves to the need-download state when they differ or nothing is saved. Download clicks
 * create the task manager lazily and start or stop it according to its current status. Status
 * callbacks update the percent, label and icon through setMuskStatus, and completion saves and
 * broadcasts the model. onDestroy unregisters, stops and releases the subscription.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamemodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.GameModel;
import com.lanlalin.blockmaneditor.utils.TipGuideUtils;
import com.lanlalin.blockmaneditor.utils.game.GameItemConverter;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;

import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.download.request.RequestImpl;
import zlc.season.rxdownload4.download.storage.SimpleStorage;
import zlc.season.rxdownload4.manager.BasicTaskLimitation;
import zlc.season.rxdownload4.manager.RxDownloadManagerKt;
import zlc.season.rxdownload4.manager.TaskManager;
import zlc.season.rxdownload4.manager.Downloading;
import zlc.season.rxdownload4.manager.Failed;
import zlc.season.rxdownload4.manager.Normal;
import zlc.season.rxdownload4.manager.Paused;
import zlc.season.rxdownload4.manager.Pending;
import zlc.season.rxdownload4.manager.Started;
import zlc.season.rxdownload4.recorder.RoomRecorder;

public class GameModelItemViewModel extends ListItemViewModel<GameModel> {
    public ReplyCommand onChooseGameModel = new ReplyCommand(this::onChooseGameModel);
    public ReplyCommand onDownloadButtonClick = new ReplyCommand(this::onDownloadButtonClick);
    /**
     * Holds a mipmap resource id for the card frame, either the selected or the normal one.
     */
    public ObservableField<Integer> imgShade = new ObservableField<>();
    public ObservableField<Drawable> coverPicPath = new ObservableField<>();
    public ObservableField<String> coverUrl = new ObservableField<>();
    public ObservableField<String> downloadStatus = new ObservableField<>();
    /**
     * Set true only on entering NeedDown and false only on entering Init; Downing, Pause and Retry
     * leave it as it was.
     */
    public ObservableField<Boolean> isDownloadNeed = new ObservableField<>(Boolean.FALSE);
    public ObservableField<Integer> iconDownloadStatus = new ObservableField<>();

    /**
     * Only Init lets onChooseGameModel select the card, and stop calls the manager only outside
     * Init.
     */
    MuskStatus muskStatus = MuskStatus.Init;
    private TaskManager taskManager;
    /**
     * Pairs the analytics events, so the start event fires once on entering Downing and the stop
     * event once on the following Pause.
     */
    private boolean isGameStarted =false;
    /**
     * The handle returned by subscribe; start uses non-null to avoid subscribing twice, and
     * dispose uses it to release the listener.
     */
    private Object tag;
    private boolean isNeedInitItemSelectStatus;
    private CheckTask checkTask;
    /**
     * The last percent from a status callback, shown as the label text while in Downing.
     */
    private double downloadPercent;

    private enum MuskStatus {
        Init,
        NeedDown,
        Downing,
        Pause,
        Retry;
    }

    public GameModelItemViewModel(Context context, GameModel item, boolean isNeedInitItemSelectStatus) {
        super(context, item);
        this.isNeedInitItemSelectStatus = isNeedInitItemSelectStatus;
        // The asset cover wins, and the URL is used only when the asset path is empty; if opening
        // the asset fails, the error is printed and neither cover field is set.
        try {
           if (!TextUtils.isEmpty(item.getCoverPicPath())){
               try (InputStream in = context.getAssets().open(item.getCoverPicPath())) {
                   Drawable drawable = Drawable.createFromStream(in, null);
                   coverPicPath.set(drawable);
               }
           } else {
               coverUrl.set(item.getCoverUrl());
           }
        } catch (IOException e) {
            e.printStackTrace();
        }
        initShadeBackground();
        // Every card starts in Init; for non-bundled items, CheckTask may move it to NeedDown
        // later on the main thread.
        setMuskStatus(MuskStatus.Init);
        initMessenger();
        if (!item.isInRes()){
            checkTask = new CheckTask();
            checkTask.execute(getItem());
        }
    }

    /**
     * Points the item at its template path and saves it off the main thread, then broadcasts the
     * item at once without waiting for the save to finish.
     */
    private void SaveModelWithDownLoad(){
        GameModel item = getItem();
        item.setTemplatePath(GameItemConverter.getTemplatePath(item.getId()));
        AsyncTask.execute(() -> GameItemConverter.saveGameModel(item));
        Messenger.getDefault().send(item,"token.app.guide.game.model.download.finished");
    }

    /**
     * Builds a manager for a zip named after the item id, stored in that item's download
     * directory. The range size is 4 * 1024 * 1024 = 4,194,304 bytes, and the task limitation is
     * 2.
     */
    private TaskManager createTaskManager() {
        String dirPath = GameItemConverter.getDownloadDir(getItem().getId());

        return RxDownloadManagerKt.manager(
                        new zlc.season.rxdownload4.task.Task(
                                item.getFileUrl(),
                                "",
                                getItem().getId() + ".zip",
                                dirPath
                        ),
                        RxDownloadKt.getRANGE_CHECK_HEADER(),
                        5,
                        4 * 1024 * 1024L,
                        zlc.season.rxdownload4.download.downloader.DefaultDispatcher.INSTANCE,
                        zlc.season.rxdownload4.validator.SimpleValidator.INSTANCE,
                        SimpleStorage.INSTANCE,
                        RequestImpl.INSTANCE,
                        zlc.season.rxdownload4.watcher.WatcherImpl.INSTANCE,
                        zlc.season.rxdownload4.manager.EmptyNotification.INSTANCE,
                        new RoomRecorder(),
                        BasicTaskLimitation.Companion.of(2));
    }

    /**
     * Does nothing unless a subscription exists; clearing the tag lets a later start subscribe
     * again.
     */
    private void dispose(TaskManager taskManager) {
        if (tag != null) {
            RxDownloadManagerKt.dispose(taskManager,tag);
            tag = null;
        }
    }

    /**
     * Runs on every registered card for each click; only the card holding the same item instance
     * shows the selected frame and all others revert, so one card is selected at a time.
     */
    private void updateShadeSelection(GameModel item) {
        if (item == getItem()) {
            imgShade.set(R.mipmap.app_img_modelframe_sel);
        } else {
            imgShade.set(R.mipmap.app_img_modelframe_nor);
        }
    }

    /**
     * Maps download statuses onto card states. Pending and Started count as downloading, so the
     * label shows a percent as soon as the task begins. The returned value is ignored by the
     * subscribing lambda in start.
     */
    private Unit onDownloadStatusChanged(zlc.season.rxdownload4.manager.Status status) {
        Logger.i("subscribe Status--->" + status.toString());
        if (status instanceof Downloading ||
                status instanceof Pending ||
                status instanceof Started) {
            // Stored before the state change, so the Downing label shows the new percent.
            downloadPercent = status.getProgress().percent();
            setMuskStatus(MuskStatus.Downing);
        }else if (status instanceof Paused) {
            setMuskStatus(MuskStatus.Pause);
        }else if (status instanceof Failed) {
            setMuskStatus(MuskStatus.Retry);
            EventRouter.onEventPrimary(context,"download_model_fail");
        }else if (status instanceof zlc.season.rxdownload4.manager.Completed) {
            //回到初始状态
            Logger.i("下载完成");
            // The model is saved and its path set before the card returns to Init and becomes
            // selectable again.
            SaveModelWithDownLoad();
            setMuskStatus(MuskStatus.Init);
            EventRouter.onEventPrimary(context,"download_model_successful");
        }else if (status instanceof zlc.season.rxdownload4.manager.Deleted) {
            // nothing to do for this status
        }
        return null;
    }

    private void initMessenger() {
        Messenger.getDefault().register(this, "CLICK_GAME_MODEL_ITEM", GameModel.class, this::updateShadeSelection);
    }

    /**
     * Every card starts with the normal frame. When the list asked for initial selection and this
     * item matches the last online-test template, the card is pre-selected and the match is marked
     * done, so the list model's check returns false for later lists.
     */
    private void initShadeBackground() {
        imgShade.set(R.mipmap.app_img_modelframe_nor);
        if (isNeedInitItemSelectStatus && TipGuideUtils.isSameAsLastOnlineTest(context, getItem().getId())) {
            Logger.d("initShadeBackground: 模板id ->"+getItem().getId());
            imgShade.set(R.mipmap.app_img_modelframe_sel);
            TipGuideUtils.markTemplateMatchDone(context);
        }
    }

    private void onChooseGameModel() {
        Logger.i("onChooseGameModel");
        // Clicks are ignored in every download state.
        if (muskStatus == MuskStatus.Init) {
            Messenger.getDefault().send(getItem(), "CLICK_GAME_MODEL_ITEM");
        }
    }

    /**
     * Acts on the manager's current status. Normal, Paused, Failed and Deleted start the download;
     * Downloading, Pending and Started stop it. Completed saves the model and returns the card to
     * Init without downloading again.
     */
    private void onDownloadButtonClick() {
        Logger.i("onDownloadButtonClick");
        if (taskManager == null) {
            taskManager = createTaskManager();
        }
        zlc.season.rxdownload4.manager.Status st = RxDownloadManagerKt.currentStatus(taskManager);
        Logger.i("onDownloadButtonClick taskManager st--->" + st.toString());
        if (st instanceof Normal) {
            start(taskManager);
        } else if (st instanceof Downloading) {
            stop(taskManager);
        } else if (st instanceof Paused) {
            start(taskManager);
        } else if (st instanceof Pending) {
            stop(taskManager);
        } else if (st instanceof Started) {
            stop(taskManager);
        } else if(st instanceof Failed){
            start(taskManager);
        }else if(st instanceof zlc.season.rxdownload4.manager.Deleted){
            start(taskManager);
        }else if(st instanceof zlc.season.rxdownload4.manager.Completed){
            //回到初始状态
            SaveModelWithDownLoad();
            setMuskStatus(MuskStatus.Init);
        }
    }

    /**
     * Every call records the new state. NeedDown, Downing, Pause and Retry also set the label and
     * icon, while Init only hides the download marker. For example, a downloadPercent of 42.5
     * gives the label "42.5%".
     */
    private void setMuskStatus(MuskStatus status) {
        muskStatus = status;
        switch (status) {
            case NeedDown:
                isDownloadNeed.set(Boolean.TRUE);
                downloadStatus.set(LangHelper.getString(R.string.app_download_status_need));
                iconDownloadStatus.set(R.mipmap.app_icon_download_need);
                break;
            case Downing:
                downloadStatus.set(downloadPercent+"%");
                iconDownloadStatus.set(R.mipmap.app_icon_downloading);
                if (! isGameStarted){
                    isGameStarted =true;
                    EventRouter.onEventWithLabelPrimary(context,"start_download_model",getItem().getName());
                }
                break;
            case Pause:
                downloadStatus.set(LangHelper.getString(R.string.app_download_status_continue));
                iconDownloadStatus.set(R.mipmap.app_icon_download_continue);
                if (isGameStarted){
                    isGameStarted =false;
                    EventRouter.onEventWithLabelPrimary(context,"stop_download_model",getItem().getName());
                }
                break;
            case Retry:
                downloadStatus.set(LangHelper.getString(R.string.app_download_status_retry));
                iconDownloadStatus.set(R.mipmap.app_icon_download_retry);
                break;
            default:
                isDownloadNeed.set(Boolean.FALSE);
                break;
        }
    }

    /**
     * Creates the download directory if it is missing and subscribes only on the first start;
     * repeated starts reuse the same subscription.
     */
    private void start(TaskManager taskManager) {
        if (tag == null) {
            File dir = new File(GameItemConverter.getDownloadDir(getItem().getId()));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            tag = RxDownloadManagerKt.subscribe(taskManager,
                    s -> {
                        onDownloadStatusChanged(s);
                        return null;
                    });
        }
        RxDownloadManagerKt.start(taskManager);
    }

    private void stop(TaskManager taskManager) {
        try {
            // The manager is called only outside Init, and any exception from it is swallowed, so
            // teardown in onDestroy still goes on to dispose.
            if (muskStatus != MuskStatus.Init) {
                RxDownloadManagerKt.stop(taskManager);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        Messenger.getDefault().unregister(this, "CLICK_GAME_MODEL_ITEM");
        stop(taskManager);
        dispose(taskManager);
        if (checkTask != null) checkTask.cancel(false);
    }

    @Override
    public GameModel getItem() {
        return super.getItem();
    }

    /**
     * Returns true when the item must be downloaded: no model is saved locally, or its saved file
     * MD5 differs from the item's, for example two different hashes give true and then NeedDown.
     */
    private class CheckTask extends AsyncTask<GameModel, Void, Boolean> {

        @Override
        protected Boolean doInBackground(GameModel... gameModels) {
            GameModel model = gameModels[0];
            GameModel localModel = GameItemConverter.getLocalGameModel(model.getId());
            if (localModel != null) {
                String localMd5 = localModel.getFileMd5();
                if (!localMd5.equals(model.getFileMd5())) {
                    return true;
                }
            } else {
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean needDown) {
            // When the local copy is current, only the template path is filled in and the card
            // stays in Init.
            if (needDown) {
                setMuskStatus(MuskStatus.NeedDown);
            } else {
                GameModel item = getItem();
                item.setTemplatePath(GameItemConverter.getTemplatePath(item.getId()));
            }
        }
    }
}
