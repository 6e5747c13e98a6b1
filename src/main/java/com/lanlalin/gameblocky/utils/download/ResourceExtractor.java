/*
 * Copies resources from app assets, or from entries of a jar/zip archive, into target directories
 * and reports each written file through CopyCallback. copyAssetDir walks an asset tree recursively
 * and hands each file to copyAssetFile. copyJarEntries and copyJarEntriesParallel copy archive
 * entries under a path prefix; the parallel version uses a fixed pool in which each worker opens
 * its own JarFile. All copy methods advance the shared copiedCount, so progress keeps rising
 * across calls on the same instance.
 */
package com.lanlalin.gameblocky.utils.download;

import android.content.Context;

import com.lanlalin.gameblocky.utils.CopyCallback;
import com.lanlalin.gameblocky.utils.FileHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

// Copies asset files and jar entries into target directories

public class ResourceExtractor {

    private Context context;
    /**
     * This count is never reset. In the parallel copy it changes only on the calling thread after
     * each future completes, so workers never touch it.
     */
    private int copiedCount = 0;

    public ResourceExtractor(Context context) {
        this.context = context;
    }

    /**
     * Creates the parent directories first. Callers pass paths from joinPaths, which begin with
     * '/', so getParent is not null for them. The input stream is closed here too.
     */
    private static void writeStream(InputStream ins, String name) throws IOException {
        FileHelper.mkdirs(new File(name).getParent());
        try (InputStream in = ins; OutputStream outs = new FileOutputStream(name)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                outs.write(buf, 0, len);
            }
        }
    }

    /**
     * Copies asset baseAssetPath/s to baseTarget/s, overwriting any existing file; the target's
     * parent must already exist. A failure calls copyFailed and returns normally, so a surrounding
     * copyAssetDir moves on to the next file.
     */
    public void copyAssetFile(String baseAssetPath, final String baseTarget, String s,
                              int copyMax, CopyCallback copyCallback) {
        try {
            File targetFile = new File(baseTarget, s);


            try (InputStream localAssetStream = context.getAssets().open(baseAssetPath + "/" + s);
                 OutputStream localTargetStream = new FileOutputStream(targetFile, false)) {

                byte[] buffer = new byte[5120];
                int nLength;
                while ((nLength = localAssetStream.read(buffer)) > 0) {
                    localTargetStream.write(buffer, 0, nLength);
                }
            }

            copiedCount++;
            copyCallback.copyProgress(copiedCount, copyMax, 1);

        } catch (FileNotFoundException e) {
            copyCallback.copyFailed();
            e.printStackTrace();
        } catch (IOException e1) {
            copyCallback.copyFailed();
            e1.printStackTrace();
        }
    }

    /**
     * Copies, one at a time, every non-directory entry whose name starts with zipfilePath and does
     * not contain ".version". Unlike copyAssetFile, any failure is thrown to the caller instead of
     * being reported.
     */
    public void copyJarEntries(String zipfile, final String zipfilePath, String baseTarget,
                               int copyMax, CopyCallback copyCallback)
            throws Exception {
        final JarFile zip = new JarFile(zipfile);
        try {
            int entryPathLength = zipfilePath.length();
            Enumeration<JarEntry> enu = zip.entries();
            while (enu.hasMoreElements()) {
                JarEntry file = enu.nextElement();
                String name = file.getName();
                if (file.isDirectory() || name.contains(".version")) {
                    continue;
                }
                if (name.startsWith(zipfilePath)) {
                    // Strips the prefix: with zipfilePath "assets/res", entry
                    // "assets/res/img/a.png" gives "/img/a.png", which is written to baseTarget +
                    // "/img/a.png".
                    String s = name.substring(entryPathLength);
                    String target = FileHelper.joinPaths(baseTarget, s);
                    InputStream ins = zip.getInputStream(file);
                    writeStream(ins, target);

                    copiedCount++;
                    copyCallback.copyProgress(copiedCount, copyMax, 1);
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * Selects entries the same way as copyJarEntries, but lists them first and writes them on a
     * pool of `threads` workers. Copy failures go through copyFailed, while a failure to open the
     * archive is thrown.
     */
    public void copyJarEntriesParallel(String zipfile, final String zipfilePath, String baseTarget,
                                       int copyMax, CopyCallback copyCallback, final int threads) throws Exception {
        // Reports progress 1 before any work so the caller sees activity at once; on a fresh
        // instance, the first finished entry reports 1 again.
        copyCallback.copyProgress(1, copyMax, 1);
        final JarFile zip = new JarFile(zipfile);
        final int entryPathLength = zipfilePath.length();
        Enumeration<JarEntry> enu = zip.entries();
        List<JarEntry> fileList = new ArrayList<JarEntry>();
        while (enu.hasMoreElements()) {
            JarEntry file = enu.nextElement();
            String name = file.getName();
            if (file.isDirectory() || name.contains(".version")) {
                continue;
            }
            if (name.startsWith(zipfilePath)) {
                fileList.add(file);
            }
        }
        // Workers register their JarFiles here from different threads, hence a concurrent queue;
        // the finally block drains it.
        final ConcurrentLinkedQueue<JarFile> localvalue = new ConcurrentLinkedQueue<JarFile>();
        // each worker thread opens its own JarFile; all of them are closed at the end
        ThreadLocal<JarFile> jarTl = new ThreadLocal<JarFile>() {
            @Override
            protected JarFile initialValue() {
                // If opening fails, this returns null for that thread, so its getInputStream
                // throws and the task's future fails.
                try {
                    JarFile jarfile = new JarFile(zipfile);
                    localvalue.add(jarfile);
                    return jarfile;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        UnzipExecutor service = new UnzipExecutor("unzipApk", threads);
        List<Future<Boolean>> tasklist = new ArrayList<>(fileList.size());
        try {
            for (final JarEntry file : fileList) {
                Future<Boolean> futureTask = service.submit(() -> {
                    String s = file.getName();
                    s = s.substring(entryPathLength);
                    String target = FileHelper.joinPaths(baseTarget, s);
                    InputStream ins = jarTl.get().getInputStream(file);
                    writeStream(ins, target);
                    return true;
                });
                tasklist.add(futureTask);
            }
            // Futures are read in submission order, so progress counts rise in list order even
            // when workers finish out of order. The first failure reports copyFailed once and
            // stops waiting.
            for (Future<Boolean> future : tasklist) {
                try {
                    boolean b = future.get();
                    if (b) {
                        copiedCount++;
                        copyCallback.copyProgress(copiedCount, copyMax, 1);
                    } else {
                        copyCallback.copyFailed();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    copyCallback.copyFailed();
                    break;
                }
            }
        } catch (Exception e) {
            copyCallback.copyFailed();
            e.printStackTrace();
        } finally {
            // The pool is shut down before the per-thread JarFiles are closed, giving running
            // workers up to 2.5 seconds to finish reading.
            service.shutdownExecutor();
            while (!localvalue.isEmpty()) {
                JarFile jarfile = localvalue.remove();
                try {
                    jarfile.close();
                } catch (Exception e) {
                }
            }
            zip.close();
        }
    }

    /**
     * Fixed-size pool whose core and maximum sizes are both numThreads, with an unbounded queue,
     * so extra tasks wait instead of spawning threads; numThreads below 1 makes the constructor
     * throw. Threads are daemons, named prefix-0, prefix-1 and so on for each creating thread.
     */
    private class UnzipExecutor extends ThreadPoolExecutor {
        public UnzipExecutor(final String threadNamePrefix,
                             int numThreads) {
            super(numThreads, numThreads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                ThreadLocal<AtomicInteger> counterTl = new ThreadLocal<AtomicInteger>() {
                    @Override
                    protected AtomicInteger initialValue() {
                        return new AtomicInteger();
                    }
                };

                @Override
                public Thread newThread(Runnable runnable) {
                    Thread t = new Thread(runnable, threadNamePrefix + "-" + counterTl.get().getAndIncrement());
                    t.setDaemon(true);
                    return t;
                }
            });
        }

        /**
         * Stops new submissions and waits up to 2500 ms for queued and running tasks. It then
         * interrupts whatever is left and drops tasks still queued; only a failure of shutdownNow
         * is rethrown.
         */
        public void shutdownExecutor() {
            try {
                this.shutdown();
            } catch (Exception e) {
            }
            try {
                this.awaitTermination(2500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }
            try {
                this.shutdownNow();
            } catch (Exception e) {
                throw new RuntimeException("Exception shutting down ExecutorService: " + e);
            }
        }
    }

    /**
     * Recursively mirrors an asset directory into baseTarget, which must end with '/' because
     * child paths are built by plain concatenation. If listing fails, the method returns silently.
     */
    public void copyAssetDir(String baseAssetPath, final String baseTarget,
                             int copyMax, CopyCallback copyCallback) {

        String[] list = null;


        try { /* list the entries of the current asset path */
            list = context.getResources().getAssets().list(baseAssetPath);
        } catch (IOException e) {
            return;
        }

        /* current path is a directory, create it and traverse the directory */
        File dir = new File(baseTarget);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        for (String file : list) {
            if (file.contains(".version")) {
                continue;
            }
            // Names without a '.' are treated as directories: "img" recurses into baseAssetPath +
            // "/img" with target baseTarget + "img/", while "a.png" is copied as a file.
            if (!file.contains(".")) {
                /* child file is a directory, its name doesn't contain a '.' */
                new File(baseTarget, file).mkdirs();
                copyAssetDir(baseAssetPath + "/" + file,
                        baseTarget + file + "/",
                        copyMax,
                        copyCallback);
            } else {
                copyAssetFile(baseAssetPath, baseTarget, file,
                        copyMax,
                        copyCallback);
            }
        }
    }
}
