/*
 * A two-button confirm dialog showing a title and a message through the app_dialog_game_delete
 * layout, whose view model is this object. A single OnDialogClickListener gets onSure or onCancel.
 * Cancel closes the dialog; confirm leaves closing to the listener.
 */
package com.lanlalin.blockmaneditor.view.dialog.common;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.TitleContentDialogBinding;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.listener.OnDialogClickListener;
import com.lanlalin.lang.LangHelper;

public class TitleContentDialog extends HideNavigationBarDialog {
    private TitleContentDialogBinding binding;
    public ObservableField<String> contentTip = new ObservableField<>("");
    public ObservableField<String> titleTip = new ObservableField<>("");
    private OnDialogClickListener listener;

    /**
     * Layout click bindings that forward to confirm and cancle.
     */
    public ReplyCommand onConfirm = new ReplyCommand(this::confirm);
    public ReplyCommand onCancel = new ReplyCommand(this::cancle);

    /**
     * The dialog is cancelled before the listener runs, so onCancel sees it already closing.
     */
    private void cancle() {
        cancel();
        if (listener != null)
            listener.onCancel();
    }

    /**
     * Does not close the dialog. The listener must dismiss it if needed.
     */
    private void confirm() {
        if (listener != null)
            listener.onSure();
    }


    /**
     * Without a title argument, the title falls back to the same default string TipTemplateDialog
     * uses for its left button.
     */
    public TitleContentDialog(Context context, String content) {
        super(context);
        titleTip.set(LangHelper.getString(R.string.app_game_delte_tip1));
        contentTip.set(content);
    }

    public TitleContentDialog(Context context, String title, String content) {
        super(context);
        titleTip.set(title);
        contentTip.set(content);
    }

    /**
     * Inflates the layout, binds this object and sets the button labels in code, so localized
     * strings replace any text in the layout.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_game_delete, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
        binding.btnConfirm.setText(LangHelper.getString(R.string.app_confirm));
        binding.btnCancel.setText(LangHelper.getString(R.string.app_cancel));
    }

    public TitleContentDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }
}
