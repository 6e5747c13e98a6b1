/*
 * Holds the amount, status and time text views of one withdrawal record row, plus a nullable item
 * view model. No setter for mItemViewModel is declared here.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.person.withdraw.record.WithdrawRecordItemViewModel;

public abstract class BaseWithdrawRecordItemBinding extends ViewDataBinding {

    @Nullable
    protected WithdrawRecordItemViewModel mItemViewModel;

    public final TextView amountText;
    public final TextView statusText;
    public final TextView timeText;

    /**
     * The three text view arguments map one-to-one onto the three final fields.
     */
    protected BaseWithdrawRecordItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                                           TextView amountText, TextView statusText, TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.statusText = statusText;
        this.timeText = timeText;
    }


}
