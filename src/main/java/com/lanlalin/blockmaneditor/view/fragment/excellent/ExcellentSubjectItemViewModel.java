/*
 * Backs one subject card. It shows a new tag when the subject's new flag is true. On a tap it
 * replaces the screen with that subject's game list and logs an analytics event labelled with the
 * subject id.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.entity.GameSubjectItem;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.view.fragment.excellent.subject.ExcellentSubjectFragment;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.editor.analytics.EventRouter;

/**
 * 专题一项 View Model
 */
public class ExcellentSubjectItemViewModel extends ListItemViewModel<GameSubjectItem> {

    public ObservableField<Boolean> isShowNewTagIcon = new ObservableField<>(false);

    private ExcellentGameFragment fragment;

    public ExcellentSubjectItemViewModel(Context context, ExcellentGameFragment fragment, GameSubjectItem item) {
        super(context, item);
        this.fragment = fragment;
        initData();
    }

    private void initData() {
        // There is no null check on item here, so item must be non-null; a null flag counts as not
        // new.
        if (item.getNew() != null && item.getNew()) {
            isShowNewTagIcon.set(true);
        } else {
            isShowNewTagIcon.set(false);
        }
    }

    public ReplyCommand onShowSubjectDetail = new ReplyCommand(this::showSubjectDetail);

    private void showSubjectDetail() {
        FragmentStackUtils.replaceFragmentInContainerOf(
                fragment, ExcellentSubjectFragment.getInstance(item), true);
        EventRouter.onEventWithLabelPrimary(fragment.getContext(), "click_excellentgames_theme", item.getId());
    }
}
