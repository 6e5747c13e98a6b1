package com.lanlalin.common.base.app;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.common.base.rx.BaseRxAppCompatActivity;
import com.lanlalin.common.base.viewmodel.ViewModel;

/**
 * An activity whose content is the data-bound layout getLayoutId(), bound to the view model made
 * by getViewModel(). The view model gets the activity's onResume, onPause and onDestroy.
 */
public abstract class BaseActivity<VM extends ViewModel, B extends ViewDataBinding> extends BaseRxAppCompatActivity {

    protected B binding;
    protected VM viewModel;

    protected abstract int getLayoutId();

    /**
     * Called once in onCreate, after the layout is set, so the view model may use binding.
     */
    protected abstract VM getViewModel();

    protected abstract void bindViewModel(B binding, VM viewModel);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = getViewModel();
        bindViewModel(binding, viewModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }
}
