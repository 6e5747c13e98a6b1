/*
 * Groups the currency and item lists of an exchange event. buildExchangeEvent fills it and stores
 * its fastjson output as the payload params.
 */
package com.lanlalin.libamplifykinesis.payload;

import com.alibaba.fastjson.JSON;
import com.lanlalin.common.entity.ExchangeCurrency;
import com.lanlalin.common.entity.ExchangeItem;

import java.util.List;

public class ExchangeInfo {

    private List<ExchangeCurrency> sourceCurrencies;

    private List<ExchangeCurrency> targetCurrencies;

    private List<ExchangeItem> items;

    public static ExchangeInfo create() {
        return new ExchangeInfo();
    }

    /**
     * Lists are kept by reference, so changes made to them after this call are visible when
     * toString runs.
     */
    public ExchangeInfo setTargetCurrencies(List<ExchangeCurrency> targetCurrencies) {
        this.targetCurrencies = targetCurrencies;
        return this;
    }


    public ExchangeInfo setSourceCurrencies(List<ExchangeCurrency> sourceCurrencies) {
        this.sourceCurrencies = sourceCurrencies;
        return this;
    }

    public ExchangeInfo setItems(List<ExchangeItem> items) {
        this.items = items;
        return this;
    }

    public String toString() {
        return JSON.toJSONString(this);

    }


    /**
     * Ignores the type value and only returns the instance, so it has no effect on toString.
     */
    public ExchangeInfo setType(int type) {
        return this;
    }

}
