package com.lanlalin.center.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.PathHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Helper class for clipping avatars
 */
public class AvatarCropper {

    /**
     * Temporary file object for cropping image
     */
    private static File tempFile = new File(PathHelper.getIconCutPath(), "temp.jpg");

    /**
     * Temporary file name for crop image
     */
    public static String tempFileName = "";

    /**
     * Crop file object
     */
    public static File cropFile;

    /**
     * Temporary file URI for crop image
     */
    private static Uri tempUri = Uri.fromFile(tempFile);


    /**
     * All crop state is static. tempFile and tempUri point at temp.jpg in the icon cut folder and
     * are resolved once when the class loads. cropFile and tempFileName are shared by every
     * caller.
     */
    private static AvatarCropper instance;

    /**
     * @param context the context
     * @param uri the address to decode
     * @return  Return Bitmap, or null when decoding failed
     */
    private Bitmap decodeUri(Context context, Uri uri) {
        // Whenever the stream opens, temp.jpg is marked as the crop result, even if decoding gives
        // a null bitmap. Returns null when the stream cannot be opened or any exception occurs.
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            if (inputStream != null) {
                inputStream.close();
                updateTempFile();
                return bitmap;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Singleton
     * @return Return the shared instance
     */
    public static AvatarCropper getInstance() {
        if (instance == null) {
            instance = new AvatarCropper();
        }
        return instance;
    }

    /**
     * Marks the temporary crop file as the current crop result
     */
    private void updateTempFile() {
        tempFileName = "temp.jpg";
        cropFile = tempFile;
    }

    /**
     * Copy file, deleting the source afterwards
     * @param oldPath Sources files
     * @param newPath Target file
     * @param callback called on the main thread after the copy succeeded
     */
    public void copyFile(String oldPath, String newPath, OnDataListener<Object> callback) {
        // Runs on the io scheduler and calls callback on the main thread. The target is
        // overwritten, not appended, and the source is deleted once copied.
        Observable
                .create((Observable.OnSubscribe<String>) subscriber -> {
                    try {
                        int byteRead;
                        File newFile = new File(newPath);
                        File oldFile = new File(oldPath);
                        try (InputStream inputStream = new FileInputStream(oldFile);
                             FileOutputStream fileOutputStream = new FileOutputStream(newFile, false)) {
                            byte[] buffer = new byte[1024 * 5];
                            while ((byteRead = inputStream.read(buffer)) > 0) {
                                fileOutputStream.write(buffer, 0, byteRead);
                            }
                            inputStream.close();
                            fileOutputStream.close();
                        }
                        if (oldFile.exists()) {
                            oldFile.delete();
                        }
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("IconCrop", "复制失败。。。" + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
    }

    /**
     * Start cropping into tempFile. Above Android 10 UCrop is used, otherwise the system crop intent.
     * The result can be read through showCroppedAvatar and getCropFile.
     *
     * @param uri         uri of original file
     * @param activity    The activity that calls this function
     * @param requestCode Result callback code
     */
    public void startCrop(Uri uri, Activity activity, int requestCode) {
        // The result lands in temp.jpg. requestCode reaches only the system crop intent; the UCrop
        // path does not pass it on.
        try {
            tempFile.deleteOnExit();
            File newFile = new File(PathHelper.getIconCutPath());
            // Created first because both crop paths write into this folder.
            if (!newFile.exists()) {
                newFile.mkdirs();
            }
            // API 30 and above use UCrop, capped at 300 × 300 and keeping the source aspect ratio.
            // Older versions ask the system crop activity for a square 300 × 300 JPEG.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                UCrop.Options options = new UCrop.Options();
                options.setHideBottomControls(true);
                UCrop ucrop = UCrop.of(uri, tempUri);
                ucrop.withOptions(options);
                ucrop.withMaxResultSize(300, 300);
                ucrop.useSourceImageAspectRatio();
                ucrop.start(activity);
            }else {
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("corp", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 300);
                intent.putExtra("outputY", 300);
                intent.putExtra("scale", true);
                intent.putExtra("return-data", false); // Whether to return the image data
                intent.putExtra("output", tempUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true); // Whether you need face detection
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crop into the icon cut folder, using the file name of the given output path
     *
     * @param uri         original file address
     * @param outputPath  Output file path; its folder is created and its file name is used
     * @param requestCode The callback code after a successful crop
     */
    public void startCropTo(Uri uri, Activity activity, String outputPath, int ratioX, int ratioY, int requestCode) {
        try {
            File newFile = new File(PathHelper.getIconCutPath());
            if (!newFile.exists()) {
                newFile.mkdirs();
            }
            // Only the file name of outputPath is used: "/a/b/cover.png" crops to the icon cut
            // folder plus "/cover.png". A path without "/" throws here and is caught, so no crop
            // starts.
            Uri outputUri = Uri.fromFile(new File(PathHelper.getIconCutPath() + outputPath.substring(outputPath.lastIndexOf("/"))));
            // The folder of outputPath is still created, although the crop is not written there.
            File outputDir = new File(outputPath.substring(0, outputPath.lastIndexOf("/")));
            if (!outputDir.exists()) {
                //The folder used to save the crop file
                outputDir.mkdirs();
            }
            // For UCrop, ratioX and ratioY are only the maximum result size. On the intent path
            // they are both the aspect ratio and the output size in pixels.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                UCrop.Options options = new UCrop.Options();
                options.setHideBottomControls(true);
                UCrop ucrop = UCrop.of(uri, outputUri);
                ucrop.withOptions(options);
                ucrop.withMaxResultSize(ratioX, ratioY);
                ucrop.useSourceImageAspectRatio();
                ucrop.start(activity);
            }else {
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("corp", "true");
                intent.putExtra("aspectX", ratioX);
                intent.putExtra("aspectY", ratioY);
                intent.putExtra("outputX", ratioX);
                intent.putExtra("outputY", ratioY);
                intent.putExtra("scale", true);
                intent.putExtra("return-data", false); // Whether to return the image data
                intent.putExtra("output", outputUri);
                // PNG is requested whenever "png" appears anywhere in outputPath, including folder
                // names.
                intent.putExtra("outputFormat", outputPath.contains("png") ? Bitmap.CompressFormat.PNG.toString() : Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true); // Whether you need face detection
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update the ImageView's avatar image
     *
     * @param context   the context
     * @param imageView The icon
     * @return Return crop icon file name
     */
    public String showCroppedAvatar(Context context, ImageView imageView) {
        // Always reads temp.jpg, so this reflects startCrop, not startCropTo. The returned name is
        // "" until temp.jpg has been opened once. It stays "temp.jpg" afterwards, even after a
        // later failure.
        Bitmap bitmap = decodeUri(context, tempUri);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            TipToast.showNegativeText(context, "Avatar clipping failed. Please try again.");
        }
        return tempFileName;
    }

    /**
     * Obtain the crop file of the current crop operation
     *
     * @return cut file object
     */
    public File getCropFile() {
        // Null until decodeUri has opened temp.jpg.
        return cropFile;
    }

    public Uri toFileUri(Context context, Uri uri) {
        // Maps a content Uri to a file Uri using the DATA column of the first row. A null cursor
        // returns uri unchanged; no rows or any other error returns null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);

        if (cursor != null) {
            try {
                int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                cursor.moveToFirst();
                String path = cursor.getString(idx);

                File file = new File(path);
                cursor.close();
                return Uri.fromFile(file);
            } catch (Exception e) {
                cursor.close();
            }
        } else {
            return uri;
        }
        return null;
    }

    /**
     * Open the system gallery to pick an image
     *
     * @param activity the activity that receives the result
     * @param result   callback code
     */
    public void pickImage(Activity activity, int result) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "Select"), result);
    }

    public void requestPickImage(Activity activity, int result) {
        // On Android 6.0 and later, missing storage permission triggers a request that uses result
        // as the request code. It then returns without opening the picker, so the caller must call
        // pickImage once permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};

            int permissionCodeWritePreExternal = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int permissionCodeReadPreExternal = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            if (permissionCodeReadPreExternal != PackageManager.PERMISSION_GRANTED ||
                    permissionCodeWritePreExternal != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, result);
                return;
            }
        }
        pickImage(activity, result);
    }
}
