/*
 * Abstract binding for an announcement list item: it keeps the title TextView, fixed at
 * construction, and the AnnounceItemViewModel that an implementation binds from.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceItemViewModel;

public abstract class AnnounceItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  protected AnnounceItemViewModel mViewModel;

  protected AnnounceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
