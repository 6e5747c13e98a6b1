/*
 * Describes one binding channel as a type constant with a bound flag. It maps the type to the icon
 * and label resources the row shows. The screen view model, the list model and the row view models
 * all share these objects and read or change their bound flag.
 */
package com.lanlalin.blockmaneditor.view.fragment.person.bind;

import com.lanlalin.blockmaneditor.R;

public class ThirdPartyInfo{
    public static final int TYPE_FACEBOOK = 1;
    public static final int TYPE_GOOGLE = 2;
    public static final int TYPE_TWITTER = 3;
    public static final int TYPE_EMAIL = 10000;

    private int type;
    private boolean bound = false;

    public ThirdPartyInfo(int type, boolean hasBound) {
        this.type = type;
        this.bound = hasBound;
    }

    /**
     * Returns 0 for a type outside the four constants. Row view models compare these ids to tell
     * rows apart.
     */
    public int getImageId() {
        int imageId;

        switch (type) {
            case TYPE_FACEBOOK:
                imageId = R.mipmap.app_icon_login_facebook;
                break;
            case TYPE_GOOGLE:
                imageId = R.mipmap.app_icon_login_google;
                break;
            case TYPE_TWITTER:
                imageId = R.mipmap.app_icon_login_twitter;
                break;
            case TYPE_EMAIL:
                imageId = R.mipmap.app_icon_bind_email;
                break;
            default:
                imageId = 0;
        }
        return imageId;
    }

    /**
     * Like getImageId, this returns 0 for a type outside the four constants. The result is passed
     * to LangHelper.getString for the row name.
     */
    public int getTextId() {
        int resId;

        switch (type) {
            case TYPE_FACEBOOK:
                resId = R.string.app_bind_account_channel_facebook;
                break;
            case TYPE_GOOGLE:
                resId = R.string.app_bind_account_channel_google;
                break;
            case TYPE_TWITTER:
                resId = R.string.app_bind_account_channel_twitter;
                break;
            case TYPE_EMAIL:
                resId = R.string.app_bind_third_party_email;
                break;
            default:
                resId = 0;
        }
        return resId;
    }

    public int getType() {
        return type;
    }

    public boolean isBound() {
        return bound;
    }

    /**
     * The list model uses this to keep the email row when trimming, and the screen view model uses
     * it to skip trimming after an email bind.
     */
    public boolean isEmailType(){
        return type == TYPE_EMAIL;
    }


    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public void setType(int type) {
        this.type = type;
    }
}
