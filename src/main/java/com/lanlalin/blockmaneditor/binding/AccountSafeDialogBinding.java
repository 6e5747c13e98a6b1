/*
 * Declares the handles that an account-safety dialog binding exposes: an info text and two
 * buttons, assigned once in the constructor, plus the dialog object that an implementation reads
 * its click commands from. Callers attach the dialog through setAccountSafeDialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.AccountSafeDialog;

public abstract class AccountSafeDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatButton emailSettingButton;

  @NonNull
  public final AppCompatButton modifyPasswordButton;

  /**
   * The dialog whose command fields are read on each rebind; while it is null, every button
   * receives a null command.
   */
  protected AccountSafeDialog accountSafeDialog;

  protected AccountSafeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView infoText, AppCompatButton emailSettingButton,
      AppCompatButton modifyPasswordButton, AppCompatImageView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoText = infoText;
    this.emailSettingButton = emailSettingButton;
    this.modifyPasswordButton = modifyPasswordButton;
  }

  /**
   * Null is accepted; the dialog is stored here and read during binding.
   */
  public abstract void setAccountSafeDialog(@Nullable AccountSafeDialog accountSafeDialog);
}
