/*
 * Abstract data-binding base for a message dialog layout. It keeps the confirm button, content
 * text and title text views, and declares setMsgDialog so a concrete subclass can bind a
 * MsgDialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.common.MsgDialog;

public abstract class MsgDialogBinding extends ViewDataBinding {
  public final AppCompatButton confirmButton;

  public final AppCompatTextView contentText;

  public final AppCompatTextView titleText;

  protected MsgDialog mMsgDialog;

  protected MsgDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, AppCompatTextView contentText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  public abstract void setMsgDialog(MsgDialog msgDialog);
}
