/*
 * Holds the views of the account-binding dialog layout: four image buttons and five text views,
 * kept as public final fields, plus the BindAccountDialog in dialog. The constructor stores each
 * view it is given and passes the observable-slot count on to ViewDataBinding. A subclass supplies
 * setDialog and the binding logic that reads dialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.BindAccountDialog;

public abstract class BindAccountDialogBinding extends ViewDataBinding {

  /**
   * Stays null until a subclass's setDialog stores a dialog in it.
   */
  protected BindAccountDialog dialog;

  public final AppCompatImageButton backButton;

  public final AppCompatImageButton confirmButton;

  public final AppCompatImageButton clearButton;

  public final AppCompatImageButton closeButton;

  public final AppCompatTextView titleText;

  public final AppCompatTextView messageText;

  public final AppCompatTextView cancelText;

  public final AppCompatTextView submitText;

  public final AppCompatTextView hintText;

  /**
   * Each view argument is stored in the field of the same name. localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected BindAccountDialogBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageButton backButton, AppCompatImageButton confirmButton,
      AppCompatImageButton clearButton, AppCompatImageButton closeButton,
      AppCompatTextView titleText, AppCompatTextView messageText, AppCompatTextView cancelText,
      AppCompatTextView submitText, AppCompatTextView hintText) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.cancelText = cancelText;
    this.submitText = submitText;
    this.hintText = hintText;
  }

  /**
   * Subclasses store the dialog in the dialog field for use by their binding logic.
   */
  public abstract void setDialog(BindAccountDialog dialog);

}
