/*
 * Abstract binding for a horizontally refreshable paged list. It keeps a RecyclerView and a
 * SmartRefreshHorizontal layout, both fixed at construction, together with the PageListViewModel
 * of Object items that an implementation binds to them.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.pagerv.PageListViewModel;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

public abstract class HorizontalPageListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshHorizontal horizontalRefreshLayout;

  protected PageListViewModel<Object> mViewModel;

  protected HorizontalPageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshHorizontal horizontalRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.horizontalRefreshLayout = horizontalRefreshLayout;
  }
}
