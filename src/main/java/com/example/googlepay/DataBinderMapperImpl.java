/*
 * Resolves data binding objects for this module's single bound layout, activity_google_pay. A
 * layout resource id is first turned into a local index through LAYOUT_IDS, and getDataBinder then
 * checks the root view's tag before building a GooglePayBindingImpl. getLayoutId runs the reverse
 * lookup from a tag string to a resource id through LayoutIds. Binding-id names come from BrIds,
 * and lookups this mapper cannot answer are left to the dependency mappers listed by
 * collectDependencies.
 */
package com.example.googlepay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.googlepay.binding.GooglePayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource id to local index; SparseIntArray.get returns 0 for absent keys, so 0
     * means "not a layout of this module".
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

    static {
        LAYOUT_IDS.put(R.layout.activity_google_pay, 1);
    }

    /**
     * Builds a new list on each call holding four dependency mappers, one per bound library.
     */
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.lanlalin.common.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        arrayList.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * SparseArray.get returns null for any id outside 0 to 6.
     */
    public String convertBrIdToString(int localId) {
        return BrIds.brIdNames.get(localId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For R.layout.activity_google_pay this yields 1; any other layout yields 0 and falls
        // through to return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 1) {
                // The tag must equal this exact string, including the "_0" suffix; any other
                // non-null tag is rejected with an exception rather than null.
                if ("layout/activity_google_pay_0".equals(tag)) {
                    return new GooglePayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_google_pay is invalid. Received: " + tag);
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and an unknown tag both give 0, the same "no layout" value used by
        // LAYOUT_IDS.
        if (tag == null || (tmpVal = LayoutIds.layoutMap.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This multi-root variant never builds a binding: it returns null for no views, an unknown
        // layout or a tagged first view, and throws only for a known layout whose first view has
        // no tag.
        if (views == null || views.length == 0 || LAYOUT_IDS.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    private static class BrIds {
        /**
         * Binding-variable names indexed by id; id 0 is "_all".
         */
        static final SparseArray<String> brIdNames = new SparseArray<>(7);

        static {
            brIdNames.put(1, "ViewModel");
            brIdNames.put(0, "_all");
            brIdNames.put(2, "emptyText");
            brIdNames.put(3, "item");
            brIdNames.put(4, "loadingMore");
            brIdNames.put(5, "refreshing");
            brIdNames.put(6, "showEmptyView");
        }

        private BrIds() {
        }
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> layoutMap = new HashMap<>(1);

        static {
            layoutMap.put("layout/activity_google_pay_0", Integer.valueOf(R.layout.activity_google_pay));
        }

        private LayoutIds() {
        }
    }
}
