/*
 * Builds the tutorial list screen from two tab groups: a fixed top row of three tabs with indexes
 * 0, 1 and 2, and a left column of categories fetched from the server. The current choices in both
 * groups are combined into a TutorialListRequest and handed to tutorialListModel. The constructor
 * runs initData, which creates the list model, builds the top tabs and selects the first one.
 * Categories are requested only from onResume, and only while typeItemList is empty. No list
 * request is sent until a category exists, so the first real load happens after the category
 * response arrives and its first entry is selected.
 */
package com.lanlalin.blockmaneditor.view.fragment.tutorial;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.TutorialBinding;
import com.lanlalin.blockmaneditor.entity.tab.RadioGroupBuilder;
import com.lanlalin.blockmaneditor.entity.tab.TutorialTabItem;
import com.lanlalin.blockmaneditor.entity.tab.TutorialTypeItem;
import com.lanlalin.blockmaneditor.utils.game.ListModelHelper;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonPageListLayout;
import com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.video.VideoRequests;
import com.lanlalin.center.services.CenterService;
import com.lanlalin.common.base.viewmodel.ListViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;

import java.util.ArrayList;
import java.util.List;

public class TutorialViewModel extends TitleViewModel {
    //列表布局
    public CommonPageListLayout tutorialListLayout;
    //视频列表
    public TutorialListModel tutorialListModel;
    //左侧分类的集合
    private List<TutorialTypeItem> typeItemList = new ArrayList<>();
    //顶部tab的集合
    private List<TutorialTabItem> listTabTop = new ArrayList<>();
    //顶部当前选中的tab
    private TutorialTabItem topItemSelected = null;
    //左边当前选中条目
    private TutorialTypeItem typeItemSelected = null;
    //左侧分类tab
    private RadioGroup mTapLeft;
    //顶部tab
    private RadioGroup mTapTop;

    private TutorialFragment fragment;
    private Context mContext;

    private TutorialBinding binding;

    /**
     * Reads the fragment's context once, here, so the fragment must already have one. The
     * inherited title is set before initData builds the views.
     */
    public TutorialViewModel (TutorialFragment fragment, TutorialBinding binding) {
        super();
        this.fragment = fragment;
        this.mContext = fragment.getContext();
        this.binding = binding;
        titleName.set(LangHelper.getString(R.string.app_tutorial_tx_entrance));
        initData();

    }

    /**
     * Each tab's index matches its position in listTabTop. The check listener turns the checked
     * position back into an entry with listTabTop.get, so tabs must be added in this order.
     */
    private void generateTopTab() {
        listTabTop.add(new TutorialTabItem(LangHelper.getString(R.string.app_tx_type_all), 0));
        listTabTop.add(new TutorialTabItem(LangHelper.getString(R.string.app_tutorial_tab_official), 1));
        listTabTop.add(new TutorialTabItem(LangHelper.getString(R.string.app_tutorial_tab_personal), 2));
        new RadioGroupBuilder.HorizontalRadioGroupBuilder(mTapTop, listTabTop, 819) {
            @Override
            protected RadioGroupBuilder.OnItemCheckListener getCheckListener() {
                return new RadioGroupBuilder.OnItemCheckListener() {
                    @Override
                    public void onCheck(RadioButton radioButton, int checkIndex) {
                        // Positions outside the list are ignored, leaving the previous selection
                        // and the current request in place.
                        if(checkIndex >= 0 && checkIndex < listTabTop.size()) {
                            topItemSelected = listTabTop.get(checkIndex);
                            updateTutorialList();
                        }
                    }
                };
            }
        }.generateTabHor(true);
    }

    private void generateTypeTab() {
        // A non-empty result replaces typeItemList and rebuilds the left column. A null or empty
        // result, or an error, leaves the list empty and only shows a tip where there is an error,
        // so the next onResume sends the request again.
        VideoRequests.getVideoTypeList2(mContext, new OnResponseListener<List<TutorialTypeItem>>() {
            @Override
            public void onSuccess(final List<TutorialTypeItem> typeItems) {
                if(typeItems != null && typeItems.size() > 0) {
                    // Clearing, refilling and rebuilding run as one step while locked on this view
                    // model instance.
                    synchronized (TutorialViewModel.this) {
                        typeItemList.clear();
                        typeItemList.addAll(typeItems);
                        updateVideoTypeView();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                ErrorMessages.showErrorTip(mContext, code);
            }

            @Override
            public void onServerError(int status, String s) {
                ErrorMessages.showHttpErrorTip(mContext, status);
            }
        });
    }

    private void initData() {
        // Both groups are taken from the binding first, because generateTopTab fills mTapTop
        // straight away.
        mTapLeft = binding.tabLeft;
        mTapTop = binding.tabTop;

        tutorialListLayout = new CommonPageListLayout();

        tutorialListModel = new TutorialListModel<>(mContext, fragment,R.string.app_tutorial_list_empty);
        //顶部
        generateTopTab();

        //左侧分类在onResume中按需加载
        topItemSelected = listTabTop.get(0);
        // If this check calls the listener, updateTutorialList still returns early, because
        // typeItemSelected is null until the categories load.
        mTapTop.check(mTapTop.getChildAt(0).getId());

        LangViews.setTextViewText(binding.tvTitle, R.string.app_tutorial_tx_entrance);
    }

    /**
     * Rebuilds the left column from typeItemList, then selects the first category. The caller has
     * already made sure the list is non-empty, so get(0) and getChildAt(0) have an item to return.
     */
    private void updateVideoTypeView() {
        new RadioGroupBuilder.VerticalRadioGroupBuilder(mTapLeft, typeItemList, 563) {
            @Override
            protected RadioGroupBuilder.OnItemCheckListener getCheckListener() {
                return new RadioGroupBuilder.OnItemCheckListener() {
                    @Override
                    public void onCheck(RadioButton radioButton, int checkIndex) {
                        if(checkIndex >= 0 && checkIndex < typeItemList.size()) {
                            typeItemSelected = typeItemList.get(checkIndex);
                            updateTutorialList();
                        }
                    }
                };
            }
        }.generateTabHor(false); //生成表
        // The first category is stored before the radio button is checked, so a check callback
        // finds both selections set and can send the first request.
        typeItemSelected = typeItemList.get(0);
        mTapLeft.check(mTapLeft.getChildAt(0).getId());
    }

    @Override
    protected Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list model's view model is cast to ListViewModel so that it can be destroyed along
        // with this screen.
        if(tutorialListModel != null && tutorialListModel.getViewModel() != null) {
            ((ListViewModel)tutorialListModel.getViewModel()).onDestroy();
        }
    }



    @Override
    public void onResume() {
        CenterService.getInstance().setCurrentPage(1);
        // Resumes the list's messenger on every resume. Categories are fetched only if no earlier
        // request filled the list.
        ListModelHelper.resumeListMessenger(tutorialListModel);
        if(typeItemList.size() == 0) {
            Logger.d("onResume: 刷新左边的列表");
            generateTypeTab();
        }
    }

    /**
     * Does nothing until both a top tab and a category are chosen. For example, the tab with index
     * 1 and a category whose getId returns 5 give a request with label 1 and wikiSortId 5.
     */
    public void updateTutorialList() {
        if(topItemSelected == null || typeItemSelected == null) {
            return;
        }
        Logger.d("切换标签后刷新列表，" + typeItemSelected.getShowName() +" , " + topItemSelected.getShowName());
        TutorialListRequest request = new TutorialListRequest();
        request.label = topItemSelected.index;
        request.wikiSortId = typeItemSelected.getId();
        tutorialListModel.updateRequest(request);
    }
}
