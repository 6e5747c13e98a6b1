/*
 * Gives typed access to the RecyclerView of the page_list_view layout, plus a bindable
 * PageListViewModel. The inflate and bind overloads all go through R.layout.page_list_view, and
 * the shorter ones fill in DataBindingUtil's default component. setViewModel is abstract, so a
 * subclass decides how the model is registered and rebound. getViewModel only returns the last
 * stored model, which is null until one is set.
 */
package com.lanlalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.R;
import com.lanlalin.common.widget.rv.pagerv.PageListViewModel;

public abstract class PageListViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvData;

  @Bindable
  protected PageListViewModel<Object> mViewModel;

  /**
   * _localFieldCount sets how many observable slots the subclass may register through
   * updateRegistration.
   */
  protected PageListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvData = rvData;
  }

  @NonNull
  public static PageListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PageListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PageListViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_list_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PageListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned detached from any view
    // hierarchy.
    return (PageListViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_list_view, null, false, component);
  }

  public static PageListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.page_list_view, so the view must come from that layout for
    // the cast to hold.
    return (PageListViewBinding)bind(component, view, R.layout.page_list_view);
  }

  /**
   * Implementations store the model in mViewModel and must request a rebind so the views pick it
   * up.
   */
  public abstract void setViewModel(@Nullable PageListViewModel<Object> ViewModel);

  @Nullable
  public PageListViewModel<Object> getViewModel() {
    return mViewModel;
  }
}
