/*
 * Downloads a URL's response body as bytes over plain HTTP or HTTPS, with every HTTPS connection
 * sharing one TLS socket factory and hostname verifier built once in the static initializer. get
 * and requestBytes build the query string with buildUrl, open a GET connection through
 * openConnection and drain the body with readStream. Any failure prints a stack trace and yields
 * an empty array rather than an exception.
 */
package com.lanlalin.blockmaneditor.web;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslHttpClient {
    private static SSLContext sslContext;
    private static SSLSocketFactory sslSocketFactory;
    private static HostnameMatcher hostnameVerifier;

    static {
        try {
            sslContext = SSLContext.getInstance("TLS");
            // verify server certificates against the system trust store
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // The empty key manager array means no client certificate is presented, while the
            // trust managers come from the default store loaded just above.
            sslContext.init(new KeyManager[] {}, trustManagerFactory.getTrustManagers(), new SecureRandom());
            // The session timeout is in seconds, so a cached TLS session can be resumed for 15
            // seconds, with up to 1000 sessions kept.
            sslContext.getClientSessionContext().setSessionTimeout(15);
            sslContext.getClientSessionContext().setSessionCacheSize(1000);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception ignored) {

        }
        hostnameVerifier = new HostnameMatcher();
    }

    public static byte[] get(String url) {
        return requestBytes(url, null);
    }

    public static byte[] requestBytes(String url, Map<String, String> params) {
        HttpURLConnection urlConnection = null;
        // Starts as an empty array so that any exception below leaves the caller with zero bytes
        // instead of null.
        byte[] respBody = new byte[0];
        try {
            URL wsUrl = new URL(buildUrl(url, params));
            urlConnection = openConnection(wsUrl, "GET", "*/*;charset=utf-8");
            // A value of zero means no timeout, so connecting and reading wait indefinitely.
            urlConnection.setReadTimeout(0);
            urlConnection.setConnectTimeout(0);
            respBody = readStream(urlConnection.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Still null when buildUrl or URL parsing threw before a connection was opened.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return respBody;
    }

    /**
     * Only the https scheme gets the shared factory and verifier; any other scheme is cast
     * straight to HttpURLConnection.
     */
    private static HttpURLConnection openConnection(URL url, String requestMethod, String contentType) throws IOException {
        HttpURLConnection conn;
        if ("https".equals(url.getProtocol())) {
            HttpsURLConnection connHttps = (HttpsURLConnection) url.openConnection();
            connHttps.setSSLSocketFactory(sslSocketFactory);
            connHttps.setHostnameVerifier(hostnameVerifier);
            conn = connHttps;
        } else {
            conn = (HttpURLConnection) url.openConnection();
        }
        conn.setRequestMethod(requestMethod);//设置请求放式
        conn.setAllowUserInteraction(true);
        conn.setInstanceFollowRedirects(true);
        // Enables writing a body and disables caching for POST only; requestBytes always passes
        // GET, so this branch is skipped there.
        if (requestMethod.equalsIgnoreCase("post")) {
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
        }
        conn.setRequestProperty("Content-Type", contentType);//设置发送数据类型
        return conn;
    }

    private static String buildUrl(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        if (params != null) {
            builder.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
                builder.append("&");
            }
            // Drops the last character, which is the trailing "&", or the lone "?" for an empty
            // map, so an empty map returns the URL unchanged.
            builder = new StringBuilder(builder.substring(0, builder.length() - 1));
        }
        return builder.toString();
    }

    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1, then closes both
     * streams and returns everything gathered.
     */
    private static byte[] readStream(InputStream inStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }
}
