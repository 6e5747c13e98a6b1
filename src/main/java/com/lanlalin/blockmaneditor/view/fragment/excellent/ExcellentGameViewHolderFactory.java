/*
 * Creates RecyclerView view holders whose root size is set in code rather than by the layout.
 * Sizes are computed once, in a static block, from the device width and height, a 72dp margin and
 * the action bar height. Type 1 gives a 102dp-wide card. Any other type gives a subject-list card
 * sized from a quarter of the usable width, capped at 56% of the screen height, with smaller title
 * and type text.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.SizeUtil;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ExcellentGameViewHolderFactory<T> implements BindingRecyclerViewAdapter.ViewHolderFactory {
    public static int WIDTH_SCREEN;
    private static int WIDTH_BIGGER = 165;
    private static int RIGHT_MARGIN;
    private static int HEIGHT_SUBJECT_GAME_LIST;

    static {
        int width = SizeUtil.getDeviceWidth(BaseApplication.getContext());
        WIDTH_BIGGER = (int) SizeUtil.dp2px(BaseApplication.getContext(), 165);
        int marginH = (int) SizeUtil.dp2px(BaseApplication.getContext(), 72);
        int actionBarHeight = BaseApplication.getApp().getResources().getDimensionPixelOffset(R.dimen.actionBarHeight);
        // Example: a 1920px width, 168px action bar and 216px margin give itemWidth
        // (1920+168-216)/4 = 468. pxPerW is then 468*9/75 = 56, so the right margin is 56 and the
        // card width 412.
        int itemWidth = (width + actionBarHeight - marginH) / 4;
        int pxPerW = itemWidth * 9 / 75;
        RIGHT_MARGIN = pxPerW;
        int tmpItemWidth = itemWidth - pxPerW;
        // If the card width would be zero or less, WIDTH_BIGGER keeps its 165dp value and the
        // margin becomes 18dp instead.
        if (tmpItemWidth > 0) {
            WIDTH_BIGGER = tmpItemWidth;
        } else {
            int rightMargin = 18;
            RIGHT_MARGIN = (int) SizeUtil.dp2px(BaseApplication.getContext(), rightMargin);
        }
        int height = SizeUtil.getDeviceHeight(BaseApplication.getContext());
        HEIGHT_SUBJECT_GAME_LIST = (int) (height * 0.56);
    }

    private int sizeType = 1;

    public ExcellentGameViewHolderFactory(int type) {
        sizeType = type;
    }

    /**
     * Each call returns a new factory; nothing is cached.
     */
    public synchronized static ExcellentGameViewHolderFactory getInstance(int type) {
        return new ExcellentGameViewHolderFactory(type);
    }

    private static class BindingViewHolder extends RecyclerView.ViewHolder {

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
        }

    }

    private void modifyLayoutParamDefault(ViewGroup.LayoutParams layoutParams, int smallerWidth) {
        // 高宽比例 = 5:4
        layoutParams.height = smallerWidth * 5 / 4;
        layoutParams.width = smallerWidth;
    }

    private void modifyLayoutParamSubjectGame(ViewDataBinding binding, ViewGroup.LayoutParams layoutParams) {
        TextView textTitle = binding.getRoot().findViewById(R.id.txGameTitle);
        textTitle.setTextSize(12);
        TextView textTypes = binding.getRoot().findViewById(R.id.txGameTypeDesc);
        textTypes.setTextSize(9);

        int smallerWidth = WIDTH_BIGGER;
        // The cast requires the item root's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
        params.rightMargin = RIGHT_MARGIN;
        // 高宽比例 = 5:4
        modifyLayoutParamDefault(layoutParams, smallerWidth);
        int maxHeight = HEIGHT_SUBJECT_GAME_LIST;
        // When the 5:4 card is taller than the cap, the height is clamped, the width is recomputed
        // at 4/5 of it, and the right margin grows by the width lost, keeping each card's step at
        // WIDTH_BIGGER + RIGHT_MARGIN. Example: width 412 gives height 515; with a cap of 480 the
        // width becomes 384 and the margin 412+56-384 = 84.
        if (layoutParams.height > maxHeight) {
            layoutParams.height = maxHeight;
            int newWidth = maxHeight * 4 / 5;
            layoutParams.width = newWidth;
            params.rightMargin = smallerWidth + RIGHT_MARGIN - newWidth;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final ViewDataBinding binding) {
        // The root must already have layout params, since they are edited in place and then set
        // back.
        final ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        if (sizeType == 1) {
            int smallerWidth = (int) SizeUtil.dp2px(BaseApplication.getContext(), 102);
            modifyLayoutParamDefault(layoutParams, smallerWidth);
        } else {
            modifyLayoutParamSubjectGame(binding, layoutParams);
        }
        binding.getRoot().setLayoutParams(layoutParams);

        return new BindingViewHolder(binding);
    }
}
