/*
 * Base dialog fragment that redoes DialogHelper's setup each time the dialog starts or the
 * configuration changes, and passes resume and destroy on to an optional view model. Subclasses
 * assign viewModel, and a null one is skipped. showAllowMissingStatus adds the fragment with a
 * commit that tolerates state loss.
 */
package com.lanlalin.blockmaneditor.view.dialog.common;

import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlalin.blockmaneditor.utils.GlideUtils;
import com.lanlalin.blockmaneditor.view.dialog.game.DialogHelper;
import com.lanlalin.common.base.viewmodel.ViewModel;

public class CommonDialogFragment extends DialogFragment {
    /**
     * Set by subclasses; left null when the dialog has no view model.
     */
    protected ViewModel viewModel;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after super so the window settings are applied again for the new configuration.
        DialogHelper.initDialogFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) viewModel.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) viewModel.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogHelper.initDialogFragment(this);
    }

    protected void setBgWithGlide(int img, View targetView) {
        GlideUtils.loadResourceAsBackground(getActivity(), img, targetView);
    }

    public void showAllowMissingStatus(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Unlike commit(), this does not throw when the activity state is already saved, but the
        // add can then be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }
}
