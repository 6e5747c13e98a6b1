package com.lanlalin.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Returns true when every permission is granted already; otherwise asks for the missing ones with
 * the request code and returns false, and the answer arrives in onRequestPermissionsResult.
 */
public class PermissionUtils {

    public static boolean checkAndApplyfPermissionActivity(Activity activity, String[] permissions, int requestCode) {
        if (isAllGranted(activity, permissions)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean checkAndApplyfPermissionFragment(Fragment fragment, String[] permissions, int requestCode) {
        if (isAllGranted(fragment.requireContext(), permissions)) {
            return true;
        }
        fragment.requestPermissions(permissions, requestCode);
        return false;
    }

    static boolean isAllGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
