/*
 * Inflates the data-bound container layout for the template list, attaching it to the parent only
 * when the caller asks.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamemodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.widget.rv.IListLayout;

public class GameModelListLayout implements IListLayout {

    @Override
    public ViewDataBinding bind(Context context, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate( LayoutInflater.from(context), R.layout.app_list_view_game_model,parent,attachToParent);
    }
}
