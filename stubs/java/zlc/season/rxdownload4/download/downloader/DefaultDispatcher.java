// Stands in for RxDownload4's DefaultDispatcher and its downloaders (zlc.season.rxdownload4, not
// served by any registry): writes a download to disk, in ranges when the server allows them.
package zlc.season.rxdownload4.download.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.FlowableEmitter;
import okhttp3.Response;
import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.download.request.RequestImpl;
import zlc.season.rxdownload4.task.Task;

public final class DefaultDispatcher {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private static final long REPORT_INTERVAL_NS = 100_000_000L;

    private DefaultDispatcher() {
    }

    /** The whole size: from Content-Range of a 206 answer, else Content-Length (-1 if unknown). */
    public long totalSize(Response response) {
        String range = response.header("Content-Range");
        if (response.code() == 206 && range != null && range.lastIndexOf('/') >= 0) {
            try {
                return Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return response.body().contentLength();
    }

    /**
     * Saves the answer to the first request into file. A 206 answer larger than rangeSize is
     * fetched again in ranges of rangeSize bytes, maxConCount at a time; anything else is streamed
     * as it comes. The data goes to a ".download" file that replaces file once complete.
     */
    public void download(Task task, Map<String, String> header, Response response, File file,
                         int maxConCount, long rangeSize, RequestImpl request,
                         FlowableEmitter<Progress> emitter) throws Exception {
        long total = totalSize(response);
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File tmp = new File(file.getPath() + ".download");
        if (response.code() == 206 && total > rangeSize && rangeSize > 0) {
            response.close();
            downloadRanges(task, header, total, tmp, maxConCount, rangeSize, request, emitter);
        } else {
            downloadWhole(task, response, total, tmp, emitter);
        }
        if (emitter.isCancelled()) {
            return;
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot replace " + file);
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("Cannot rename " + tmp + " to " + file);
        }
        emitter.onNext(new Progress(task.getUrl(), file.length(), total > 0 ? total : file.length()));
    }

    private void downloadWhole(Task task, Response response, long total, File tmp,
                               FlowableEmitter<Progress> emitter) throws IOException {
        long done = 0;
        long lastReport = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (emitter.isCancelled()) {
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                long now = System.nanoTime();
                if (now - lastReport >= REPORT_INTERVAL_NS) {
                    lastReport = now;
                    emitter.onNext(new Progress(task.getUrl(), done, total));
                }
            }
        }
    }

    /**
     * Every range is requested again in full on each call, even when a ".download" file from an
     * earlier attempt is already there, so an interrupted ranged download starts over in this
     * stub, unlike RxDownload4, which resumes it.
     */
    private void downloadRanges(Task task, Map<String, String> header, long total, File tmp,
                                int maxConCount, long rangeSize, RequestImpl request,
                                FlowableEmitter<Progress> emitter) throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(tmp, "rw")) {
            raf.setLength(total);
        }
        AtomicLong done = new AtomicLong();
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, maxConCount));
        emitter.setCancellable(pool::shutdownNow);
        try {
            List<Future<?>> parts = new ArrayList<>();
            for (long start = 0; start < total; start += rangeSize) {
                final long from = start;
                final long to = Math.min(start + rangeSize, total) - 1;
                parts.add(pool.submit(() -> {
                    downloadRange(task, header, from, to, tmp, request, done, emitter);
                    return null;
                }));
            }
            for (Future<?> part : parts) {
                while (true) {
                    try {
                        part.get(REPORT_INTERVAL_NS, TimeUnit.NANOSECONDS);
                        break;
                    } catch (TimeoutException e) {
                        if (emitter.isCancelled()) {
                            return;
                        }
                        emitter.onNext(new Progress(task.getUrl(), done.get(), total));
                    } catch (ExecutionException e) {
                        throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                    }
                }
            }
        } finally {
            pool.shutdownNow();
        }
    }

    private void downloadRange(Task task, Map<String, String> header, long from, long to, File tmp,
                               RequestImpl request, AtomicLong done,
                               FlowableEmitter<Progress> emitter) throws IOException {
        Map<String, String> rangeHeader = new HashMap<>(header);
        rangeHeader.put("Range", "bytes=" + from + "-" + to);
        try (Response response = request.get(task.getUrl(), rangeHeader);
             RandomAccessFile raf = new RandomAccessFile(tmp, "rw")) {
            if (response.code() != 206) {
                throw new IOException("HTTP " + response.code() + " for range " + from + "-" + to + " of " + task.getUrl());
            }
            raf.seek(from);
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (emitter.isCancelled() || Thread.currentThread().isInterrupted()) {
                    return;
                }
                raf.write(buffer, 0, n);
                done.addAndGet(n);
            }
        }
    }
}
