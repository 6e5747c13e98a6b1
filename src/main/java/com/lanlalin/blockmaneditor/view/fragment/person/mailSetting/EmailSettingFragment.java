/*
 * Hosts the email bind and unbind screen by overriding the TemplateFragment hooks for the layout
 * id, view model creation and binding.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.mailSetting;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BaseEmailSettingBinding;
import com.lanlalin.common.base.app.TemplateFragment;

public class EmailSettingFragment extends TemplateFragment<EmailSettingViewModel, BaseEmailSettingBinding> {

    @Override
    protected void bindViewModel(BaseEmailSettingBinding binding, EmailSettingViewModel viewModel) {
        binding.setEmailSettingViewModel(viewModel);
    }

    @Override
    protected EmailSettingViewModel getViewModel() {
        // The binding field must already be set here, because the view model's constructor reads
        // its views at once.
        return new EmailSettingViewModel(this, binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_part_email_setting;
    }


}
