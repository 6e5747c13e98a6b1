/*
 * View model base whose onCloseClick command calls closeClick, an empty hook that subclasses
 * override to react to the close button.
 */
package com.lanlalin.blockmaneditor.view.dialog.common;

import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.command.ReplyCommand;

public class CommonDialogViewModel extends ViewModel {
    public ReplyCommand onCloseClick;

    public CommonDialogViewModel() {
        onCloseClick = new ReplyCommand(this::closeClick);
    }

    protected void closeClick() {
    }
}
