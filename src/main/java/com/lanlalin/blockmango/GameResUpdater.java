/*
 * Downloads a game's resource archive over HTTP in the background, resuming from whatever part of
 * the file is already on disk, and then folds it into that game's local archive. doInBackground
 * returns one of the TYPE_ codes. onPostExecute turns success or failure into Messenger messages,
 * and the handlers registered in the constructor pass those on to the listener. On success,
 * onDownloadSusses merges the downloaded file into <game>.zip, or renames it to that name if no
 * archive exists, then writes the version file. The updateFileName field is set by doInBackground
 * and read later by onDownloadSusses, so the merge step only works after a download has run.
 */
package com.lanlalin.blockmango;

import android.content.Context;
import android.os.AsyncTask;

import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.MD5Util;
import com.lanlalin.greendao.callback.RxSchedulers;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class GameResUpdater extends AsyncTask<String, Integer, Integer> {
    /**
     * Status codes returned by doInBackground; success and failure are forwarded as messages,
     * while paused and canceled only drop this instance's Messenger registrations.
     */
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILED = 1;
    public static final int TYPE_PAUSED = 2;
    public static final int TYPE_CANCELED = 3;

    /**
     * Messenger keys that link the background task to the handlers registered in the constructor;
     * every outcome handled in onPostExecute ends with unregister(this).
     */
    private static String MSG_DOWNLOAD_SUCESS = "MSG_GAMERESDWONLOAD_SUCESS";
    private static String MSG_DOWNLOAD_PROGRESS = "MSG_GAMERESDOWNLOAD_PROGRESS";
    private static String MSG_DOWNLOAD_FAILED = "MSG_GAMERESDOWNLOAD_FAILED";

    private String downloadUrl;
    private String downLoadGameName;
    /**
     * Written to the version file after a successful merge; the constructor always replaces the -1
     * default.
     */
    private int currentVersion = -1;
    private Context mContext;
    /**
     * Expected MD5 of the downloaded file, compared with the lowercased computed hash, so only a
     * lowercase value can match; when null, a size match alone counts as complete.
     */
    private String mSignature = null;
    /**
     * Set from other threads by cancelDownload and pauseDownload and polled by the read loop;
     * volatile makes the change visible to the worker thread.
     */
    private volatile boolean isCanceled = false;
    private volatile boolean isPaused = false;
    /**
     * Highest percentage seen so far in onProgressUpdate.
     */
    private int lastProgress;
    private GameResUpdaterListener listener;
    /**
     * Last path segment of the URL and the name the partial download is stored under;
     * onDownloadSusses uses it to find the patch.
     */
    private String updateFileName;

    public GameResUpdater(Context context, GameResUpdaterListener listener, String gameName, int currentVersion, String downloadUrl) {
        this.listener = listener;
        this.mContext = context;
        this.downloadUrl = downloadUrl;
        this.downLoadGameName = gameName;
        this.currentVersion = currentVersion;
        // Progress goes straight to the listener; the failure and success handlers unregister this
        // instance before reporting.
        Messenger.getDefault().register(this, MSG_DOWNLOAD_PROGRESS, DownloadProgress.class, (downloadProgress) -> {
            listener.onProgress(downloadProgress.progress, downloadProgress.currentSize, downloadProgress.totalSize);
        });
        Messenger.getDefault().register(this, MSG_DOWNLOAD_FAILED, () -> {
            this.onDownloadFailed(listener);
        });
        Messenger.getDefault().register(this, MSG_DOWNLOAD_SUCESS, () -> {
            this.onDownloadSuccess();
        });
    }

    private void onDownloadFailed(GameResUpdaterListener listener) {
        Messenger.getDefault().unregister(this);
        listener.onFailed();
    }

    private void onDownloadSuccess() {
        Messenger.getDefault().unregister(this);
        onDownloadSusses();
    }

    /**
     * Issues a full GET and reads only the reported body length before closing the body; a non-2xx
     * response or an IOException returns 0, which doInBackground treats as failure.
     */
    private long getContentLength(String downloadUrl) {
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(downloadUrl);
        Request request = builder.build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.body().close();
                return contentLength;
            }
            if (response != null) {
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Parses lines of the form "hash *path" into path -> hash; for example "ab12 *maps/a.dat"
     * gives key "maps/a.dat" and value "ab12" (spaces stripped). A line without '*' throws, and
     * mergeZip reports that as a failed merge.
     */
    private Map<String, String> getGameResFilesMd5Reg(InputStream istream) throws Exception {
        Map<String, String> resFilesMap = new HashMap<>();
        InputStreamReader reader = new InputStreamReader((istream), "UTF-8");
        BufferedReader bfReader = new BufferedReader(reader);
        String line = null;
        while ((line = bfReader.readLine()) != null) {
            String[] datas = line.split("\\*");
            resFilesMap.put(datas[1], datas[0].replace(" ", ""));
        }
        bfReader.close();
        reader.close();
        return resFilesMap;
    }


    /**
     * Reads the whole stream into memory and decodes it as UTF-8; returns null if any exception
     * occurs.
     */
    private String getStringFromInputStream(InputStream istreem) {
        String result = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int hasRead = 0;
            while ((hasRead = istreem.read(buffer)) != -1) {
                baos.write(buffer, 0, hasRead);
            }
            result = baos.toString("UTF-8");
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Does the file work on the scheduler chosen by RxSchedulers.applySchedulers and reports true
     * or false to the listener through onNext.
     */
    private void onDownloadSusses() {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> out) {
                // Existing archive lives at <mapTempRoot><game>/<game>.zip, next to the downloaded
                // file.
                File zipResFile = new File(EngineEnv.v2().getMapTempRootPath() + downLoadGameName, downLoadGameName + ".zip");
                String upgradeFileName = updateFileName;
                String upgradeFilePath = EngineEnv.v2().getMapTempRootPath() + downLoadGameName + "/" + upgradeFileName;
                boolean success;
                // With an existing archive the download is treated as a patch and merged into it;
                // without one, the download itself becomes the archive.
                if (zipResFile.exists()) {
                    success = mergeZip(zipResFile.getAbsolutePath(), upgradeFilePath);
                } else {
                    CommonHelper.renameFile(EngineEnv.v2().getMapTempRootPath() + downLoadGameName, upgradeFileName, downLoadGameName + ".zip");
                    success = true;
                }
                new File(upgradeFilePath).delete();
                if (!success) {
                    // A failed merge leaves srcZip partly written and its .tmp copy already
                    // removed, so the archive is deleted; the next successful download is then
                    // simply renamed into place.
                    zipResFile.delete();
                    out.onNext(false);
                } else {
                    // The version is recorded only after success and overwrites any earlier value.
                    writeStringToFile(String.valueOf(currentVersion), EngineEnv.v2().getMapTempRootPath() + "/" + downLoadGameName + "/version");
                    out.onNext(true);
                }
                out.onCompleted();
            }
        }).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    listener.onSucces();
                } else {
                    listener.onFailed();
                }
            }
        });

    }

    private void writeStringToFile(String content, String filepath) {
        try {
            FileOutputStream fos = new FileOutputStream(filepath, false);
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
        }
    }

    /**
     * Progress payload sent over Messenger; as a non-static inner class, each instance holds a
     * reference to its updater.
     */
    public class DownloadProgress {
        public int progress;
        public long currentSize;
        public long totalSize;
    }

    /**
     * Only raises the flag; the read loop stops at its next chunk, and the finally block in
     * doInBackground deletes the partial file.
     */
    public void cancelDownload() {
        isCanceled = true;
    }

    /**
     * Copies each entry of zipFile into out unless srcFile has an entry with the same name or
     * fileMap is given and lacks the name; with both null every entry is copied. Example: old
     * {a,b,c}, patch {b}, map {a,b} gives a copied, b skipped (the patch supplies it) and c
     * dropped.
     */
    public void mergeZip(ZipOutputStream out, ZipFile zipFile, ZipFile srcFile, Map<String, String> fileMap) throws Exception {
        Enumeration enumeration = zipFile.entries();
        while (enumeration.hasMoreElements()) {
            ZipEntry zipsrc = (ZipEntry) enumeration.nextElement();
            if ((srcFile == null || srcFile.getEntry(zipsrc.getName()) == null) && (fileMap == null || fileMap.get(zipsrc.getName()) != null)) {
                // A fresh entry with just the name, so data is recompressed with the stream's
                // defaults; directory entries get no data.
                out.putNextEntry(new ZipEntry(zipsrc.getName()));
                if (!zipsrc.isDirectory()) {
                    byte[] buffer = new byte[1024];
                    InputStream inputStream = zipFile.getInputStream(zipsrc);

                    int length = 0;
                    while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
                        out.write(buffer, 0, length);
                    }
                }
                out.closeEntry();
            }
        }
    }

    /**
     * Only raises the flag; the partial file is kept, and a later run resumes from its length.
     */
    public void pauseDownload() {
        isPaused = true;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        InputStream is = null;
        RandomAccessFile saveFile = null;
        int index = downloadUrl.lastIndexOf('/');
        updateFileName = downloadUrl.substring(index + 1);
        String path = EngineEnv.v2().getMapTempRootPath() + downLoadGameName + "/";
        File file = new File(path, updateFileName);
        long downloadedLength = 0;
        long contentLength = 0;
        // The size of any earlier partial file becomes the resume offset.
        if (file.exists()) {
            downloadedLength = file.length();
        }
        contentLength = getContentLength(downloadUrl);
        if (contentLength == 0) {
            return TYPE_FAILED;
        }
        // If the file on disk is already the full size, it counts as done, subject to the MD5
        // check when a signature is set; a mismatch or hashing error falls through to the request
        // below.
        if (contentLength == downloadedLength) {
            if (mSignature != null) {
                try {
                    String signature2 = MD5Util.getFileMD5String(file).toLowerCase();
                    if (mSignature.equals(signature2)) {
                        return TYPE_SUCCESS;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                return TYPE_SUCCESS;
            }
        }
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        // Asks for bytes from the resume offset onward; for example 4096 bytes on disk gives
        // "bytes=4096-". HTTP header names are case-insensitive.
        builder.addHeader("RANGE", "bytes=" + downloadedLength + "-");
        builder.url(downloadUrl);
        Request request = builder.build();
        try {
            Response response = null;
            if (!file.exists()) {
                new File(path).mkdirs();
                file.createNewFile();
            }
            response = client.newCall(request).execute();
            if (response != null) {
                is = response.body().byteStream();
                saveFile = new RandomAccessFile(file, "rw");
                // Writes after the bytes already present, so the new data extends the partial
                // file.
                saveFile.seek(downloadedLength);
                byte[] b = new byte[1024];
                int total = 0;
                int len;
                long lastRefreshTime = System.currentTimeMillis();
                while ((len = is.read(b)) != -1) {
                    // Checked after each read and before writing, so the chunk just read is
                    // dropped; returning here still runs the finally block.
                    if (isCanceled) return TYPE_CANCELED;
                    if (isPaused) return TYPE_PAUSED;
                    else {
                        total += len;
                        saveFile.write(b, 0, len);
                        long length = total + downloadedLength;
                        // Percentage of the whole file, counting earlier bytes; for example 5,000
                        // on disk plus 5,000 new out of 20,000 gives 50.
                        int prog = (int) (100 * length / contentLength);
                        long nowTime = System.currentTimeMillis();
                        // Progress is sent at most about once a second, only when a chunk arrives
                        // more than 1000 ms after the last report.
                        if (nowTime - lastRefreshTime > 1000) {
                            lastRefreshTime = nowTime;
                            DownloadProgress progress = new DownloadProgress();
                            progress.progress = prog;
                            progress.totalSize = contentLength;
                            progress.currentSize = length;
                            Messenger.getDefault().send(progress, MSG_DOWNLOAD_PROGRESS);
                            publishProgress(prog);
                        }
                    }
                }
                response.body().close();
                saveFile.close();
                // Once the stream ends, a set signature must match the file's MD5; on a mismatch
                // the file is deleted so the next run starts from zero.
                if (mSignature != null) {
                    String signature2 = null;
                    if (!file.exists() || mSignature.equals((signature2 = MD5Util.getFileMD5String(file)).toLowerCase())) {
                        if (file.exists()) {
                            return TYPE_SUCCESS;
                        }
                    } else {
                        file.delete();
                        Logger.d("Error", "文件下载失败 md5 error");
                        return TYPE_FAILED;
                    }
                } else {
                    if (file.exists()) {
                        return TYPE_SUCCESS;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (file.isFile()) {
                file.delete();
            }
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (saveFile != null) {
                    saveFile.close();
                }
                // A canceled download never leaves a partial file behind.
                if (isCanceled) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return TYPE_FAILED;
    }

    @Override
    protected void onPostExecute(Integer status) {
        switch (status) {
            case TYPE_SUCCESS:
                Messenger.getDefault().sendNoMsg(MSG_DOWNLOAD_SUCESS);
                break;
            case TYPE_FAILED:
                Messenger.getDefault().sendNoMsg(MSG_DOWNLOAD_FAILED);
                break;
            case TYPE_PAUSED:
            case TYPE_CANCELED:
                Messenger.getDefault().unregister(this);
                break;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        if (progress > lastProgress) {
            lastProgress = progress;
        }
    }


    /**
     * Callbacks for the caller; onProgress receives the int and long values widened to double.
     */
    public static interface GameResUpdaterListener {
        void onProgress(double progress, double currentSize, double totalSize);

        void onSucces();

        void onFailed();
    }

    /**
     * 合并两个zip文件， zip1加上zip2的内容合并为zip1文件
     *
     * @return boolean
     */
    public boolean mergeZip(String srcZip, String patchZip) {
        // Moves srcZip to a .tmp copy and writes a new srcZip. It first copies old entries that
        // are absent from the patch and listed in the patch's checksums.md5, then every patch
        // entry, the checksum list included.
        Map<String, String> fileMap = null;
        String tempZip = srcZip + ".tmp";
        boolean isSuccess = false;
        ZipOutputStream out = null;
        ZipFile zipFile = null;
        ZipFile srcFile = null;
        try {
            new File(srcZip).renameTo(new File(tempZip));// 文件改名
            out = new ZipOutputStream(new FileOutputStream(srcZip));
            zipFile = new ZipFile(tempZip);
            srcFile = new ZipFile(patchZip);
            InputStream inputStream = srcFile.getInputStream(srcFile.getEntry("checksums.md5"));
            fileMap = getGameResFilesMd5Reg(inputStream);
            mergeZip(out, zipFile, srcFile, fileMap);
            zipFile.close();
            mergeZip(out, srcFile, null, null);
            srcFile.close();
            out.close();

        } catch (Exception e) {
            Logger.i("ZipUtil error ", e.getMessage());
            return isSuccess;
        } finally {
            closeQuietly(out);
            closeQuietly(zipFile);
            closeQuietly(srcFile);
            new File(tempZip).delete();
        }
        return true;
    }

    /**
     * Ignores close errors; on the success path these are second closes, which Closeable allows to
     * have no effect.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }
    }
}
