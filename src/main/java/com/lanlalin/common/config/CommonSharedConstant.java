/*
 * Three dotted string keys that other code can share as lookup names.
 */
package com.lanlalin.common.config;

public interface CommonSharedConstant {

    String GAME_ID = "game.id";

    String APP_VISITOR_UUID = "app.visitor.uuid";

    String IS_CHINA = "is.china";
}
