/*
 * Declares String constants, which are implicitly public static final as interface fields, and a
 * class that implements the interface can use them unqualified. The values are lowercase names
 * separated by dots or underscores. Several end in a separator, such as the event_ group and
 * "is.first.top.up.", which fits them being joined with a suffix rather than used alone.
 */
package com.lanlalin.blocky.config;

public interface GameSharedConstant {

    String MONTH_FIVE_STARS = "month.five.stars";
    String WEEK_FIVE_STARS = "week.five.stars";
    String FIRST_DAY_FIVE_STARS = "first.day.five.stars";
    String SECOND_DAY_FIVE_STARS = "second.day.five.stars";
    String SAVE_ACCOUNT_NUM = "save.account.num";
    String GUIDE_CLOSED_BY_USER = "guide.closed.by.user";
    String FIRST_ENTER_APP = "first.enter.app";
    String CAMPAIGN_RED_POINT_BET_UPDATE_RESULT = "campaign.red.point.bet.update.result";
    String CAMPAIGN_RED_POINT_INTEGRAL_REWARD = "campaign.red.point.integral.reward";
    String CAMPAIGN_RED_POINT_TASK_FINISHED = "campaign.red.point.task.finished";
    String VISITOR_INFO = "visitor.info";
    String SHARE_SUCCESS_EMAIL = "share.success.email";
    String LAST_TIME_WATCH_ADS= "last.time.watch.ads";
    String GAME_PING_REGION = "game.ping.region";
    String BLOCK_MAN_ORGANIZE_REGION = "block.man.organize.region";
    String BLOCK_MAN_ORGANIZE_TEAM_URL = "block.man.organize.team.url";
    String IS_SHOW_ADS="is.show.ads";
    String SAVE_PASSWORD="save.password";
    String APP_CONFIG_SHOW_CAMPAIGN = "app.config.show.campaign";
    String APP_CONFIG_SHOW_MORE_PAY = "app.config.show.more.pay";
    String APP_CONFIG_SHOW_SHARE = "app.config.show.share";
    String APP_CONFIG_SHOW_THIRD_PART_LOGIN = "app.config.show.third.part.login";
    String APP_CONFIG_SHOW_UPDATE_SO = "app.config.show.update.so";
    String IS_SHOW_THIRD_PART_PAY="is.show.third.part.pay";
    String IS_SHOW_BLOCK_MAN_DIAMOND_DIALOG="is.show.block.man.diamond.dialog";
    String IS_SHOW_DOUBLE_GOLD_ADS_SUCCESS="is.show.double.gold.ads.success";
    String FIRST_SEND_MESSAGE = "first.send.message";
    String FIRST_SEND_MESSAGE_AND_RECEIVER = "first.send.message.and.receiver";
    String ACCOUNT = "account";
    String ACCOUNT_INFO = "account.info";
    String DECORATION_INFO = "decoration.info";
    String APP_FLAVOR="app.flavor";
    String IS_FIRST_DAY_USER = "is.first.day.user";
    String BLOCK_MAN_IS_CHINA = "block.man.is.china";
    /**
     * Unlike the dotted values above, these four use underscores and end with one, so joining a
     * suffix turns "event_first_day_" plus "3" into "event_first_day_3".
     */
    String EVENT_FIRST_DAY = "event_first_day_";
    String EVENT_SECOND_DAY = "event_second_day_";
    String EVENT_SEVEN_DAY = "event_seven_day_";
    String EVENT_ONE_MONTH = "event_one_monty_";
    String CHECKED_APP_VERSION="checked.app.version";
    String GAME_DETAIL_IS_TODAY_CLICK_NO_LOGIN="game.detail.is.today.click.no.login";
    String FIRST_UPLOAD_HAS_BLOCKY_MODS="first.upload.has.blocky.mods";
    String FIRST_TOP_UP_INFO="first.top.up.info";
    /**
     * Ends with a dot, unlike FIRST_TOP_UP_INFO just above, which marks it as a prefix.
     */
    String IS_FIRST_TOP_UP="is.first.top.up.";
    String TEAM_INVITE_TIME_CONTROL="team.invite.time.control";
    String IS_DAILY="is.daily";
    /**
     * The value begins with "is.has", unlike the constant's name. Code that consumes these keys
     * only ever sees the string, so renaming a constant is harmless, but editing a value makes a
     * different key.
     */
    String HAS_MARKET_RATE="is.has.market.rate";
    String TRIBE_NOTICE_CONTENT="tribe.notice.content";
    String BLOCK_MAN_INCREASE_PROGRESSIVELY="block.man.increase.progressively";
    String BACKUP_PRODUCT_INFO="backup.product.info";
}
