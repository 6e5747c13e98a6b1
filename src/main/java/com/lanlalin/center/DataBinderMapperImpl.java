/*
 * Data-binding mapper for this module that supplies no bindings of its own. It checks view tags
 * against an empty layout table, resolves no layout tags, names BR ids, and lists the dependency
 * mappers that serve the other modules' layouts. Both lookup tables are built in static
 * initializers, the BR names lazily through a holder class.
 */
package com.lanlalin.center;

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
  private static final SparseIntArray emptyBindingIds;

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Non multi does have an empty mapping.
    if (emptyBindingIds.get(layoutId) > 0) {
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Non multi does have an empty mapping.
    if (views == null || views.length == 0) {
        return null;
    }
    if (emptyBindingIds.get(layoutId) > 0) {
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map; since layoutIds is empty, every other tag
    // also maps to 0.
    if (tag == null) {
        return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns the name for ids 0 to 51 and null for any other id, as SparseArray.get does for
    // missing keys. E.g. 28 gives "name".
    return BrIdHolder.brIdNames.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list of the same five mappers is built on each call; capacity 5 matches them exactly.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanlalin.common.DataBinderMapperImpl());
    result.add(new com.lanlalin.greendao.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * The holder class defers building the name table until convertBrIdToString first reads it.
   */
  private static class BrIdHolder {
    static final SparseArray<String> brIdNames;

    static {
      // Capacity 52 fits ids 0 through 51. SparseArray keeps its keys sorted, so putting 1 before
      // 0 still gives an ordered table.
      SparseArray<String> tmpSparse = new SparseArray<String>(52);
      tmpSparse.put(1, "ViewModel");
      tmpSparse.put(0, "_all");
      tmpSparse.put(2, "alias");
      tmpSparse.put(3, "authorInfo");
      tmpSparse.put(4, "bannerPic");
      tmpSparse.put(5, "buySuccess");
      tmpSparse.put(6, "currency");
      tmpSparse.put(7, "currentCount");
      tmpSparse.put(8, "details");
      tmpSparse.put(9, "emptyText");
      tmpSparse.put(10, "experience");
      tmpSparse.put(11, "expire");
      tmpSparse.put(12, "featuredPlay");
      tmpSparse.put(13, "gameCoverPic");
      tmpSparse.put(14, "gameDetail");
      tmpSparse.put(15, "gameId");
      tmpSparse.put(16, "gameTitle");
      tmpSparse.put(17, "hasPurchase");
      tmpSparse.put(18, "iconUrl");
      tmpSparse.put(19, "id");
      tmpSparse.put(20, "images");
      tmpSparse.put(21, "isNew");
      tmpSparse.put(22, "isPublish");
      tmpSparse.put(23, "isRecommend");
      tmpSparse.put(24, "item");
      tmpSparse.put(25, "limitedTimes");
      tmpSparse.put(26, "loadingMore");
      tmpSparse.put(27, "maxCount");
      tmpSparse.put(28, "name");
      tmpSparse.put(29, "nickName");
      tmpSparse.put(30, "occupyPosition");
      tmpSparse.put(31, "orderField");
      tmpSparse.put(32, "price");
      tmpSparse.put(33, "quantity");
      tmpSparse.put(34, "refreshing");
      tmpSparse.put(35, "releaseTime");
      tmpSparse.put(36, "remainingDays");
      tmpSparse.put(37, "resourceId");
      tmpSparse.put(38, "sex");
      tmpSparse.put(39, "showEmptyView");
      tmpSparse.put(40, "signInStatus");
      tmpSparse.put(41, "suitId");
      tmpSparse.put(42, "suitPrice");
      tmpSparse.put(43, "tag");
      tmpSparse.put(44, "tribeClanId");
      tmpSparse.put(45, "tribeGolds");
      tmpSparse.put(46, "tribeHead");
      tmpSparse.put(47, "tribeLevel");
      tmpSparse.put(48, "tribeName");
      tmpSparse.put(49, "tribeRole");
      tmpSparse.put(50, "typeId");
      tmpSparse.put(51, "verification");
  brIdNames = tmpSparse;
    }
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds;

    static {
      // Capacity 0 and no entries: the map stays empty, so getLayoutId returns 0 for every tag.
      HashMap<String, Integer> tmpMap = new HashMap<String, Integer>(0);
  layoutIds = tmpMap;
    }
  }

  static {
    // Built in the class's own static block so both getDataBinder overloads can read it; with zero
    // entries every lookup yields 0.
    emptyBindingIds = new SparseIntArray(0);
  }
}
