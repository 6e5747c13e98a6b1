/*
 * Groups int action and status codes into ad results, in-game refresh or red-point events,
 * home-page actions, editor actions and game-screen actions. Values are unique only within a
 * group: 4 is APP_ACTION_ADD_CUBE, EDITOR_ACTION_HIDE_LOADING_BG and GAME_ACTION_SHOW_VIDEO_ADS,
 * so a code only has meaning together with its group.
 */
package com.lanlalin.blockmango.config;

public interface GameIntConstant {
    public static final int ADS_GAME_SUCCESS = 1;
    public static final int ADS_GAME_FAIL = 2;
    public static final int ADS_GAME_CLOSE = 3;

    public static final int GAME_REFRESH_DRESS = 1;
    public static final int GAME_CHANGE_INDIE_GAME = 2;
    public static final int GAME_CHANGE_DISABLE_RECHARGE = 3;
    /**
     * GameBroadcastType declares a String with this same name. A class implementing both
     * interfaces must qualify it, or the simple name is an ambiguous reference.
     */
    public static final int GAME_SHOW_EMAIL_RED_POINT = 6;
    public static final int GAME_HIDE_EMAIL_RED_POINT = 7;

    public static final int GAME_SHOW_FRIEND_RED_POINT = 8;
    public static final int GAME_HIDE_FRIEND_RED_POINT = 9;

    //首页Action
    int APP_ACTION_SETTING = 1;//设置界面
    int APP_ACTION_EMAIL = 2;//邮件页面
    int APP_ACTION_FRIEND = 3;//好友页面
    int APP_ACTION_ADD_CUBE = 4;//增加方块页面
    int APP_ACTION_FREE_CUBE = 5;//免费方块页面

    int APP_ACTION_DRESS=6;

    int APP_ACTION_MORE_GAME = 7;

    int APP_ACTION_SCREEN_CAPTURE = 8;

    int APP_ACTION_NOT_REMIND_FALSE = 9;

    int APP_ACTION_NOT_REMIND_TRUE = 10;

    int APP_ACTION_FREE_PROPS = 11;

    //设置界面或个人背景页面操作
    int EDITOR_ACTION_SETTING = 0;//设置界面
    int EDITOR_ACTION_PERSONAL_INFO = 1;//个人信息页面
    int EDITOR_ACTION_REPEAT_LOGIN = 2;//重复登录页面
    int EDITOR_ACTION_SHOW_LOADING_BG = 3;//显示加载背景
    int EDITOR_ACTION_HIDE_LOADING_BG = 4;//隐藏加载背景

    //游戏界面操作
    int GAME_ACTION_SHOW_VIDEO_ADS = 4;//显示Ads
    int GAME_ACTION_HIDE_VIDEO_ADS = 5;//隐藏Ads

    int GAME_ACTION_NOT_REMIND_FALSE = 10;//隐藏不再提醒

    int GAME_ACTION_NOT_REMIND_TRUE = 11;//显示不再提醒

}
