/*
 * Keeps the account and the visitor record as JSON strings in the shared preference file
 * "account", under the keys "account.info" and "visitor.info". The save methods write a string as
 * given. The load methods read it back, parse it with Gson and install the result as the
 * AccountCenter or VisitorCenter instance, so a save must come before a load for the data to show
 * up in memory.
 */
package com.lanlalin.center.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.entity.VisitorCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.SharedUtils;

public class AccountInfoStore {
    private Context context;

    private static volatile AccountInfoStore instance;

    private AccountInfoStore(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates the single instance once, with the
     * application context.
     */
    public static AccountInfoStore getInstance() {
        if (instance == null) {
            synchronized (AccountInfoStore.class) {
                if (instance == null) {
                    instance = new AccountInfoStore(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    public void loadAccount() {
        String str = SharedUtils.getString(context, "account","account.info", null);
        if (str != null) {
            AccountCenter data = null;
            try {
                data = new Gson().fromJson(str, new TypeToken<AccountCenter>() {}.getType());
                AccountCenter.setInstance(data);
            } catch (Exception e) {
                e.printStackTrace();
                // Stored text that cannot be parsed falls back to a fresh AccountCenter, the same
                // result as when nothing was stored.
                AccountCenter.newInstance();
            }
        } else {
            AccountCenter.newInstance();
        }
    }

    public String getAccountInfo() {
        return SharedUtils.getString(context, "account", "account.info", "");
    }

    public void loadVisitor() {
        String str = SharedUtils.getString(context, "account", "visitor.info", null);
        if (str != null) {
            VisitorCenter data = null;
            try {
                data = new Gson().fromJson(str, new TypeToken<VisitorCenter>() {}.getType());
                VisitorCenter.setInstance(data);
            } catch (Exception e) {
                // Unlike loadAccount, a missing or unparseable visitor record leaves the visitor
                // instance set to null.
                VisitorCenter.setInstance(null);
                e.printStackTrace();
            }
        }else {
            VisitorCenter.setInstance(null);
        }
    }

    /**
     * Written with the multi-process variant, while saveVisitor uses plain putString.
     */
    public void saveAccount(String account) {
        SharedUtils.putMultiProcessString(context, "account", "account.info", account);
    }

    public void saveVisitor(String visitor) {
        SharedUtils.putString(context,"account","visitor.info",visitor);
    }

}
