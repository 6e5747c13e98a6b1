/*
 * Declares, as shared constants, the dotted string names of about seventy broadcast-style events
 * such as top-ups, game entry and exit, friend requests, ads, red points and sharing. Nearly all
 * values start with the same "com.lanlalin.editor.blockmaneditor" prefix, and the rest start with
 * "token.". Each is a compile-time constant, so any code comparing against one must match its
 * exact text, including case and dots.
 */
package com.lanlalin.blockmango.config;

/**
 * Interface fields are implicitly public static final, so any class implementing this interface
 * can use these names unqualified.
 */
public interface GameBroadcastType {

    /**
     * The TOP_UP and ENTER_RECHARGE names drop the BROADCAST_ prefix but keep the same value
     * prefix as the rest.
     */
    String TOP_UP_GOOGLE_GAME = "com.lanlalin.editor.blockmaneditor.top.up.google.game";
    String TOP_UP_DIAMONDS_GAME = "com.lanlalin.editor.blockmaneditor.top.up.diamonds.game";
    String ENTER_RECHARGE_PAGE_GAME = "com.lanlalin.editor.blockmaneditor.enter.recharge.page.game";
    String BROADCAST_ENTER_GAME_CHECK = "com.lanlalin.editor.blockmaneditor.enter.game.check";
    String BROADCAST_ENTER_GAME_CHECK_BACK = "com.lanlalin.editor.blockmaneditor.enter.game.check.back";
    String BROADCAST_ENTER_GAME_SUCCESS = "com.lanlalin.editor.blockmaneditor.enter.game.success";
    String BROADCAST_CLOSE_GAME = "com.lanlalin.editor.blockmaneditor.close.game";
    String BROADCAST_CLOSE_APP = "com.lanlalin.editor.blockmaneditor.close.app";
    /**
     * Holds exactly the same text as BROADCAST_FRESH_MONEY further down, so the two constants are
     * equal strings and either one matches the other in a string comparison.
     */
    String BROADCAST_RRESH_MONEY = "com.lanlalin.editor.blockmaneditor.fresh.money";
    String BROADCAST_BUY_ACTION_SUCCESS = "com.lanlalin.editor.blockmaneditor.buy.action.success";
    String BROADCAST_REQUEST_ADD_FRIEND = "com.lanlalin.editor.blockmaneditor.request.add.friend";
    String BROADCAST_REQUEST_ADD_FRIEND_BACK = "com.lanlalin.editor.blockmaneditor.request.add.friend.back";
    String BROADCAST_REQUEST_ADD_FRIEND_ERROR_BACK = "com.lanlalin.editor.blockmaneditor.request.add.friend.error.back";
    String BROADCAST_AGREE_ADD_FRIEND = "com.lanlalin.editor.blockmaneditor.agree.add.friend";
    String BROADCAST_AGREE_ADD_FRIEND_BACK = "com.lanlalin.editor.blockmaneditor.agree.add.friend.back";
    String BROADCAST_AGREE_ADD_FRIEND_ERROR_BACK = "com.lanlalin.editor.blockmaneditor.agree.add.friend.error.back";
    String BROADCAST_START_GAME_CHANGE_ACCOUNT = "com.lanlalin.editor.blockmaneditor.start.game.change.account";
    String BROADCAST_SHOW_ADS_TURNTABLE_VISIBLE = "com.lanlalin.editor.blockmaneditor.show.ads.turntable.visible";
    String BROADCAST_SHOW_IN_GAME_TURNTABLE_SUCCESS = "com.lanlalin.editor.blockmaneditor.show.in.game.turntable.success";
    String BROADCAST_SHOW_INVITE_MESSAGE = "com.lanlalin.editor.blockmaneditor.show.invite.message";
    String BROADCAST_SHOW_INVITE_MESSAGE_NEXT = "com.lanlalin.editor.blockmaneditor.show.invite.message.next";
    String BROADCAST_SHOW_INVITE_MESSAGE_GAME = "com.lanlalin.editor.blockmaneditor.show.invite.message.game";
    String BROADCAST_IS_SHOW_ADS = "com.lanlalin.editor.blockmaneditor.is.show.ads";
    String BROADCAST_SHOW_ADS = "com.lanlalin.editor.blockmaneditor.show.ads";
    String BROADCAST_HIDE_ADS = "com.lanlalin.editor.blockmaneditor.hide.ads";
    String BROADCAST_SHOW_DIAMOND_ADS = "com.lanlalin.editor.blockmaneditor.show.diamond.ads";
    String BROADCAST_PARTY_EXIT_GAME = "com.lanlalin.editor.blockmaneditor.party.exit.game";
    String BROADCAST_DRESS_REFRESH_LIST = "com.lanlalin.editor.blockmaneditor.dress.refresh.list";
    String BROADCAST_SHOW_RED_POINT = "com.lanlalin.editor.blockmaneditor.show.red.point";
    String BROADCAST_SHARE_FACEBOOK = "com.lanlalin.editor.blockmaneditor.broadcast.share.facebook";
    String BROADCAST_SHARE_TWITTER = "com.lanlalin.editor.blockmaneditor.broadcast.share.twitter";
    String BROADCAST_SHARE_GOOGLE = "com.lanlalin.editor.blockmaneditor.broadcast.share.google";

