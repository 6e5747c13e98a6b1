/*
 * Abstract binding base for a tutorial detail layout. It exposes a container, a cover image and a
 * content layout as public fields and holds a TutorialDetailViewModel for the implementing
 * subclass to bind.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.tutorial.detail.TutorialDetailViewModel;

public abstract class TutorialDetailBinding extends ViewDataBinding {
  public final ConstraintLayout detailContainer;

  public final ImageView coverImage;

  public final LinearLayout contentLayout;

  protected TutorialDetailViewModel viewModel;

  protected TutorialDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout detailContainer, ImageView coverImage, LinearLayout contentLayout) {
    // The binding component, root and observed-field count go to ViewDataBinding before the three
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailContainer = detailContainer;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewModel(TutorialDetailViewModel viewModel);
}
