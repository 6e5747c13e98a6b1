/*
 * Supplies one page per URL string to a ViewPager. Each page is inflated from an image layout and
 * its image is loaded asynchronously with Glide. The pager calls instantiateItem to add a page and
 * destroyItem to remove it, and the list passed in sets the page count.
 */
package com.lanlalin.blockmaneditor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lanlalin.blockmaneditor.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> urls;
    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context, List<String> urls) {
        // Rejecting null here lets getCount and instantiateItem use the list without null checks.
        // An empty list is accepted and gives zero pages.
        if (urls == null) {
            throw new IllegalArgumentException("param urls == null");
        }
        this.context = context;
        this.urls = urls;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity comparison
        // matches a page to its key.
        return view == (LinearLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false and then calling addView below attaches the page
        // exactly once. The pager needs that attachment before the returned key can be matched.
        View view = inflater.inflate(R.layout.app_view_pager_image_item, container, false);
        ImageView imageView = view.findViewById(R.id.ivViewPagerImageItem);
        Glide.with(context)
                .load(Uri.parse(urls.get(position)))
                .into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Must remove the same view instance that instantiateItem added, since the key object is
        // that view.
        container.removeView((LinearLayout) object);
    }
}
