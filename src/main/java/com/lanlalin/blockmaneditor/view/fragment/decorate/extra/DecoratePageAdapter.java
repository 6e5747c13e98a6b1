/*
 * Pager adapter over a fixed list of prebuilt views: pages are added to and removed from the
 * container by position but never recreated, and each view doubles as its own page key.
 */
package com.lanlalin.blockmaneditor.view.fragment.decorate.extra;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class DecoratePageAdapter extends PagerAdapter {

    private List<View> datas;

    public DecoratePageAdapter(List<View> datas){
        this.datas = datas;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(datas.get(position));
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = datas.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the view itself as the key.
        return view == object;
    }
}
