package com.lanlalin.blockmaneditor.view.fragment.common;

import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.lanlalin.blockmaneditor.view.fragment.PageRouter;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.command.ReplyCommand;

/**
 * View model of a page with the title bar: the title text and the back button.
 */
public abstract class TitleViewModel extends ViewModel {

    public ObservableField<String> titleName = new ObservableField<>("");

    public ReplyCommand onBack = new ReplyCommand(this::comeBack);

    /**
     * The page this view model belongs to.
     */
    protected abstract Fragment getFragment();

    /**
     * Leaves the page, back to the one it was opened from.
     */
    protected void comeBack() {
        PageRouter.getInstance().backFragment(getFragment());
    }
}
