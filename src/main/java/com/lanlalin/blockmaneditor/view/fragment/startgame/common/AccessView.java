package com.lanlalin.blockmaneditor.view.fragment.startgame.common;

/**
 * These are the loading and Google Play prompts that the login and register screens share.
 */
public interface AccessView {

    void showLoadingView();

    void closeLoadingView();

    void showToGooglePlay();
}
