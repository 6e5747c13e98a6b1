/*
 * Abstract binding for the loading dialog. It exposes no views: the constructor passes the root
 * and the local field count up, and an abstract setter takes the LoadingDialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.LoadingDialog;

public abstract class LoadingDialogBinding extends ViewDataBinding {

  protected LoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLoadingDialog(@Nullable LoadingDialog loadingDialog);
}
