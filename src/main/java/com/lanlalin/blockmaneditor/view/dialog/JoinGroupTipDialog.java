/*
 * Shows a tip text in a dialog fragment and, when closed through its button, runs an optional
 * callback before dismissing. The tip survives recreation through the saved-state bundle, but the
 * callback does not.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.JoinGroupTipDialogBindingBase;
import com.lanlalin.blockmaneditor.view.dialog.common.CommonDialogFragment;
import com.lanlalin.common.command.ReplyCommand;

public class JoinGroupTipDialog extends CommonDialogFragment {

    public ObservableField<String> tipStr = new ObservableField<>("");
    public ReplyCommand onCloseClick = new ReplyCommand(this::closeDialog);
    private Runnable closeWork;

    private static final String KEY_TIP = "tip";

    /**
     * The empty constructor lets the framework recreate the fragment; a recreated instance has no
     * close callback, so closing only dismisses.
     */
    public JoinGroupTipDialog() {
    }

    public JoinGroupTipDialog(String tip, Runnable closeWork) {
        tipStr.set(tip);
        this.closeWork = closeWork;
    }

    private void closeDialog() {
        if (closeWork != null) {
            closeWork.run();
        }
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TIP, tipStr.get());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tip saved in onSaveInstanceState is restored before binding, so the layout shows the
        // same text after recreation.
        if (savedInstanceState != null) {
            tipStr.set(savedInstanceState.getString(KEY_TIP, ""));
        }
        JoinGroupTipDialogBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.app_dialog_tip_join_group, null, false);
        binding.setDialog(this);
        return binding.getRoot();
    }
}
