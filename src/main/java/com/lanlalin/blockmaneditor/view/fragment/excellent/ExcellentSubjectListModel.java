/*
 * Loads the whole subject list in one request through GameRequests.getGameSubjectList2 and turns
 * each subject into an ExcellentSubjectItemViewModel bound to the main-screen fragment. Only a
 * non-empty success reaches the listener. Errors are handled here with toasts or logging, and the
 * listener is never called for them.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.GameSubjectItem;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.HttpUtils;
import com.lanlalin.common.widget.rv.datarv.DataListModel;
import com.lanlalin.lang.LangHelper;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 游戏专题（游戏大类） 列表- List Model
 */
public class ExcellentSubjectListModel extends DataListModel<GameSubjectItem> {
    private ExcellentGameFragment fragment;
    /**
     * Cleared on the first 400004 error, so that toast appears once per model instance.
     */
    private boolean showError = true;

    public ExcellentSubjectListModel(Context context, ExcellentGameFragment fragment, int errorStringRes) {
        super(context, errorStringRes);
        this.fragment = fragment;
    }

    @Override
    public void onBind(ItemBinding itemBinding, int position, ListItemViewModel<GameSubjectItem> listItemViewModel) {
        // Every row uses one layout, set on binding variable slot 6.
        itemBinding.set(6, R.layout.app_item_excellent_subject);
    }

    @Override
    public void onLoad(final OnResponseListener<List<GameSubjectItem>> listener) {
        GameRequests.getGameSubjectList2(context, new OnResponseListener<List<GameSubjectItem>>() {
            @Override
            public void onError(int code, String msg) {
                if (code == 400004) {
                    if (showError) {
                        showError = false;
                        UiHelper.showToast(context, LangHelper.getString(R.string.app_excellent_game_tip_data_subject_list_miss));
                    }
                } else {
                    // A toast is shown only when handleRelogin returns false, with the "subject
                    // list missing" string as the default text.
                    if (!ErrorMessages.handleRelogin(context, code)) {
                        UiHelper.showToast(context, ErrorMessages.getErrorTipWithDefault(context, code,
                                LangHelper.getString(R.string.app_excellent_game_tip_data_subject_list_miss)));
                    }
                }
            }

            @Override
            public void onServerError(int code, String msg) {
                // msg is only logged, while the toast text comes from the HTTP code.
                Logger.e("onServerError: msg->" + msg);
                UiHelper.showToast(context, HttpUtils.getHttpErrorMsg(context, code));
            }

            @Override
            public void onSuccess(List<GameSubjectItem> result) {
                // An empty list is dropped just like a null one, so the listener gets no call for
                // it.
                if (result != null && result.size() > 0) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    @Override
    public ListItemViewModel<GameSubjectItem> getItemViewModel(GameSubjectItem gameSubjectItem) {
        return new ExcellentSubjectItemViewModel(
                context, fragment, gameSubjectItem);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
