/*
 * Creates RecyclerView view holders for tutorial items, giving each a fixed height computed once
 * from the device width. The static block runs when the class loads and needs the application
 * context to exist by then. createViewHolder then sets each item root's layout height to
 * ITEM_HEIGHT and leaves its width unchanged.
 */
package com.lanlalin.blockmaneditor.view.fragment.tutorial;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.SizeUtil;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class TutorialViewHolderFactory<T> implements BindingRecyclerViewAdapter.ViewHolderFactory {

    public static int ITEM_HEIGHT;

    static {
        Context context = BaseApplication.getContext();
        int width = SizeUtil.getDeviceWidth(context);
        Logger.e("static initializer: 屏幕的宽度 ->" + width);

        // three items per row over the remaining width, height scaled by 118/163
        double padding = SizeUtil.dp2px(context, 56f);
        // Integer math at each step. For example, with width 1920 and padding 168 px: 1920 minus
        // (168 + 300) is 1452; divided by 3 that is 484; times 118 that is 57112; divided by 163
        // that gives 350.
        ITEM_HEIGHT = (width - (int) (padding + width * 0.15625)) / 3 * 118 / 163;
        Logger.e("static initializer: 每项的宽度 ->" + ITEM_HEIGHT +
                ", 转换->" + SizeUtil.px2dp(context, ITEM_HEIGHT));
    }

    /**
     * Each call builds a new factory; they all share the static ITEM_HEIGHT.
     */
    public static synchronized TutorialViewHolderFactory getInstance() {
        return new TutorialViewHolderFactory<>();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewDataBinding binding) {
        // Needs the inflated root to already have layout params, since only their height is
        // overwritten.
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        Logger.d("createViewHolder: 之前的宽高->" + layoutParams.width + ", " + layoutParams.height);
        layoutParams.height = ITEM_HEIGHT;
        Logger.d("createViewHolder: 重设高度->" + ITEM_HEIGHT);
        binding.getRoot().setLayoutParams(layoutParams);
        return new BindingViewHolder(binding);
    }

    /**
     * Plain holder around the binding's root view.
     */
    private static class BindingViewHolder extends RecyclerView.ViewHolder {
        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
        }
    }
}
