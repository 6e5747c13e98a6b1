/*
 * Gives the TemplateFragment base the withdraw layout and a WithdrawViewModel built from this
 * fragment's context and binding. It also sets that model on the binding as its data-binding
 * variable.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.withdraw;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.WithdrawBinding;
import com.lanlalin.common.base.app.TemplateFragment;

public class WithdrawFragment extends TemplateFragment<WithdrawViewModel, WithdrawBinding> {

    @Override
    protected void bindViewModel(WithdrawBinding binding, WithdrawViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected WithdrawViewModel getViewModel() {
        // binding must already be non-null here, because the model's constructor writes label
        // texts into its views straight away.
        return new WithdrawViewModel(getContext(), binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_part_withdraw;
    }
}
