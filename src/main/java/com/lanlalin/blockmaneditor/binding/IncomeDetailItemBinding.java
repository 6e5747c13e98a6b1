/*
 * Abstract data-binding base for an income detail item layout. It holds the amount text view and a
 * protected IncomeDetailItemViewModel field, and declares no setter.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.person.income.IncomeDetailItemViewModel;

public abstract class IncomeDetailItemBinding extends ViewDataBinding {
  public final TextView tvIncomeAmount;

  protected IncomeDetailItemViewModel mViewModel;

  protected IncomeDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvIncomeAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIncomeAmount = tvIncomeAmount;
  }
}
