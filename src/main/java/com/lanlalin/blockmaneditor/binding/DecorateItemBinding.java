/*
 * Holds the views of a decoration item layout: an icon image, a badge image and a name text, all
 * fixed at construction. A DecorateItemViewModel is kept in mViewModel for a subclass to bind. No
 * setter for mViewModel is declared here.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.decorate.extra.DecorateItemViewModel;

public abstract class DecorateItemBinding extends ViewDataBinding {

  public final ImageView iconImage;

  public final ImageView badgeImage;

  public final TextView nameText;

  protected DecorateItemViewModel mViewModel;

  protected DecorateItemBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView iconImage, ImageView badgeImage, TextView nameText) {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
  }

}
