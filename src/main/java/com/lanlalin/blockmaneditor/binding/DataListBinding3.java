package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.datarv.DataListViewModel;

/**
 * Base binding for a single RecyclerView backed by a DataListViewModel held in viewModel.
 */
public abstract class DataListBinding3 extends ViewDataBinding {

  public final RecyclerView recyclerView;

  protected DataListViewModel<Object> viewModel;

  protected DataListBinding3(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

}
