/*
 * Wraps Glide image loads so each request runs only while the given activity is neither finishing
 * nor, on API 17 and above, destroyed; otherwise the call does nothing. The file and resource
 * helpers load into an ImageView, and the URL helper uses placeholderId as its error image.
 * loadResourceAsBackground sets the loaded drawable as a view background through a custom target.
 */
package com.lanlalin.blockmaneditor.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class GlideUtils {

    public interface Action {
        void run();
    }

    /**
     * Glide.with rejects a destroyed activity. isDestroyed only exists from API 17, so on older
     * devices isFinishing is the only check.
     */
    private static void runIfActivityAlive(final Activity activity, final Action action) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        if (action != null) {
            action.run();
        }
    }

    // The placeholder is always the model-updating image; placeholderId is not used.
    public static void loadFileWithPlaceholder(final Activity activity, final File file,
                                               final int placeholderId, final ImageView imageView) {
        // Bypasses the memory cache while keeping both the source and the decoded results in the
        // disk cache.
        runIfActivityAlive(activity, () -> Glide.with(activity).load(file)
                .error(com.lanlalin.blockmaneditor.R.mipmap.app_img_model_updating)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView));
    }

    public static void loadFile(final Activity activity, final File file, final ImageView imageView) {
        runIfActivityAlive(activity, () -> Glide.with(activity).load(file)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView));
    }

    public static void loadResource(final Activity activity, final int resourceId, final ImageView imageView) {
        runIfActivityAlive(activity, () -> Glide.with(activity).load(resourceId).into(imageView));
    }

    public static void loadResourceAsBackground(final Activity activity, final int resourceId, final View view) {
        runIfActivityAlive(activity, () -> Glide.with(activity).load(resourceId)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Only setBackground is applied. onLoadCleared does nothing, so the view
                        // keeps the last drawable.
                        view.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                }));
    }

    public static void loadUrl(final Activity activity, final String url,
                               final int placeholderId, final ImageView imageView) {
        // placeholderId serves only as the error image; nothing is shown while the load is in
        // progress.
        runIfActivityAlive(activity, () -> Glide.with(activity).load(url)
                .error(placeholderId)
                .into(imageView));
    }

}
