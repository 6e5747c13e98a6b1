// Stands in for the sign-in SDK's plugin base (com.zalsabex.sdk.plugin.GGPlugin, a service SDK
// that no registry serves).
package com.zalsabex.sdk.plugin;

import android.app.Activity;
import android.content.Intent;

public abstract class GGPlugin<T, R> {

    protected abstract void executeAction(Activity activity, T data);

    public abstract boolean onActivityResult(Activity activity, int requestCode, Intent data);

    public abstract boolean embedInActivity();

    public abstract Integer getRequestCode();

    public abstract String getId();
}
