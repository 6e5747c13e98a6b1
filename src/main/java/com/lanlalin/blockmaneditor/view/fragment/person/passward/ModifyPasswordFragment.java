/*
 * Hosts the password screen by supplying its layout, a ModifyPasswordViewModel built from this
 * fragment and binding, and the step that sets it on the binding.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.passward;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.FragmentModifyPasswordBinding;
import com.lanlalin.common.base.app.TemplateFragment;

public class ModifyPasswordFragment extends TemplateFragment<ModifyPasswordViewModel, FragmentModifyPasswordBinding> {
    @Override
    protected void bindViewModel(FragmentModifyPasswordBinding binding, ModifyPasswordViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected ModifyPasswordViewModel getViewModel() {
        // The binding must already exist, since the view model's constructor reads its input views
        // at once.
        return new ModifyPasswordViewModel(this, binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_part_modify_password;
    }

}
