/*
 * Callback receiving either the completed User or an integer error code.
 */
package com.lanlalin.login.callback;

import com.lanlalin.greendao.entity.User;

public interface CompletionListener {
    void onComplete(User user);

    void onFail(int errorCode);
}
