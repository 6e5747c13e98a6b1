/*
 * Screen that plays one tutorial video. The VideoDetailInfo given to the constructor is passed to
 * a TutorialDetailViewModel, which is built together with the binding. onBack hands back
 * navigation to the view model's comeBack, which closes fullscreen video first if it is showing.
 */
package com.lanlalin.blockmaneditor.view.fragment.tutorial.detail;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.TutorialDetailBinding;
import com.lanlalin.blockmaneditor.entity.VideoDetailInfo;
import com.lanlalin.common.base.app.BaseFragment;
import com.lanlalin.common.log.Logger;

/**
 * 教程视频播放界面
 */
public class TutorialDetailFragment extends BaseFragment<TutorialDetailViewModel, TutorialDetailBinding> {
    private VideoDetailInfo videoDetailInfo;

    public TutorialDetailFragment(VideoDetailInfo videoDetailInfo) {
        this.videoDetailInfo = videoDetailInfo;
    }

    public void onBack() {
        Logger.d("onBackPressed: 教程视频返回");
        viewModel.comeBack();
    }
    @Override
    protected void bindViewModel(TutorialDetailBinding binding, TutorialDetailViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected TutorialDetailViewModel getViewModel() {
        // A new view model is built on each call from the stored binding and video info.
        return new TutorialDetailViewModel(this, binding, videoDetailInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_tutorial_detail;
    }
}
