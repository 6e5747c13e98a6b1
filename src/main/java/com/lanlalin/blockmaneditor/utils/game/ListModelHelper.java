/*
 * On resume, registers a list model's view model with the default Messenger again if it is not
 * already registered, so it receives list events again; a null model or view model is ignored.
 */
package com.lanlalin.blockmaneditor.utils.game;

import com.lanlalin.common.base.model.DefaultListModel;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;

public class ListModelHelper {

    public static void resumeListMessenger(DefaultListModel listModel) {
        if (listModel == null || listModel.getViewModel() == null) {
            return;
        }
        if (!Messenger.getDefault().isRegisterMessenger(listModel.getViewModel())) {
            Logger.d("onResume: 重新设置列表事件监听");
            listModel.getViewModel().registerMessenger();
        } else {
            Logger.d("onResume: 已经设置了列表事件监听");
        }
    }
}
