/*
 * Base binding for the reset-password dialog. It wraps a nested ResetPasswordDialogBinding2 for
 * the form and holds a ResetPasswordDialog in dialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.ResetPasswordDialog;

public abstract class ResetPasswordBinding extends ViewDataBinding {

  public final ResetPasswordDialogBinding2 formBinding;

  protected ResetPasswordDialog dialog;

  protected ResetPasswordBinding(Object bindingComponent, View root, int localFieldCount,
      ResetPasswordDialogBinding2 formBinding) {
    super(bindingComponent, root, localFieldCount);
    this.formBinding = formBinding;
  }

  /**
   * Takes a ResetPasswordDialog, the same type as the dialog field, not a view model object.
   */
  public abstract void setViewModel(ResetPasswordDialog dialog);

}
