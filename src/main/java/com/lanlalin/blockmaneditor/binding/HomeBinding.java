/*
 * Base binding for the home screen. It exposes the home layout's views as 28 public final fields:
 * layout containers, buttons, images, stroke and plain text views, an SVGA image, an auto-repeat
 * view and a vertical notice view. A HomeViewModel is held in viewModel. The constructor only
 * copies the passed views into fields and passes the observable-slot count to ViewDataBinding. The
 * subclass implementing setViewModel stores the model and schedules the rebind that writes values
 * into these views.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.home.HomeViewModel;
import com.lanlalin.blockmaneditor.view.widget.AutoRepeatView;
import com.lanlalin.blockmaneditor.view.widget.VerticalTextview;
import com.lanlalin.common.widget.StrokeTextView;
import com.lanlalin.svga.svgaplayer.SVGAImageView;

public abstract class HomeBinding extends ViewDataBinding {

  public final AutoRepeatView autoRepeatView;

  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout leftLayout;

  public final ConstraintLayout guideEntryView;

  public final ConstraintLayout guideStepFiveView;

  public final ConstraintLayout topLayout;

  public final ImageButton backButton;

  public final ImageButton settingButton;

  public final ImageButton shareButton;

  public final View divider;

  public final AppCompatImageView backgroundImage;

  public final ImageView bannerImage;

  public final ImageView arrowImage;

  public final ImageView logoImage;

  public final LinearLayout tabLayout;

  public final RelativeLayout headerLayout;

  /**
   * gemText through titleText are StrokeTextView instances, while coinText, countText, idText,
   * nickText and timeText are plain TextView instances. Code setting text on them through a common
   * type must use TextView.
   */
  public final StrokeTextView gemText;

  public final StrokeTextView levelText;

  public final StrokeTextView subtitleText;

  public final StrokeTextView tipText;

  public final StrokeTextView titleText;

  public final SVGAImageView svgaImage;

  public final TextView coinText;

  public final TextView countText;

  public final TextView idText;

  public final TextView nickText;

  public final TextView timeText;

  public final VerticalTextview noticeText;

  /**
   * Only a subclass writes this field, through setViewModel. Nothing in this class reads it.
   */
  protected HomeViewModel viewModel;

  /**
   * 32 views arrive. avatarBg, iconCreativeImage, iconOtherImage and anchorView are not stored, so
   * those four cannot be reached through this class. Every other argument goes to the field of the
   * same name.
   */
  protected HomeBinding(Object bindingComponent, View root, int localFieldCount,
      AutoRepeatView autoRepeatView, View avatarBg, ConstraintLayout bottomLayout,
      ConstraintLayout leftLayout, ConstraintLayout guideEntryView, ConstraintLayout guideStepFiveView,
      ConstraintLayout topLayout, ImageButton backButton, ImageButton settingButton,
      ImageButton shareButton, ImageView iconCreativeImage, View divider,
      AppCompatImageView backgroundImage, ImageView bannerImage, ImageView iconOtherImage,
      ImageView arrowImage, ImageView logoImage, LinearLayout tabLayout,
      RelativeLayout headerLayout, StrokeTextView gemText, StrokeTextView levelText,
      StrokeTextView subtitleText, StrokeTextView tipText, StrokeTextView titleText,
      SVGAImageView svgaImage, TextView coinText, TextView countText, TextView idText,
      TextView nickText, TextView timeText, View anchorView, VerticalTextview noticeText) {
    // localFieldCount sets how many observable slots the subclass may register with
    // updateRegistration.
    super(bindingComponent, root, localFieldCount);
    this.autoRepeatView = autoRepeatView;
    this.bottomLayout = bottomLayout;
    this.leftLayout = leftLayout;
    this.guideEntryView = guideEntryView;
    this.guideStepFiveView = guideStepFiveView;
    this.topLayout = topLayout;
    this.backButton = backButton;
    this.settingButton = settingButton;
    this.shareButton = shareButton;
    this.divider = divider;
    this.backgroundImage = backgroundImage;
    this.bannerImage = bannerImage;
    this.arrowImage = arrowImage;
    this.logoImage = logoImage;
    this.tabLayout = tabLayout;
    this.headerLayout = headerLayout;
    this.gemText = gemText;
    this.levelText = levelText;
    this.subtitleText = subtitleText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.svgaImage = svgaImage;
    this.coinText = coinText;
    this.countText = countText;
    this.idText = idText;
    this.nickText = nickText;
    this.timeText = timeText;
    this.noticeText = noticeText;
  }

  /**
   * Subclasses store the view model in viewModel and schedule a rebind.
   */
  public abstract void setViewModel(HomeViewModel viewModel);

}
