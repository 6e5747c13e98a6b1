/*
 * Backs the income screen. Construction resets the shown totals, sets the default filter labels
 * (all types, seven days), starts separate requests for personal income and the withdrawable
 * amount, and sets the localized label texts. Two popup menus pick the income type and the time
 * span. Each choice updates its label and selected index, then calls freshIncomeList, which builds
 * a new IncomeRecordListRequest from requestType and isLastSeventDay and hands it to
 * IncomeListModel to reload. Request results land in ObservableFields bound by the layout, and
 * failures show tips through ErrorMessages.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.income;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.IncomingBinding;
import com.lanlalin.blockmaneditor.entity.AccountInfo;
import com.lanlalin.blockmaneditor.entity.ConfigManager;
import com.lanlalin.blockmaneditor.entity.IncomeRecordListRequest;
import com.lanlalin.blockmaneditor.entity.PersonConfigInfo;
import com.lanlalin.blockmaneditor.entity.PersonalIncomeResponse;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.view.dialog.WithdrawTipDialog;
import com.lanlalin.blockmaneditor.view.dialog.common.TipShowController;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonListLayout;
import com.lanlalin.blockmaneditor.view.widget.LoadingViewController;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.UserRequests;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.log.Logger;
import com.lanlalin.lang.LangHelper;
import com.lanlalin.lang.LangViews;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class IncomingViewModel extends ViewModel {

    /**
     * These show "0" until getPersonalIncome succeeds with a non-null response.
     */
    public ObservableField<String> lastDayIncoming = new ObservableField<>("0");
    public ObservableField<String> totalIncoming = new ObservableField<>("0");

    /**
     * The menu entries are built on first open. Their order defines the index that onCheck
     * receives.
     */
    private List<String> itemsIncomeType;
    private List<String> itemsTypeDuration;

    public ObservableField<String> typeChose = new ObservableField<>("");
    public ObservableField<String> durationChose = new ObservableField<>("");

    /**
     * Holds the withdrawable amount as text with exactly two decimals, set by
     * refreshAvailableAmount.
     */
    public ObservableField<String> availableWithdrawNum = new ObservableField<>("0");
    public ObservableField<String> transferUnit = new ObservableField<>("$");
    public IncomeListModel incomeListModel;
    /**
     * The layout binds these commands. Each opens a rule tip or one of the two filter menus.
     */
    public ReplyCommand onShowIncomeDeclare = new ReplyCommand<IncomingViewModel>(() -> showIncomeDeclare());
    public ReplyCommand onShowWithdrawDeclare = new ReplyCommand<>(() -> showWithdrawDeclare());
    public ReplyCommand onSelectIncomType = new ReplyCommand<>(() -> showIncomeTypeMenu());
    public ReplyCommand onSelectIncomeDuration = new ReplyCommand<>(() -> showIncomeTypeDuration());

    private Context context;
    private IncomingBinding binding;
    private LoadingViewController loadingViewController;

    public CommonListLayout incomeListLayout = new CommonListLayout();

    /**
     * The raw amount is kept here; only the formatted copy in availableWithdrawNum is shown.
     */
    private double avalibleWithdraw = 0;
    /**
     * These are passed to the popups as the preselected entry. Both start at 0 to match the
     * default labels set in initData.
     */
    int itemselectedType = 0;
    int itemselectedDuration = 0;

    /**
     * Holds 0, 1 or 2, following the type menu index, and is sent as the request's category.
     */
    private int requestType = 0;
    /**
     * The initial true matches the seven-day label and IncomeListModel's own initial request, so
     * nothing is refreshed at construction.
     */
    private boolean isLastSeventDay = true;  // 一周情况下为true， 30天情况下为false
    private IncomingFragment incomingFragment;

    public IncomingViewModel(Context context, IncomingBinding binding, IncomingFragment incomingFragment) {
        super();
        this.context = context;
        this.binding = binding;
        this.incomingFragment = incomingFragment;
        incomeListModel = new IncomeListModel(context, R.string.app_person_info_list_empty_income);
        initData();

    }

    /**
     * Both filters are combined on every call. For example, type index 1 with the month span gives
     * lastThirtyDay(1).
     */
    private void freshIncomeList() {
        if (isLastSeventDay) {
            incomeListModel.setListRequest(IncomeRecordListRequest.lastSevenDay(requestType));
        }else{
            incomeListModel.setListRequest(IncomeRecordListRequest.lastThirtyDay(requestType));
        }
    }

    private void getPersonalIncome() {

        UserRequests.getPersonalIncome2(context, new OnResponseListener<PersonalIncomeResponse>() {
            @Override
            public void onSuccess(PersonalIncomeResponse response) {
                // A null response leaves the previously shown totals unchanged.
                if (response != null) {
                    lastDayIncoming.set(String.valueOf(response.getLastDayGdIncome()));
                    totalIncoming.set(String.valueOf(response.getTotalGdIncome()));
                }
            }

            @Override
            public void onServerError(int error, String message) {
                Logger.e("onServerError: " + error + ", " + message);
                // The tip appears only while the fragment is visible, so a reply arriving after
                // the user leaves is just logged.
                if (incomingFragment.isVisible()) {
                    ErrorMessages.showHttpErrorTip(context, error);
                }
            }

            @Override
            public void onError(int code, String message) {
                Logger.e("onError: " + code + ", " + message);
                if (incomingFragment.isVisible()) {
                    ErrorMessages.showErrorTip(context, code);
                }
            }
        });

    }

    private void initData() {
        lastDayIncoming.set("0");
        totalIncoming.set("0");
        // Both labels correspond to index 0 of their menus.
        typeChose.set(LangHelper.getString(R.string.app_tx_type_all));
        durationChose.set(LangHelper.getString(R.string.app_tx_tip_time_seven_day));
        // The two requests run independently, and their replies may arrive in either order.
        getPersonalIncome();
        refreshAvailableAmount();
        LangViews.setTextViewText(binding.rateText, R.string.app_person_info_tx_income_last_day);
        LangViews.setTextViewText(binding.timeText, R.string.app_person_info_tx_income_total);
        LangViews.setTextViewText(binding.amountText, R.string.app_person_info_tx_income_tip_detail);
        LangViews.setTextViewText(binding.typeText, R.string.app_tx_tip_type);
        LangViews.setTextViewText(binding.countText, R.string.app_tx_tip_time);
        LangViews.setTextViewText(binding.incomeText, R.string.app_tx_tip_day);
        LangViews.setTextViewText(binding.totalText, R.string.app_tx_tip_income);
    }

    private void postWithDraw() {
        WithdrawTipDialog withdrawTipDialog = new WithdrawTipDialog(context);
        withdrawTipDialog.show();
    }


    private void refreshAvailableAmount() {

        GameRequests.getAvailableAmount2(context, new OnResponseListener<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo result) {
                if (result != null) {
                    avalibleWithdraw = result.getAvaiableNumByDecimal();
                    // For example, 12 becomes "12.00" and 3.5 becomes "3.50". The decimal
                    // separator follows the default locale.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                    availableWithdrawNum.set(decimalFormat.format(avalibleWithdraw));
                }

            }

            @Override
            public void onServerError(int error, String message) {
                Logger.e("onError: error->" + error + ", msg -> " + message);
                // Unlike getPersonalIncome, these tips are shown without checking whether the
                // fragment is visible.
                ErrorMessages.showHttpErrorTip(context, error);
            }

            @Override
            public void onError(int code, String message) {
                Logger.e("onError: code->" + code + ", msg -> " + message);
                ErrorMessages.showErrorTip(context, code);
            }
        });
    }

    private void showIncomeDeclare() {
        PersonConfigInfo ci = ConfigManager.getInstance().getPersonConfigInfo();
        // With the config loaded, the rule tip shows the extract ratio. Without it, an update is
        // requested and a toast asks the user to try again, and no rule is shown this time.
        if (ci != null) {
            TipShowController.newInstance().tipIncomeRule(context, ci.getIncomeExtractRatio());
        } else {
            Logger.e("initData: 获取个人相关的配置信息 未拿到");
            ConfigManager.getInstance().updatePersonConfigInfo(context, null);
            TipToast.showPositiveToast(context, R.string.app_withdraw_tip_update_person_config);
        }
    }

    private void showWithdrawDeclare() {
        TipShowController.newInstance().tipWithdrawRule(context);
    }



    private void showIncomeTypeDuration() {
        // The strings are read once, so later language changes do not alter these entries.
        if (itemsTypeDuration == null) {
            itemsTypeDuration = new ArrayList<>();
            itemsTypeDuration.add(LangHelper.getString(R.string.app_tx_tip_time_seven_day));
            itemsTypeDuration.add(LangHelper.getString(R.string.app_tx_tip_time_last_month));
        }

        // The anchor stays highlighted while the popup is open, and onDismiss clears the
        // highlight.
        UiHelper.setBackgroundByState(binding.weekText, true);
        UiHelper.OnCheckListener onCheckListener = new UiHelper.OnCheckListener() {
            @Override
            public void onCheck(int index) {
                Logger.d("onCheck: 选中第 " + index);
                durationChose.set(itemsTypeDuration.get(index));
                itemselectedDuration = index;
                // Index 0 selects seven days, and any other index selects the thirty-day span.
                if (index == 0) {
                    isLastSeventDay = true;
                } else {
                    isLastSeventDay = false;
                }
                freshIncomeList();
            }
        };

        UiHelper.showPopupMenuWithDismiss(binding.weekText, itemsTypeDuration, itemselectedDuration, onCheckListener, true, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UiHelper.setBackgroundByState(binding.weekText, false);
            }
        });

    }

    private void showIncomeTypeMenu() {
        if (itemsIncomeType == null) {
            itemsIncomeType = new ArrayList<>();
            itemsIncomeType.add(LangHelper.getString(R.string.app_tx_type_all));
            itemsIncomeType.add(LangHelper.getString(R.string.app_tx_type_game));
            itemsIncomeType.add(LangHelper.getString(R.string.app_tx_type_online_test));
        }

        UiHelper.setBackgroundByState(binding.monthText, true);

        UiHelper.OnCheckListener onCheckListener = new UiHelper.OnCheckListener() {
            @Override
            public void onCheck(int index) {
                // Indexes 0 to 2 map to the same request types. Any other index falls back to 0.
                switch (index) {
                    case 0:
                        requestType = 0;
                        break;
                    case 1:
                        requestType = 1;
                        break;
                    case 2:
                        requestType = 2;
                        break;
                    default:
                        requestType = 0;
                        break;
                }
                // The label and selected index are updated before the refresh, so reopening the
                // menu preselects this choice.
                typeChose.set(itemsIncomeType.get(index));
                itemselectedType = index;
                freshIncomeList();

            }


        };

        UiHelper.showPopupMenuWithDismiss(binding.monthText, itemsIncomeType, itemselectedType, onCheckListener,false, new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss() {
                UiHelper.setBackgroundByState(binding.monthText, false);
            }
        });

    }

}
