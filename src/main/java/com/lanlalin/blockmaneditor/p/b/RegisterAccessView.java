/*
 * Adapts the register view interface to the shared start-game view model, forwarding
 * onRegisterFinished to the view model held by BaseAccessView.
 */
package com.lanlalin.blockmaneditor.p.b;

import com.lanlalin.blockmaneditor.view.fragment.startgame.StartGameViewModel;
import com.lanlalin.blockmaneditor.view.fragment.startgame.common.BaseAccessView;
import com.lanlalin.blockmaneditor.view.fragment.startgame.register.IRegisterView;

public class RegisterAccessView extends BaseAccessView implements IRegisterView {
    public RegisterAccessView(StartGameViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void onRegisterFinished() {
        viewModel.onRegisterFinished();
    }
}
