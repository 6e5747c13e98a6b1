package com.lanlalin.blockmaneditor.view.fragment.startgame.common;

/**
 * The result reports true when the server places the account in the Garena region and false for
 * sandbox.
 */
public interface AccessModel {

    /**
     * check location, then it can know whether use garenaLogin or sandbxLogin.
     */
    void checkArea(boolean inGarena, Result<Boolean> result);
}
