package com.lanlalin.blockmaneditor.view.fragment.common;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.PageRouter;
import com.lanlalin.common.base.app.BaseFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;

/**
 * A page of the home activity, opened over the home page and left with back.
 */
public abstract class SubPageFragment<VM extends ViewModel, D extends ViewDataBinding> extends BaseFragment<VM, D> {

    /**
     * Leaves this page, back to the one it was opened from.
     */
    public void onBack() {
        PageRouter.getInstance().backFragment(this);
    }
}
