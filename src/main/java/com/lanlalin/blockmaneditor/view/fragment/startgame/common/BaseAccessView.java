/*
 * Implements AccessView by forwarding each call to the StartGameViewModel given at construction,
 * so several screens can share that view model's loading and Google Play prompts.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame.common;

import com.lanlalin.blockmaneditor.view.fragment.startgame.StartGameViewModel;

public class BaseAccessView implements AccessView {
    protected StartGameViewModel viewModel;

    public BaseAccessView(StartGameViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void showLoadingView() {
        viewModel.showLoadingView();
    }

    @Override
    public void closeLoadingView() {
        viewModel.closeLoadingView();
    }

    @Override
    public void showToGooglePlay() {
        viewModel.showToGooglePlay();
    }
}
