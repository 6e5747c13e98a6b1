package com.lanlalin.blockmaneditor.view.fragment.startgame.login;

public interface ILoginUserCase {

    /**
     * Setter and getter for the gate that lets the user go past login to the home page.
     */
    void setCanEnterHomePage(boolean canEnter);

    boolean canEnterHomePage();

    void checkLogin();

    /**
     * it is login facebook/google/twitter account process
     *
     */
    void loginThirdPartyAccount(int type);

    /**
     * it is bind facebook/google/twitter account process
     *
     */
    void bindThirdPartyAccount(int type);

    void loginBySandboxAccount();

}
