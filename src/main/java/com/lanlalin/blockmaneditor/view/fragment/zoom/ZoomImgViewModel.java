/*
 * Drives the zoom page: it builds one page view per mail attachment, shows them in a ViewPager,
 * and loads each page's pictures the first time that page is shown. Selecting a page updates the
 * count indicator and calls initSinglePageData. That method loads the small icon first and, once
 * the icon succeeds, loads the full attachment through ProgressImageLoader. The PhotoView stays
 * disabled until the full picture arrives, and then the icon is hidden. Taps on the root layout,
 * and on a page's PhotoView once its icon has loaded, call the fragment's onBack.
 */
package com.lanlalin.blockmaneditor.view.fragment.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BaseZoomImgBinding;
import com.lanlalin.blockmaneditor.entity.mail.AttachInfo;
import com.lanlalin.blockmaneditor.entity.mail.MailInfo;
import com.lanlalin.blockmaneditor.utils.icon.ProgressImageLoader;
import com.lanlalin.blockmaneditor.view.fragment.decorate.extra.DecoratePageAdapter;
import com.lanlalin.common.base.viewmodel.ViewModel;
import com.lanlalin.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ZoomImgViewModel extends ViewModel {
    private Context context;
    private BaseZoomImgBinding binding;
    private final AttachInfo attachInfo;
    private List<View> pages;
    private String imgUrl = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic." +
            "jj20.com%2Fup%2Fallimg%2F1114%2F0F620093053%2F200F6093053-6-1200.jpg&refer=http%3A%2F%2Fpic.jj20.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1612438756&t=40debda2842601c5766d22508fb99044";
    private final MailInfo mailInfo;
    private List<AttachInfo> attachInfoList = new ArrayList<>();
    private ZoomImgFragment zoomImgFragment;

    /**
     * The fragment must already have a context here, since getContext supplies the context later
     * used to inflate every page.
     */
    public ZoomImgViewModel(ZoomImgFragment zoomImgFragment, BaseZoomImgBinding binding, MailInfo mailInfo, AttachInfo attachInfo) {
        this.zoomImgFragment = zoomImgFragment;
        this.context = zoomImgFragment.getContext();
        this.binding = binding;
        this.mailInfo = mailInfo;
        this.attachInfo = attachInfo;

        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("clAttachContent onClick: 触发返回的点击事件");
                zoomImgFragment.onBack();
            }
        });

        initViewPager();
    }

    /**
     * Inflates a fresh app_part_zoom_img view with no parent for each attachment. The list keeps
     * the order of getAttachments, so a page index is also an attachment index.
     */
    private List<View> getPages() {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < mailInfo.getAttachments().size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View localView = inflater.inflate(R.layout.app_part_zoom_img, null, false);
            pages.add(localView);
        }
        return pages;
    }


    /**
     * Loads the full picture into photoView at high priority, caching the source data on disk and
     * showing app_bg_load_img while waiting or after a failure. Both callbacks return false, so
     * Glide still applies its normal handling of the result.
     */
    private void initRemoteView(PhotoView photoView, ProgressBar progressBar, CircleProgressBar lineProgress, String imgUrl, int position) {
        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.drawable.app_bg_load_img)
                        .error(R.drawable.app_bg_load_img)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.HIGH);
        new ProgressImageLoader(photoView, progressBar, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Logger.e("onLoadFailed: 加载图片失败 -> " + imgUrl);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The full picture is in place, so zooming is turned back on and the page's
                // thumbnail, found again by position, is hidden.
                photoView.enable();
                ImageView imgAttachThumbnail = pages.get(position).findViewById(R.id.imgAttachThumbnail);
                imgAttachThumbnail.setVisibility(View.GONE);
                return false;
            }
        }).load(imgUrl, options);
    }


    /**
     * 初始化每一页翻动时的布局数据
     */
    private void initSinglePageData(View view, AttachInfo attachInfo, int position) {
        // attachInfoList records, compared by equals, the attachments whose loading has already
        // started, so paging back to a page does not load it again. The check and the add share
        // one lock on mailInfo.
        synchronized (mailInfo) {
            if (attachInfoList.contains(attachInfo)) {
                return;
            }
            attachInfoList.add(attachInfo);
        }
        Logger.d("onPageScrolled: 下载图片信息");

        PhotoView photoView = view.findViewById(R.id.pvMailAttatch);
        ImageView imgAttachThumbnail = view.findViewById(R.id.imgAttachThumbnail);
        CircleProgressBar lineProgress = view.findViewById(R.id.lineProgress);
        ProgressBar progressAttach = view.findViewById(R.id.progressAttach);
        // Zooming stays off until the full picture has loaded.
        photoView.disenable();
        RequestBuilder<Drawable> thumbnailBuilder = Glide
                .with(imgAttachThumbnail.getContext())
                .load(attachInfo.getIcon_url());
        thumbnailBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The full picture is requested only after the thumbnail succeeds. If the
                // thumbnail fails, neither the close listener nor the full load is set up for this
                // page.
                setCloseListener(photoView);
                initRemoteView(photoView, progressAttach, lineProgress, attachInfo.getAttachment_url(), position);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        });
        thumbnailBuilder.into(imgAttachThumbnail);
    }


    private void initViewPager() {
        // With no mail or no attachments, nothing is built and pages stays null.
        if (mailInfo == null || mailInfo.getAttachments() == null || mailInfo.getAttachments().size() == 0) {
            return;
        }
        pages = getPages();
        DecoratePageAdapter pageAdapter = new DecoratePageAdapter(pages);
        binding.imagePager.setAdapter(pageAdapter);
        binding.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                showItemByPosition(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Opens on the tapped attachment; for example, the second of three gives position 1.
        // showItemByPosition is called directly because ViewPager does not report a selection for
        // the item that is already current, as happens at position 0.
        int position = mailInfo.getAttachments().indexOf(attachInfo);
        binding.imagePager.setCurrentItem(position);
        showItemByPosition(position);
    }


    private void setCloseListener(PhotoView photoView) {
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("photoView onClick: 触发返回的点击事件");
                zoomImgFragment.onBack();
            }
        });
    }

    private void showItemByPosition(int position) {
        int size = mailInfo.getAttachments().size();
        // The count is 1-based, so position 0 of 3 reads "1/3".
        binding.pageIndicatorText.setText((position + 1) + "/" + size);
        View view = pages.get(position);
        initSinglePageData(view, mailInfo.getAttachments().get(position), position);
    }


}
