/*
 * Static wrappers over TssSdk that build an SDK info object, pass it to the matching SDK call, and
 * return 0 regardless of the outcome.
 */
package app.security.tss;

import com.tencent.tp.TssSdk;
import com.tencent.tp.TssSdkGameStatusInfo;
import com.tencent.tp.TssSdkInitInfo;
import com.tencent.tp.TssSdkUserInfoEx;

public class TssSdkHelper {
    public static String encrypt(String str) {
        return TssSdk.encrypt(str);
    }

    /**
     * user_id is not read, and TssSdk.init receives a TssSdkInitInfo with no fields set by this
     * code.
     */
    public static int init(int user_id) {
        TssSdkInitInfo tssSdkInitInfo = new TssSdkInitInfo();
        TssSdk.init(tssSdkInitInfo);
        return 0;
    }

    /**
     * app_key only goes to TssSdk.log; init then runs exactly as it does without a key.
     */
    public static int initWithKey(int user_id, String app_key) {
        TssSdk.log("app_key:" + app_key);
        return init(user_id);
    }

    /**
     * Start and end are sent the same way here, and each passes a newly built TssSdkGameStatusInfo
     * with no fields set by this code.
     */
    public static int setGameStatusStart() {
        TssSdkGameStatusInfo tssSdkGameStatusInfo = new TssSdkGameStatusInfo();
        TssSdk.setgamestatus(tssSdkGameStatusInfo);
        return 0;
    }

    public static int setGameStatusEnd() {
        TssSdkGameStatusInfo tssSdkGameStatusInfo = new TssSdkGameStatusInfo();
        TssSdk.setgamestatus(tssSdkGameStatusInfo);
        return 0;
    }

    /**
     * None of the parameters is copied into the TssSdkUserInfoEx that is sent.
     */
    public static int setUserInfo(int user_id, int game_id, String open_id, String app_key) {
        TssSdkUserInfoEx tssSdkUserInfoEx = new TssSdkUserInfoEx();
        TssSdk.setuserinfoex(tssSdkUserInfoEx);
        return 0;
    }

    /**
     * The listener is handed straight to TssSdk.
     */
    public static void setCallback(TssSdk.EventListener callback) {
        TssSdk.setEventListener(callback);
    }
}
