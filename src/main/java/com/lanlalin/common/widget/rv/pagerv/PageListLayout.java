/*
 * Inflates the paged-list layout through DataBindingUtil, so the caller gets a binding it can hand
 * a view model to.
 */
package com.lanlalin.common.widget.rv.pagerv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.common.R;
import com.lanlalin.common.widget.rv.IListLayout;

/**
 * Layout of a paged list; subclasses name another layout in getReslayoutId.
 */
public class PageListLayout implements IListLayout {

    public int getReslayoutId() {
        return R.layout.page_list_view;
    }

    @Override
    public ViewDataBinding bind(Context context, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflated root is added to parent at once, as
        // PageRecyclerView asks.
        return DataBindingUtil.inflate(LayoutInflater.from(context), getReslayoutId(), parent, attachToParent);
    }
}
