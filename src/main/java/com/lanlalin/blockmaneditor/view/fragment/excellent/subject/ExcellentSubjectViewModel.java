/*
 * Backs the subject screen. From the subject item it sets the title and description, and builds a
 * horizontal paged list layout plus an ExcellentGamePageListModel keyed by the subject id. On
 * resume it calls ExcellentGameStatusController.checkAndRefreshConfig and passes the list model to
 * UiHelper.refreshIfEmpty. Nothing list-related is created when the subject item is null.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent.subject;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BaseExcellentSubjectBinding;
import com.lanlalin.blockmaneditor.entity.GameSubjectItem;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCache;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonPageHorizontalListLayout;
import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;
import com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGamePageListModel;
import com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameStatusController;

public class ExcellentSubjectViewModel extends TitleViewModel {

    public ObservableField<String> subjectDesc = new ObservableField<>("");

    /**
     * Both are assigned only in initData when the subject item is non-null; otherwise they stay
     * null.
     */
    public CommonPageHorizontalListLayout subjectGameListLayout;
    public ExcellentGamePageListModel subjectGameListModel;

    private Context context;
    private ExcellentSubjectFragment fragment;
    private GameSubjectItem subjectItem;
    private BaseExcellentSubjectBinding binding;

    public ExcellentSubjectViewModel(ExcellentSubjectFragment fragment, GameSubjectItem subjectItem,
                                     BaseExcellentSubjectBinding binding) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.subjectItem = subjectItem;
        this.binding = binding;
        // The type cache is preloaded before initData creates the list model.
        GameTypeCache.preload(context);
        initData();
    }

    @Override
    protected Fragment getFragment() {
        return fragment;
    }

    private void initData() {
        if (null != subjectItem) {
            titleName.set(subjectItem.getTitle());
            subjectDesc.set(subjectItem.getDesc());
            // An anonymous subclass whose only change is the subject-specific item layout.
            subjectGameListLayout = new CommonPageHorizontalListLayout() {
                @Override
                public int getReslayoutId() {
                    return R.layout.app_excellent_game_page_list_subject;
                }
            };
            // The list is scoped by the subject's id and uses the shared empty-list tip string.
            subjectGameListModel = new ExcellentGamePageListModel(context, fragment,
                    subjectItem.getId(), R.string.app_game_list_empty_tip);
            UiHelper.setupEmptyFooter(binding.subjectList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ExcellentGameStatusController.getInstance().checkAndRefreshConfig();
        UiHelper.refreshIfEmpty(subjectGameListModel);
    }

}
