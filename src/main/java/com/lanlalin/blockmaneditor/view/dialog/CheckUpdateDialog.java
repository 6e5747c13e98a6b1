/*
 * Presents an update notice built from HTML content plus a localized suggestion. The cancel path
 * finishes the update check; the update path either opens a store URL or hands an APK URL off
 * through Messenger. An optional CheckUpdateViewModel, supplied after construction through
 * setCheckUpdateViewModel, is told when the user cancels. The back key is swallowed, so only the
 * buttons close the dialog.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import app.googlepay.GooglePayManager;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.CheckUpdateDialogBinding;
import com.lanlalin.blockmaneditor.view.fragment.checkupdate.CheckUpdateViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.update.UpdateManager;

public class CheckUpdateDialog extends HideNavigationBarDialog {

    private CheckUpdateDialogBinding binding;
    private CheckUpdateViewModel checkUpdateViewModel;

    public ObservableField<Spanned> content = new ObservableField<>();

    public ObservableField<Boolean> isForeUpdate = new ObservableField<>(false);

    public ReplyCommand onCancelClick = new ReplyCommand(this::onCancel);
    public ReplyCommand onUpdateClick = new ReplyCommand(this::onUpdate);

    public String url;
    public String apkUrl;

    public CheckUpdateDialog(Context context, String content, String url, String apkUrl) {
        this(context, content, url, apkUrl, false);
    }
    public CheckUpdateDialog(Context context, String content, String url, String apkUrl, boolean isForceUpdate) {
        super(context);
        // The suggestion string is appended before parsing, so markup in either part ends up in a
        // single Spanned.
        this.content.set(Html.fromHtml(content + LangHelper.getString(R.string.app_check_update_suggest)));
        this.url = url;
        this.apkUrl = apkUrl;
        this.isForeUpdate.set(isForceUpdate);
    }

    /**
     * With no view model set, only the dismiss and the message happen. Otherwise the check is
     * marked finished, and checkIfMigrateRes starts when isNeedInitLocalGame is set. The
     * "token.app.check.res.copy" message is sent even if the dialog was already dismissed.
     */
    private void onCancel() {
        if(checkUpdateViewModel != null){
            checkUpdateViewModel.setUpdateCheckFinished(true);
            if(checkUpdateViewModel.isNeedInitLocalGame) {
                checkUpdateViewModel.checkIfMigrateRes();
            }
        }
        if(isShowing()) {
            dismiss();
        }
        Messenger.getDefault().sendNoMsg("token.app.check.res.copy");

    }

    /**
     * When Google Play is available the URL is opened and the dialog stays up. Otherwise the
     * dialog is dismissed and apkUrl is sent under "token.app.update.download" to whoever
     * subscribes.
     */
    private void onUpdate() {
        if(GooglePayManager.getInstance().isGooglePlayAvailable(context)){
            UpdateManager.openUrl(context, url);
        } else {
            if(isShowing()) {
                dismiss();
            }
            Messenger.getDefault().send(apkUrl, "token.app.update.download");
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_dialog_check_update, null, false);
        binding.setDialog(this);
        setContentView(binding.getRoot());
        binding.contentText.setText(LangHelper.getString(R.string.app_check_update_title));
        binding.confirmButton.setText(LangHelper.getString(R.string.app_check_update_cancel));
        binding.cancelButton.setText(LangHelper.getString(R.string.app_check_update_sure));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false skips Dialog's default back-key tracking, so the key release never
        // reaches onBackPressed, which is empty anyway. Together they keep the back key from
        // closing the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

    }

    public void setCheckUpdateViewModel(CheckUpdateViewModel checkUpdateViewModel) {
        this.checkUpdateViewModel = checkUpdateViewModel;
    }


}
