// Stands in for RxDownload4's RequestImpl (zlc.season.rxdownload4, not served by any registry):
// makes the HTTP GET requests of the downloads with okhttp.
package zlc.season.rxdownload4.download.request;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestImpl {
    public static final RequestImpl INSTANCE = new RequestImpl();

    private final OkHttpClient client = new OkHttpClient();

    private RequestImpl() {
    }

    public Response get(String url, Map<String, String> header) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> entry : header.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return client.newCall(builder.build()).execute();
    }
}
