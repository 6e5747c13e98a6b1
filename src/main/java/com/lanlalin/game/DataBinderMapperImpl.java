/*
 * Connects this module's nine layouts to their generated binding classes for the data binding
 * framework. A view's layout resource id is first turned into a local number from 1 to 9 through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the view's tag must then equal "layout/<name>_0" before the
 * matching binding is created. getLayoutId maps such tags back to resource ids,
 * convertBrIdToString maps binding variable ids to their names, and collectDependencies lists the
 * mappers of other modules and libraries. Both inner lookup classes are filled in static blocks
 * that run when each is first used.
 */
package com.lanlalin.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.game.databinding.ActivityStartMcBindingImpl;
import com.lanlalin.game.databinding.DialogAppLoadingBindingImpl;
import com.lanlalin.game.databinding.DialogCampaignGetIntegralRewardBindingImpl;
import com.lanlalin.game.databinding.DialogRechargeDetailBindingImpl;
import com.lanlalin.game.databinding.DialogRechargeShopBindingImpl;
import com.lanlalin.game.databinding.DialogRechargeTipBindingImpl;
import com.lanlalin.game.databinding.LoadingProgressBinding;
import com.lanlalin.game.databinding.ProductItemBinding;
import com.lanlalin.game.databinding.ShareDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder reads 0 as a layout not handled here.
   */
  private static final int LAYOUT_ACTIVITYSTARTMC = 1;

  private static final int LAYOUT_DIALOGAPPLOADING = 2;

  private static final int LAYOUT_DIALOGCAMPAIGNGETINTEGRALREWARD = 3;

  private static final int LAYOUT_DIALOGRECHARGEDETAIL = 4;

  private static final int LAYOUT_DIALOGRECHARGESHOP = 5;

  private static final int LAYOUT_DIALOGRECHARGETIP = 6;

  private static final int LAYOUT_DIALOGSCREENSHOTSHARE = 7;

  private static final int LAYOUT_GAMELOADINGENTER = 8;

  private static final int LAYOUT_ITEMRECHARGESHOP = 9;

  /**
   * Maps each resource id to its local number; the capacity 9 matches its nine entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // A layout added here without a matching case in getDataBinder falls through the switch and
    // gets null; getLayoutId needs its own tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlalin.game.R.layout.activity_start_mc, LAYOUT_ACTIVITYSTARTMC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlalin.game.R.layout.dialog_app_loading, LAYOUT_DIALOGAPPLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlalin.game.R.layout.dialog_campaign_get_integral_reward, LAYOUT_DIALOGCAMPAIGNGETINTEGRALREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlalin.game.R.layout.dialog_recharge_detail, LAYOUT_DIALOGRECHARGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlalin.game.R.layout.dialog_recharge_shop, LAYOUT_DIALOGRECHARGESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlalin.game.R.layout.dialog_recharge_tip, LAYOUT_DIALOGRECHARGETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlalin.game.R.layout.dialog_screenshot_share, LAYOUT_DIALOGSCREENSHOTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlalin.game.R.layout.game_loading_enter, LAYOUT_GAMELOADINGENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanlalin.game.R.layout.item_recharge_shop, LAYOUT_ITEMRECHARGESHOP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Nine mappers: the base adapters, six other com.lanlalin modules and two binding collection
    // adapter mappers; new instances are built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanlalin.center.DataBinderMapperImpl());
    result.add(new com.lanlalin.common.DataBinderMapperImpl());
    result.add(new com.lanlalin.greendao.DataBinderMapperImpl());
    result.add(new com.lanlalin.login.DataBinderMapperImpl());
    result.add(new com.lanlalin.messager.DataBinderMapperImpl());
    result.add(new com.lanlalin.svga.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 61, since SparseArray.get gives null for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Yields 0 for any id not registered above, and the method then returns null without touching
    // the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Only checked for known layouts; an untagged view of another layout just gets null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case tests one fixed tag and either returns a new binding built on the given
      // component and view, or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSTARTMC: {
          // Tag equality is exact: a tag that differs at all, such as a suffix other than _0,
          // throws IllegalArgumentException naming the received tag.
          if ("layout/activity_start_mc_0".equals(tag)) {
            return new ActivityStartMcBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_mc is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPLOADING: {
          if ("layout/dialog_app_loading_0".equals(tag)) {
            return new DialogAppLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCAMPAIGNGETINTEGRALREWARD: {
          if ("layout/dialog_campaign_get_integral_reward_0".equals(tag)) {
            return new DialogCampaignGetIntegralRewardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_campaign_get_integral_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECHARGEDETAIL: {
          if ("layout/dialog_recharge_detail_0".equals(tag)) {
            return new DialogRechargeDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECHARGESHOP: {
          if ("layout/dialog_recharge_shop_0".equals(tag)) {
            return new DialogRechargeShopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECHARGETIP: {
          if ("layout/dialog_recharge_tip_0".equals(tag)) {
            return new DialogRechargeTipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recharge_tip is invalid. Received: " + tag);
        }
        // This layout and the next two create binding classes whose names do not follow the layout
        // name and lack the Impl suffix: ShareDialogBinding, LoadingProgressBinding and
        // ProductItemBinding.
        case  LAYOUT_DIALOGSCREENSHOTSHARE: {
          if ("layout/dialog_screenshot_share_0".equals(tag)) {
            return new ShareDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_screenshot_share is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMELOADINGENTER: {
          if ("layout/game_loading_enter_0".equals(tag)) {
            return new LoadingProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for game_loading_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECHARGESHOP: {
          if ("layout/item_recharge_shop_0".equals(tag)) {
            return new ProductItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recharge_shop is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id with no local number, since every known case either returns or
    // throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not listed.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored Integer; a null from the map means no such tag and becomes 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * For a multi-view layout this mapper returns null in every case, but for one of its own layouts
   * it still throws if the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns before the lookup, so no view is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same untagged-view check as the single-view overload, made before the method returns
        // null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps each binding variable id to its name. As a nested class, its static block runs on the
   * first call to convertBrIdToString, not when the mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Index 0 is "_all", and ids run densely from 0 to 61, matching the initial capacity of 62.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(62);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "CampaignGetIntegralRewardDialog");
      sKeys.put(2, "RechargeDetailDialog");
      sKeys.put(3, "RechargeDialog");
      sKeys.put(4, "RechargeTipDialog");
      sKeys.put(5, "ScreenshotShareDialog");
      // Names are case sensitive: "ViewModel" here and "viewModel" at id 59 are separate ids.
      sKeys.put(6, "ViewModel");
      sKeys.put(7, "alias");
      sKeys.put(8, "appreciate");
      sKeys.put(9, "authorInfo");
      sKeys.put(10, "bannerPic");
      sKeys.put(11, "buySuccess");
      sKeys.put(12, "currency");
      sKeys.put(13, "currentCount");
      sKeys.put(14, "details");
      sKeys.put(15, "emptyText");
      sKeys.put(16, "experience");
      sKeys.put(17, "expire");
      sKeys.put(18, "featuredPlay");
      sKeys.put(19, "gameCoverPic");
      sKeys.put(20, "gameDetail");
      sKeys.put(21, "gameId");
      sKeys.put(22, "gameTitle");
      sKeys.put(23, "hasPurchase");
      sKeys.put(24, "iconUrl");
      sKeys.put(25, "id");
      sKeys.put(26, "images");
      sKeys.put(27, "isNew");
      sKeys.put(28, "isPublish");
      sKeys.put(29, "isRecommend");
      sKeys.put(30, "item");
      sKeys.put(31, "limitedTimes");
      sKeys.put(32, "loadingMore");
      sKeys.put(33, "maxCount");
      sKeys.put(34, "name");
      sKeys.put(35, "nickName");
      sKeys.put(36, "occupyPosition");
      sKeys.put(37, "orderField");
      sKeys.put(38, "praiseNumber");
      sKeys.put(39, "price");
      sKeys.put(40, "quantity");
      sKeys.put(41, "refreshing");
      sKeys.put(42, "releaseTime");
      sKeys.put(43, "remainingDays");
      sKeys.put(44, "resourceId");
      sKeys.put(45, "sex");
      sKeys.put(46, "showEmptyView");
      sKeys.put(47, "signInStatus");
      sKeys.put(48, "suitId");
      sKeys.put(49, "suitPrice");
      sKeys.put(50, "tag");
      sKeys.put(51, "tribeClanId");
      sKeys.put(52, "tribeGolds");
      sKeys.put(53, "tribeHead");
      sKeys.put(54, "tribeLevel");
      sKeys.put(55, "tribeName");
      sKeys.put(56, "tribeRole");
      sKeys.put(57, "typeId");
      sKeys.put(58, "verification");
      sKeys.put(59, "viewModel");
      // shareDialog and viewController follow viewModel, although the names before them are in
      // sorted order; callers look entries up by id, so the name order has no effect.
      sKeys.put(60, "shareDialog");
      sKeys.put(61, "viewController");
    }
  }

  /**
   * Maps each tag to its layout resource id, the reverse direction of INTERNAL_LAYOUT_ID_LOOKUP;
   * it lists the same nine layouts, so getLayoutId returns nonzero for exactly the tags
   * getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // Each key ends in _0, the same tag string getDataBinder compares against for that layout.
      sKeys.put("layout/activity_start_mc_0", com.lanlalin.game.R.layout.activity_start_mc);
      sKeys.put("layout/dialog_app_loading_0", com.lanlalin.game.R.layout.dialog_app_loading);
      sKeys.put("layout/dialog_campaign_get_integral_reward_0", com.lanlalin.game.R.layout.dialog_campaign_get_integral_reward);
      sKeys.put("layout/dialog_recharge_detail_0", com.lanlalin.game.R.layout.dialog_recharge_detail);
      sKeys.put("layout/dialog_recharge_shop_0", com.lanlalin.game.R.layout.dialog_recharge_shop);
      sKeys.put("layout/dialog_recharge_tip_0", com.lanlalin.game.R.layout.dialog_recharge_tip);
      sKeys.put("layout/dialog_screenshot_share_0", com.lanlalin.game.R.layout.dialog_screenshot_share);
      sKeys.put("layout/game_loading_enter_0", com.lanlalin.game.R.layout.game_loading_enter);
      sKeys.put("layout/item_recharge_shop_0", com.lanlalin.game.R.layout.item_recharge_shop);
    }
  }
}
