/*
 * Abstract base for login models that holds the Activity they act on and a shared log tag.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame.login;

import android.app.Activity;

public abstract class BaseLoginModel implements ILoginModel {
    public static final String TAG = "Login." + BaseLoginModel.class.getSimpleName();

    protected Activity activity;

    public BaseLoginModel(Activity activity) {
        this.activity = activity;
    }
}
