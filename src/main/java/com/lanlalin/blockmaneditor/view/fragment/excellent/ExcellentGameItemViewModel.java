/*
 * Backs one game card in a list. It copies the item's new flag, praise count and online count into
 * observable fields for data binding, and resolves the item's type names into gameTypeDesc through
 * GameTypeCache. On a tap it opens a detail fragment and logs an analytics event. The constructor
 * runs both setup steps, but setItem reruns only initData, so gameTypeDesc keeps the type names of
 * the first item.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.lanlalin.blockmaneditor.entity.ExcellentGameItem;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCache;
import com.lanlalin.blockmaneditor.view.fragment.excellent.detail.ExcellentDetailFragment;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.editor.analytics.EventRouter;

/**
 * 优秀游戏列表项 - ViewModel
 */
public class ExcellentGameItemViewModel extends ListItemViewModel<ExcellentGameItem> {
    private boolean isSubjectGame;

    public ObservableField<Boolean> isShowNewTagIcon = new ObservableField<>(false);
    public ObservableField<String> gameTypeDesc = new ObservableField<>("");

    private Fragment fragment;

    /**
     * Counts are held as strings starting at "0". The same currentStarNum field instance is handed
     * to the detail fragment in showExcellentGameDetail.
     */
    public ObservableField<String> currentStarNum = new ObservableField<>(String.valueOf(0));
    public ObservableField<String> currentOnlineNum = new ObservableField<>(String.valueOf(0));

    public ExcellentGameItemViewModel(Context context, Fragment fragment, ExcellentGameItem item, boolean isSubjectGame) {
        super(context, item);
        this.fragment = fragment;
        this.isSubjectGame = isSubjectGame;
        initData();
        showGameType();
    }

    private void initData() {
        if (item == null) {
            return;
        }
        // A null flag from getNew is treated the same as false, so the new tag stays hidden.
        if (item.getNew() != null && item.getNew()) {
            isShowNewTagIcon.set(true);
        } else {
            isShowNewTagIcon.set(false);
        }
        currentStarNum.set(String.valueOf(item.getPraiseNumber()));
        currentOnlineNum.set(String.valueOf(item.getOnlineNumber()));
    }

    public ReplyCommand onShowExcellentGameDetail = new ReplyCommand(this::showExcellentGameDetail);

    private void showExcellentGameDetail() {
        FragmentStackUtils.replaceFragmentInContainerOf(fragment,
                ExcellentDetailFragment.getInstance(item, currentStarNum),
                true);
        // The event name depends on whether the card sits in a subject list or the main list, and
        // the game id is the label in both cases.
        if (isSubjectGame) {
            EventRouter.onEventWithLabelPrimary(context, "click_theme_game", item.getGameId());
        } else {
            EventRouter.onEventWithLabelPrimary(context, "click_excellentgames_excellentgames", item.getGameId());
        }
    }

    private void showGameType() {
        if (item == null) {
            return;
        }
        // With no item this step is skipped, and gameTypeDesc stays the empty string.
        GameTypeCache.bindTypeNames(context, gameTypeDesc, item.getTypes());
    }

    @Override
    public void setItem(ExcellentGameItem excellentGameItem) {
        super.setItem(excellentGameItem);
        initData();
    }
}
