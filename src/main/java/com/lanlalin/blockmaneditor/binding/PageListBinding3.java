/*
 * Abstract data-binding base for a page-list layout. It holds a RecyclerView and a protected
 * PageListViewModel<Object> field that its subclasses can reach.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.widget.rv.pagerv.PageListViewModel;

public abstract class PageListBinding3 extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected PageListViewModel<Object> pageListViewModel;

  protected PageListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
