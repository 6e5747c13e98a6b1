/*
 * Abstract data-binding base for the email-setting dialog layout. It exposes the send-code and
 * confirm buttons, the email and code inputs and the title text, and declares setEmailDialog so a
 * concrete subclass can bind an EmailSettingDialog to those views.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.EmailSettingDialog;

public abstract class EmailSettingDialogBinding extends ViewDataBinding {
  public final AppCompatButton confirmButton;

  public final AppCompatEditText emailEdit;

  public final AppCompatButton sendCodeButton;

  public final AppCompatEditText codeEdit;

  public final AppCompatTextView titleText;

  /**
   * Bound variable for the subclass's binding pass. Assign it through setEmailDialog, which in the
   * implementation also sets the dirty bit that makes the next pass re-read the dialog's fields.
   */
  protected EmailSettingDialog mEmailDialog;

  protected EmailSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton sendCodeButton, AppCompatButton confirmButton, AppCompatEditText codeEdit,
      AppCompatEditText emailEdit, AppCompatImageView imageView3,
      LinearLayout linearLayout2, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendCodeButton = sendCodeButton;
    this.confirmButton = confirmButton;
    this.codeEdit = codeEdit;
    this.emailEdit = emailEdit;
    this.titleText = titleText;
  }

  public abstract void setEmailDialog(EmailSettingDialog emailDialog);
}
