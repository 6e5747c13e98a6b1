/*
 * Two-button confirmation dialog driven by string resource ids. init inflates and binds the
 * layout, and then initView sets the title, the message and the two button labels. Each button
 * command runs its optional listener and then dismisses. The close command dismisses only when
 * autoDismiss is set. Builder holds defaults (tip title, cancel on the left, confirm on the right)
 * and clears its references after building.
 */
package com.lanlalin.blockmaneditor.view.dialog.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.TipDialogBinding;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.lang.LangViews;

public class TipDialog extends HideNavigationBarDialog {

    /**
     * Assigned in init and used by initView during the constructor, so init has to run first.
     */
    TipDialogBinding binding;

    public ReplyCommand onCloseClick = new ReplyCommand(this::onClose);
    public ReplyCommand onCancelClick = new ReplyCommand(this::onCancel);
    public ReplyCommand onConfirmClick = new ReplyCommand(this::onConfirm);

    private int titleTextId = 0;
    private int contentTextId = 0;
    private int leftBtnTextId = 0;
    private int rightBtnTextId = 0;
    /**
     * Affects only the close command; both buttons dismiss regardless of this flag.
     */
    private boolean autoDismiss = false;
    /**
     * Each listener receives the dialog and a button view; either listener may be null.
     */
    private ButtonOnClickListener leftBtnOnClickListener;
    private ButtonOnClickListener rightBtnOnClickListener;

    public TipDialog(Context context, int titleTextId, int contentTextId, int leftBtnTextId,
                      int rightBtnTextId, boolean autoDismiss, ButtonOnClickListener leftBtnListener,
                      ButtonOnClickListener rightBtnListener) {
        super(context);
        this.titleTextId = titleTextId;
        this.contentTextId = contentTextId;
        this.autoDismiss = autoDismiss;
        this.leftBtnTextId = leftBtnTextId;
        this.rightBtnTextId = rightBtnTextId;
        this.leftBtnOnClickListener = leftBtnListener;
        this.rightBtnOnClickListener = rightBtnListener;
        initView();
    }

    /**
     * The left label goes onto confirmButton and the right label onto cancelButton; for Russian,
     * both buttons first get the 10-size text.
     */
    private void initView() {
        if (UiHelper.isRussian()) {
            UiHelper.setTextSizePx(binding.confirmButton, UiHelper.getTextSize10(context));
            UiHelper.setTextSizePx(binding.cancelButton, UiHelper.getTextSize10(context));
        }
        LangViews.setTextViewText(binding.titleText, titleTextId);
        LangViews.setTextViewText(binding.messageText, contentTextId);
        LangViews.setButtonText(binding.confirmButton, leftBtnTextId);
        LangViews.setButtonText(binding.cancelButton, rightBtnTextId);
    }

    /**
     * Calls the left listener with confirmButton, the view that carries the left label, and then
     * always dismisses.
     */
    private void onCancel() {
        if (leftBtnOnClickListener != null) {
            leftBtnOnClickListener.onClick(this, binding.confirmButton);
        }
        dismiss();
    }

    /**
     * Without autoDismiss, a close click has no effect.
     */
    private void onClose() {
        if (autoDismiss) {
            dismiss();
        }
    }

    /**
     * Calls the right listener with cancelButton, the view that carries the right label, and then
     * always dismisses.
     */
    private void onConfirm() {
        if (rightBtnOnClickListener != null) {
            rightBtnOnClickListener.onClick(this, binding.cancelButton);
        }
        dismiss();
    }

    public int getContentTextId() {
        return contentTextId;
    }

    public ButtonOnClickListener getLeftBtnOnClickListener() {
        return leftBtnOnClickListener;
    }

    public int getLeftBtnTextId() {
        return leftBtnTextId;
    }

    public ButtonOnClickListener getRightBtnOnClickListener() {
        return rightBtnOnClickListener;
    }

    public int getRightBtnTextId() {
        return rightBtnTextId;
    }

    public int getTitleTextId() {
        return titleTextId;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout is inflated without a parent; setContentView attaches it to the dialog.
        binding = (TipDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_tip, null, false);
        // Sets this dialog as the layout's binding variable.
        binding.setDialog(this);
        setContentView(binding.getRoot());
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    /**
     * Fluent builder for TipDialog; each setter returns this for chaining.
     */
    public static class Builder {
        private Activity activity;
        private int titleTextId = R.string.app_dialog_tip_title;
        private int contentTextId = 0;
        /**
         * Default labels are cancel on the left and confirm on the right; a content id of 0 is
         * passed on unchanged.
         */
        private int leftBtnTextId = R.string.app_cancel;
        private int rightBtnTextId = R.string.app_confirm;
        private boolean autoDismiss = false;
        private ButtonOnClickListener leftBtnOnClickListener;
        private ButtonOnClickListener rightBtnOnClickListener;

        private Builder() {
            super();
        }

        public static Builder getInstance(Activity activity) {
            Builder builder = new Builder();
            builder.activity = activity;
            return builder;
        }

        /**
         * Builds with the current settings, then drops the activity and both listeners so the
         * builder no longer holds them; building again would pass a null activity.
         */
        public TipDialog build() {
            TipDialog tipDialog = new TipDialog(activity, titleTextId, contentTextId, leftBtnTextId,
                    rightBtnTextId, autoDismiss, leftBtnOnClickListener, rightBtnOnClickListener);
            activity = null;
            leftBtnOnClickListener = null;
            rightBtnOnClickListener = null;
            return tipDialog;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setContentTextId(int contentTextId) {
            this.contentTextId = contentTextId;
            return this;
        }

        public Builder setLeftBtnOnClickListener(ButtonOnClickListener leftBtnOnClickListener) {
            this.leftBtnOnClickListener = leftBtnOnClickListener;
            return this;
        }

        public Builder setLeftBtnTextId(int leftBtnTextId) {
            this.leftBtnTextId = leftBtnTextId;
            return this;
        }

        public Builder setRightBtnOnClickListener(ButtonOnClickListener rightBtnOnClickListener) {
            this.rightBtnOnClickListener = rightBtnOnClickListener;
            return this;
        }

        public Builder setRightBtnTextId(int rightBtnTextId) {
            this.rightBtnTextId = rightBtnTextId;
            return this;
        }

        public Builder setTitleTextId(int titleTextId) {
            this.titleTextId = titleTextId;
            return this;
        }
    }

    /**
     * Click callback that receives the dialog and one of its two buttons.
     */
    public interface ButtonOnClickListener{
        void onClick(TipDialog dialog, Button btn);
    }
}
