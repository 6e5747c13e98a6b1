package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.donkingliang.labels.LabelsView;
import com.lanlalin.blockmaneditor.view.fragment.gamepublish.GamePublishViewModel;
import com.lanlalin.blockmaneditor.view.widget.MaxLengthEditText;
import com.lanlalin.svga.svgaplayer.SVGAImageView;

/**
 * Views of the game publish page, including the included title bar, with the GamePublishViewModel
 * held for subclasses to bind.
 */
public abstract class GamePublishBinding extends ViewDataBinding {

  @NonNull
  public final View onlineTestDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final AppCompatButton publishButton;

  @NonNull
  public final ConstraintLayout coverLayout;

  /**
   * This is the nested binding of an included layout, not a View.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final MaxLengthEditText gameNameEdit;

  @NonNull
  public final MaxLengthEditText gameDescEdit;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout tagsLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView specialIcon;

  @NonNull
  public final LabelsView gameTypeLabels;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final View publishDivider;

  @NonNull
  public final SVGAImageView publishSvga;

  @NonNull
  public final TextView onlineTestText;

  @NonNull
  public final TextView publishText;

  @NonNull
  public final TextView passText;

  @NonNull
  public final TextView statusText;

  protected GamePublishViewModel gamePublishViewModel;

  /**
   * Arguments must come in this order, which differs from the field order. extraLayout and
   * extraImage are taken only to keep the slot order and are not stored. Every other argument goes
   * to the field of the same name.
   */
  protected GamePublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView tipText, AppCompatButton publishButton,
      ConstraintLayout coverLayout, TitleBarBinding titleBar, ConstraintLayout nameLayout,
      ConstraintLayout extraLayout, ConstraintLayout descriptionLayout,
      MaxLengthEditText gameNameEdit, MaxLengthEditText gameDescEdit, ImageView coverImage,
      ConstraintLayout tagsLayout, ImageView backgroundImage, ImageView extraImage,
      ImageView specialIcon, LabelsView gameTypeLabels, ProgressBar loadingProgress,
      SVGAImageView publishSvga, TextView onlineTestText, TextView publishText, TextView passText,
      TextView statusText, View onlineTestDivider, View publishDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.tipText = tipText;
    this.publishButton = publishButton;
    this.coverLayout = coverLayout;
    this.titleBar = titleBar;
    this.nameLayout = nameLayout;
    this.descriptionLayout = descriptionLayout;
    this.gameNameEdit = gameNameEdit;
    this.gameDescEdit = gameDescEdit;
    this.coverImage = coverImage;
    this.tagsLayout = tagsLayout;
    this.backgroundImage = backgroundImage;
    this.specialIcon = specialIcon;
    this.gameTypeLabels = gameTypeLabels;
    this.loadingProgress = loadingProgress;
    this.publishSvga = publishSvga;
    this.onlineTestText = onlineTestText;
    this.publishText = publishText;
    this.passText = passText;
    this.statusText = statusText;
    this.onlineTestDivider = onlineTestDivider;
    this.publishDivider = publishDivider;
  }

  /**
   * Null is accepted.
   */
  public abstract void setGamePublishViewModel(@Nullable GamePublishViewModel gamePublishViewModel);
}
