/*
 * Wraps an OkHttp request body so that each write of the upload reports running progress to a
 * listener. writeTo wraps the sink OkHttp supplies in a counting ForwardingSink, buffers it, lets
 * the wrapped body write into that buffer and then flushes it so the last buffered bytes reach the
 * real sink. Content length and media type are passed straight through from the wrapped body.
 */
package com.lanlalin.blockmaneditor.o;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody<T> extends RequestBody {

    private RequestBody requestBody;

    private BufferedSink bufferedSink;

    private ProgressListener<T> listener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener<T> listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    private Sink wrapWithProgress(Sink sink) {
        // Each call to writeTo builds a new forwarding sink, so the byte counter starts again from
        // zero for every write of the body.
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (contentLength == 0L) {
                    //获得contentLength的值，后续不再调用
                    contentLength = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;

                // The listener gets the total first, then the bytes written so far: a 1000-byte
                // body written in chunks of 400, 400 and 200 reports (1000, 400), (1000, 800),
                // (1000, 1000).
                listener.onLoading(contentLength, bytesWritten);
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        bufferedSink = Okio.buffer(wrapWithProgress(sink));
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }
}
