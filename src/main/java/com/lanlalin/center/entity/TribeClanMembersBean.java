/*
 * Describes one tribe member with a head picture, user id and numeric role, and maps that role to
 * a display color and a localized title.
 */
package com.lanlalin.center.entity;

import android.graphics.Color;

import com.lanlalin.center.R;
import com.lanlalin.lang.LangHelper;

/**
 * 战团成员
 */

public class TribeClanMembersBean {

    private String headPic;
    private int role;
    private int userId;

    public int getColor() {
        // Role 20 shows green; any other value, including 10, shows red.
        return role == 20 ? Color.GREEN : Color.RED;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getRole() {
        return role;
    }

    public String getStringRole() {
        // Role 20 maps to chief, 10 to elder, and any other value to member.
        return role == 20 ? LangHelper.getString(R.string.account_tribe_chief)
                : role == 10 ? LangHelper.getString(R.string.account_tribe_elder) : LangHelper.getString(R.string.account_tribe_member);
    }

    public int getUserId() {
        return userId;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
