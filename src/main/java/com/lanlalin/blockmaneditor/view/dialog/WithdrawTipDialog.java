/*
 * Shows a fixed tip layout whose only command, onCloseClick, dismisses it.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.WithdrawTipDialogBinding;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;

public class WithdrawTipDialog extends HideNavigationBarDialog {
    /**
     * Package-private; set in init once the layout is inflated and bound to this dialog.
     */
    WithdrawTipDialogBinding binding;

    public WithdrawTipDialog(Context context) {
        super(context);
    }

    /**
     * Bound into the layout through setViewModel(this) in init.
     */
    public ReplyCommand onCloseClick = new ReplyCommand( this::onClose);

    private void onClose(){
        dismiss();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_withdraw_tip, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
    }
}
