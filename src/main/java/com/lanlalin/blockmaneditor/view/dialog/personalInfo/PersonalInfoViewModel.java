/*
 * Backs the personal-info UI in two hosts. One constructor serves PersonalInfoDialog with its
 * binding and the other serves a PersonDetailFragment with a different binding; the unused host
 * and binding fields stay null. Layout-bound commands open the picker, upload the cropped avatar,
 * close the host, or copy the user id. onActivityResult sends code 1 to the model for cropping and
 * stores the code 69 crop in tmpDir and tmpKey, which onConfirmModify later uploads. Once the URL
 * is saved, onPicUrlSaved notifies the listener and clears that pending state.
 */
package com.lanlalin.blockmaneditor.view.dialog.personalInfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.PersonalInfoBinding;
import com.lanlalin.blockmaneditor.binding.PersonalInfoBindingBase;
import com.lanlalin.blockmaneditor.utils.ClipboardUtils;
import com.lanlalin.blockmaneditor.view.fragment.PageRouter;
import com.lanlalin.blockmaneditor.view.fragment.person.PersonDetailFragment;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.helper.AvatarCropper;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;

import java.io.File;

public class PersonalInfoViewModel extends ViewModel {
    /**
     * Each lambda calls the private method of the same name. Fields and methods have separate
     * namespaces in Java, so onCloseClick() and onCopyVale() resolve to the methods.
     */
    public ReplyCommand onConfirmModifyClick = new ReplyCommand(() -> onConfirmModify());
    public ReplyCommand onChangeHeadClick = new ReplyCommand(() -> onChangeHead());
    public ReplyCommand onCloseClick = new ReplyCommand(() -> onCloseClick());
    public ReplyCommand onCopyVale = new ReplyCommand(() -> onCopyVale());
    /**
     * Observable flag for the layout. It becomes true only when a fragment-host crop yields both a
     * file and a key, and it is reset after a successful save.
     */
    public ObservableField<Boolean> isConfirmShow = new ObservableField<>(false);


    private PersonalInfoDialog personalInfoDialog;
    private PersonalInfoModel model;
    private Activity activity;
    private PersonDetailFragment personDetailFragment;
    private File tmpDir;
    private String tmpKey;
    private PersonalInfoBinding appPartPersonalInfoBinding;
    private PersonalInfoBindingBase binding;
    private OnDataListener<String> listener;

    /**
     * Dialog host: sets binding and personalInfoDialog, leaving the fragment-side fields null.
     */
    public PersonalInfoViewModel(FragmentActivity activity, PersonalInfoBindingBase binding, PersonalInfoDialog personalInfoDialog) {
        this.activity = activity;
        this.binding = binding;
        this.personalInfoDialog = personalInfoDialog;
        initData();
        binding.titleText.setText(LangHelper.getString(R.string.app_personal_info_title));
        binding.confirmButton.setText(LangHelper.getString(R.string.app_personal_info_confirm_modify));
    }

    /**
     * Fragment host: sets appPartPersonalInfoBinding and personDetailFragment, leaving binding and
     * personalInfoDialog null.
     */
    public PersonalInfoViewModel(FragmentActivity activity, PersonalInfoBinding binding, PersonDetailFragment personFragment) {
        this.activity = activity;
        this.appPartPersonalInfoBinding = binding;
        this.personDetailFragment = personFragment;
        initData();
        LangViews.setTextViewText(binding.titleText, R.string.app_tx_id);
        LangViews.setButtonText(binding.confirmButton, R.string.app_personal_info_confirm_modify);

    }



    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (model == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                model.cutIconResult(activity, data);
                break;
            // Crop result. Each constructor sets only one binding, so only one branch below acts,
            // and only the fragment branch updates isConfirmShow.
            case 69:
                if (binding != null) {
                    // A null data means there is no crop output, so any earlier tmpKey and tmpDir
                    // stay as they were.
                    if (data != null) {
                        tmpKey = AvatarCropper.getInstance().showCroppedAvatar(activity, binding.contentLayout);
                        tmpDir = AvatarCropper.getInstance().getCropFile();
                    }
                }
                if (appPartPersonalInfoBinding != null) {
                    if (data != null) {
                        tmpKey = AvatarCropper.getInstance().showCroppedAvatar(activity, appPartPersonalInfoBinding.closeIcon);

                        tmpDir = AvatarCropper.getInstance().getCropFile();
                        // Confirm is offered only when both values exist, matching the checks
                        // uploadIcon performs before uploading.
                        if (tmpDir != null && !TextUtils.isEmpty(tmpKey)) {
                            isConfirmShow.set(true);
                        }
                    }

                }


                break;
            default:
                break;
        }
    }


    private void onChangeHead() {
        if (model != null) {
            model.uploadIcon(activity);
        }
    }

    private void onCloseClick() {
        EventRouter.onEventPrimary(activity, "click_close_user_information");
        if (personalInfoDialog != null) {
            personalInfoDialog.dismiss();
        }

        if (personDetailFragment != null) {
            PageRouter.getInstance().backFragment(personDetailFragment);
        }
    }

    private void onConfirmModify() {
        if (model != null) {
            // Sends whatever tmpDir and tmpKey currently hold. Before any crop both are null, and
            // the model shows a toast without uploading.
            model.uploadIcon(activity, tmpDir, tmpKey, picUrl -> onPicUrlSaved(picUrl));
        }
    }

    private void onPicUrlSaved(String picUrl) {
        if (listener != null) {
            listener.onSuccess(picUrl);
        }
        // Clearing the pending crop means a second confirm without a new crop hits the model's
        // missing-file check instead of uploading again.
        tmpDir = null;
        tmpKey = null;
        isConfirmShow.set(false);
    }

    public void setPicUrlListener(OnDataListener<String> listener) {
        this.listener = listener;
    }

    private void initData() {
        model = new PersonalInfoModel();
    }

    private void onCopyVale() {
        // userId is read at click time, so the copied text reflects the account current at that
        // moment.
        ClipboardUtils.copyToClipboard(activity, String.valueOf(AccountCenter.newInstance().userId.get()), "KEY_USERID");
        TipToast.showPositiveToast(activity, R.string.app_person_info_tip_copy_finished);
    }
}
