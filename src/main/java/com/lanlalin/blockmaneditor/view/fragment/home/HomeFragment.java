/*
 * Home page fragment bound to HomeViewModel through HomeBinding. The constructor fetches system
 * basic info when GuideUtil's local status allows it, and stores the guide flag in GuideUtil. The
 * guide is then shown either from that response, if the page is resumed, or on every onResume. The
 * paused flag connects the asynchronous response to the lifecycle, so a response that arrives
 * while paused waits for the next onResume.
 */
package com.lanlalin.blockmaneditor.view.fragment.home;

import android.app.Activity;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.entity.SysBasicInfo;
import com.lanlalin.blockmaneditor.utils.GlideUtils;
import com.lanlalin.blockmaneditor.view.fragment.common.SubPageFragment;
import com.lanlalin.blockmaneditor.view.fragment.person.PersonInfoViewModel;
import com.lanlalin.blockmaneditor.view.widget.guide.GuideUtil;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.web.OnResponseListener;

/**
 * 首页
 */
public class HomeFragment extends SubPageFragment<HomeViewModel, HomeBinding> {
    /**
     * Starts true so that a response arriving before the first onResume does not touch the views.
     */
    private boolean paused = true;

    /**
     * The request is sent at construction, before any view exists, which is why the callback
     * checks paused.
     */
    public HomeFragment() {
        if (GuideUtil.getInstance().localStatusShow()){
            getUserGuideConfig();
        }
    }

    private void getUserGuideConfig(){
        GameRequests.getSystemBasicInfo2(new OnResponseListener<SysBasicInfo>() {
            @Override
            public void onSuccess(SysBasicInfo result) {
                if (result != null){
                    GuideUtil.getInstance().setNetworkConfigShowGuide(result.isShowGuidePage());
                    //如果不是页面暂停时,就执行展示
                    if (!paused){
                        showGuideIfNeed();
                    }
                }
            }

            // Errors are ignored; GuideUtil keeps whatever guide setting it already had.
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onServerError(int code, String message) {

            }
        });
    }

    private void showGuideIfNeed(){
        if (GuideUtil.getInstance().needShowGuide()) {
            // Steps 0 and 1 share the entry view and step 5 uses its own view; any other index
            // shows nothing from this page.
            switch (GuideUtil.getInstance().getCurrentIndex()) {
                case 0:
                case 1:
                    GuideUtil.getInstance().show(binding.guideEntryView);
                    break;
                case 5:
                    GuideUtil.getInstance().show(binding.guideStepFiveView);
                    break;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        //回到首页时,让"个人"页面下次重新选中第一个子项
        PersonInfoViewModel.isNeedPickFirstItem = true;
        //如果需要展示的指示页面,就直接显示
        showGuideIfNeed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloaded on every onStart; the cast requires the fragment's context to be an Activity.
        GlideUtils.loadResource((Activity)context, R.mipmap.app_bg_home_new,binding.backgroundImage);
    }

    public void showDefaultAnnounce() {
        // viewModel can be null before the fragment has created it.
        if (viewModel != null){
            viewModel.showDefaultAnnounce();
        }
    }

    @Override
    protected void bindViewModel(HomeBinding binding, HomeViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected HomeViewModel getViewModel() {
        // Each call builds a new view model that holds this fragment and the current binding.
        return new HomeViewModel(this, binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home;
    }

}
