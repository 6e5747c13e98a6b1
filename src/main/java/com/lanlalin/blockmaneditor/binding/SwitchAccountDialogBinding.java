/*
 * Abstract data-binding base for the account-switch dialog. It exposes the switch button and its
 * text view, and declares setViewModel, which takes the SwitchAccountDialog itself, for a concrete
 * subclass to implement.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.SwitchAccountDialog;

/**
 * Base binding for SwitchAccountDialog; of the views passed in, only buttonSwitch and
 * switchText are kept as fields.
 */
public abstract class SwitchAccountDialogBinding extends ViewDataBinding {
  public final AppCompatButton buttonSwitch;

  public final AppCompatTextView switchText;

  /**
   * Bound variable held for the concrete subclass. Being protected, only subclasses and classes in
   * this package can assign it.
   */
  protected SwitchAccountDialog mSwitchAccountDialog;

  protected SwitchAccountDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonSwitch, ConstraintLayout constraintLayout3, LinearLayout linearLayout5,
      RelativeLayout relativeLayout6, AppCompatTextView switchText, View view7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSwitch = buttonSwitch;
    this.switchText = switchText;
  }

  public abstract void setViewModel(SwitchAccountDialog switchAccountDialog);
}
