/*
 * Abstract binding for an income summary screen. It keeps text views for totals and for last-day,
 * week and month figures, and for amount, rate, count, time and type values, together with an
 * IncomingViewModel set through setIncomingViewModel. Every stored handle is assigned once in the
 * constructor.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.person.income.IncomingViewModel;

public abstract class IncomingBinding extends ViewDataBinding {

  /**
   * totalText and incomeText are plain TextView while the others are AppCompatTextView, so calls
   * specific to AppCompat cannot be made on these two.
   */
  @NonNull
  public final TextView totalText;

  @NonNull
  public final AppCompatTextView lastDayIncomeText;

  @NonNull
  public final AppCompatTextView weekText;

  @NonNull
  public final AppCompatTextView monthText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView rateText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView typeText;

  @NonNull
  public final AppCompatTextView totalIncomeText;

  /**
   * Model read during binding; set through setIncomingViewModel.
   */
  protected IncomingViewModel mIncomingViewModel;

  /**
   * Stored fields take the arguments of the same name, so callers must pass views in exactly this
   * parameter order. Several parameters share a type, and a swap would not be caught at compile
   * time.
   */
  protected IncomingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout,
      View view, TextView totalText, AppCompatTextView lastDayIncomeText, AppCompatTextView weekText,
      AppCompatTextView monthText, TextView incomeText, AppCompatTextView amountText,
      AppCompatTextView rateText, AppCompatTextView countText, AppCompatTextView timeText,
      AppCompatTextView typeText, AppCompatTextView totalIncomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalText = totalText;
    this.lastDayIncomeText = lastDayIncomeText;
    this.weekText = weekText;
    this.monthText = monthText;
    this.incomeText = incomeText;
    this.amountText = amountText;
    this.rateText = rateText;
    this.countText = countText;
    this.timeText = timeText;
    this.typeText = typeText;
    this.totalIncomeText = totalIncomeText;
  }

  public abstract void setIncomingViewModel(@Nullable IncomingViewModel incomingViewModel);
}