    /**
     * The value has no dot between "blockmaneditor" and "hide", so a test like startsWith on the
     * prefix with its trailing dot would not match it. The same joined form appears in several
     * later values, including GAME_SHOW_EMAIL_RED_POINT and BROADCAST_INIT_DIAMOND_ADS_TIMES.
     */
    String BROADCAST_HIDE_LOADING_DIALOG = "com.lanlalin.editor.blockmaneditorhide.loading.dialog";
    String BROADCAST_CLOSE_LOADING_DIALOG = "com.lanlalin.editor.blockmaneditor.close.loading.dialog";
    String BROADCAST_VIEW_IRON_ADS = "com.lanlalin.editor.blockmaneditor.view.iron.ads";
    String BROADCAST_VIEW_ENGINE1_ADS = "com.lanlalin.editor.blockmaneditor.view.engine1.ads";
    /**
     * Also uses the joined "blockmaneditorshow" form, as do the two HERO_TYCOON constants below
     * it.
     */
    String BROADCAST_SHOW_ENGINE1_ADS_RESULT = "com.lanlalin.editor.blockmaneditorshow.engine1.ads.result";
    String BROADCAST_SHOW_HERO_TYCOON_ADS_RESULT = "com.lanlalin.editor.blockmaneditorshow.hero.tycoon.ads.result";
    String BROADCAST_SHOW_HERO_TYCOON_ADS_SUCCESS = "com.lanlalin.editor.blockmaneditorshow.hero.tycoon.ads.success";
    String BROADCAST_VIEW_IRON_ADS_SUCCESS = "com.lanlalin.editor.blockmaneditor.view.iron.ads.success";
    String BROADCAST_VIEW_ENGINE2_ADS = "com.lanlalin.editor.blockmaneditor.view.engine2.ads";
    /**
     * The value ends in ".success" although the name ends in RESULT, so it must be used exactly as
     * written.
     */
    String BROADCAST_SHOW_ENGINE2_ADS_RESULT = "com.lanlalin.editor.blockmaneditor.show.engine2.ads.success";

    String BROADCAST_SHOW_DIAMOND_ADS_RESULT = "com.lanlalin.editor.blockmaneditor.show.diamond.ads.result";
    String BROADCAST_SHOW_APP_PAGE = "com.lanlalin.editor.blockmaneditor.show.app.page";
    String BROADCAST_GAME_RAKNET_PING = "com.lanlalin.editor.blockmaneditor.game.raknet.ping";
    String BROADCAST_GAME_PING = "com.lanlalin.editor.blockmaneditor.game.ping";

    String BROADCAST_GAME_SHOW_AD_BUTTON = "com.lanlalin.editor.blockmaneditor.game.show.ad.button";
    String BROADCAST_GAME_SHOW_AD_SUCCESS = "com.lanlalin.editor.blockmaneditor.game.show.ad.success";

    /**
     * GameIntConstant declares an int with this same name. A class implementing both interfaces
     * that refers to it by its simple name fails to compile as ambiguous, so it must be qualified
     * with the interface name.
     */
    String GAME_SHOW_EMAIL_RED_POINT = "com.lanlalin.editor.blockmaneditorgame.show.email.red.point";

    String GAME_SHOW_FRIEND_RED_POINT = "com.lanlalin.editor.blockmaneditorgame.show.friend.red.point";

    /**
     * The TOKEN_ values carry no package-style prefix and are short dotted strings, unlike the
     * BROADCAST values.
     */
    String TOKEN_TIP_START_ONLINE_TEST_ON_EDITOR = "token.tip.start.online.test.on.editor";
    String TOKEN_JUMP_CERTAIN_PAGE_FROM_APP = "token.jump.certain.page.from.app";

    String TOKEN_APP_START_GAME_FINISH_ACTIVITY = "token.app.start.game.finish.activity";

    /**
     * Mixes an upper-case segment into the dotted value, and String comparison is case-sensitive.
     */
    String BROADCAST_DISMISS_SCREENSHOTSHAREDIALOG = "com.lanlalin.editor.blockmaneditor.BROADCAST.DISMISS.SCREENSHOTSHAREDIALOG";

    String BROADCAST_GAME_SHOW_HIPPO_ADS = "com.lanlalin.editor.blockmaneditor.game.show.hippo.ads";

    String BROADCAST_INIT_DIAMOND_ADS_TIMES = "com.lanlalin.editor.blockmaneditorinit.diamond.ads.times";

    String BROADCAST_DRESS_SHOP_SHOW_AD = "com.lanlalin.editor.blockmaneditor.dress.shop.show.ad";

    String BROADCAST_DRESS_SHOP_SHOW_AD_SUCCESS = "com.lanlalin.editor.blockmaneditor.dress.shop.show.ad.success";

    String BROADCAST_FRESH_MONEY = "com.lanlalin.editor.blockmaneditor.fresh.money";

    String BROADCAST_IS_SHOW_ADS_TIMER = "com.lanlalin.editor.blockmaneditor.is.show.ads.timer";
}
