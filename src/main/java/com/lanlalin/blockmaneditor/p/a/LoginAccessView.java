/*
 * Adapts the login view interface to the shared start-game view model, forwarding loginSuccess and
 * showLoginDialog unchanged to the view model held by BaseAccessView.
 */
package com.lanlalin.blockmaneditor.p.a;

import com.lanlalin.blockmaneditor.view.fragment.startgame.StartGameViewModel;
import com.lanlalin.blockmaneditor.view.fragment.startgame.common.BaseAccessView;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.ILoginView;

public class LoginAccessView extends BaseAccessView implements ILoginView {
    public LoginAccessView(StartGameViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void loginSuccess() {
        viewModel.loginSuccess();
    }

    @Override
    public void showLoginDialog() {
        viewModel.showLoginDialog();
    }
}
