/*
 * Supplies a screen built on CommonBgFragment. It names the background image and the layout,
 * creates an ExcellentGameViewModel from itself and its binding, hands that view model to the
 * binding, and routes the back action to the view model's comeBack.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.ExcellentGameBinding;
import com.lanlalin.blockmaneditor.view.fragment.gamelist.CommonBgFragment;
import com.lanlalin.common.log.Logger;

public class ExcellentGameFragment extends CommonBgFragment<ExcellentGameViewModel, ExcellentGameBinding> {
    @Override
    protected int getBgResId() {
        return R.mipmap.app_bg_excellent_game;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_excellent_game;
    }

    @Override
    protected ExcellentGameViewModel getViewModel() {
        // A new view model is built on each call, and its constructor uses the binding's views, so
        // binding must already be set when this is called.
        return new ExcellentGameViewModel(this, binding);
    }

    @Override
    public void onBack() {
        Logger.d("onBackPressed: 公告界面返回");
        viewModel.comeBack();
    }

    @Override
    protected void bindViewModel(ExcellentGameBinding binding, ExcellentGameViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
