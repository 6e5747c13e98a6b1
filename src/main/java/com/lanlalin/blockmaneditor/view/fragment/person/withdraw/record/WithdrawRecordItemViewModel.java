/*
 * Turns one WithdrawRecordItem into the display strings for a row in the withdraw-record list: a
 * localized account label followed by the user id, the transfer amount with a plus sign, a
 * localized title and a formatted paid time. All four fields are filled once, from the
 * constructor, so later changes to the item do not reach them.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.WithdrawRecordItem;
import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.lang.LangHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WithdrawRecordItemViewModel extends ListItemViewModel<WithdrawRecordItem> {

    /**
     * Shared by all instances; it formats to the minute in the device's default time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ObservableField<String> accountRecieved = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");

    public ObservableField<String> paidTime = new ObservableField<>("");

    public ObservableField<String> transferNum = new ObservableField<>("");

    public WithdrawRecordItemViewModel(Context context, WithdrawRecordItem item) {
        super(context, item);
        initData();
    }

    private void initData() {
        accountRecieved.set(LangHelper.getString(R.string.app_person_info_withdraw_record_item_account) + " " + item.getUserId());
        transferNum.set("+" + item.getGdNum());
        title.set(LangHelper.getString(R.string.app_person_info_withdraw_record_item_title));
        long time = item.getPaidTime();
        // Zero or negative times are skipped, and any exception while formatting is swallowed, so
        // in both cases paidTime keeps its empty string.
        if (time > 0) {
            try {
                // A 10-digit value is in seconds, convert it to milliseconds
                if (String.valueOf(time).length() == 10) {
                    // For example, 1700000000 has 10 digits and becomes 1700000000000 ms, while a
                    // 13-digit millisecond value passes through unchanged.
                    time = time * 1000L;
                }
                Date date = new Date(time);
                paidTime.set(dateFormat.format(date));
            } catch (Exception e) {

            }
        }
    }
}
