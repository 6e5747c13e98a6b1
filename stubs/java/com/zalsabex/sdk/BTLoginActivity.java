// Stands in for the sign-in SDK's login activity base (com.zalsabex.sdk.BTLoginActivity, a service
// SDK that no registry serves). No sign-in is started, so authClient stays null.
package com.zalsabex.sdk;

import android.app.Activity;

public class BTLoginActivity extends Activity {
    protected AuthClient authClient;
}
