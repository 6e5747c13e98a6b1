/*
 * Fragment that hosts the online test list and asks it to reload by sending a RefreshMsg on
 * "token.app.online.refresh" from onResume. The isUpdateDataNeed flag lets this happen at most
 * once until the flag is set again. getViewModel clears the flag so the first resume after the
 * view model is built sends nothing. onBack sets it so the next resume reloads.
 */
package com.lanlalin.blockmaneditor.view.fragment.onlinetest;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.OnLineTestBinding;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.CommonBgFragment;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.widget.rv.msg.RefreshMsg;

public class OnLineTestFragment extends CommonBgFragment<OnLineTestViewModel, OnLineTestBinding> {

    /**
     * Cleared after each refresh and in getViewModel; set again by onBack.
     */
    private boolean isUpdateDataNeed = true;

    public void onBack() {
        isUpdateDataNeed = true;
        Logger.i("onBack: 重置刷新标志");
        viewModel.comeBack();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isUpdateDataNeed) {
            Logger.i("onResume: 刷新列表");
            Messenger.getDefault().send(RefreshMsg.create(), "token.app.online.refresh");
            isUpdateDataNeed = false;
        }
    }

    @Override
    protected void bindViewModel(OnLineTestBinding binding, OnLineTestViewModel model) {
        binding.setViewModel(model);
    }

    @Override
    protected OnLineTestViewModel getViewModel() {
        // The flag is cleared here so that building a fresh view model is not followed by a
        // duplicate reload on the same resume.
        isUpdateDataNeed = false;
        return new OnLineTestViewModel(this, binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_online_test;
    }

}
