package com.lanlalin.common.retrofit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services: Gson bodies, RxJava 1 observables, one shared OkHttp client. Every
 * interface path starts with "/", so only the scheme, host and port of the base URL are used.
 */
public class RetrofitFactory {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * For hosts named in server replies (dispatchers).
     */
    public static <T> T create(String baseUrl, Class<T> service) {
        return build(baseUrl).create(service);
    }

    /**
     * For the configured hosts. OkHttp checks https hosts against the system trust store; an
     * http:// base (a local stand-in) is spoken to in clear text.
     */
    public static <T> T httpsCreate(String baseUrl, Class<T> service) {
        return build(baseUrl).create(service);
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
