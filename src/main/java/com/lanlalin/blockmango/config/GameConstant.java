/*
 * Holds string keys with dotted or camelCase names for game, friend, ad, diamond-ad, ping,
 * engine-version, invite and prepaid values, plus one int code. GAME_ID here has the same
 * "game.id" text as GameStringConstant.GAME_ID, so either constant reads and writes the same key.
 */
package com.lanlalin.blockmango.config;

/**
 * Unlike the sibling interfaces this is a class, so each field has to spell out public static
 * final to be a shared constant.
 */
public class GameConstant {
    public static final String GAME_ID = "game.id";
    public static final String GAME_FRIEND_ID = "game.friend.id";
    public static final String GAME_FRIEND_ID_BACK = "game.friend.id.back";
    public static final String GAME_IS_FRIEND_BACK = "game.is.friend.back";


    public static final String GAME_ADS_TYPE = "game.ads.type";
    public static final String GAME_ADS_ID = "game.ads.id";
    public static final String GAME_ADS_PARAMS = "game.ads.params";
    public static final String GAME_ADS_RESULT = "game.ads.result";
    public static final String GAME_ADS_IS_SUCCESS = "game.ads.is.success";

    public static final String DIAMOND_ADS_ICO = "diamond.ads.ico";
    public static final String DIAMOND_ADS_RESULT = "diamond.ads.result";
    public static final String DIAMOND_ADS_NAME = "diamond.ads.name";

    public static final String GAME_AD_INFO = "game.ad.info";

    public static final String AGREE_ADD_FRIEND_ID = "agree.add.friend.id";
    public static final String REQUEST_ADD_FRIEND_ID = "request.add.friend.id";

    public static final String GAME_PING = "game.ping";


    /**
     * The one camelCase key in the version group, while GAME_ENGINE_VERSION and its V_1 and V_2
     * variants use dotted lower-case text.
     */
    public static final String BLOCK_MAM_ENGINE_VERSION = "blockManEngineVersion";
    public static final String GAME_ENGINE_VERSION = "game.engine.version";
    public static final String GAME_ENGINE_VERSION_V_1 = "game.engine.version.v1";
    public static final String GAME_ENGINE_VERSION_V_2 = "game.engine.version.v2";


    public static final String SHOW_HIPPO_ADS_TYPE = "show.hippo.ads.type";

    public static final String SHOW_HIPPO_ADS_GAME_ID = "show.hippo.ads.game.id";

    public static final String  CHRISTMAS_LEVEL_INFO = "christmas.level.info";

    public static final String INVITE_TEAM_MESSAGE = "invite.team.message";

    public static final String INVITE_TEAM_MESSAGE_NEXT = "invite.team.message.next";

    /**
     * IS_GO_PREPAID and IS_NEXT_GAME are camelCase keys, unlike the dotted keys above, and must be
     * used with this exact spelling.
     */
    public static final String IS_GO_PREPAID = "isGoPrepaid";

    public static final String IS_NEXT_GAME = "isNextGame";

    public static final int GAME_ACTIVITY_RESULT_CODE = 10001;

}
