/*
 * Drives the main screen. It builds two lists: a subject list loaded whole and a paged game list.
 * It also sets the localized title texts and preloads game types. onResume re-checks the status
 * config, scrolls back to the start when the subject list is empty, and reloads any empty list.
 * comeBack marks the config for refetch and clears both lists, so the next onResume loads them
 * afresh.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.ExcellentGameBinding;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.gametype.GameTypeCache;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonHorizontalListLayout;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonPageHorizontalListLayout;
import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;
import com.lanlalin.lang.LangHelper;

public class ExcellentGameViewModel extends TitleViewModel {
    private ExcellentGameFragment fragment;
    private Context context;
    private ExcellentGameBinding binding;

    public CommonHorizontalListLayout subjectListLayout;
    public ExcellentSubjectListModel subjectListModel;

    public CommonPageHorizontalListLayout gameListLayout;
    public ExcellentGamePageListModel gameListModel;

    public ExcellentGameViewModel(ExcellentGameFragment fragment, ExcellentGameBinding binding) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.binding = binding;
        initData();
    }

    private void scrollToTop() {
        binding.subjectRecyclerView.scrollToPosition(0);
        // The paged list wraps its RecyclerView, which is found by the rvData id inside
        // pageRecyclerView.
        RecyclerView recyclerView = (RecyclerView) binding.pageRecyclerView.findViewById(R.id.rvData);
        recyclerView.smoothScrollToPosition(0);
    }

    private void initData() {
        // 专题 - list
        subjectListLayout = new CommonHorizontalListLayout();
        subjectListModel = new ExcellentSubjectListModel(context, fragment, R.string.app_excellent_game_tip_no_subject);
        // 全部游戏 - list
        gameListLayout = new CommonPageHorizontalListLayout() {
            @Override
            public int getReslayoutId() {
                return R.layout.app_excellent_game_page_list;
            }
        };
        gameListModel = new ExcellentGamePageListModel(context, fragment, R.string.app_game_list_empty_tip);


        // 预加载游戏类别
        GameTypeCache.preload(context);

        UiHelper.setupEmptyFooter(binding.pageRecyclerView);

        // 设置界面文案国际化
        binding.gameTitleText.setText(LangHelper.getString(R.string.app_excellent_game_title));
        binding.subjectText.setText(LangHelper.getString(R.string.app_excellent_game_sub_title_subject));
        binding.allText.setText(LangHelper.getString(R.string.app_tx_type_all));
    }

    @Override
    public void comeBack() {
        super.comeBack();
        ExcellentGameStatusController.getInstance().needRefresh();
        // Clearing the data leaves both lists empty, which is what makes refreshIfEmpty reload
        // them on the next onResume.
        subjectListModel.getData().clear();
        gameListModel.getData().clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        ExcellentGameStatusController.getInstance().checkAndRefreshConfig();
        if (subjectListModel != null && UiHelper.isListEmpty(subjectListModel)) {
            // The scroll is posted so it runs on a later pass of the UI thread rather than inside
            // onResume.
            binding.subjectRecyclerView.post(() -> scrollToTop());
        }
        // Only lists that are empty are reloaded.
        UiHelper.refreshIfEmpty(subjectListModel);
        UiHelper.refreshIfEmpty(gameListModel);
    }

    @Override
    protected ExcellentGameFragment getFragment() {
        return fragment;
    }
}
