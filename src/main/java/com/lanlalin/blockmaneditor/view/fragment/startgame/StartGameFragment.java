/*
 * Hosts the start-game screen: it inflates app_fragment_start_game, binds the layout to a
 * StartGameViewModel, and builds that view model from the "start.activity.type" argument.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame;

import android.os.Bundle;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.StartGameBindingBase;
import com.lanlalin.common.base.app.TemplateFragment;

public class StartGameFragment extends TemplateFragment<StartGameViewModel, StartGameBindingBase> {

    public static final String TAG = StartGameFragment.class.getSimpleName();

    @Override
    protected void bindData() {
        super.bindData();

    }

    @Override
    protected void bindViewModel(StartGameBindingBase binding, StartGameViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    protected StartGameViewModel getViewModel() {

        // Stays 0 when there are no arguments or the key is absent. A value of 1 or 2 makes the
        // view model open the login dialog instead of running a login check.
        int type = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("start.activity.type");
        }
        return new StartGameViewModel(context, this, binding, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_start_game;
    }

}
