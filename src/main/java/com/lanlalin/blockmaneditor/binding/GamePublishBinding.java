/*
 * Abstract binding for the game publishing screen. It holds the included title bar binding, name
 * and description inputs, cover and icon areas, type labels, upload progress, agreement views and
 * status texts, along with the GamePublishViewModel an implementation binds from. Each stored
 * handle is assigned once in the constructor from the argument of the same name, and callers
 * supply the model through setGamePublishViewModel.
 */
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

public abstract class GamePublishBinding extends ViewDataBinding {

  /**
   * Typed as plain View, so using anything beyond View methods needs a cast.
   */
  @NonNull
  public final View clAgreement;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final AppCompatButton publishButton;

  @NonNull
  public final ConstraintLayout clCover;

  /**
   * This is the binding of the included title bar layout rather than a view; that layout's views
   * are reached through it.
   */
  @NonNull
  public final TitleBarBinding includeTitle;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final ConstraintLayout clUploading;

  @NonNull
  public final MaxLengthEditText gameNameEdit;

  @NonNull
  public final MaxLengthEditText gameDescEdit;

  @NonNull
  public final ImageView ivRuleTip;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView specialIcon;

  @NonNull
  public final LabelsView gameTypeLabels;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Typed as plain View, like clAgreement.
   */
  @NonNull
  public final View ivCheckAgreement;

  @NonNull
  public final SVGAImageView publishSvga;

  @NonNull
  public final TextView tvIconTip;

  @NonNull
  public final TextView tvCoverTip;

  @NonNull
  public final TextView passText;

  @NonNull
  public final TextView statusText;

  /**
   * Read during binding; callers set it through setGamePublishViewModel.
   */
  protected GamePublishViewModel mViewModel;

  /**
   * Assignments below match parameters by name, not by position. The parameter order is still the
   * contract with every caller, so reordering it means reordering each call, and views of the same
   * type would otherwise land in the wrong fields without an error.
   */
  protected GamePublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView tipText, AppCompatButton publishButton,
      ConstraintLayout clCover, TitleBarBinding includeTitle, ConstraintLayout clIcon,
      ConstraintLayout extraLayout, ConstraintLayout clUploading,
      MaxLengthEditText gameNameEdit, MaxLengthEditText gameDescEdit, ImageView ivRuleTip,
      ConstraintLayout clContent, ImageView backgroundImage, ImageView extraImage,
      ImageView specialIcon, LabelsView gameTypeLabels, ProgressBar loadingProgress,
      SVGAImageView publishSvga, TextView tvIconTip, TextView tvCoverTip, TextView passText,
      TextView statusText, View clAgreement, View ivCheckAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.tipText = tipText;
    this.publishButton = publishButton;
    this.clCover = clCover;
    this.includeTitle = includeTitle;
    this.clIcon = clIcon;
    this.clUploading = clUploading;
    this.gameNameEdit = gameNameEdit;
    this.gameDescEdit = gameDescEdit;
    this.ivRuleTip = ivRuleTip;
    this.clContent = clContent;
    this.backgroundImage = backgroundImage;
    this.specialIcon = specialIcon;
    this.gameTypeLabels = gameTypeLabels;
    this.loadingProgress = loadingProgress;
    this.publishSvga = publishSvga;
    this.tvIconTip = tvIconTip;
    this.tvCoverTip = tvCoverTip;
    this.passText = passText;
    this.statusText = statusText;
    this.clAgreement = clAgreement;
    this.ivCheckAgreement = ivCheckAgreement;
  }

  /**
   * Null is accepted, as the annotation allows.
   */
  public abstract void setGamePublishViewModel(@Nullable GamePublishViewModel gamePublishViewModel);
}
