/*
 * Reports image download progress for Glide. registerComponents swaps Glide's URL loader for an
 * OkHttp client whose network interceptor wraps each response body in ProgressResponseBody. Each
 * read on that body passes the running byte count to ProgressDispatcher. The dispatcher looks up
 * the listener that addListener registered for the URL string, thins calls out by the listener's
 * scale and posts onProgress to the main thread. Listeners and the last step reached are kept in
 * static maps shared by all requests, and a listener is dropped when its download ends.
 */
package com.lanlalin.blockmaneditor.utils.icon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.WeakHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 用 ProgressListener 接口通知当前下载进度情况，回调在主线程中执行
 */
public class ProgressAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    public interface ProgressListener {

        void onProgress(long bytesRead, long expectedLength);

        /**
         * @return 设置总大小的百分比(0 <= scale <= 1， 0: 不限制，所有的均回调)
         */
        float getScale();
    }

    /**
     * url 作为唯一关键字来绑定 ProgressListener
     */
    public static void addListener(String url, ProgressListener listener) {
        // The key must equal the request's HttpUrl string form, or no callbacks arrive.
        ProgressDispatcher.addListener(url, listener);
    }

    public static void removeListener(String url) {
        ProgressDispatcher.removeListener(url);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

        super.registerComponents(context, glide, registry);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);

                // A new dispatcher per response, but its maps are static, so only the Handler is
                // per instance.
                ProgressDispatcher dispatcher = new ProgressDispatcher();

                Response.Builder builder = response.newBuilder();
                builder.body(new ProgressResponseBody(request.url(), response.body(), dispatcher));
                return builder.build();
            }
        });

        // From here on every GlideUrl load goes through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    private interface ProgressUpdater {
        void update(HttpUrl url, long bytesRead, long expectedLength);
    }

    private static class ProgressDispatcher implements ProgressUpdater {

        private static final WeakHashMap<String, ProgressListener> listeners = new WeakHashMap<>();
        private static final HashMap<String, Long> lastPercents = new HashMap<>();

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        static synchronized void addListener(String url, ProgressListener listener) {
            listeners.put(url, listener);
        }

        static synchronized void removeListener(String url) {
            listeners.remove(url);
            lastPercents.remove(url);
        }

        private boolean shouldDispatch(String url, long bytesRead, long expectedLength, float granularity) {
            // The first read, the final read and a scale of 0 always dispatch.
            if (granularity == 0 || bytesRead == 0 || expectedLength == bytesRead) {
                return true;
            }

            // The scale is a step in percent: with scale 1 and 1000 expected bytes, 355 and 359
            // bytes both give step 35, so the second call is dropped.
            long percent = (long)((bytesRead * 100f / expectedLength) / granularity);
            Long lastPercent = lastPercents.get(url);
            if (lastPercent != null && percent == lastPercent) {
                return false;
            }

            lastPercents.put(url, percent);
            return true;
        }

        public void update(HttpUrl url,final long bytesRead, final long expectedLength) {

            final String key = url.toString();
            final ProgressListener listener;
            // Lookup, removal and throttling happen under the class lock; onProgress runs later on
            // the main thread, outside it.
            synchronized (ProgressDispatcher.class) {
            listener = listeners.get(key);
            if (listener == null) {
                return;
            }

            // A finished download, or an end of stream with unknown length (both -1), removes the
            // listener and its last step. The local reference still delivers this final call,
            // since equal counts pass shouldDispatch.
            if ((expectedLength >= 0 && expectedLength <= bytesRead) || bytesRead < 0) {
                removeListener(key);
            }
            if (!shouldDispatch(key, bytesRead, expectedLength, listener.getScale())) {
                return;
            }
            }

            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    listener.onProgress(bytesRead, expectedLength);
                }
            });
        }
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final HttpUrl url;
        private final ResponseBody originalBody;
        private final ProgressUpdater updater;
        private BufferedSource cachedSource;

        ProgressResponseBody(HttpUrl url, ResponseBody body, ProgressUpdater updater) {
            this.url = url;
            this.originalBody = body;
            this.updater = updater;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {

                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    long contentLength = originalBody.contentLength();
                    if (bytesRead == -1) {
                        // 读取结束，已读长度直接记为总长度
                        totalBytesRead = contentLength;
                    } else {
                        totalBytesRead += bytesRead;
                    }
                    updater.update(url, totalBytesRead, contentLength);
                    return bytesRead;
                }
            };
        }

        @Override
        public long contentLength() {
            return originalBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return originalBody.contentType();
        }

        @Override
        public BufferedSource source() {
            // Caching the wrapped source means repeated source() calls share one stream and one
            // running byte count.
            if (cachedSource == null) {
                cachedSource = Okio.buffer(wrapSource(originalBody.source()));
            }
            return cachedSource;
        }
    }
}
