package com.lanlalin.common.base.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlalin.common.base.viewmodel.ViewModel;

/**
 * A fragment whose view is the data-bound layout getLayoutId(), bound to the view model made by
 * getViewModel(). The view model gets the fragment's onResume, onPause and onDestroy.
 */
public abstract class BaseFragment<VM extends ViewModel, B extends ViewDataBinding> extends Fragment {

    protected Context context;
    protected FragmentActivity activity;
    protected B binding;
    protected VM viewModel;

    protected abstract int getLayoutId();

    /**
     * Called in onCreateView after binding is inflated, so the view model may use binding.
     */
    protected abstract VM getViewModel();

    protected abstract void bindViewModel(B binding, VM viewModel);

    /**
     * Runs after the view model is bound.
     */
    protected void bindData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflateLayout(inflater, container);
        viewModel = getViewModel();
        bindViewModel(binding, viewModel);
        bindData();
        return root;
    }

    /**
     * Inflates getLayoutId() into binding and returns the fragment's root view.
     */
    View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }
}
