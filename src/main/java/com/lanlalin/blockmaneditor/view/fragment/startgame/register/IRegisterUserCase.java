package com.lanlalin.blockmaneditor.view.fragment.startgame.register;

/**
 * These are the actions the register screen triggers: third-party binding and the register button.
 */
public interface IRegisterUserCase {

    /**
     * it is bind facebook/google/twitter account process
     */
    void registerThirdPartyAccount(int type);

    void clickRegister();

}
