package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.pagerv.PageListViewModel;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

/**
 * Base binding for a paged list inside a horizontal refresh layout. viewModel has no setter
 * declared in this class.
 */
public abstract class PageListBinding2 extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public final SmartRefreshHorizontal refreshLayout;

  protected PageListViewModel<Object> viewModel;

  protected PageListBinding2(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView, SmartRefreshHorizontal refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

}
