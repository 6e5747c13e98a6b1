/*
 * Data-binding mapper for this module that holds no layout bindings of its own: its layout table
 * and tag table are empty, so it yields no binding itself and lists four other mappers as
 * dependencies. Its one filled table maps 42 binding-variable ids to their names for
 * convertBrIdToString.
 */
package com.lanlalin.greendao;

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
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanlalin.common.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Layouts whose binding needs the root view's tag; the table is created empty and nothing adds
   * to it, so the tag checks below never throw.
   */
  private static final SparseIntArray tagRequiredLayouts;
  static  {
      tagRequiredLayouts = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if(tagRequiredLayouts.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every layout id gets null here, meaning this mapper holds no binding for it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty view array returns null before views[0] is read, which avoids an index
    // error.
    if(views == null || views.length == 0) {
        return null;
    }
    if(tagRequiredLayouts.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any unknown tag both give 0; with the name table empty, every tag ends at 0.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry, for example 42 or -1.
    String tmpVal = BrIds.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder class, so the map is built only on first use of LayoutIds.
   */
  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIdsByName;
    static  {
        layoutIdsByName = new HashMap<String, Integer>(0);
    }
  }

  private static class BrIds {
    static final SparseArray<String> brIdNames;
    static  {
        // Ids run from 0 to 41, so the 42 entries fill the initial capacity; id 0 is the _all
        // name.
        brIdNames = new SparseArray<String>(42);
        brIdNames.put(1, "ViewModel");
        brIdNames.put(0, "_all");
        brIdNames.put(2, "alias");
        brIdNames.put(3, "authorInfo");
        brIdNames.put(4, "bannerPic");
        brIdNames.put(5, "buySuccess");
        brIdNames.put(6, "currency");
        brIdNames.put(7, "details");
        brIdNames.put(8, "emptyText");
        brIdNames.put(9, "expire");
        brIdNames.put(10, "featuredPlay");
        brIdNames.put(11, "gameCoverPic");
        brIdNames.put(12, "gameDetail");
        brIdNames.put(13, "gameId");
        brIdNames.put(14, "gameTitle");
        brIdNames.put(15, "hasPurchase");
        brIdNames.put(16, "iconUrl");
        brIdNames.put(17, "id");
        brIdNames.put(18, "images");
        brIdNames.put(19, "isNew");
        brIdNames.put(20, "isPublish");
        brIdNames.put(21, "isRecommend");
        brIdNames.put(22, "item");
        brIdNames.put(23, "limitedTimes");
        brIdNames.put(24, "loadingMore");
        brIdNames.put(25, "name");
        brIdNames.put(26, "nickName");
        brIdNames.put(27, "occupyPosition");
        brIdNames.put(28, "orderField");
        brIdNames.put(29, "price");
        brIdNames.put(30, "quantity");
        brIdNames.put(31, "refreshing");
        brIdNames.put(32, "releaseTime");
        brIdNames.put(33, "remainingDays");
        brIdNames.put(34, "resourceId");
        brIdNames.put(35, "sex");
        brIdNames.put(36, "showEmptyView");
        brIdNames.put(37, "signInStatus");
        brIdNames.put(38, "suitId");
        brIdNames.put(39, "suitPrice");
        brIdNames.put(40, "tag");
        brIdNames.put(41, "typeId");
    }
  }
}
