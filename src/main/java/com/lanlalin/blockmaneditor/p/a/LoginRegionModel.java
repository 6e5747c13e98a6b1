/*
 * Login model contract that adds an asynchronous region check, which reports a Boolean result
 * through a callback.
 */
package com.lanlalin.blockmaneditor.p.a;

import com.lanlalin.blockmaneditor.view.fragment.startgame.common.Result;
import com.lanlalin.blockmaneditor.view.fragment.startgame.login.ILoginModel;

public interface LoginRegionModel extends ILoginModel {

    void checkRegion(Result<Boolean> result);
}
