/*
 * Gives the game-list sub-pages a shared background: after the parent fragment builds the view,
 * the drawable from getBgResId is loaded onto that view through GlideUtils. Subclasses override
 * getBgResId to pick another image. The switch callbacks and onBackPressed are empty hooks that
 * subclasses may fill in.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.dialog.SwitchListener;
import com.lanlalin.blockmaneditor.utils.GlideUtils;
import com.lanlalin.blockmaneditor.view.fragment.common.SubPageFragment;
import com.lanlalin.common.base.viewmodel.ViewModel;

public abstract class CommonBgFragment<VM extends ViewModel, D extends ViewDataBinding>
        extends SubPageFragment<VM, D> implements SwitchListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The background goes on the root view that super.onCreateView returned, so that view must
        // exist before the image loads.
        setBgWithGlide(getBgResId(), view);
        return view;
    }

    /**
     * 使用glide设置背景
     *
     * @param bgResId 背景图片资源ID
     */
    protected void setBgWithGlide(int bgResId, View view) {
        // The inherited context must be an Activity, or this cast throws.
        final Activity activity = (Activity)context;
        GlideUtils.loadResourceAsBackground(activity, bgResId, view);
    }

    /**
     * 获取每个页面的背景图片资源ID，子类自己重写此方法。
     * @return 指定的背景图片
     */
    protected int getBgResId(){
        // Default image, used by every subclass that does not override this method.
        return R.mipmap.app_bg_page_nor;
    }

    @Override
    public void onSwitchEnd(Object o) {
    }

    @Override
    public void onSwitchBegin(Object o) {

    }

    protected void onBackPressed() {

    }
}
