/*
 * Runs the withdraw screen: observable fields feed the layout, and ReplyCommands receive its text
 * changes and clicks. Creating the model reads the person config, taking it from ConfigManager or
 * fetching it, to get the conversion ratio and rule text. It also fetches the available balance
 * and writes localized labels. Each edit is trimmed to two decimals and leading zeros are removed,
 * then it is converted to a ticket count. Submitting checks the input against the balance, asks
 * for confirmation and posts the transfer. The balance is then refreshed, and the
 * isNeedShowTransferSuccess flag makes that refresh show the success dialog and reset the input.
 * One loading view, created on first use, is shared by every request.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.withdraw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.WithdrawBinding;
import com.lanlalin.blockmaneditor.entity.AccountInfo;
import com.lanlalin.blockmaneditor.entity.ConfigManager;
import com.lanlalin.blockmaneditor.entity.PersonConfigInfo;
import com.lanlalin.blockmaneditor.entity.WithdrawRecordItem;
import com.lanlalin.blockmaneditor.utils.ErrorLogUtils;
import com.lanlalin.blockmaneditor.view.dialog.common.TipShowController;
import com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record.WithdrawRecordListDialog;
import com.lanlalin.blockmaneditor.view.widget.LoadingViewController;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.binding.adapter.EditTextBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.dialog.FullScreenDialog;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.widget.rv.pagerv.PageData;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;

import java.text.DecimalFormat;

public class WithdrawViewModel extends ViewModel {

    //可提现的数额
    public ObservableField<String> avaliableWithdrawNum = new ObservableField<>("0");
    //输入的提现额度换算后的元宝, formated
    public ObservableField<String> transferNum = new ObservableField<>("");
    //输入的提现数额(未格式化不带符号)
    public ObservableField<String> exInputNum = new ObservableField<>("");
    //提现规则 1，2
    public ObservableField<String> withdrawRule1 = new ObservableField<>("");
    public ObservableField<String> withdrawRule2 = new ObservableField<>("");

    /**
     * Starts as "$"; no method in this class changes it.
     */
    public ObservableField<String> transferUnit = new ObservableField<>("$");

    private Context context;
    private WithdrawBinding binding;
    /**
     * Created on the first showLoadingView call and reused after that; hideLoadingView does
     * nothing until it exists.
     */
    private LoadingViewController loadingViewController;

    //兑换比率
    private double transferRatio = 0.0;
    //当前可提现
    private double avalibleWithdraw = 0.0;
    //是否需要显示更新账号资产数额成功
    private boolean isNeedShowTransferSuccess = false;

    /**
     * initData runs at once, so the config and balance requests start and labels are set as soon
     * as the model exists.
     */
    public WithdrawViewModel(Context context, WithdrawBinding binding) {
        this.context = context;
        this.binding = binding;
        initData();
    }

    /**
     * input num edit 变化
     */
    public ReplyCommand<EditTextBindingAdapters.TextChangeDataWrapper> onInputNumChange
            = new ReplyCommand<>(this::textChangeInputAmount);

    public ReplyCommand onShowWithdrawRecord = new ReplyCommand<>(this::loadWithdrawRecord);

    public ReplyCommand onWithDrawAll = new ReplyCommand<>(this::withDrawAll);

    public ReplyCommand onWithdrawPost = new ReplyCommand(this::postWithDraw);

    public ReplyCommand onClearEditFocus = new ReplyCommand(this::clearEditFocus);

    /**
     * 清除 edit 焦点
     */
    private void clearEditFocus() {
        binding.amountEdit.clearFocus();
    }

    /**
     * 确认了要兑换的元宝
     *
     * @param withdrawNum 元宝数额
     */
    private void confirmPostWithdraw(long withdrawNum) {
        // The loading view stays up until an error callback hides it or, on success, until the
        // follow-up balance refresh finishes.
        showLoadingView();

        GameRequests.transferGoldAmount(context, withdrawNum, new OnResponseListener() {
            @Override
            public void onError(int code, String message) {
                hideLoadingView();
                // Code 9017 gets the over-limit toast; every other code uses the generic error
                // text.
                if (9017 == code) {//超过可兑换最大值
                    TipToast.showPositiveToast(context, R.string.app_withdraw_tip_input_over_available);
                } else {
                    ErrorMessages.showErrorTip(context, code);
                }
            }

            @Override
            public void onServerError(int error, String response) {
                hideLoadingView();
                ErrorMessages.showHttpErrorTip(context, error);
            }

            @Override
            public void onSuccess(Object o) {
                // Set before the refresh so that its onSuccess shows the success dialog and clears
                // the input. If that refresh fails, the flag stays true and a later successful
                // refresh shows the dialog.
                isNeedShowTransferSuccess = true;
                //兑换成功以后，重新更新可提现的数额
                refreshAvailableAmount();
            }
        });
    }

    /**
     * 确认了需要提现的数额
     *
     * @param inputNum
     * @param result   是否确认
     */
    private void onWithdrawNumConfirmed(double inputNum, Object result) {
        // result is ignored. The amount sent is the input times 100, truncated toward zero (12.5
        // becomes 1250); transferRatio is not applied here.
        long withdrawToticket = (long) (inputNum * 100);
        confirmPostWithdraw(withdrawToticket);
    }

    private void hideLoadingView() {
        if (loadingViewController != null) {
            loadingViewController.removeLoadingView();
        }
    }

    /**
     * 首先 刷新可提现数额
     */
    private void initData() {
        // Shows "0.0" until refreshAvailableAmount replaces it with a two-decimal value.
        avaliableWithdrawNum.set(String.valueOf(avalibleWithdraw));

        PersonConfigInfo personConfigInfo = ConfigManager.getInstance().getPersonConfigInfo();
        // A cached config sets the ratio at once. Otherwise the ratio stays 0.0 until the fetch
        // succeeds, and conversions made before then use 0.
        if (personConfigInfo != null) {
            initPesonConfigDesc(personConfigInfo);
        } else {
            Logger.e("initData: 获取个人相关的配置信息 未拿到");
            ConfigManager.getInstance().updatePersonConfigInfo(context, new OnResponseListener<PersonConfigInfo>() {
                @Override
                public void onError(int code, String message) {
                    ErrorMessages.showErrorTip(context, code);
                }

                @Override
                public void onServerError(int error, String response) {
                    ErrorMessages.showHttpErrorTip(context, error);
                }

                @Override
                public void onSuccess(PersonConfigInfo configInfo) {
                    initPesonConfigDesc(configInfo);
                }
            });
        }

        // Runs on both config branches, alongside any pending config fetch.
        refreshAvailableAmount();//刷新可提现余额

        LangViews.setTextViewText(binding.minAmountText, R.string.app_withdraw_tip_available_num);
        LangViews.setTextViewText(binding.balanceText, R.string.app_person_info_withdraw_record_title);
        LangViews.setTextViewText(binding.tipText, R.string.app_withdraw_tip_input_available_num);
        LangViews.setTextViewText(binding.feeText, R.string.app_withdraw_tx_transfer_all);
        LangViews.setTextViewText(binding.maxAmountText, R.string.app_withdraw_tip_convert_num);

        LangViews.setButtonText(binding.withdrawButton, R.string.app_withdraw_btn_transfer_immediate);
    }

    private void initPesonConfigDesc(PersonConfigInfo personConfigInfo) {
        // Must be assigned before showWithdrawRule2, which reads transferRatio.
        transferRatio = personConfigInfo.getWithdrawConvertRatio();
        showWithdrawRule2(personConfigInfo);
    }

    /**
     * 获取提现记录
     */
    private void loadWithdrawRecord() {
        // Only the first page of 10 records is requested; the dialog receives that page.
        int pageNo = 0;
        int pageSize = 10;
        showLoadingView();

        GameRequests.getGoldTransferList2(context, pageNo, pageSize, new OnResponseListener<PageData<WithdrawRecordItem>>() {
            @Override
            public void onError(int code, String message) {
                hideLoadingView();
                ErrorLogUtils.logError(code, message, "loadWithdrawRecord");
                ErrorMessages.showErrorTip(context, code);
            }

            @Override
            public void onServerError(int error, String response) {
                hideLoadingView();
                ErrorLogUtils.logError(error, response, "loadWithdrawRecord");
                ErrorMessages.showHttpErrorTip(context, error);
            }

            @Override
            public void onSuccess(PageData<WithdrawRecordItem> pageData) {
                // A null page, a zero total or an empty list hides the loading view and shows a
                // no-records toast instead of the dialog.
                if (null != pageData && 0 != pageData.getTotalSize()
                        && null != pageData.getData() && 0 != pageData.getData().size()) {
                    pageData.setPageNo(0);
                    showWithdrawRecord(pageData);
                } else {
                    hideLoadingView();
                    TipToast.showPositiveToast(context, R.string.app_person_info_withdraw_tip_not_record_list);
                }
            }
        });
    }

    private void postWithDraw() {
        PersonConfigInfo personConfigInfo = ConfigManager.getInstance().getPersonConfigInfo();
        // Without config the ratio may be unset, so the submit stops. initData runs again, which
        // refetches config and balance and rewrites the labels.
        if (personConfigInfo == null) {
            TipToast.showPositiveToast(context, R.string.app_withdraw_tip_update_person_config);
            initData();
            return;
        }

        String inputNum = binding.amountEdit.getText().toString();
        // validateInputNum shows its own toast. For an amount above the balance it also fills the
        // fields with the full balance through withDrawAll.
        if (!validateInputNum(inputNum)) {
            return;
        }

        double inputD = Double.parseDouble(binding.amountEdit.getText().toString());

        // The per-unit count (the ratio applied to 1) is multiplied by the input and truncated. A
        // result of 0, from a tiny input or a per-unit count of 0, is rejected below.
        long toTicket = (long) ((inputD) * PersonConfigInfo.getWithdrawConvertRatioAfterCompute(1, transferRatio));
        if (0 == toTicket) {
            TipToast.showPositiveToast(context, R.string.app_withdraw_tip_input_bad_foramt);
            return;
        }

        Logger.d("postWithDraw: 兑换的数额->" + toTicket);

        //弹出提示，确认是否需要兑换
        TipShowController.newInstance().tipConfirmWithdrawNum(context, toTicket, (Object result) -> onWithdrawNumConfirmed(inputD, result));

    }

    /**
     * 刷新当前可提现的数额
     */
    private void refreshAvailableAmount() {
        // Every callback path below hides this loading view again.
        showLoadingView();
        GameRequests.getAvailableAmount2(context, new OnResponseListener<AccountInfo>() {
            @Override
            public void onError(int code, String message) {
                Logger.e("onError: code->" + code + ", msg -> " + message);
                hideLoadingView();
                ErrorMessages.showErrorTip(context, code);
            }

            @Override
            public void onServerError(int error, String response) {
                Logger.e("onError: error->" + error + ", msg -> " + response);
                hideLoadingView();
                ErrorMessages.showHttpErrorTip(context, error);
            }

            @Override
            public void onSuccess(AccountInfo accountInfo) {
                if (null != accountInfo) {
                    // Kept as a double for the checks in validateInputNum and withDrawAll. It is
                    // displayed with two decimals, so 5.5 shows as "5.50".
                    avalibleWithdraw = accountInfo.getAvaiableNumByDecimal();
                    DecimalFormat df = new DecimalFormat("0.00");
                    avaliableWithdrawNum.set(df.format(avalibleWithdraw));
                }

                hideLoadingView();
                // True only after a successful transfer; a plain refresh just updates the balance.
                if (isNeedShowTransferSuccess) {
                    tipTransferSuccess();
                }
            }
        });
    }

    private LoadingViewController showLoadingView() {
        if (loadingViewController == null) {
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException.
            loadingViewController = new LoadingViewController((Activity) context);
        }
        loadingViewController.showLoadingView();
        return loadingViewController;
    }

    private void showWithdrawRecord(final PageData<WithdrawRecordItem> pageData) {
        // The dialog is built before the loading view is removed, so the screen stays covered
        // until show is called.
        FullScreenDialog fullScreenDialog = new WithdrawRecordListDialog(context, pageData);
        hideLoadingView();

        fullScreenDialog.show();
    }

    private void showWithdrawRule1(final PersonConfigInfo configInfo) {
        String lang = LangHelper.getString(R.string.app_withdraw_tip_rule_1);
        withdrawRule1.set(String.format(lang, configInfo.getDateIntervalDesc(context)));
    }

    private void showWithdrawRule2(final PersonConfigInfo configInfo) {
        // Converts one unit of input at transferRatio to get the per-unit count put into the rule
        // text.
        int number = PersonConfigInfo.getWithdrawConvertRatioAfterCompute(1, transferRatio);

        String lang = LangHelper.getString(R.string.app_withdraw_tip_rule_2);
        lang = String.format(lang, String.valueOf(number));
        withdrawRule2.set(lang);
    }

    /**
     * 输入的数值改变时, 计算应该兑换多少元宝
     */
    private void textChangeInputAmount(EditTextBindingAdapters.TextChangeDataWrapper s) {
        String input = s.s.toString();
        if (TextUtils.isEmpty(input)) {
            transferNum.set("");
            return;
        }

        EditText amountEdit = binding.amountEdit;
        //控制小数点以后最多输入两位
        if (input.contains(".") && (input.length() - 1 - input.indexOf(".")) > 2) {
            // Keeps the dot and two digits, so "1.234" becomes "1.23", then returns without
            // updating transferNum.
            input = input.substring(0, input.indexOf(".") + 2 + 1);
            amountEdit.setText(input);
            amountEdit.setSelection(input.length());
            return;
        }

        //输入.无效(在一开始)
        if (input.trim().substring(0).equals(".")) {
            input = "0.";
            amountEdit.setText(input);
            amountEdit.setSelection(2);
        }

        //第一个字符为0, 长度大于1, 且第二位不是 .
        if (input.startsWith("0")
                && input.trim().length() > 1
                && !input.substring(1, 2).equals(".")) {
            amountEdit.setText(input.subSequence(0, 1));
            amountEdit.setSelection(1);
            return;
        }

        // validateInputNum shows its own toasts. For an over-balance value, withDrawAll has
        // already filled exInputNum and transferNum with the full balance.
        if (validateInputNum(input)) {
            try {
                Double numDouble = Double.valueOf(input);
                int toTicket = PersonConfigInfo.getWithdrawConvertRatioAfterCompute(numDouble, transferRatio);
                transferNum.set(String.valueOf(toTicket));
            } catch (NumberFormatException e) {
                exInputNum.set("");
                transferNum.set("");
            }
        } else if (!String.valueOf(avalibleWithdraw).equals(exInputNum.get())) {
            exInputNum.set("");
        }
    }

    private void tipTransferSuccess() {
        // transferNum must hold an integer string here, set by textChangeInputAmount or
        // withDrawAll; an empty value makes parseLong throw NumberFormatException.
        TipShowController.newInstance().tipWithdrawSuccess(context, Long.parseLong(transferNum.get()));

        //重置状态
        exInputNum.set("");
        transferNum.set("");
        binding.amountEdit.clearFocus();
        binding.amountEdit.setText("");
        isNeedShowTransferSuccess = false;
    }

    /**
     * 检查输入的是否数字格式, 是否可提现
     */
    private boolean validateInputNum(String inputNum) {
        try {
            double double1 = Double.parseDouble(inputNum);
            // Only an upper bound is checked. With a balance of 10.00, an input of 12 fills in the
            // full balance and returns false, while 10 returns true.
            if (double1 > avalibleWithdraw) {//超过提现最大值
                withDrawAll();
                TipToast.showPositiveToast(context, R.string.app_withdraw_tip_input_over_available);
                return false;
            } else {//需要提现的值在范围之内, 合法
                return true;
            }
        } catch (NumberFormatException e) {//数值格式不对
            // Empty or non-numeric text such as "" or "abc" ends up here and returns false.
            TipToast.showPositiveToast(context, R.string.app_withdraw_tip_input_bad_foramt);
            exInputNum.set("");
        }
        return false;
    }

    /**
     * 提现全部
     */
    private void withDrawAll() {
        // exInputNum gets the raw double text, for example "12.5" rather than "12.50". transferNum
        // gets the converted count for the whole balance.
        exInputNum.set(String.valueOf(avalibleWithdraw));
        transferNum.set(String.valueOf(PersonConfigInfo.getWithdrawConvertRatioAfterCompute(avalibleWithdraw, transferRatio)));
    }
}
