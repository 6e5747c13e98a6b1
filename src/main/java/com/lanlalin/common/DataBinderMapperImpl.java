/*
 * Maps three of this module's layouts to their generated binding classes. getDataBinder looks up
 * the layout id, requires the root view's tag to equal the expected "layout/<name>_0" string and
 * builds the matching binding; any other layout gives null. getLayoutId and convertBrIdToString do
 * the reverse lookups from the two nested tables. collectDependencies names the library mappers to
 * be used as well.
 */
package com.lanlalin.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.common.databinding.ActivityTemplateBindingImpl;
import com.lanlalin.common.databinding.DataListViewBindingImpl;
import com.lanlalin.common.databinding.PageListViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYTEMPLATE = 1;

  private static final int LAYOUT_DATALISTVIEW = 2;

  private static final int LAYOUT_PAGELISTVIEW = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template, LAYOUT_ACTIVITYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_list_view, LAYOUT_DATALISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_list_view, LAYOUT_PAGELISTVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: an id that is not one of the three layouts gives 0, skips the tag check and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Only the three known layouts require a tag; other layouts return null without one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTEMPLATE: {
          // Calling equals on the constant works with any tag type and accepts only the exact _0
          // variant; anything else throws and names the tag it got.
          if ("layout/activity_template_0".equals(tag)) {
            return new ActivityTemplateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_template is invalid. Received: " + tag);
        }
        case  LAYOUT_DATALISTVIEW: {
          if ("layout/data_list_view_0".equals(tag)) {
            return new DataListViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for data_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGELISTVIEW: {
          if ("layout/page_list_view_0".equals(tag)) {
            return new PageListViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_list_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here uses the multi-view form, so this switch has no cases and even a known,
      // tagged layout ends at null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 6.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three library mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Maps the seven binding variable ids 0 to 6 to their names, with 0 as _all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(1, "ViewModel");
      sKeys.put(0, "_all");
      sKeys.put(2, "emptyText");
      sKeys.put(3, "item");
      sKeys.put(4, "loadingMore");
      sKeys.put(5, "refreshing");
      sKeys.put(6, "showEmptyView");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the tag check in getDataBinder: each tag maps to the layout resource it
     * names.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_template_0", R.layout.activity_template);
      sKeys.put("layout/data_list_view_0", R.layout.data_list_view);
      sKeys.put("layout/page_list_view_0", R.layout.page_list_view);
    }
  }
}
