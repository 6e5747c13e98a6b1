/*
 * Drives the binding screen by building the list of login channels and sending taps to either the
 * email dialog or the bind use case. It also reports the result back to the list. Item taps, email
 * bind success and email unbind arrive through Messenger tokens, which are registered on the first
 * onResume and dropped in onDestroy. On a successful bind, the list model is trimmed and updated
 * first. The view model then broadcasts "token.app.third.party.bind.success", so the row view
 * models redraw their buttons.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.bind;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BindThirdPartBinding;
import com.lanlalin.blockmaneditor.view.dialog.EmailSettingDialog;
import com.lanlalin.blockmaneditor.view.fragment.person.bind.usecase.BindModelImpl;
import com.lanlalin.blockmaneditor.view.fragment.person.bind.usecase.BindUserCase;
import com.lanlalin.blockmaneditor.view.fragment.person.bind.usecase.BindUserCaseImpl;
import com.lanlalin.blockmaneditor.view.fragment.person.bind.usecase.BindView;
import com.lanlalin.blockmaneditor.view.widget.LoadingViewController;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangViews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindThirdPartViewModel extends ViewModel implements BindView {
    public static final String TAG = BindThirdPartViewModel.class.getSimpleName();
    private AppCompatButton btnVerified = null;
    private BindUserCase userCase;
    private LoadingViewController loadingViewController;
    private BindThirdPartBinding binding;
    public BindThirdPartyListModel listModel;
    public BindThirdPartyListLayout listLayout = new BindThirdPartyListLayout();
    private Context context;
    /**
     * Stays true once set, so repeated onResume calls do not register the Messenger handlers
     * twice.
     */
    public boolean isRegister = false;
    private BindThirdPartFragment fragment;
    /**
     * The channel from the latest tap; bindSuccess reads it to know which row to mark. It stays
     * null until the first tap.
     */
    private ThirdPartyInfo bindInfo;

    public BindThirdPartViewModel(Context context, BindThirdPartFragment fragment,
                                  BindThirdPartBinding binding) {
        this.binding = binding;
        this.context = context;
        this.fragment = fragment;
        loadingViewController = new LoadingViewController(fragment.getActivity());
        // The use case calls back into this object through the BindView methods:
        // showLoadingDialog, closeLoadingDialog, bindSuccess and bindFail.
        userCase = new BindUserCaseImpl(this, new BindModelImpl(fragment.getActivity()));
        LangViews.setTextViewText(binding.tipText, R.string.app_bind_third_party_content_title);
        initList();
    }

    /**
     * Maps the stored account type name to a ThirdPartyInfo constant. initList calls this only
     * after isBound returned true, so the default of 0 is not reached from there.
     */
    private int getType(String tpAccount) {
        int type;
        switch (tpAccount) {
            case "facebook":
                type = ThirdPartyInfo.TYPE_FACEBOOK;
                break;
            case "google":
                type = ThirdPartyInfo.TYPE_GOOGLE;
                break;
            case "twitter":
                type = ThirdPartyInfo.TYPE_TWITTER;
                break;
            default:
                type = 0;
        }

        return type;
    }

    /**
     * Builds the starting rows. If the account is already bound to "twitter", the list is [Twitter
     * bound, Email]. Otherwise it is [Google, Facebook, Twitter] all unbound, followed by Email.
     * Email is always the last row and counts as bound when the stored email is not empty. The
     * capacity of 4 is the largest list this can build.
     */
    private void initList() {
        String tpAccount = AccountCenter.newInstance().accountType.get();
        boolean tpBound = isBound(tpAccount);
        List<ThirdPartyInfo> typeList = new ArrayList<>(4);
        if (tpBound) {
            typeList.add(new ThirdPartyInfo(getType(tpAccount), true));
        } else {
            typeList.add(new ThirdPartyInfo(ThirdPartyInfo.TYPE_GOOGLE, false));
            typeList.add(new ThirdPartyInfo(ThirdPartyInfo.TYPE_FACEBOOK, false));
            typeList.add(new ThirdPartyInfo(ThirdPartyInfo.TYPE_TWITTER, false));
        }
        typeList.add(new ThirdPartyInfo(ThirdPartyInfo.TYPE_EMAIL,
                !TextUtils.isEmpty(AccountCenter.newInstance().email.get())));

        listModel = new BindThirdPartyListModel(context, typeList);
    }

    /**
     * Only the three exact lowercase names count as a third-party binding; any other account type
     * means none is bound yet.
     */
    private boolean isBound(String tpAccount) {
        switch (tpAccount) {
            case "facebook":
            case "google":
            case "twitter":
                return true;
            default:
                return false;
        }
    }


    /**
     * Gives the analytics label for a channel, for example TYPE_GOOGLE gives "google"; unknown
     * types give an empty label.
     */
    private String getEventType(int channelType) {
        String channelName;
        switch (channelType) {
            case ThirdPartyInfo.TYPE_FACEBOOK:
                channelName = "facebook";
                break;
            case ThirdPartyInfo.TYPE_GOOGLE:
                channelName = "google";
                break;
            case ThirdPartyInfo.TYPE_TWITTER:
                channelName = "twitter";
                break;
            case ThirdPartyInfo.TYPE_EMAIL:
                channelName = "email";
                break;
            default:
                channelName = "";
                break;
        }
        return channelName;
    }

    /**
     * Handles a row tap sent by BindThirdPartyItemViewModel.onBindClick. The info is stored before
     * anything else so a later bindSuccess can find it.
     */
    private void onBindClick(ThirdPartyInfo thirdPartyInfo) {
        Logger.i(TAG, "onBindClick");
        this.bindInfo = thirdPartyInfo;
        int buttonType = this.bindInfo.getType();
        if (buttonType == ThirdPartyInfo.TYPE_EMAIL) {
            showBindEmailDialog();
        } else {
            // Only one third-party channel may be bound. For example, with account type "google",
            // a Facebook tap returns here without starting a bind or logging the event. Email taps
            // never reach this check.
            if (isBound(AccountCenter.newInstance().accountType.get())) {
                return;
            }
            userCase.clickBind(buttonType);
        }
        // The click event is logged for email taps and for third-party taps that went on to
        // clickBind.
        HashMap<String, Object> eventMap = new HashMap<>(1);
        eventMap.put("label", getEventType(buttonType));
        EventRouter.onEventWithParamsSecondary(context, "click_bind_third_party_item", eventMap);
    }

    private void onBack() {
    }

    /**
     * The email tokens carry no payload, so their handlers take no argument; the click token
     * carries the tapped ThirdPartyInfo.
     */
    private void registerMsg() {
        if (!isRegister) {
            Messenger.getDefault().register(this, "token.app.third.party.click", ThirdPartyInfo.class,
                    this::onBindClick);
            Messenger.getDefault().register(this, "token.app.email.bind.success",
                    this::bindSuccess);
            Messenger.getDefault().register(this, "token.app.email.unbind.success", this::unbindSuccess);
            isRegister = true;
        }
    }

    /**
     * Only updates the data; each row view model listens for the same token and redraws its own
     * button.
     */
    private void unbindSuccess() {
        listModel.setItemBind(ThirdPartyInfo.TYPE_EMAIL, false);
    }

    private void showBindEmailDialog(){
        new EmailSettingDialog(this.context).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every handler this object registered in registerMsg, so no messages reach it after
        // the screen is gone.
        Messenger.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerMsg();
    }

    @Override
    public void showLoadingDialog() {
        Logger.i(TAG, "showLoadingDialog");
        loadingViewController.showLoadingView();
    }

    @Override
    public void closeLoadingDialog() {
        Logger.i(TAG, "closeLoadingDialog");
        loadingViewController.removeLoadingView();
    }

    /**
     * Called by the use case after a third-party bind, and by the email bind token. Both use the
     * last tapped row, and nothing happens if no row has been tapped yet.
     */
    @Override
    public void bindSuccess() {
        Logger.i(TAG, "bindSuccess");
        if (null != this.bindInfo) {
            int type = this.bindInfo.getType();

            // After a third-party bind, the other unbound channels are removed. For example,
            // binding Facebook from [Google, Facebook, Twitter, Email] leaves [Facebook, Email],
            // which refreshList then sends to the list listener.
            if (!this.bindInfo.isEmailType()) {
                listModel.removeOther(type);
                listModel.refreshList();
            }

            listModel.setItemBind(type, true);
            // Row view models compare this info with their own item and switch matching rows to
            // the bound look.
            Messenger.getDefault().send(this.bindInfo, "token.app.third.party.bind.success");
            TipToast.showPositiveToast(context, R.string.app_bind_third_party_success);
        }
    }

    @Override
    public void bindFail() {
        Logger.i(TAG, "bindFail");
    }
}
