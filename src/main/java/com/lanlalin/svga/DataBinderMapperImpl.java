/*
 * Answers data-binding lookups for this module. It lists the other mappers to consult, and turns a
 * numeric binding id into its property name through a fixed table. It also turns a layout tag into
 * a layout id through a map. The binder methods check for a view tag only when the layout id is
 * marked in tagRequiredIds, then return null.
 */
package com.lanlalin.svga;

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
   * Layout ids that require a tagged root view; SparseIntArray.get returns 0 for absent keys, so
   * only ids stored with a positive value trigger the tag check.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below; the list keeps them in insertion order.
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
    // SparseArray.get returns null for an id outside the table, so for example 24 gives "item" but
    // 52 gives null.
    return BrIdNames.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if(tagRequiredIds.get(layoutId) > 0){
      if(view.getTag() == null){
        throw new RuntimeException("view must have a tag");
      }
    }

    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag cannot be looked up, so it maps to 0 like an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    // The map holds Integer, so a missing key yields null, which is turned into 0 rather than
    // unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This guard runs first so views[0] is never read from an empty or null array; only the first
    // view's tag is checked.
    if (views == null || views.length == 0) {
      return null;
    }

    if(tagRequiredIds.get(layoutId) > 0){
      if(views[0].getTag() == null){
        throw new RuntimeException("view must have a tag");
      }
    }

    return null;
  }


  /**
   * Holds 52 entries for ids 0 to 51, matching the initial capacity; SparseArray keeps keys
   * sorted, so putting id 1 before id 0 does not affect lookups.
   */
  private static class BrIdNames {
    static final SparseArray<String> brIdNames = new SparseArray<String>(52);
    static {
      brIdNames.put(1, "ViewModel");
      brIdNames.put(0, "_all");
      brIdNames.put(2, "alias");
      brIdNames.put(3, "authorInfo");
      brIdNames.put(4, "bannerPic");
      brIdNames.put(5, "buySuccess");
      brIdNames.put(6, "currency");
      brIdNames.put(7, "currentCount");
      brIdNames.put(8, "details");
      brIdNames.put(9, "emptyText");
      brIdNames.put(10, "experience");
      brIdNames.put(11, "expire");
      brIdNames.put(12, "featuredPlay");
      brIdNames.put(13, "gameCoverPic");
      brIdNames.put(14, "gameDetail");
      brIdNames.put(15, "gameId");
      brIdNames.put(16, "gameTitle");
      brIdNames.put(17, "hasPurchase");
      brIdNames.put(18, "iconUrl");
      brIdNames.put(19, "id");
      brIdNames.put(20, "images");
      brIdNames.put(21, "isNew");
      brIdNames.put(22, "isPublish");
      brIdNames.put(23, "isRecommend");
      brIdNames.put(24, "item");
      brIdNames.put(25, "limitedTimes");
      brIdNames.put(26, "loadingMore");
      brIdNames.put(27, "maxCount");
      brIdNames.put(28, "name");
      brIdNames.put(29, "nickName");
      brIdNames.put(30, "occupyPosition");
      brIdNames.put(31, "orderField");
      brIdNames.put(32, "price");
      brIdNames.put(33, "quantity");
      brIdNames.put(34, "refreshing");
      brIdNames.put(35, "releaseTime");
      brIdNames.put(36, "remainingDays");
      brIdNames.put(37, "resourceId");
      brIdNames.put(38, "sex");
      brIdNames.put(39, "showEmptyView");
      brIdNames.put(40, "signInStatus");
      brIdNames.put(41, "suitId");
      brIdNames.put(42, "suitPrice");
      brIdNames.put(43, "tag");
      brIdNames.put(44, "tribeClanId");
      brIdNames.put(45, "tribeGolds");
      brIdNames.put(46, "tribeHead");
      brIdNames.put(47, "tribeLevel");
      brIdNames.put(48, "tribeName");
      brIdNames.put(49, "tribeRole");
      brIdNames.put(50, "typeId");
      brIdNames.put(51, "verification");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }
}
