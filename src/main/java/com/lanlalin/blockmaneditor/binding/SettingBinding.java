/*
 * Abstract data-binding base for a settings layout. It exposes five views as public fields and
 * declares setSettingViewModel so a concrete subclass can take a SettingViewModel.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.setting.SettingViewModel;
import com.lanlalin.blockmaneditor.view.widget.DrawableClickableTextView;

/**
 * Base binding for the settings screen: log-out button, setting item name, version text, rules
 * text and the infoText text view.
 */
public abstract class SettingBinding extends ViewDataBinding {
  public final AppCompatButton logoutButton;

  public final AppCompatTextView versionText;

  public final AppCompatTextView nameText;

  public final DrawableClickableTextView clickableText;

  public final AppCompatTextView infoText;

  /**
   * Protected, so the implementing subclass and classes in this package can read and assign it.
   */
  protected SettingViewModel mSettingViewModel;

  /**
   * The constructor receives every view the layout maps, including the barrier and the two group
   * layouts, but keeps only the log-out button, the three text views and the clickable text view.
   * Those five are the only views reachable through this type.
   */
  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier3, AppCompatButton logoutButton, ConstraintLayout personToolGroup,
      ConstraintLayout settingGroup, AppCompatTextView versionText,
      AppCompatTextView nameText, DrawableClickableTextView clickableText,
      AppCompatTextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.versionText = versionText;
    this.nameText = nameText;
    this.clickableText = clickableText;
    this.infoText = infoText;
  }

  public abstract void setSettingViewModel(SettingViewModel settingViewModel);
}
