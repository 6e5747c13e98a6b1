/*
 * Hosts the screen for binding the current account to a third-party login or an email address. The
 * template base class inflates the layout from getLayoutId, gets a view model from getViewModel,
 * then hands both to bindViewModel.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.bind;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BindThirdPartBinding;
import com.lanlalin.common.base.app.TemplateFragment;

public class BindThirdPartFragment extends TemplateFragment<BindThirdPartViewModel, BindThirdPartBinding> {

    @Override
    protected void bindViewModel(BindThirdPartBinding binding,
                                 BindThirdPartViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected BindThirdPartViewModel getViewModel() {
        // The view model constructor reads binding.tipText, so the base class must have inflated
        // the binding before it calls this.
        return new BindThirdPartViewModel(getActivity(), this, binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_bind_third_part;
    }
}
