/*
 * Single-button message dialog built from string resource ids. init inflates the layout and binds
 * this dialog to it, and then the constructor's initView fills in the title, content and button
 * text. The close command dismisses only when autoDismiss is set. The confirm command always calls
 * the optional listener and then dismisses. Builder supplies defaults and can replace the content
 * with a literal string.
 */
package com.lanlalin.blockmaneditor.view.dialog.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.MsgDialogBinding;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.lang.LangViews;

public class MsgDialog extends HideNavigationBarDialog {

    /**
     * Assigned in init; initView reads it, so init must have run before the constructor calls
     * initView.
     */
    MsgDialogBinding binding;
    private int titleTextId = 0;
    private int contentTextId = 0;
    private int btnTextId = 0;
    /**
     * When false, the close command leaves the dialog showing.
     */
    private boolean autoDismiss = false;
    private String contentText = "";
    private ButtonOnClickListener btnOnClickListener;

    /**
     * Each command wraps one of the private handlers below.
     */
    public ReplyCommand onCloseClick = new ReplyCommand(this::onClose);
    public ReplyCommand onConfirmClick = new ReplyCommand(this::onConfirm);

    public MsgDialog(Context context, int titleTextId, int contentTextId, int btnTextId, boolean autoDismiss,
                      ButtonOnClickListener listener) {
        super(context);
        this.titleTextId = titleTextId;
        this.contentTextId = contentTextId;
        this.autoDismiss = autoDismiss;
        this.btnTextId = btnTextId;
        this.btnOnClickListener = listener;
        initView();
    }

    /**
     * For Russian, the confirm button text is reduced to the 10-size value before the texts are
     * set.
     */
    private void initView() {
        if (UiHelper.isRussian()) {
            UiHelper.setTextSizePx(binding.confirmButton, UiHelper.getTextSize10(context));
        }
        LangViews.setTextViewText(binding.titleText, titleTextId);
        LangViews.setTextViewText(binding.contentText, contentTextId);
        LangViews.setButtonText(binding.confirmButton, btnTextId);
    }

    private void onClose() {
        if (autoDismiss) {
            dismiss();
        }
    }

    /**
     * The listener runs before dismiss, so it still sees the dialog showing; without a listener
     * the dialog only closes.
     */
    private void onConfirm() {
        if (btnOnClickListener != null) {
            btnOnClickListener.onClick(this, binding.confirmButton);
        }
        dismiss();
    }

    public ButtonOnClickListener getBtnOnClickListener() {
        return btnOnClickListener;
    }

    public int getBtnTextId() {
        return btnTextId;
    }

    public String getContentText() {
        return contentText;
    }

    public int getContentTextId() {
        return contentTextId;
    }

    public int getTitleTextId() {
        return titleTextId;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflated with no parent; setContentView then attaches it to the dialog window.
        binding = (MsgDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_msg, null, false);
        binding.setMsgDialog(this);
        setContentView(binding.getRoot());
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    /**
     * Replaces whatever text the content id put in the view, and keeps the string for
     * getContentText.
     */
    public void setContentText(String contentText) {
        this.contentText = contentText;
        binding.contentText.setText(contentText);
    }

    /**
     * Fluent builder; the defaults are the tip title, the confirm button text, no content id and
     * no auto-dismiss.
     */
    public static class Builder {
        private Activity activity;
        private int titleTextId = R.string.app_dialog_tip_title;
        private int contentTextId = 0;
        private int btnTextId = R.string.app_confirm;
        private String content = "";
        private boolean autoDismiss = false;
        private MsgDialog.ButtonOnClickListener btnOnClickListener;

        private Builder() {
            super();
        }

        public static Builder getInstance(Activity activity) {
            Builder builder = new Builder();
            builder.activity = activity;
            return builder;
        }

        public MsgDialog build() {
            MsgDialog tipDialog = new MsgDialog(activity, titleTextId, contentTextId, btnTextId,
                    autoDismiss, btnOnClickListener);
            // Applied after construction so a non-empty string overrides the content id; a null or
            // empty string keeps the id's text.
            if (!TextUtils.isEmpty(content)) {
                tipDialog.setContentText(content);
            }
            // Drops the activity and listener references, so a second build() would pass a null
            // activity and no listener.
            activity = null;
            btnOnClickListener = null;
            return tipDialog;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setBtnOnClickListener(MsgDialog.ButtonOnClickListener btnOnClickListener) {
            this.btnOnClickListener = btnOnClickListener;
            return this;
        }

        public Builder setBtnTextId(int btnTextId) {
            this.btnTextId = btnTextId;
            return this;
        }

        public Builder setContentText(String text) {
            this.content = text;
            return this;
        }

        public Builder setContentTextId(int contentTextId) {
            this.contentTextId = contentTextId;
            return this;
        }

        public Builder setTitleTextId(int titleTextId) {
            this.titleTextId = titleTextId;
            return this;
        }
    }

    /**
     * Receives the dialog and its confirm button when confirm is clicked.
     */
    public interface ButtonOnClickListener{
        void onClick(MsgDialog dialog, Button btn);
    }
}
