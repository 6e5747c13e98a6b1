/*
 * Parcelable pair of an item id string and a count, created with build() and chained setters that
 * each return this.
 */
package com.lanlalin.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeItem implements Parcelable {
    private String item_id;

    private int item_num;

    public ExchangeItem() {
    }

    /**
     * Must match writeToParcel's order, id string first and then count; a null id is written and
     * read back as null.
     */
    protected ExchangeItem(Parcel in) {
        item_id = in.readString();
        item_num = in.readInt();
    }

    /**
     * Android uses this to rebuild items and arrays of them from a Parcel.
     */
    public static final Creator<ExchangeItem> CREATOR = new Creator<ExchangeItem>() {
        @Override
        public ExchangeItem createFromParcel(Parcel in) {
            return new ExchangeItem(in);
        }

        @Override
        public ExchangeItem[] newArray(int size) {
            return new ExchangeItem[size];
        }
    };

    public static ExchangeItem build() {
        return new ExchangeItem();
    }

    public String getItem_id() {
        return item_id;
    }

    public int getItem_num() {
        return item_num;
    }

    public ExchangeItem setItem_id(String item_id) {
        this.item_id = item_id;
        return this;
    }

    public ExchangeItem setItem_num(int item_num) {
        this.item_num = item_num;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(item_id);
        dest.writeInt(item_num);
    }
}
