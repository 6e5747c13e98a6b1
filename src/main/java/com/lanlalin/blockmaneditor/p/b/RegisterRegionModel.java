/*
 * Register model contract that adds an asynchronous region check, which returns a Boolean through
 * a callback.
 */
package com.lanlalin.blockmaneditor.p.b;

import com.lanlalin.blockmaneditor.view.fragment.startgame.common.Result;
import com.lanlalin.blockmaneditor.view.fragment.startgame.register.IRegisterModel;

public interface RegisterRegionModel extends IRegisterModel {
    void checkRegion(Result<Boolean> callback);
}
