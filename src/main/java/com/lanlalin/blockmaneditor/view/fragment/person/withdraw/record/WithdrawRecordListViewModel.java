/*
 * Backs the withdraw-record dialog layout by exposing, for binding, the paged list model, a layout
 * helper and a close command. The list model is created at construction from the dialog's context
 * and the optional preloaded first page. It also gets a no-records message resource for the empty
 * state.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.WithdrawRecordItem;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonPageListLayout;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.rv.pagerv.PageData;

public class WithdrawRecordListViewModel extends ViewModel {

    private WithdrawRecordListDialog dialog;
    private Context context;
    public WithdrawRecordListModel withdrawListModel;
    public ReplyCommand onCloseClick = new ReplyCommand<>(this::closeDialog);

    public CommonPageListLayout withdrawListLayout = new CommonPageListLayout();

    private PageData<WithdrawRecordItem> datas;


    public WithdrawRecordListViewModel(WithdrawRecordListDialog dialog, PageData<WithdrawRecordItem> pageData) {
        this.dialog = dialog;
        this.context = dialog.getContext();
        this.datas = pageData;
        initData();
    }

    private void closeDialog() {
        // Dismisses only while the dialog is showing, so a repeated close click does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void initData() {
        withdrawListModel = new WithdrawRecordListModel(context, R.string.app_person_info_withdraw_tip_not_record_list, datas);
    }
}
