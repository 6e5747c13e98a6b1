/*
 * Hosts the income screen. It inflates the incoming layout, creates an IncomingViewModel with the
 * context, the binding and this fragment (used for visibility checks before error tips), and sets
 * it on the binding.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.income;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.IncomingBinding;
import com.lanlalin.common.base.app.TemplateFragment;

public class IncomingFragment extends TemplateFragment<IncomingViewModel, IncomingBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.app_part_incoming;
    }

    @Override
    protected IncomingViewModel getViewModel() {
        return new IncomingViewModel(getContext(), binding, this);
    }

    @Override
    protected void bindViewModel(IncomingBinding binding, IncomingViewModel viewModel) {
        binding.setIncomingViewModel(viewModel);
    }
}
