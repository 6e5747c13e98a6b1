/*
 * Groups flavor, page-type, ad-placement and id strings; GAME_ID repeats the "game.id" key in
 * GameConstant.
 */
package com.lanlalin.blockmango.config;

public interface GameStringConstant {

    String GAME_FLAVOR = "game_flavor";
    String GAME_FLAVOR_BY_EDITOR = "editor";
    String SHOW_APP_PAGE_TYPE = "show.app.page.type";
    String ADS_PLACEMENT_DOUBLE_GOLD = "ResultPanelWatchAd";
    String GAME_ID ="game.id";

}
