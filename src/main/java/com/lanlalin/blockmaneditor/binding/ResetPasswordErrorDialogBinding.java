/*
 * Abstract data-binding base for a reset-password error dialog. It exposes a nested
 * ResetPasswordErrorDialogBinding2 for the dialog content, and declares setViewModel, which takes
 * the ResetPasswordErrorDialog, for a concrete subclass.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.ResetPasswordErrorDialog;

public abstract class ResetPasswordErrorDialogBinding extends ViewDataBinding {
  public final ResetPasswordErrorDialogBinding2 resetPasswordErrorContent;

  protected ResetPasswordErrorDialog resetPasswordErrorDialog;

  protected ResetPasswordErrorDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ResetPasswordErrorDialogBinding2 resetPasswordErrorContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetPasswordErrorContent = resetPasswordErrorContent;
  }

  public abstract void setViewModel(ResetPasswordErrorDialog resetPasswordErrorDialog);
}
