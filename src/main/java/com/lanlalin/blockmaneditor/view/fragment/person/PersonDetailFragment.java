/*
 * Fragment that hosts the personal info layout with a PersonalInfoViewModel and passes activity
 * results on to that view model.
 */
package com.lanlalin.blockmaneditor.view.fragment.person;

import android.content.Intent;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.PersonalInfoBinding;
import com.lanlalin.blockmaneditor.view.dialog.personalInfo.PersonalInfoViewModel;
import com.lanlalin.common.base.app.TemplateFragment;

public class PersonDetailFragment extends TemplateFragment<PersonalInfoViewModel, PersonalInfoBinding> {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no view model exists yet, the result goes only to the superclass and is not
        // forwarded.
        if (viewModel != null) {
            viewModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void bindViewModel(PersonalInfoBinding binding, PersonalInfoViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected PersonalInfoViewModel getViewModel() {
        // Each call builds a new view model from the activity, the current binding and this
        // fragment.
        return new PersonalInfoViewModel(getActivity(), binding, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_part_personal_info;
    }
}
