/*
 * Inflates app_list_view_online_test through data binding and returns the binding for the shared
 * list widget, passing the parent and the attachToRoot flag through unchanged.
 */
package com.lanlalin.blockmaneditor.view.fragment.onlinetest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.widget.rv.IListLayout;

public class OnLineTestListLayout implements IListLayout {

    @Override
    public ViewDataBinding bind(Context context, ViewGroup viewGroup, boolean attachToRoot) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_list_view_online_test, viewGroup, attachToRoot);
    }
}
