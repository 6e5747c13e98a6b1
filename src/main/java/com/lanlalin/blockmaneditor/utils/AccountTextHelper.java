/*
 * Builds display text for a user id, with 0 meaning signed out: in that case the app name replaces
 * "ID: n" and a localized login prompt replaces the nickname.
 */
package com.lanlalin.blockmaneditor.utils;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.lang.LangHelper;

public class AccountTextHelper
{

    public static String getDisplayId(long userId)
    {
        if (0 == userId)
        {
            return "Blockman Editor";
        }
        return formatId(userId);
    }

    public static String getDisplayName(Long userId)
    {
        if (0 == userId)
        {
            return LangHelper.getString(R.string.app_start_game_login);
        }
        // Any nonzero id gives the current account's nickname; the id passed in is not used to
        // look the nickname up.
        return AccountCenter.newInstance().nickName.get();
    }


    public static  String formatId(long userId)
    {
        return  "ID: "+userId;
    }
}
