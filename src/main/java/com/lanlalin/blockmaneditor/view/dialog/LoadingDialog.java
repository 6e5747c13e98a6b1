/*
 * Shows a loading layout in a dialog whose back-button handling is overridden to do nothing.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.LoadingDialogBinding;
import com.lanlalin.common.dialog.HideNavigationBarDialog;

public class LoadingDialog extends HideNavigationBarDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout receives this dialog as its binding variable, though the class exposes no
        // fields or commands of its own.
        LoadingDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_loading, null, false);
        binding.setLoadingDialog(this);
        setContentView(binding.getRoot());
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored while loading
    }
}
