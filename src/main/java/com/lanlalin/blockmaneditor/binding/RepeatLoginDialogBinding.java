/*
 * Abstract binding for the repeat-login dialog. It exposes the title and confirm text views, fixed
 * at construction, and holds a RepeatLoginDialog that implementations receive through
 * setViewModel.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.RepeatLoginDialog;

public abstract class RepeatLoginDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView confirmText;

  /**
   * Holds the dialog itself, set through setViewModel.
   */
  protected RepeatLoginDialog repeatLoginDialog;

  /**
   * Stored fields take the arguments of the same name, so callers must pass the views in this
   * parameter order.
   */
  protected RepeatLoginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeImage, AppCompatTextView titleText, AppCompatTextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.confirmText = confirmText;
  }

  /**
   * Receives the dialog object despite the method name; null is allowed, as the annotation states.
   */
  public abstract void setViewModel(@Nullable RepeatLoginDialog repeatLoginDialog);
}
