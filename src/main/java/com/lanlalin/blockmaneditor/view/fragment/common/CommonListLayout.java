package com.lanlalin.blockmaneditor.view.fragment.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.widget.rv.IListLayout;

/**
 * Shared layout of a list loaded whole, with its loading view and pull to refresh.
 */
public class CommonListLayout implements IListLayout {

    @Override
    public ViewDataBinding bind(Context context, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_list_view_common, parent, attachToParent);
    }
}
