/*
 * Shows the "my games" page on the shared page background, bound to a GameViewModel. It sends a
 * page-view event on resume and whenever the page is unhidden. It tells the view model when a
 * switch to this page finishes and passes back presses on through onBack.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamelist;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.GameListFragmentBinding;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.log.Logger;
import com.lanlalin.editor.analytics.EventRouter;

/**
 * 我的游戏列表界面
 */
public class GameListFragment extends CommonBgFragment<GameViewModel, GameListFragmentBinding> {

    /**
     * 返回键的回调
     */
    public void onBack() {
        Logger.d("onBackPressed: 公告界面返回");
        // The return itself is left to the view model.
        viewModel.comeBack();
    }

    /**
     * 跳转页面触发界面状态改变回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible counts as a page view; hiding sends nothing.
        if(!hidden)EventRouter.onEventPrimary(context,"pageview_mygame");
    }

    @Override
    public void onResume() {
        super.onResume();
        EventRouter.onEventPrimary(context,"pageview_mygame");
    }

    /**
     * 切换到该页面结束后通知视图模型
     */
    @Override
    public void onSwitchEnd(Object o) {
        super.onSwitchEnd(o);
        // The view model is told only after the switch animation ends, and only when a view model
        // has been created.
        if(viewModel!=null&&viewModel instanceof GameViewModel){
            ((GameViewModel)viewModel).onSwitchTo();
        }
    }

    @Override
    protected void bindViewModel(GameListFragmentBinding binding, GameViewModel viewModel) {
        binding.setGameViewModel(viewModel);
    }

    @Override
    protected GameViewModel getViewModel() {
        // The view model gets both the fragment and the binding.
        return new GameViewModel(this,binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_game_list;
    }

}
