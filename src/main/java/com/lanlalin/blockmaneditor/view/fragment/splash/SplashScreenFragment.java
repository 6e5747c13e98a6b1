package com.lanlalin.blockmaneditor.view.fragment.splash;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.SplashScreenBinding;
import com.lanlalin.common.base.app.TemplateFragment;

/**
 * First screen of a cold start; its view model moves on to the update check after the logo
 * animation.
 */
public class SplashScreenFragment extends TemplateFragment<SplashScreenViewModel, SplashScreenBinding> {

    @Override
    protected void bindViewModel(SplashScreenBinding binding, SplashScreenViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected SplashScreenViewModel getViewModel() {
        return new SplashScreenViewModel(context, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_splash_screen;
    }
}
