/*
 * Registration contract: submit a set-password form and receive either the resulting User or a
 * failure through Result.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame.register;

import com.lanlalin.blockmaneditor.view.fragment.startgame.common.Result;
import com.lanlalin.center.entity.SetPasswordForm;
import com.lanlalin.greendao.entity.User;

public interface IRegisterModel {

    void register(SetPasswordForm form, Result<User> result);

}
