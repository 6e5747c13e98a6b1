/*
 * Fragment on the common background base class that inflates the person info layout and binds a
 * PersonInfoViewModel to it.
 */
package com.lanlalin.blockmaneditor.view.fragment.person;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.PersonInfoBinding;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.CommonBgFragment;

public class PersonInfoFragment extends CommonBgFragment<PersonInfoViewModel, PersonInfoBinding> {
    @Override
    protected void bindViewModel(PersonInfoBinding binding, PersonInfoViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected PersonInfoViewModel getViewModel() {
        // The view model gets this fragment and the binding, so the binding must already exist
        // when this is called.
        return new PersonInfoViewModel(this, binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_person_info;
    }
}
