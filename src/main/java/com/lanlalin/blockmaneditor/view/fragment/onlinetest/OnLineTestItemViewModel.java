/*
 * Per-row view model that turns a GameItem into observable fields for the item layout, such as the
 * player count, owner line, badge, background and type labels. The constructor fills all of them
 * at once through initData; the type labels arrive later through an asynchronous type cache
 * callback. Tapping a row highlights it and opens the detail dialog. A static pair of Messenger
 * tokens, shared by every instance, lets the newly tapped row clear the highlight of the row
 * tapped before it. Quick start, whether from the row or from the dialog, runs a fixed order of
 * checks and launches the room only when all pass.
 */
package com.lanlalin.blockmaneditor.view.fragment.onlinetest;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.GameCategory;
import com.lanlalin.blockmaneditor.entity.GameTypeMap;
import com.lanlalin.blockmaneditor.utils.game.GameItemConverter;
import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCache;
import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCallback;
import com.lanlalin.blockmaneditor.view.dialog.common.TipShowController;
import com.lanlalin.blockmaneditor.view.dialog.game.GameDetailDialog;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.logic.OnlineTestQuickStart;
import com.lanlalin.blockmaneditor.view.dialog.update.UpdateAppLogic;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;

import java.util.ArrayList;
import java.util.List;

public class OnLineTestItemViewModel extends ListItemViewModel<GameItem> {

    /**
     * The row ids alternate between the two tokens, so the old row's token can be signalled while
     * the new row registers under the other one.
     */
    private static final String ITEM_TOKEN_1 = "ITEM_TOKEN_1";
    private static final String ITEM_TOKEN_2 = "ITEM_TOKEN_2";
    /**
     * Static and shared by every row, so it always names the token of the most recently tapped
     * row.
     */
    private static String currentToken = ITEM_TOKEN_1;
    /**
     * Becomes true only for ONLINE_TEST rooms whose item is locked; it is never reset to false.
     */
    public ObservableField<Boolean> isRoomLocked = new ObservableField<>(false);

    public ObservableField<String> tipPeople = new ObservableField<>("");
    public ObservableField<String> btnStartText = new ObservableField<>("");
    public ObservableField<String> tipRoomOwnerName = new ObservableField<>("");
    public ObservableField<Integer> ivMaskGameType = new ObservableField<>();
    public ObservableField<Integer> ivGameIcon = new ObservableField<>();
    public ObservableField<Drawable> background = new ObservableField<>();
    public ReplyCommand onShowGameDetail = new ReplyCommand<>(this::showGameDetail);
    public ReplyCommand onQuickStart = new ReplyCommand<>(this::quickStart);
    //游戏类型列表
    public ObservableField<List<String>> labels = new ObservableField<>();


    public OnLineTestItemViewModel(Context context, GameItem item) {
        super(context, item);
        initData();
    }

    /**
     * The context is cast to Activity, so it must be one. The update starts only while that
     * activity is not finishing.
     */
    private void startAppUpdate(Object o) {
        if (context != null && !((Activity) context).isFinishing()) {
            new UpdateAppLogic((Activity) context).updateApp();
        }
    }

    /**
     * Runs when another row is tapped: it puts back the white background and drops this row's
     * registration so it fires only once.
     */
    private void unregisterToken(String token) {
        background.set(AppCompatResources.getDrawable(context, R.drawable.app_bg_white_radius_small));
        Messenger.getDefault().unregister(token);
    }

    /**
     * The dialog's string argument is ignored; the same checks as the row button apply.
     */
    private void onQuickStartRequest(String s) {
        quickStart();
    }

    /**
     * Flips the shared token and returns the new value. For example, ITEM_TOKEN_1 becomes
     * ITEM_TOKEN_2, and the next call turns it back to ITEM_TOKEN_1.
     */
    private static String getNextToken() {
        if (ITEM_TOKEN_1.equals(currentToken)) {
            currentToken = ITEM_TOKEN_2;
        } else {
            currentToken = ITEM_TOKEN_1;
        }

        return currentToken;
    }

    /**
     * The owner name is put into the localized format string app_online_tx_format_owner.
     */
    public static String getOwnerName(GameItem item) {
        String ownerName = String.format(LangHelper.getString(R.string.app_online_tx_format_owner), item.getRoomownerName());
        return ownerName;
    }

    /**
     * The normal badge and placeholder icon are set first and overridden below where the item
     * allows. Examples for the count: max 10 with current 5 shows "5/10"; max 0 with current 3
     * shows "3"; current 12 with max 10 shows "12".
     */
    private void initData() {
        ivMaskGameType.set(R.mipmap.app_icon_game_type_normal);
        ivGameIcon.set(R.mipmap.app_img_model_updating);
        background.set(AppCompatResources.getDrawable(context, R.drawable.app_bg_white_radius_small));
        if (item.getMaxUserCount() > 0 && item.getCurrentUserCount() <= item.getMaxUserCount()) {
            tipPeople.set(item.getCurrentUserCount() + "/" + item.getMaxUserCount());
        } else {
            tipPeople.set(String.valueOf(item.getCurrentUserCount()));
        }
        if (GameCategory.ONLINE_TEST == GameCategory.getGameCategoryByType(item.getGameCategory())) {
            ivMaskGameType.set(R.mipmap.app_icon_game_type_test);
            if (item.isLock()) {
                isRoomLocked.set(true);
            }
        }

        if (!TextUtils.isEmpty(item.getRoomownerName())) {
            tipRoomOwnerName.set(getOwnerName(item));
        }

        btnStartText.set(LangHelper.getString(R.string.app_online_btn_enter));

        showGameType();


    }

