/*
 * Supplies the list with item views: each row inflates the app_list_view_game data-binding layout,
 * attached to the given root only as the caller requests.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.widget.rv.IListLayout;

/**
 * 游戏列表item布局 绑定该布局
 */
public class GameListLayout implements IListLayout {

    @Override
    public ViewDataBinding bind(Context context, ViewGroup root, boolean attachToRoot) {
        //列表项都使用app_list_view_game布局
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_list_view_game, root, attachToRoot);
    }
}
