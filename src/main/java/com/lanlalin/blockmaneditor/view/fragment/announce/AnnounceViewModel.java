/*
 * Builds a two-tab announcement dialog. The constructor adds a back-key listener to the binding
 * root, then builds a vertical radio group whose check listener switches binding.container between
 * an update-info panel and a paged release list. Each panel is created the first time it is shown;
 * after that it is only switched between VISIBLE and GONE, so the container holds at most one of
 * each. Red points on the tabs come from AnnounceRedPointManager. Closing, by button or back key,
 * sends "token_announce_fresh_red_point" through Messenger and then dismisses the fragment.
 */
package com.lanlalin.blockmaneditor.view.fragment.announce;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.AnnounceBinding;
import com.lanlalin.blockmaneditor.binding.AnnounceUpdateBinding;
import com.lanlalin.blockmaneditor.entity.AnnounceItem;
import com.lanlalin.blockmaneditor.entity.tab.RadioGroupBuilder;
import com.lanlalin.blockmaneditor.entity.tab.TutorialTabItem;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonPageListLayout;
import com.lanlalin.blockmaneditor.view.widget.RedPointRadioButton;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.binding.adapter.PageRecyclerViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.common.widget.rv.pagerv.PageRecyclerView;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;

import java.util.ArrayList;
import java.util.List;

public class AnnounceViewModel extends ViewModel {

    public          ReplyCommand           onCloseClick            = new ReplyCommand<>(this::closeClick);
    private         List<TutorialTabItem>  listTabLeft             = new ArrayList<>();
    private         TutorialTabItem        tabSelected             = null;
    private         PageData<AnnounceItem> pageDataFirst           = null;
    private         boolean                isShowReleaseNew        = false;
    private         ConstraintLayout       clUpdate;
    private         PageRecyclerView       clRelease;
    private         Context                context;
    private final   AnnounceFragment       announceFragment;
    private final   AnnounceBinding        binding;

    /**
     * pageDataFirst and isShowReleaseNew are set before initRadioGroup runs, because it reads
     * isShowReleaseNew to choose the initial tab and the release panel reads pageDataFirst; fitst
     * true opens the release tab, false the update tab.
     */
    public AnnounceViewModel(AnnounceFragment announceFragment, AnnounceBinding binding, PageData<AnnounceItem> pageData, boolean fitst) {
        this.announceFragment = announceFragment;
        context = announceFragment.getContext();
        this.binding = binding;
        this.pageDataFirst = pageData;
        this.isShowReleaseNew = fitst;
        initListener();
        initRadioGroup();

        binding.titleText.setText(LangHelper.getString(R.string.app_announce_tx_title));

    }

    /**
     * Only ACTION_UP of the back key is consumed, so the close runs once per press; ACTION_DOWN
     * and every other key return false and pass on.
     */
    private boolean onBackKey(View v, int keyCode, KeyEvent event) {
        // 获取事件的类型
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {// 判断是否是返回事件
            Logger.d("initListener: 拦截公告界面的返回");
            closeClick();
            return true;// 拦截事件
        }
        return false;
    }

    /**
     * Both the close-button command and the back key end here; the red-point refresh message is
     * sent first, then the fragment is dismissed.
     */
    private void closeClick() {
        updateAnncounceCache();
        announceFragment.dismiss();
    }

    /**
     * 隐藏公告发布信息
     */
    private void hideReleaseMsg() {
        if (clRelease != null) {
            clRelease.setVisibility(View.GONE);
        }
    }

    private void hideUpdateInfo() {
        if (clUpdate != null) {
            clUpdate.setVisibility(View.GONE);
        }

    }

    private void initListener() {
        // The root must be focusable in touch mode and hold focus, or the key listener set below
        // would not receive the back key.
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        binding.getRoot().setOnKeyListener((v, keyCode, event) -> onBackKey(v, keyCode, event));
    }

