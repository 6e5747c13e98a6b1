package com.lanlalin.gameblocky.utils;

import android.content.Context;

import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.MultiThreadHelper;
import com.lanlalin.gameblocky.utils.download.ResourceExtractor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Copies the editor engine's resources from the assets (resourcesv2) into its private resource
 * directory, starting as soon as it is made. The copy runs in the background and only when the
 * engine version differs from the one recorded in the directory's .version file by the last full
 * copy. The callback is called on the main thread; copyDone comes in every case, after a
 * copyFailed too, and a failed copy is tried again at the next start.
 */
public class GameResCopyEditor {

    private static final String TAG = "GameResCopyEditor";
    private static final String VERSION_FILE = ".version";

    private final Context context;
    private final CopyCallback callback;
    private boolean failed;

    public GameResCopyEditor(Context context, CopyCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        MultiThreadHelper.post(this::copy);
    }

    private void copy() {
        EngineEnv env = EngineEnv.v2();
        String assetRoot = env.getResAssertName();
        String target = env.getResRootPath();
        File versionFile = new File(target, VERSION_FILE);
        String version = String.valueOf(env.getEngineVersion());
        if (version.equals(readVersion(versionFile))) {
            Logger.d(TAG, "resources of engine " + version + " already in place");
        } else {
            int total = countAssetFiles(assetRoot);
            Logger.d(TAG, "copy " + total + " resource files of engine " + version);
            if (total > 0) {
                new ResourceExtractor(context).copyAssetDir(assetRoot, target, total, new CopyCallback() {
                    @Override
                    public void copyDone() {
                    }

                    @Override
                    public void copyFailed() {
                        failed = true;
                        MultiThreadHelper.postOnMainThread(callback::copyFailed);
                    }

                    @Override
                    public void copyProgress(int copyProgress, int copyMax, int step) {
                        MultiThreadHelper.postOnMainThread(() -> callback.copyProgress(copyProgress, copyMax, step));
                    }
                });
            }
            if (!failed) {
                writeVersion(versionFile, version);
            }
        }
        MultiThreadHelper.postOnMainThread(callback::copyDone);
    }

    /**
     * Counts the files ResourceExtractor.copyAssetDir copies: a name without '.' is a directory,
     * names with ".version" are skipped.
     */
    private int countAssetFiles(String assetPath) {
        String[] list;
        try {
            list = context.getAssets().list(assetPath);
        } catch (IOException e) {
            return 0;
        }
        if (list == null) {
            return 0;
        }
        int count = 0;
        for (String name : list) {
            if (name.contains(".version")) {
                continue;
            }
            count += name.contains(".") ? 1 : countAssetFiles(assetPath + "/" + name);
        }
        return count;
    }

    private static String readVersion(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeVersion(File file, String version) {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(version);
        } catch (IOException e) {
            Logger.e(TAG, e);
        }
    }
}
