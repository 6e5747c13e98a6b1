package com.lanlalin.common.base.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.databinding.ActivityTemplateBinding;

/**
 * A BaseFragment whose layout is placed in the container of the common page template
 * (activity_template). No page sets a title, so the template's title bar stays hidden and the
 * page fills the template.
 */
public abstract class TemplateFragment<VM extends ViewModel, B extends ViewDataBinding> extends BaseFragment<VM, B> {

    @Override
    View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        ActivityTemplateBinding templateBinding = ActivityTemplateBinding.inflate(inflater, container, false);
        templateBinding.tbTemplateBar.setVisibility(View.GONE);
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), templateBinding.flTemplateContainer, true);
        return templateBinding.getRoot();
    }
}
