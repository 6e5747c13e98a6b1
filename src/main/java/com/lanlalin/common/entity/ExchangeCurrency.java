/*
 * Parcelable pair of a currency type code and an amount. It is created with build() and chained
 * setters that each return this, as in build().setCurrency_type(1).setCurrency_num(50).
 */
package com.lanlalin.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeCurrency implements Parcelable {
    private int currency_type;

    private int currency_num;

    public ExchangeCurrency() {
    }

    /**
     * Reads in the same order writeToParcel writes, type then amount; swapping either order would
     * mix up the two ints.
     */
    protected ExchangeCurrency(Parcel in) {
        currency_type = in.readInt();
        currency_num = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ExchangeCurrency> CREATOR = new Creator<ExchangeCurrency>() {
        @Override
        public ExchangeCurrency createFromParcel(Parcel in) {
            return new ExchangeCurrency(in);
        }

        @Override
        public ExchangeCurrency[] newArray(int size) {
            return new ExchangeCurrency[size];
        }
    };

    public static ExchangeCurrency build() {
        return new ExchangeCurrency();
    }

    public int getCurrency_num() {
        return currency_num;
    }

    public int getCurrency_type() {
        return currency_type;
    }

    public ExchangeCurrency setCurrency_num(int currency_num) {
        this.currency_num = currency_num;
        return this;
    }

    public ExchangeCurrency setCurrency_type(int currency_type) {
        this.currency_type = currency_type;
        return this;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currency_type);
        dest.writeInt(currency_num);
    }
}
