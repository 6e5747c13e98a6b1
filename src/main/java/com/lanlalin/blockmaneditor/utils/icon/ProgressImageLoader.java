/*
 * Loads an image URL into an ImageView with Glide and drives a ProgressBar from
 * ProgressAppGlideModule's callbacks. load registers a progress listener under the URL and starts
 * the request. On success or on failure it removes that listener, hides the bar and passes the
 * result to the caller's optional listener.
 */
package com.lanlalin.blockmaneditor.utils.icon;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lanlalin.common.log.Logger;

public class ProgressImageLoader {
    private ProgressBar progressBar;
    private ImageView imageView;
    private RequestListener<Drawable> listener;

    public ProgressImageLoader(ImageView imageView, ProgressBar progressBar, RequestListener<Drawable> listener) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.listener = listener;
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        // The bar is hidden only when both views exist; with no ImageView it stays visible.
        if (progressBar != null && imageView != null) {
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }


    public void load(final String url, RequestOptions options) {
        // A null url or null options leaves the bar untouched and loads nothing.
        if (url == null || options == null) {
            return;
        }
        showProgress();
        ProgressAppGlideModule.addListener(url, new ProgressAppGlideModule.ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long expectedLength) {
                // A zero length is skipped to avoid dividing by zero; 512 of 2048 bytes gives 25.
                if (progressBar != null && expectedLength != 0) {
                    int progress = (int) (bytesRead * 100 / expectedLength);
                    Logger.d("onProgress: 进入值->" + progress);
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public float getScale() {
                // A scale of 1 limits updates to one for each whole percent.
                return 1;
            }
        });
        // imageView must be non-null here, since its context starts the request; every load
        // through this class skips the memory cache.
        RequestBuilder<Drawable> glideRequest = Glide.with(imageView.getContext())
                .load(url)
                .apply(options.skipMemoryCache(true));

        glideRequest.listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ProgressAppGlideModule.removeListener(url);
                hideProgress();
                if (listener != null) {
                    listener.onLoadFailed(e, model, target, isFirstResource);
                }
                // Returning false lets Glide go on to update the target as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ProgressAppGlideModule.removeListener(url);
                hideProgress();
                if (listener != null) {
                    listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                }
                // Returning false here likewise lets Glide put the image into the ImageView.
                return false;
            }
        });

        glideRequest.into(imageView);
    }
}
