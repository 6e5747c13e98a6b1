/*
 * Builds the data-bound loading view and drives its progress display, with an optional animated
 * figure that walks along the progress bar. init or initGame must be called first, because every
 * other method uses the binding they create. setProgressRatio updates the bound progress and, when
 * animation is enabled, posts to the UI thread. There, the first call creates the figure and
 * decodes its asset asynchronously, and later calls move it by changing its left margin.
 */
package com.lanlalin.blockmango;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.SizeUtil;
import com.lanlalin.game.R;
import com.lanlalin.game.databinding.GameEnterViewBinding;
import com.lanlalin.svga.svgaplayer.SVGAImageView;
import com.lanlalin.svga.svgaplayer.SVGAParser;
import com.lanlalin.svga.svgaplayer.SVGAVideoEntity;

public class GameEnterViewController {
    private GameEnterViewBinding binding;

    /**
     * The layout reads these fields through setViewController, so setting a field updates the
     * bound views.
     */
    public ObservableField<Integer> mProgress = new ObservableField<>(0);
    public ObservableField<String> progressText = new ObservableField<>("");
    public ObservableField<Boolean> isShowProgress = new ObservableField<>(true);
    private SVGAImageView svgaMoveBrickBoy;
    private boolean isShowAnimate = false;


    public GameEnterViewController() {

    }

    public void init(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.game_loading_enter, null, false);
        binding.setViewController(this);
    }

    /**
     * Hides the loading row and the progress bar. While the bar stays hidden,
     * initBrickBoyAnimation returns early and the figure is never created.
     */
    public void initGame(Context context){
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.game_loading_enter, null, false);
        binding.setViewController(this);
        binding.getRoot().findViewById(R.id.llLoading).setVisibility(View.GONE);
        binding.getRoot().findViewById(R.id.itemProgressBar).setVisibility(View.GONE);
    }

    public boolean isShowAnimate() {
        return isShowAnimate;
    }

    public void setShowAnimate(boolean showAnimate) {
        isShowAnimate = showAnimate;
    }

    private int pivotStart;
    private int pivotEnd;
    private ConstraintLayout.LayoutParams lpSvga;
    /**
     * Spans from pivotStart (20dp) to the root width minus 40dp. At density 3 on a 1080px root,
     * pivotStart is 60 and pivotEnd is 960. Once translateSvga runs, it replaces the initial 20dp
     * margin.
     */
    private void initBrickBoyAnimation(Context context, float percent) {
        if (svgaMoveBrickBoy == null) {
            int itemId = R.id.itemProgressBar;
            View itemProgressBarView = binding.getRoot().findViewById(itemId);
            if (itemProgressBarView == null || itemProgressBarView.getVisibility() != View.VISIBLE) {
                return;
            }
            pivotStart = (int)SizeUtil.dp2px(context, 20f);
            pivotEnd = binding.getRoot().getWidth() - pivotStart * 2;
            svgaMoveBrickBoy = new SVGAImageView(context);
            int width = (int)SizeUtil.dp2px(context, 28f);
            int height = (int)SizeUtil.dp2px(context, 38f);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
            lpSvga = layoutParams;
            layoutParams.leftToLeft = itemId;
            layoutParams.topToTop = itemId;
            layoutParams.bottomToBottom = itemId;
            layoutParams.leftMargin = pivotStart;
            svgaMoveBrickBoy.setLayoutParams(lpSvga);
            svgaMoveBrickBoy.setTranslationY(-SizeUtil.dp2px(context, 8f));
            ((ViewGroup)binding.getRoot()).addView(svgaMoveBrickBoy, lpSvga);
            SVGAParser parser = new SVGAParser(context);
            parser.decodeFromAssets("boy_move_brick.svga", new SVGAParser.ParseCompletion(){
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                   svgaMoveBrickBoy.setVideoItem(videoItem);
                   svgaMoveBrickBoy.startAnimation();
                   Logger.d("onComplete: 初始化 搬砖人仔");
                    // Uses the latest mProgress rather than the percent that triggered creation,
                    // because progress may advance while the asset decodes.
                    translateSvga(mProgress.get() / 110f);
                }

                @Override
                public void onError() {
                    Logger.e("onError: 动态加载搬砖人仔出错");
                }
            });
        } else {
            translateSvga(percent);
        }
    }

    /**
     * The cast requires the root view's context to be an Activity. The view work is posted with
     * runOnUiThread because views may only be changed on the main thread.
     */
    private synchronized void processAnimate(boolean isShowAnimate, float percent) {
        Logger.d("processAnimate: 显示游戏包下载进度-> " + 100 * percent + "%");
        if (!isShowAnimate) {
            return;
        }
        Context context = binding.getRoot().getContext();
        ((Activity)binding.getRoot().getContext()).runOnUiThread(() -> {
            initBrickBoyAnimation(context, percent);
        });
    }

    /**
     * With the numbers above, 0.5 gives a margin of (960 - 60) × 0.5 = 450. Values of 0.999 or
     * more leave the figure where it is, and nothing moves until lpSvga exists.
     */
    private void translateSvga(float percent) {
        int leftMargin = (int) ((pivotEnd - pivotStart) * percent);
        if (lpSvga != null && percent < 0.999f){
            lpSvga.leftMargin = leftMargin;
            Logger.d("translateSvga: 偏移 -> " + lpSvga.leftMargin);
            svgaMoveBrickBoy.setLayoutParams(lpSvga);
        }
    }

    public void setProgressRatio(int progress) {
        // Progress is divided by 110, so 55 maps to 0.5 and 100 to about 0.909.
        float pct = progress/110f;
        processAnimate(isShowAnimate, pct);
        mProgress.set(progress);
    }

    public void setProgressTip(String progressTip) {
        progressText.set(progressTip);
    }

    /**
     * Sets the text on the view directly rather than through an observable field.
     */
    public void setProcessTip(String progressProcessTip) {
        ((TextView)binding.getRoot().findViewById(R.id.tvLoadingTip)).setText(progressProcessTip);
    }

    public void showProgressView() {
        isShowProgress.set(true);
    }

    public void hideProgressView() {
        isShowProgress.set(false);
    }

    public View getRoot() {
        return binding.getRoot();
    }
}
