/*
 * Builds a SplashScreenModel and schedules the move to the update-check page as soon as it is
 * constructed. On each resume it asks the MigrateManager singleton to settle first-install state.
 */
package com.lanlalin.blockmaneditor.view.fragment.splash;

import android.content.Context;

import com.lanlalin.blockmaneditor.utils.migrate.MigrateManager;
import com.lanlalin.common.base.viewmodel.ViewModel;

public class SplashScreenViewModel extends ViewModel {

    private SplashScreenModel model;
    public SplashScreenViewModel(Context context, SplashScreenFragment fragment) {
        // initData must run first, because gotoCheckUpdateFragmentByAnim does nothing while model
        // is null.
        initData();
        gotoCheckUpdateFragmentByAnim(fragment);

    }

    private void gotoCheckUpdateFragmentByAnim(SplashScreenFragment fragment) {
        if (model != null) {
            model.gotoCheckUpdateFragmentByAnim(fragment);
        }
    }

    private void initData() {
        model = new SplashScreenModel();
    }

    @Override
    public void onResume() {
         MigrateManager.getInstance().ensureFirstInstallJudged();
    }
}
