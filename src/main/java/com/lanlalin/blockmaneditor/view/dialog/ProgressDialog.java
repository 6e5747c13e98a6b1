/*
 * Shows upload progress in a dialog whose layout binds to the progress fields and to the close and
 * panel commands. Callers may install their own commands with the two setters. A close tap runs
 * the close command or, when none is set, dismisses. A panel tap runs the panel command or falls
 * back to the close path.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.ProgressDialogBinding;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;

import rx.functions.Action0;

public class ProgressDialog extends HideNavigationBarDialog {

    private ProgressDialogBinding binding;
    private ReplyCommand closeListener;
    private ReplyCommand panelClickListener;

    public ObservableField<Integer> mProgress = new ObservableField<>(0);
    public ObservableField<String> progressText = new ObservableField<>("");
    public ObservableField<String> percentTip = new ObservableField<>("0%");

    public ReplyCommand onCloseClick = new ReplyCommand(new Action0() {
        @Override
        public void call() {
            cancelUpload();
        }
    });

    public ReplyCommand onPanelClick = new ReplyCommand(new Action0() {
        @Override
        public void call() {
            clickPanel();
        }
    });

    public ProgressDialog(Context context) {
        super(context);
        initData();
    }

    /**
     * When a close listener is set, the dialog stays open; that listener has to call exit() to
     * dismiss it.
     */
    private void cancelUpload() {
        if (closeListener != null) {
            closeListener.execute();
        }else {
            exit();
        }
    }

    /**
     * With neither listener set, a panel tap ends in exit(), so it closes the dialog just like the
     * close button.
     */
    private void clickPanel() {
        if (panelClickListener != null) {
            panelClickListener.execute();
        }else {
            cancelUpload();
        }
    }

    private void initData() {
        progressText.set("游戏上传中...");
    }

    public void exit() {
        dismiss();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_game_progress, null, false);
        binding.setProgressDialog(this);
        setContentView(binding.getRoot());
    }

    /**
     * Read at click time, so it can be set or replaced after the dialog is shown; passing null
     * restores the default dismiss.
     */
    public void setOnCloseListener(ReplyCommand closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnPanelClickListener(ReplyCommand panelClickListener) {
        this.panelClickListener = panelClickListener;
    }
}
