/*
 * Adds HomeFragment to the activity as soon as it is constructed, so creating this view model
 * changes the activity's fragment stack.
 */
package com.lanlalin.blockmaneditor.view.activity.homepage;

import com.lanlalin.blockmaneditor.view.fragment.home.HomeFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;

public class HomeActivityViewModel extends ViewModel {

    private final HomeActivity activity;

    public HomeActivityViewModel(HomeActivity activity) {
        this.activity = activity;
        initFragment();
    }

    private void initFragment() {
        activity.addFragment(new HomeFragment());
    }
}
