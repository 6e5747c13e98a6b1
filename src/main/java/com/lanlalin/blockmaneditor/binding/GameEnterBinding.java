/*
 * Base binding for the game-entry page. It keeps only progressBar and statusText as fields, plus a
 * GameEnterViewModel that a subclass sets through setViewModel.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.gameEnter.page.GameEnterViewModel;
import com.lanlalin.common.widget.StrokeTextView;
import com.lanlalin.svga.svgaplayer.SVGAImageView;

public abstract class GameEnterBinding extends ViewDataBinding {

  protected GameEnterViewModel viewModel;

  public final ProgressBar progressBar;

  public final AppCompatTextView statusText;

  /**
   * Nine views are passed in, but only progressBar and statusText are stored. The layouts, icon,
   * SVGA image and title views cannot be reached through this class.
   */
  protected GameEnterBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout bottomLayout, ImageView iconImage, LinearLayout iconLayout,
      FrameLayout layoutGame, ProgressBar progressBar, SVGAImageView svgaImage,
      StrokeTextView svgaTitleText, AppCompatTextView svgaTitleTextView,
      AppCompatTextView statusText) {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  public abstract void setViewModel(GameEnterViewModel viewModel);

}
