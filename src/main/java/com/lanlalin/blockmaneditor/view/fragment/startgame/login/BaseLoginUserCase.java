/*
 * Abstract login use case whose canEnterHomePage reports checkFinished, false until changed;
 * loginThirdPartyAccount does nothing unless overridden.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame.login;

public abstract class BaseLoginUserCase implements ILoginUserCase {
    protected boolean checkFinished = false;

    @Override
    public boolean canEnterHomePage() {
        return checkFinished;
    }

    @Override
    public void loginThirdPartyAccount(int type) {

    }
}
