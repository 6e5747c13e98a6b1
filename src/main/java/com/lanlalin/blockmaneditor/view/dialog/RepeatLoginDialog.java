/*
 * Shows a blocking message dialog with a single retry button. The message and the button label
 * come from the constructor, and each falls back to a localized default when empty; the title is
 * always a localized network tip. Pressing retry cancels the dialog and then notifies the listener
 * set through setOnClickListener. The back key is swallowed, so the button is the only way out.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.RepeatLoginDialogBinding;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.lang.LangHelper;

public class RepeatLoginDialog extends HideNavigationBarDialog {
    private RepeatLoginDialogBinding binding;
    /**
     * errorText and confirmText are bound into the layout through setViewModel(this), so setting
     * either one updates the shown text.
     */
    public ObservableField<String> errorText = new ObservableField<>("");
    public ObservableField<String> confirmText = new ObservableField<>("");
    private OnDataListener<Object> listener;

    public ReplyCommand onRetryClick = new ReplyCommand(this::onRetry);

    public RepeatLoginDialog(Context context, String errorMsg) {
        super(context);

        initData(errorMsg, null);
    }

    public RepeatLoginDialog(Context context, String errorMsg, String confirm) {
        super(context);

        initData(errorMsg, confirm);
    }

    /**
     * This reads binding, so init must already have run by the time the constructor reaches this
     * call. TextUtils.isEmpty treats both null and "" as empty, so a null errorMsg shows the
     * network-error string.
     */
    private void initData(String errorMsg, String confirm) {
        if (TextUtils.isEmpty(errorMsg)) {
            errorText.set(LangHelper.getString(R.string.app_check_update_network_error));
        } else {
            errorText.set(errorMsg);
        }

        if (TextUtils.isEmpty(confirm)) {
            confirmText.set(LangHelper.getString(R.string.app_retry));
        } else {
            confirmText.set(confirm);
        }

        binding.titleText.setText(LangHelper.getString(R.string.app_check_update_network_tip));
    }

    /**
     * Cancels first so the dialog is gone before the listener reacts; with a null listener the
     * button just closes the dialog.
     */
    private void onRetry() {
        cancel();
        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_repeat_login, null, false);
        binding.setViewModel(this);
        setContentView(binding.getRoot());
    }

    /**
     * Left empty so that back neither dismisses the dialog nor calls the listener.
     */
    @Override
    public void onBackPressed() {
        //dont do listener here.
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false here keeps the superclass from handling the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns this so the call can be chained after construction, e.g. new RepeatLoginDialog(ctx,
     * msg).setOnClickListener(l).show().
     */
    public RepeatLoginDialog setOnClickListener(OnDataListener<Object> listener) {
        this.listener = listener;
        return this;
    }

}
