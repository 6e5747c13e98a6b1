/*
 * Shows a network-error prompt with a cancel button and a retry button, filling the message and
 * the retry label from constructor arguments or from localized defaults. Each button cancels the
 * dialog and then calls onCancel or onSure, provided a listener was set through the chaining
 * setOnClickListener.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.ConnectTimeOutDialogBinding;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.listener.OnDialogClickListener;
import com.lanlalin.lang.LangHelper;

public class ConnectTimeOutDialog extends HideNavigationBarDialog {

    public ObservableField<String> errorText = new ObservableField<>("");

    public ObservableField<String> confirmText = new ObservableField<>("");

    private ConnectTimeOutDialogBinding binding;
    private OnDialogClickListener listener;
    public ReplyCommand onCancelClick = new ReplyCommand(this::onCancel);

    public ReplyCommand onRetryClick = new ReplyCommand(this::onRetry);

    public ConnectTimeOutDialog(Context context, String text) {
        this(context, text, null);
    }

    public ConnectTimeOutDialog(Context context, String text, String confirmText) {
        super(context);
        initData(text, confirmText);
    }

    /**
     * Null and empty strings both fall back: missing text gives the network-error string, and a
     * missing confirm gives the retry string. The two-argument constructor passes null for
     * confirm, so it always gets the default label.
     */
    private void initData(String text, String confirm) {
        if (TextUtils.isEmpty(text)) {
            errorText.set(LangHelper.getString(R.string.app_check_update_network_error));
        } else {
            errorText.set(text);
        }
        if (TextUtils.isEmpty(confirm)) {
            confirmText.set(LangHelper.getString(R.string.app_retry));
        } else {
            confirmText.set(confirm);
        }
    }

    /**
     * cancel() runs before the callback, so the listener sees the dialog already closed. Without a
     * listener the button only closes the dialog.
     */
    private void onCancel() {
        cancel();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onRetry() {
        cancel();
        if (listener != null) {
            listener.onSure();
        }
    }

    private void setText(){
        binding.titleText.setText(LangHelper.getString(R.string.app_check_update_network_tip));
        binding.cancelButton.setText(LangHelper.getString(R.string.app_cancel));
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_connect_time_out, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
        setText();
    }

    /**
     * Returns this so the call can be chained after the constructor; a later call replaces the
     * earlier listener.
     */
    public ConnectTimeOutDialog setOnClickListener(OnDialogClickListener listener){
        this.listener = listener;
        return this;
    }
}
