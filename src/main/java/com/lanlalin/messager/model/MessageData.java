/*
 * Carries an event payload across a broadcast: three public ints, a string, and a Bundle of extra
 * key-value pairs, written to and read from a Parcel in a fixed order. Typed getters return the
 * given default when the bundle is null or lacks the key. Each put method recreates the bundle if
 * it is null.
 */
package com.lanlalin.messager.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MessageData implements Parcelable {

    public int code;
    public int arg1;
    public int arg2;
    public String info;
    /**
     * May be null after setBundle(null) or when the parcel held no bundle; every accessor below
     * checks for that.
     */
    private Bundle bundle;


    /**
     * Used by the Parcel machinery to rebuild instances, such as from the "data" extra of a
     * broadcast.
     */
    public static final Creator<MessageData> CREATOR = new Creator<MessageData>() {
        @Override
        public MessageData createFromParcel(Parcel in) {
            return new MessageData(in);
        }

        @Override
        public MessageData[] newArray(int size) {
            return new MessageData[size];
        }
    };

    public MessageData() {
        bundle = new Bundle();
    }

    public MessageData(int code) {
        this(code, 0, 0, null);
    }

    public MessageData(int code, int arg1, int arg2, String info) {
        this();
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.info = info;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing either order alone
     * would misread every field after the change.
     */
    protected MessageData(Parcel in) {
        this.code = in.readInt();
        this.arg1 = in.readInt();
        this.arg2 = in.readInt();
        this.info = in.readString();
        this.bundle = in.readBundle();
    }

    public boolean getBoolean(String key, boolean dfl) {
        if (bundle != null) {
            return bundle.getBoolean(key, dfl);
        }
        return dfl;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getInt(String key) {
        return getIntOr(key, 0);
    }

    public int getIntOr(String key, int dfl) {
        if (bundle != null) {
            return bundle.getInt(key, dfl);
        }
        return dfl;
    }

    public long getLong(String key, long dfl) {
        if (bundle != null) {
            return bundle.getLong(key, dfl);
        }
        return dfl;
    }

    public Serializable getSerializable(String key) {
        if (bundle == null) {
            return null;
        }
        return bundle.getSerializable(key);
    }

    public String getString(String key) {
        // A missing key yields "", not null.
        return getStringOr(key, "");
    }

    public String getStringOr(String key, String dfl) {
        if (bundle != null) {
            return bundle.getString(key, dfl);
        }
        return dfl;
    }

    public int getCode() {
        return code;
    }

    public void putInt(String key, int value) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt(key, value);
    }

    public void putLong(String key, long value) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putLong(key, value);
    }

    public void putSerializable(String key, Serializable value) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable(key, value);
    }

    public void putString(String key, String value) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(key, value);
    }

    /**
     * Accepts null, after which the getters fall back to their defaults until a put creates a new
     * bundle.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes code, arg1, arg2, info, then bundle; this order must match the Parcel
        // constructor.
        dest.writeInt(this.code);
        dest.writeInt(this.arg1);
        dest.writeInt(this.arg2);
        dest.writeString(this.info);
        dest.writeBundle(this.bundle);
    }
}
