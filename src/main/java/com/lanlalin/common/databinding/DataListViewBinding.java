/*
 * Gives typed access to the RecyclerView of the data_list_view layout, plus a bindable
 * DataListViewModel. The inflate and bind overloads all go through R.layout.data_list_view, and
 * the shorter ones fill in DataBindingUtil's default component. setViewModel is left to the
 * subclass, which registers for changes and schedules a rebind. getViewModel only returns the last
 * stored value, which is null until one is set.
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
import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

public abstract class DataListViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvData;

  @Bindable
  protected DataListViewModel<Object> mViewModel;

  /**
   * The subclass passes 3 here, one slot each for the view model, its viewStyle and its
   * itemViewModel list.
   */
  protected DataListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvData = rvData;
  }

  @NonNull
  public static DataListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DataListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal gets the layout id, so the returned binding is whichever binding class that
    // layout maps to, cast to this type.
    return (DataListViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.data_list_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DataListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DataListViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.data_list_view, null, false, component);
  }

  public static DataListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataListViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DataListViewBinding)bind(component, view, R.layout.data_list_view);
  }

  /**
   * Implementations store the model in mViewModel and must request a rebind so the views pick it
   * up.
   */
  public abstract void setViewModel(@Nullable DataListViewModel<Object> ViewModel);

  @Nullable
  public DataListViewModel<Object> getViewModel() {
    return mViewModel;
  }
}
