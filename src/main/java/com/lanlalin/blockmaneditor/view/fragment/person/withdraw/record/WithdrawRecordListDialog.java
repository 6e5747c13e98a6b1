/*
 * Dialog that shows a paged withdraw-record list, optionally seeded with a first page the caller
 * already fetched. The constructor stores that page, then inflates the layout, binds a
 * WithdrawRecordListViewModel, sets it as content and sets the title. datas must be assigned
 * before initView runs, because the view model reads it there.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BaseWithdrawRecordListBinding;
import com.lanlalin.blockmaneditor.entity.WithdrawRecordItem;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.widget.rv.pagerv.PageData;

public class WithdrawRecordListDialog extends HideNavigationBarDialog {

    private BaseWithdrawRecordListBinding binding;
    private PageData<WithdrawRecordItem> datas;

    public WithdrawRecordListDialog(Context context, PageData<WithdrawRecordItem> pageData) {
        super(context);
        datas = pageData;
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.app_dialog_withdraw_record_list, null, false);
        // The view model keeps this dialog so its close command can dismiss it.
        binding.setWithdrawRecordListViewModel(new WithdrawRecordListViewModel(this, datas));
        setContentView(binding.getRoot());
        binding.titleText.setText(R.string.app_person_info_withdraw_record_title);
    }
}
