/*
 * Register screen view: the shared loading and Google Play hooks, plus a notice that registration
 * finished.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame.register;

import com.lanlalin.blockmaneditor.view.fragment.startgame.common.AccessView;

public interface IRegisterView extends AccessView {

    void onRegisterFinished();

}
