/*
 * Abstract binding that exposes a RecyclerView, fixed at construction, and keeps a
 * DataListViewModel of Object items for an implementation to bind into that list.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

public abstract class DataListBinding2 extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  protected DataListViewModel<Object> mViewModel;

  protected DataListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
