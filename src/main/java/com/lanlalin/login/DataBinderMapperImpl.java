/*
 * Serves the data binding framework for this module, which registers no layouts of its own. It
 * resolves binding property ids to names through a fixed table and lists seven other mappers to
 * search for layouts. Both getDataBinder overloads only check the tag rule and otherwise return
 * null. getLayoutId always returns 0, because the layout map stays empty.
 */
package com.lanlalin.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Holds, per layout id, whether the root view must carry a tag. It is filled in the static
     * block with no entries, and SparseIntArray.get yields 0 for a missing key.
     */
    private static final SparseIntArray tagRequiredIds;

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The returned mappers are the dependency modules and binding libraries whose layouts this
        // module's bindings can use. The initial capacity of 7 matches the number of entries
        // added.
        List<DataBinderMapper> result = new ArrayList<>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lanlalin.center.DataBinderMapperImpl());
        result.add(new com.lanlalin.common.DataBinderMapperImpl());
        result.add(new com.lanlalin.greendao.DataBinderMapperImpl());
        result.add(new com.lanlalin.messager.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIdMap {

        /**
         * Layout tag to layout id; with no entries, every lookup in getLayoutId misses.
         */
        static final HashMap<String, Integer> layouts = new HashMap<String, Integer>(0);
    }

    private static class BrIdMap {

        /**
         * Binding property id to property name, with 52 entries covering ids 0x0 through 0x33 in a
         * continuous run. Id 0 maps to "_all".
         */
        static final SparseArray<String> names = new SparseArray<>(52);

        static {
            names.put(0x0, "_all");
            names.put(0x1, "ViewModel");
            names.put(0x2, "alias");
            names.put(0x3, "authorInfo");
            names.put(0x4, "bannerPic");
            names.put(0x5, "buySuccess");
            names.put(0x6, "currency");
            names.put(0x7, "currentCount");
            names.put(0x8, "details");
            names.put(0x9, "emptyText");
            names.put(0xa, "experience");
            names.put(0xb, "expire");
            names.put(0xc, "featuredPlay");
            names.put(0xd, "gameCoverPic");
            names.put(0xe, "gameDetail");
            names.put(0xf, "gameId");
            names.put(0x10, "gameTitle");
            names.put(0x11, "hasPurchase");
            names.put(0x12, "iconUrl");
            names.put(0x13, "id");
            names.put(0x14, "images");
            names.put(0x15, "isNew");
            names.put(0x16, "isPublish");
            names.put(0x17, "isRecommend");
            names.put(0x18, "item");
            names.put(0x19, "limitedTimes");
            names.put(0x1a, "loadingMore");
            names.put(0x1b, "maxCount");
            names.put(0x1c, "name");
            names.put(0x1d, "nickName");
            names.put(0x1e, "occupyPosition");
            names.put(0x1f, "orderField");
            names.put(0x20, "price");
            names.put(0x21, "quantity");
            names.put(0x22, "refreshing");
            names.put(0x23, "releaseTime");
            names.put(0x24, "remainingDays");
            names.put(0x25, "resourceId");
            names.put(0x26, "sex");
            names.put(0x27, "showEmptyView");
            names.put(0x28, "signInStatus");
            names.put(0x29, "suitId");
            names.put(0x2a, "suitPrice");
            names.put(0x2b, "tag");
            names.put(0x2c, "tribeClanId");
            names.put(0x2d, "tribeGolds");
            names.put(0x2e, "tribeHead");
            names.put(0x2f, "tribeLevel");
            names.put(0x30, "tribeName");
            names.put(0x31, "tribeRole");
            names.put(0x32, "typeId");
            names.put(0x33, "verification");
        }
    }

    static {
        tagRequiredIds = new SparseIntArray(0);
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id outside 0x0..0x33.
        return BrIdMap.names.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View rootView, int layoutId) {
        // A positive value means this layout demands a tag, so a root view without one is rejected
        // before the method returns null.
        int tag = tagRequiredIds.get(layoutId);
        if (tag > 0 && rootView.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = LayoutIdMap.layouts.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] rootView, int layoutId) {
        int tag;
        // Short-circuit order matters here. tag is assigned only after the null and empty checks
        // pass, and rootView[0] is read only once the layout demands a tag, so an empty array
        // never throws.
        if (rootView == null || rootView.length == 0 || (tag = tagRequiredIds.get(layoutId)) <= 0 || rootView[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
