/*
 * Abstract binding base for a tutorial list item that keeps the item image as a public field and
 * has a protected TutorialItemViewModel field; the constructor passes the binding component, root
 * and field count to ViewDataBinding.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialItemViewModel;

public abstract class TutorialItemBinding extends ViewDataBinding {
  public final ImageView itemImage;

  protected TutorialItemViewModel viewModel;

  protected TutorialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, ImageView itemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
  }
}
