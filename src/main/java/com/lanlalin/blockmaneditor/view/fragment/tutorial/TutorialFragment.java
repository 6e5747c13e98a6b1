/*
 * Tutorial screen fragment built on the common background base. It inflates app_fragment_tutorial,
 * creates a TutorialViewModel from itself and its binding, and attaches that view model to the
 * binding.
 */
package com.lanlalin.blockmaneditor.view.fragment.tutorial;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.TutorialBinding;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.CommonBgFragment;

public class TutorialFragment extends CommonBgFragment<TutorialViewModel, TutorialBinding> {

    @Override
    protected void bindViewModel(TutorialBinding binding, TutorialViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected TutorialViewModel getViewModel() {
        return new TutorialViewModel(this, binding);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_tutorial;
    }

}
