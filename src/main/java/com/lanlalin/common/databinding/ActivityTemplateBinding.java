/*
 * Gives typed access to the views of the activity_template layout: a toolbar with left and right
 * image buttons, a title and a right-side text view, a frame container and a tip text view. Every
 * static inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_template.
 * The shorter overloads fill in DataBindingUtil's default component. The bind overloads attach to
 * a view already inflated from the same layout. The class is abstract, and a subclass passes the
 * located views into the protected constructor.
 */
package com.lanlalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.lanlalin.common.R;

public abstract class ActivityTemplateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTemplateContainer;

  @NonNull
  public final ImageButton ibTemplateLeft;

  @NonNull
  public final ImageButton ibTemplateRight;

  @NonNull
  public final Toolbar tbTemplateBar;

  @NonNull
  public final TextView tvTemplateRight;

  @NonNull
  public final TextView tvTemplateTitle;

  @NonNull
  public final TextView tvTip;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the subclass below
   * passes zero because this layout binds no variables.
   */
  protected ActivityTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTemplateContainer, ImageButton ibTemplateLeft, ImageButton ibTemplateRight,
      Toolbar tbTemplateBar, TextView tvTemplateRight, TextView tvTemplateTitle, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTemplateContainer = flTemplateContainer;
    this.ibTemplateLeft = ibTemplateLeft;
    this.ibTemplateRight = ibTemplateRight;
    this.tbTemplateBar = tbTemplateBar;
    this.tvTemplateRight = tvTemplateRight;
    this.tvTemplateTitle = tvTemplateTitle;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload so that all inflation uses one layout id and
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityTemplateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_template, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, so the caller must add
    // it to a hierarchy.
    return (ActivityTemplateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_template, null, false, component);
  }

  public static ActivityTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.activity_template, so the view must have been inflated from
    // that layout for the cast to hold.
    return (ActivityTemplateBinding)bind(component, view, R.layout.activity_template);
  }
}
