/*
 * Supplies the data-binding layout that holds the channel list. It inflates that layout into the
 * given parent, attaching it only when attachToRoot is true.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.bind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.widget.rv.IListLayout;

public class BindThirdPartyListLayout implements IListLayout {
    @Override
    public ViewDataBinding bind(Context context, ViewGroup parent, boolean attachToRoot) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_list_view_bind_third_party, parent, attachToRoot);
    }
}
