/*
 * Serves this module's data-binding lookups: it lists the dependency mappers to consult, turns
 * binding property ids into names, and resolves layout tags and views to bindings. Its own layout
 * tables are empty, so tags resolve to 0 and both getDataBinder overloads return null, leaving
 * actual bindings to the mappers in collectDependencies. The nested holder classes build their
 * tables on first use.
 */
package com.lanlalin.update;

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
   * Layout ids whose root view must carry a tag; it starts with no entries and nothing here adds
   * any, so get returns the default 0 for every id and the tag checks below never fire.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call holding the six mappers added below, so the capacity of 6
    // fits them without growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanlalin.center.DataBinderMapperImpl());
    result.add(new com.lanlalin.common.DataBinderMapperImpl());
    result.add(new com.lanlalin.greendao.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 through 51 map to a name, for example 24 gives "item"; SparseArray.get returns null
    // for any other id.
    return BrIdNames.idToName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    // A null tag was already answered with 0, and since the map is empty every other tag also
    // falls to 0 here; the null test keeps the unboxing from throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Keeps the tag-to-layout-id map in its own class so it is created only when getLayoutId first
   * runs.
   */
  private static class LayoutIdHolder  {
    final static HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static class BrIdNames  {
    /**
     * The capacity of 52 covers exactly the keys 0 through 51 put in the static block below.
     */
    final static SparseArray<String> idToName = new SparseArray<String>(52);
    static {
        idToName.put(0, "_all");
        idToName.put(1, "ViewModel");
        idToName.put(2, "alias");
        idToName.put(3, "authorInfo");
        idToName.put(4, "bannerPic");
        idToName.put(5, "buySuccess");
        idToName.put(6, "currency");
        idToName.put(7, "currentCount");
        idToName.put(8, "details");
        idToName.put(9, "emptyText");
        idToName.put(10, "experience");
        idToName.put(11, "expire");
        idToName.put(12, "featuredPlay");
        idToName.put(13, "gameCoverPic");
        idToName.put(14, "gameDetail");
        idToName.put(15, "gameId");
        idToName.put(16, "gameTitle");
        idToName.put(17, "hasPurchase");
        idToName.put(18, "iconUrl");
        idToName.put(19, "id");
        idToName.put(20, "images");
        idToName.put(21, "isNew");
        idToName.put(22, "isPublish");
        idToName.put(23, "isRecommend");
        idToName.put(24, "item");
        idToName.put(25, "limitedTimes");
        idToName.put(26, "loadingMore");
        idToName.put(27, "maxCount");
        idToName.put(28, "name");
        idToName.put(29, "nickName");
        idToName.put(30, "occupyPosition");
        idToName.put(31, "orderField");
        idToName.put(32, "price");
        idToName.put(33, "quantity");
        idToName.put(34, "refreshing");
        idToName.put(35, "releaseTime");
        idToName.put(36, "remainingDays");
        idToName.put(37, "resourceId");
        idToName.put(38, "sex");
        idToName.put(39, "showEmptyView");
        idToName.put(40, "signInStatus");
        idToName.put(41, "suitId");
        idToName.put(42, "suitPrice");
        idToName.put(43, "tag");
        idToName.put(44, "tribeClanId");
        idToName.put(45, "tribeGolds");
        idToName.put(46, "tribeHead");
        idToName.put(47, "tribeLevel");
        idToName.put(48, "tribeName");
        idToName.put(49, "tribeRole");
        idToName.put(50, "typeId");
        idToName.put(51, "verification");
    }
  }
}
