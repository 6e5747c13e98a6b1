/*
 * Check-update fragment that creates a CheckUpdateViewModel bound to app_fragment_check_update and
 * handles the result of permission request 1002. If the first permission is granted it calls
 * onRequestPermissionSuccess; if it is denied or the result is empty, it finishes the host
 * activity.
 */
package com.lanlalin.blockmaneditor.view.fragment.checkupdate;

import android.content.pm.PackageManager;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.CheckUpdateBinding;
import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.log.Logger;

public class CheckUpdateFragment extends TemplateFragment<CheckUpdateViewModel, CheckUpdateBinding> {
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result that arrives with no view model is dropped before logging; after that, the log
        // line runs for every request code, whether granted or not.
        if (viewModel == null) {
            return;
        }
        Logger.d("onRequestPermissionsResult: 获取到权限");
        if (requestCode == 1002) {
            // Only grantResults[0] decides the outcome, and a null or empty array counts as
            // denied.
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.onRequestPermissionSuccess();
            } else {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    protected void bindViewModel(CheckUpdateBinding binding, CheckUpdateViewModel viewModel) {
        binding.setCheckUpdateViewModel(viewModel);
    }

    @Override
    protected CheckUpdateViewModel getViewModel() {
        return new CheckUpdateViewModel(context, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_check_update;
    }
}
