/*
 * Abstract data-binding holder for the withdrawal screen. It exposes the withdraw button, the
 * amount input and seven labels: balance, fee, minimum, maximum, tip, date and account. A concrete
 * subclass supplies these views through the constructor and implements setViewModel to attach the
 * WithdrawViewModel. The model stays null until that call.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.person.withdraw.WithdrawViewModel;

public abstract class WithdrawBinding extends ViewDataBinding {
    public final AppCompatButton withdrawButton;
    public final EditText amountEdit;
    public final TextView balanceText;
    public final TextView feeText;
    public final TextView minAmountText;
    public final TextView maxAmountText;
    public final TextView tipText;
    public final TextView dateText;
    public final TextView accountText;
    /**
     * Stays null until a subclass implementation of setViewModel assigns it, because the
     * constructor does not set it.
     */
    protected WithdrawViewModel mViewModel;
    protected WithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton withdrawButton, ConstraintLayout balanceLayout, ConstraintLayout amountLayout
        , EditText amountEdit, View line1View, View line2View, TextView balanceText
        , TextView feeText, TextView minAmountText, TextView maxAmountText, TextView tipText
        , TextView dateText, TextView accountText) {
            super(_bindingComponent, _root, _localFieldCount);
            this.withdrawButton = withdrawButton;
            this.amountEdit = amountEdit;
            this.balanceText = balanceText;
            this.feeText = feeText;
            this.minAmountText = minAmountText;
            this.maxAmountText = maxAmountText;
            this.tipText = tipText;
            this.dateText = dateText;
            this.accountText = accountText;
    }
    /**
     * A subclass stores the model and schedules a rebind; until then the labels and input show no
     * model data.
     */
    public abstract void setViewModel(com.lanlalin.blockmaneditor.view.fragment.person.withdraw.WithdrawViewModel ViewModel);
}
