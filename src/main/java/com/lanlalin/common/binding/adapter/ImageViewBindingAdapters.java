package com.lanlalin.common.binding.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.lanlalin.common.utils.SizeUtil;

public class ImageViewBindingAdapters {

    /**
     * Shows the picture at url, or the placeholder picture when there is no url. placeholderRes
     * shows while loading and errorRes when loading fails (0 for none). The corner flags pick
     * which corners are cut round with radius dp; rounded pictures are cropped to fill the view.
     */
    public static void loadImage(ImageView view, String url, int placeholderRes, int errorRes,
                                 boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight,
                                 float radius, RequestListener<Drawable> listener) {
        if (TextUtils.isEmpty(url) && placeholderRes == 0) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        RequestBuilder<Drawable> request = TextUtils.isEmpty(url)
                ? Glide.with(view).load(placeholderRes)
                : Glide.with(view).load(url);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request = request.error(errorRes);
        }
        if (radius > 0 && (topLeft || topRight || bottomLeft || bottomRight)) {
            float px = SizeUtil.dp2px(view.getContext(), radius);
            request = request.transform(new CenterCrop(), new GranularRoundedCorners(
                    topLeft ? px : 0, topRight ? px : 0, bottomRight ? px : 0, bottomLeft ? px : 0));
        }
        if (listener != null) {
            request = request.listener(listener);
        }
        request.into(view);
    }

    public static void setDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
