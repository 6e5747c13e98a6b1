/*
 * Login screen view: the shared loading and Google Play hooks, plus login success and showing the
 * login dialog.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame.login;

import com.lanlalin.blockmaneditor.view.fragment.startgame.common.AccessView;

public interface ILoginView extends AccessView {

    void loginSuccess();

    void showLoginDialog();
}
