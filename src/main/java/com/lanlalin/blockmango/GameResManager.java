/*
 * Manages a map's downloaded zip in the temp root: it reads the stored version number, deletes the
 * zip, and checks the zip in the background. The public prepareAndCheckGameRes runs the private
 * overload on an Observable via RxSchedulers.applySchedulers and hands the boolean result to the
 * caller's action. The check unzips into the map root and compares each listed file against an MD5
 * list shipped inside the archive. A failed check wipes both the extracted folder and the zip. All
 * paths come from EngineEnv.v2().
 */
package com.lanlalin.blockmango;

import android.content.Context;

import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.MD5Util;
import com.lanlalin.greendao.callback.RxSchedulers;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;

public class GameResManager {

    private Context context;
    private String gameName;

    private static String TAG = "GameResManager";

    public GameResManager(Context context, String gameName) {
        this.context = context;

    }

    //验证地图资源文件是否完整，读取地图校验文件
    private Map<String, String> getGameResFilesMd5Reg(String filename) throws Exception {
        // Each line is split on '*': the part after it is the relative path key, and the part
        // before it, with spaces removed, is the expected hash. For example, "abc123 *data/a.bin"
        // maps "data/a.bin" to "abc123". A line without '*' throws, and the caller treats that as
        // a failed check.
        Map<String, String> md5Map = new HashMap<String, String>();
        FileInputStream fis = new FileInputStream(filename);
        InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
        BufferedReader br = new BufferedReader(isr);
        String str = null;
        try {
            while ((str = br.readLine()) != null) {
                String[] strings = str.split("\\*");
                md5Map.put(strings[1], strings[0].replace(" ", ""));
            }
        } finally {
            br.close();
            isr.close();
            fis.close();
        }
        return md5Map;
    }

    //读取文本文件中的内容
    private String getStringFromFile(String fileName) {
        // Returns "" when the file is missing or unreadable, because exceptions are swallowed.
        // getResVersion reads that "" as version 0.
        String result = "";
        try (FileInputStream in = new FileInputStream(fileName)) {
            //按UTF-8编码读取
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            result = outputStream.toString("UTF-8");
        } catch (Exception e) {
        }
        return result;
    }

    // 删除地图资源、版本号文件
    public void deleteLocalRes(String gameName) {
        // Only the zip and the version file are removed; an already extracted map folder stays in
        // place.
        String mapTempPath = EngineEnv.v2().getMapTempRootPath() + gameName + "/" + gameName + ".zip";
        String versionPath = EngineEnv.v2().getMapTempRootPath() + gameName + "/" + "version";
        new File(mapTempPath).delete();
        new File(versionPath).delete();
    }

    // 读取本地地图资源版本号
    public int getResVersion(String gameName) {
        // The result is -1 when no zip exists, and 0 when the zip exists but the version file is
        // empty or unreadable. Otherwise it is the parsed integer. Integer.parseInt throws on text
        // that is not a plain integer.
        int fileVersion = -1;
        File tempFile = new File(EngineEnv.v2().getMapTempRootPath() + gameName, gameName + ".zip");
        if (tempFile.exists()) {
            String rawVersion = getStringFromFile(EngineEnv.v2().getMapTempRootPath() + "/" + gameName + "/" + "version");
            if ("".equals(rawVersion)) {
                fileVersion = 0;
            } else {
                fileVersion = Integer.parseInt(rawVersion);
            }
        }
        return fileVersion;
    }

    public void prepareAndCheckGameRes(String gameName, final Action1<Boolean> action) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // The private overload does the blocking unzip and check. If it throws, the
                // Observer's onError gets the exception and action is never called.
                subscriber.onNext(prepareAndCheckGameRes(gameName));
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.applySchedulers())
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean data) {
                    action.call(data);
                }
            });
    }

    private boolean prepareAndCheckGameRes(String gameName) {
        boolean isCheckResult = false;
        String mapFolder = EngineEnv.v2().getMapRootPath() + gameName;
        String mapTempPath = EngineEnv.v2().getMapTempRootPath() + gameName + "/" + gameName + ".zip";
        File resFile = new File(mapTempPath);
        if (!resFile.exists()) {
            return isCheckResult;
        }
        //地图资源文件解压到map根目录
        ZipUtil zipUtil = new ZipUtil(mapTempPath, mapFolder);
        // The old extracted folder is cleared before unzipping so files from an earlier version
        // cannot remain.
        CommonHelper.deleteDir(new File(mapFolder));
        try {
            //地图资源文件解压
            zipUtil.unzip();
            //验证文件是否完整
            Map<String, String> md5Map = getGameResFilesMd5Reg(mapFolder + "/" + "checksums.md5");
            // The result starts true and flips on the first mismatch, so an empty checksum list
            // passes. Files present in the folder but not listed are never checked.
            isCheckResult = true;
            for (String key : md5Map.keySet()) {
                File file = new File(mapFolder + "/" + key);
                if (MD5Util.getFileMD5String(file).compareTo(md5Map.get(key)) != 0) {
                    isCheckResult = false;
                    break;
                }
            }
        } catch (Exception e) {
            //地图文件解压或校验失败
            isCheckResult = false;
        }
        // Both the extracted folder and the zip are deleted on failure, so getResVersion reports
        // -1 afterwards.
        if (!isCheckResult) {
            //删除下载版本以及解压内容
            CommonHelper.deleteDir(new File(mapFolder));
            new File(mapTempPath).delete();
        }
        //返回地图解压校验结果
        return isCheckResult;
    }
}