    private void initRadioGroup() {
        //init left radio group
        listTabLeft.add(new TutorialTabItem(LangHelper.getString(R.string.app_announce_tab_update)));
        listTabLeft.add(new TutorialTabItem(LangHelper.getString(R.string.app_announce_tab_new_release)));
        // The listener ignores positions outside listTabLeft, records the tab, clears that
        // button's red point and passes the position as the type to transferAnnounceByType, so the
        // tab order (update at 0, release at 1) must match that switch.
        RadioGroupBuilder.VerticalAnnounceBuilder leftTabHeader = new RadioGroupBuilder.VerticalAnnounceBuilder(binding.tabGroup, listTabLeft, 819) {
            @Override
            protected RadioGroupBuilder.OnItemCheckListener getCheckListener() {
                return (v, position) -> {
                    if (position >= 0 && position < listTabLeft.size()) {
                        tabSelected = listTabLeft.get(position);
                        ((RedPointRadioButton) binding.tabGroup.getChildAt(position)).hidRedPoint();
                        transferAnnounceByType(position);
                    }
                };
            }
        };
        // The buttons must be generated before the lines below call getChildAt on the group.
        leftTabHeader.generateTabHor(false);
        //默认选项
        int checkItem = isShowReleaseNew ? 1 : 0;
        tabSelected = listTabLeft.get(checkItem);
        binding.tabGroup.check(binding.tabGroup.getChildAt(checkItem).getId());

        initRedPoint();
    }

    /**
     * The red point goes on the tab that is not opened first: opening on releases marks tab 0 if
     * isNewVersionInfo, otherwise tab 1 is marked if isNewReleaseMsg.
     */
    private void initRedPoint() {
        if (isShowReleaseNew) {
            boolean isNewUpdate = AnnounceRedPointManager.getInstance().isNewVersionInfo();
            if (isNewUpdate) {
                ((RedPointRadioButton) binding.tabGroup.getChildAt(0)).showRedPoint();
            }
        } else {
            boolean isNewRelease = AnnounceRedPointManager.getInstance().isNewReleaseMsg();
            if (isNewRelease) {
                ((RedPointRadioButton) binding.tabGroup.getChildAt(1)).showRedPoint();
            }
        }
    }

    private void initReleaseView() {
        if (clRelease == null) {
            clRelease = new PageRecyclerView(context);
            // The list starts from the page data passed to the constructor; the string resource is
            // the tip shown when there are no more items.
            AnnounceListModel announceListModel = new AnnounceListModel(context, R.string.app_announce_tip_list_no_more, pageDataFirst);
            CommonPageListLayout commonPageListLayout = new CommonPageListLayout();
            PageRecyclerViewBindingAdapters.setPageRecyclerView(clRelease, commonPageListLayout, announceListModel, 0, 0, false);
        }
    }

    private void initUpdateView() {
        if (clUpdate == null) {
            // Inflated with no parent and not attached; showUpdateInfo adds the root to the
            // container afterwards, and the cast requires the layout root to be a
            // ConstraintLayout.
            AnnounceUpdateBinding announceUpdateBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_part_announce_update, null, false);
            AnnounceUpdateViewModel announceUpdateViewModel = new AnnounceUpdateViewModel(announceUpdateBinding);
            announceUpdateBinding.setViewModel(announceUpdateViewModel);
            clUpdate = (ConstraintLayout) announceUpdateBinding.getRoot();
        }
    }

    /**
     * 显示公告发布信息
     */
    private void showReleaseMsg() {
        // On first display the view is built and added; after that only its visibility is
        // restored, because hideReleaseMsg sets GONE instead of removing it.
        if (clRelease == null) {
            initReleaseView();
            binding.container.addView(clRelease);
        } else {
            clRelease.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示更新信息
     */
    private void showUpdateInfo() {
        // saveLatestVersionInfo runs only on the first display of the update panel in this dialog;
        // selecting the tab again later does not save again.
        if (clUpdate == null) {
            initUpdateView();
            binding.container.addView(clUpdate);
            //自动刷新缓存  并且更新
            AnnounceRedPointManager.getInstance().saveLatestVersionInfo();
        } else {
            clUpdate.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Type 1 shows the released announcements, any other type shows the update info.
     */
    private void transferAnnounceByType(int type) {
        switch (type) {
            case 1:
                hideUpdateInfo();
                showReleaseMsg();
                // Only the release tab logs an analytics event; the update branch logs nothing.
                EventRouter.onEventSecondary(context, "click_announcement_released");
                break;
            default:
                hideReleaseMsg();
                showUpdateInfo();
                break;
        }

    }

    /**
     * Posts the refresh token with no payload; closeClick calls it before every dismiss.
     */
    public void updateAnncounceCache() {
        Messenger.getDefault().sendNoMsg("token_announce_fresh_red_point");

    }
}