    /**
     * The click event is logged whether or not validation passes.
     */
    private void quickStart() {
        if (valiateGameInfo()) {
            new OnlineTestQuickStart((Activity) context, GameItemConverter.toGame(item), item).quickStart();
        }

        EventRouter.onEventSecondary(context, "click_hall_enter");

    }

    /**
     * A game newer than the engine offers an app update. Any other mismatch only shows the
     * lower-version tip, because equal versions never reach here.
     */
    private void showEngineVerCheck(long releaseEngine, long gameEngineVer) {
        if (gameEngineVer > releaseEngine) {
            TipShowController.newInstance().tipHigherEngineVer(context, o -> startAppUpdate(o));
        } else {
            TipShowController.newInstance().tipLowerEngineVer(context);
        }
    }

    private void showErrorTip(String msg) {
        if (context != null && !((Activity) context).isFinishing()) {
            TipToast.showNegativeText(context, msg);
        }
    }

    /**
     * First signal the previous row's token so it clears its highlight, then register this row
     * under the other token and highlight it. For example, if row A holds ITEM_TOKEN_2, tapping
     * row B signals 2 and A turns white; B then registers under ITEM_TOKEN_1.
     */
    private void showGameDetail() {
        Messenger.getDefault().sendNoMsg(currentToken);
        String nextToken = getNextToken();
        Messenger.getDefault().register(nextToken, nextToken, () -> {
            unregisterToken(nextToken);
        });
        background.set(AppCompatResources.getDrawable(context, R.drawable.app_bg_shade_green_radius_small));
        GameDetailDialog dialog = GameDetailDialog.newInstance(item);
        dialog.setQuickStartListener(s1 -> onQuickStartRequest(s1));
        dialog.showAllowMissingStatus(((FragmentActivity) context).getSupportFragmentManager(), "GameDetailDialog");
        EventRouter.onEventPrimary(context, "click_hall_roomicon");
    }

    /**
     * requestTypes makes sure the type cache is loaded, then the item's types are read from the
     * cache. Labels stay unset when the cache has no entry for this item or when the request
     * fails.
     */
    private void showGameType() {
        ArrayList<String> lab = new ArrayList<>(4);
        GameTypeCache.requestTypes(context, new GameTypeCallback<GameTypeMap.GameType>() {
            @Override
            public void onPositiveData(List<GameTypeMap.GameType> list) {
                List<GameTypeMap.GameType> typesOf = GameTypeCache.getTypesOf(item);
                if (typesOf == null) {
                    Logger.i("onPositiveData: 没有类型信息");
                    return;
                }
                for (GameTypeMap.GameType gameType : typesOf) {
                    lab.add(gameType.getName());
                }
                labels.set(lab);
                Logger.i("onPositiveData: 显示列表信息-->" + new Gson().toJson(lab, new TypeToken<List<String>>() {

                }.getRawType()));
            }

            @Override
            public void onNagetiveData(String msg) {

            }
        });
    }


    /**
     * The first failing check shows its tip and returns false, in this order: data missing, not an
     * online test game, engine version mismatch, own room, room full, game already started.
     */
    private boolean valiateGameInfo() {
        if (item != null
                && !TextUtils.isEmpty(item.getGameId())
                && !TextUtils.isEmpty(item.getFileUrl())
                && Patterns.WEB_URL.matcher(item.getFileUrl()).matches()
                && !TextUtils.isEmpty(item.getEngineVersion())
                ) {
            // Any category other than ONLINE_TEST is refused even when the data is complete.
            if (GameCategory.ONLINE_TEST != GameCategory.getGameCategoryByType(item.getGameCategory())) {
                showErrorTip(LangHelper.getString(R.string.app_online_tip_noraml_game_not_support));
                return false;
            }
            long gameEngineVer = Long.parseLong(item.getEngineVersion());
            // Only an exact version match continues; anything else routes to the update or
            // lower-version prompt.
            if (gameEngineVer != EngineEnv.v2().getEngineVersion()) {
                showEngineVerCheck(EngineEnv.v2().getEngineVersion(), gameEngineVer);
                return false;
            }
            // The signed-in user cannot enter a room whose uid is their own.
            if (AccountCenter.newInstance().userId.get() == item.getUid()) {
                showErrorTip(LangHelper.getString(R.string.app_online_tip_owner_not_support));
                return false;
            }
            if (item.getCurrentUserCount() >= item.getMaxUserCount()) {
                showErrorTip(LangHelper.getString(R.string.app_online_tip_people_overflow));
                return false;
            }
            // 2: the room's game has already started
            if (item.getRoomStatus() == 2) {
                showErrorTip(LangHelper.getString(R.string.app_online_failed_tip_game_start_already));
                return false;
            }
        } else {
            showErrorTip(LangHelper.getString(R.string.app_online_tip_data_lost));
            return false;
        }
        return true;
    }


}
