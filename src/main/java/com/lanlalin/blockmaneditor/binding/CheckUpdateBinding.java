/*
 * Abstract data-binding base for a check-update layout. It holds the progress bar view and the
 * CheckUpdateViewModel field, and declares setCheckUpdateViewModel for a concrete subclass to
 * implement and use when binding.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.checkupdate.CheckUpdateViewModel;

public abstract class CheckUpdateBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  protected CheckUpdateViewModel mCheckUpdateViewModel;

  protected CheckUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView updateIcon, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  public abstract void setCheckUpdateViewModel(CheckUpdateViewModel checkUpdateViewModel);
}
