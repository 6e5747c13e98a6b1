package com.lanlalin.common.utils;

import com.lanlalin.common.retrofit.RetrofitFactory;

import java.util.function.Supplier;

/**
 * Holds one Retrofit service and builds it again whenever its base URL changes (setBaseUrl after
 * login, setTempUrl at start).
 */
public class ApiUtil<T> {

    private final Class<T> service;
    private final Supplier<String> baseUrlSupplier;
    private String baseUrl;
    private T api;

    /**
     * Against AppConfUtils.getBaseUrl().
     */
    public ApiUtil(Class<T> service) {
        this(service, AppConfUtils::getBaseUrl);
    }

    public ApiUtil(Class<T> service, Supplier<String> baseUrlSupplier) {
        this.service = service;
        this.baseUrlSupplier = baseUrlSupplier;
    }

    public synchronized T getApi() {
        String url = baseUrlSupplier.get();
        if (api == null || !url.equals(baseUrl)) {
            baseUrl = url;
            api = RetrofitFactory.httpsCreate(url, service);
        }
        return api;
    }
}
