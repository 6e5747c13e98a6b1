package com.lanlalin.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.config.CommonSharedConstant;
import com.lanlalin.common.log.Logger;
import com.lanlalin.lang.Lang;
import com.lanlalin.lang.LangManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

/**
 * Device, language and file helpers shared by the app, the login and the game process.
 */
public class CommonHelper {

    /**
     * Holds the visitor id beside the app's files on external storage, so it outlives a
     * reinstall where storage allows it.
     */
    private static final String VISITOR_UUID_FILE = "uuId_visitor.txt";

    public interface SaveCallback {
        void onSucceed(String uri);

        void onFailed();
    }

    /**
     * Key of the language the app shows, e.g. "en_US"; sent to the server with each request.
     */
    public static String getLanguage() {
        return LangManager.getInstance().getAvailableCurrentLang().getLangKey();
    }

    /**
     * Key of the language the game engine shows, the same as the app's.
     */
    public static String getGameLanguage() {
        return getLanguage();
    }

    /**
     * Key of the device's own language, e.g. "pt_BR".
     */
    public static String getUserLanguage() {
        return Lang.create(LangManager.getSystemLocale()).getLangKey();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * SHA-1 of the certificate the app is signed with, or "" when the package has none.
     */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            return sha1Hex(info.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("getSignature: " + e.getMessage());
            return "";
        }
    }

    public static String SHA1(String text) {
        return sha1Hex(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha1Hex(byte[] bytes) {
        try {
            return MD5Util.toHex(MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Last part of the package name: "com.lanlalin.blockmaneditor" gives "blockmaneditor".
     */
    public static String getShortPackName() {
        String packageName = BaseApplication.getContext().getPackageName();
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    /**
     * Folder for downloaded apks, libraries and packages; made if missing.
     */
    public static String getApkOrSoDownloadPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getDir("download", Context.MODE_PRIVATE);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * Size for people: 512 gives "512B", 1536 gives "1.50KB", 5242880 gives "5.00MB".
     */
    public static String getPrintSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double value = size / 1024.0;
        if (value < 1024) {
            return String.format(Locale.US, "%.2fKB", value);
        }
        value = value / 1024.0;
        if (value < 1024) {
            return String.format(Locale.US, "%.2fMB", value);
        }
        return String.format(Locale.US, "%.2fGB", value / 1024.0);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Null when the JSON does not parse.
     */
    public static <T> T formatObject(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Logger.e("formatObject: " + e.getMessage());
            return null;
        }
    }

    /**
     * The saved visitor id: null when none was saved yet, "" when the saved file cannot be read.
     */
    public static String getUUId(Context context) {
        File file = new File(PathHelper.getExternalStorageDirectory(), VISITOR_UUID_FILE);
        if (!file.exists()) {
            return null;
        }
        return readFile(file);
    }

    /**
     * Makes a new visitor id and saves it in the settings and in the visitor file.
     */
    public static String createUUId(Context context) {
        String uuid = UUID.randomUUID().toString();
        SharedUtils.putString(context, CommonSharedConstant.APP_VISITOR_UUID, uuid);
        writeUuid(context, uuid, VISITOR_UUID_FILE);
        return uuid;
    }

    /**
     * Reads the id saved in fileName on external storage; "" when there is none, unless create is
     * set, which saves and returns a new one.
     */
    public static String readUuidOrCreate(Context context, String fileName, boolean create) {
        String uuid = readFile(new File(PathHelper.getExternalStorageDirectory(), fileName));
        if (TextUtils.isEmpty(uuid) && create) {
            uuid = UUID.randomUUID().toString();
            writeUuid(context, uuid, fileName);
        }
        return uuid;
    }

    public static void writeUuid(Context context, String uuid, String fileName) {
        File file = new File(PathHelper.getExternalStorageDirectory(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(uuid.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.e("writeUuid: " + file + " " + e.getMessage());
        }
    }

    private static String readFile(File file) {
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            Logger.e("readFile: " + file + " " + e.getMessage());
            return "";
        }
    }

    public static void renameFile(String dirPath, String oldName, String newName) {
        File from = new File(dirPath, oldName);
        File to = new File(dirPath, newName);
        if (!from.renameTo(to)) {
            Logger.e("renameFile: " + from + " -> " + to + " 失败");
        }
    }

    /**
     * Deletes a file or a folder with everything in it.
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    /**
     * What the view shows now, or null before it has been laid out.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves what the view shows to the gallery under the given title.
     */
    public static void screenPic(Context context, String name, View view) {
        Bitmap bitmap = getViewBitmap(view);
        if (bitmap == null) {
            Logger.e("screenPic: 界面还没有大小, 无法截图");
            return;
        }
        saveBitmap(context, bitmap, name, null);
    }

    /**
     * Saves the picture to the gallery; the callback, when given, gets the picture's uri on the
     * main thread, as saving may run on any thread.
     */
    @SuppressWarnings("deprecation")
    public static void saveBitmap(Context context, Bitmap bitmap, String name, SaveCallback callback) {
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
        } catch (Exception e) {
            Logger.e("saveBitmap: " + e.getMessage());
        }
        if (callback == null) {
            return;
        }
        String saved = uri;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (saved != null) {
                callback.onSucceed(saved);
            } else {
                callback.onFailed();
            }
        });
    }
}
