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
 * text and the visibleOpenSwitch text view.
 */
public abstract class SettingBinding extends ViewDataBinding {
  public final AppCompatButton logOutButton;

  public final AppCompatTextView tvSettingItemName;

  public final AppCompatTextView tvVersion;

  public final DrawableClickableTextView tvViewMoreRules;

  public final AppCompatTextView visibleOpenSwitch;

  protected SettingViewModel mSettingViewModel;

  /**
   * Arguments are positional, with barrier3 and the two ConstraintLayout groups mixed among the
   * kept views, so callers must follow this exact order.
   */
  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier3, AppCompatButton logOutButton, ConstraintLayout personToolGroup,
      ConstraintLayout settingGroup, AppCompatTextView tvSettingItemName,
      AppCompatTextView tvVersion, DrawableClickableTextView tvViewMoreRules,
      AppCompatTextView visibleOpenSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logOutButton = logOutButton;
    this.tvSettingItemName = tvSettingItemName;
    this.tvVersion = tvVersion;
    this.tvViewMoreRules = tvViewMoreRules;
    this.visibleOpenSwitch = visibleOpenSwitch;
  }

  public abstract void setSettingViewModel(SettingViewModel settingViewModel);
}
