/*
 * Holds the int ids that the binding classes use to name layout variables and observable
 * properties. setVariable compares against them and notifyPropertyChanged sends them. Each name
 * has its own id, numbered from 0 in sorted order with capitals first. The last two, 60 and 61,
 * fall outside that order, and ViewModel and viewModel are separate ids.
 */
package com.lanlalin.game;

/**
 * As static final int constants, these values are inlined where they are used, so a changed id
 * takes effect only in classes built again against it. Ids must stay distinct, or two variables
 * would be mistaken for each other.
 */
public class BR {
  /**
   * In data binding, 0 means all properties, used when every property of an observable should
   * count as changed.
   */
  public static final int _all = 0;

  /**
   * The dialog bindings' setVariable matches ids such as this one. The shop dialog, however, uses
   * RechargeDialog.
   */
  public static final int CampaignGetIntegralRewardDialog = 1;

  public static final int RechargeDetailDialog = 2;

  public static final int RechargeDialog = 3;

  public static final int RechargeTipDialog = 4;

  public static final int ScreenshotShareDialog = 5;

  public static final int ViewModel = 6;

  public static final int alias = 7;

  public static final int appreciate = 8;

  public static final int authorInfo = 9;

  public static final int bannerPic = 10;

  public static final int buySuccess = 11;

  public static final int currency = 12;

  public static final int currentCount = 13;

  public static final int details = 14;

  public static final int emptyText = 15;

  public static final int experience = 16;

  public static final int expire = 17;

  public static final int featuredPlay = 18;

  public static final int gameCoverPic = 19;

  public static final int gameDetail = 20;

  public static final int gameId = 21;

  public static final int gameTitle = 22;

  public static final int hasPurchase = 23;

  public static final int iconUrl = 24;

  public static final int id = 25;

  public static final int images = 26;

  public static final int isNew = 27;

  public static final int isPublish = 28;

  public static final int isRecommend = 29;

  public static final int item = 30;

  public static final int limitedTimes = 31;

  public static final int loadingMore = 32;

  public static final int maxCount = 33;

  public static final int name = 34;

  public static final int nickName = 35;

  public static final int occupyPosition = 36;

  public static final int orderField = 37;

  public static final int praiseNumber = 38;

  public static final int price = 39;

  public static final int quantity = 40;

  public static final int refreshing = 41;

  public static final int releaseTime = 42;

  public static final int remainingDays = 43;

  public static final int resourceId = 44;

  public static final int sex = 45;

  public static final int showEmptyView = 46;

  public static final int signInStatus = 47;

  public static final int suitId = 48;

  public static final int suitPrice = 49;

  public static final int tag = 50;

  public static final int tribeClanId = 51;

  public static final int tribeGolds = 52;

  public static final int tribeHead = 53;

  public static final int tribeLevel = 54;

  public static final int tribeName = 55;

  public static final int tribeRole = 56;

  public static final int typeId = 57;

  public static final int verification = 58;

  public static final int viewModel = 59;

  public static final int shareDialog = 60;

  public static final int viewController = 61;
}
