/*
 * Exposes a lazily created singleton that checks whether Google Play services are available and
 * shows a fixed toast instead of starting a payment.
 */
package app.googlepay;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.lanlalin.blockmaneditor.dialog.DialogBase;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.app.BaseApplication;

/**
 * Google 支付入口，目前尚未接入实际支付
 */
public class GooglePayManager extends DialogBase {

    private static GooglePayManager instance;

    private GooglePayManager(Context activity) {
        this.setup(activity);
    }

    /**
     * The single instance is built on the first call from the application context, so it never
     * holds an Activity passed in by a caller.
     */
    public static GooglePayManager getInstance() {
        if (instance == null) {
            instance = new GooglePayManager(BaseApplication.getContext());
        }
        return instance;
    }

    // 0 表示 Google Play 服务可用
    public boolean isGooglePlayAvailable(Context context) {
        return 0 == GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context);
    }

    /**
     * The message and txt arguments are not used; every call shows the same fixed text.
     */
    public void showNotSupported(Context activity, String message, String txt) {
        TipToast.showPositiveText(activity, "还没接入");
    }

    private void setup(Context activity) {

    }
}
