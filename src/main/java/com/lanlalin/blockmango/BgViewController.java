/*
 * Builds the game screen's root view through GameEnterViewController and keeps handles to its
 * surface container, loading background, loading tip layout, SVGA animation and progress item. The
 * constructor runs init at once, so the view fields are filled before any other method runs, as
 * long as the layout contains those ids. onLoadingTips and RemoveLoadingView can be called from
 * any thread because they hop to the UI thread with runOnUiThread. The other mutators touch views
 * directly and so need the UI thread. Getters expose the same views so callers can place or adjust
 * them.
 */
package com.lanlalin.blockmango;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlalin.center.helper.DialogProvider;
import com.lanlalin.common.log.Logger;
import com.lanlalin.game.R;
import com.lanlalin.svga.svgaplayer.SVGAImageView;

public class BgViewController {
    private ViewGroup root;
    private AppCompatActivity activity;
    private Dialog loadingDialog;
    private SVGAImageView svgIvLoading;
    private FrameLayout mFrameLayout;
    private ImageView ivLoadingBg;
    private TextView tvLoadingTip;
    private LinearLayout llLoading;
    private View itemProgressBar;

    public BgViewController(AppCompatActivity activity) {
        this.activity = activity;
        init();
    }


    /**
     * Any exception is printed instead of reaching the runOnUiThread caller, and it skips the
     * remaining steps. The dialog field is cleared after dismissal so a later call does not act on
     * it again.
     */
    private void hideLoadingView() {
        try {
            if (ivLoadingBg != null) {
                ivLoadingBg.setVisibility(View.GONE);
            }
            if (llLoading != null) {
                llLoading.setVisibility(View.GONE);
            }
            if (svgIvLoading != null && svgIvLoading.isAnimating()) {
                svgIvLoading.stopAnimation();
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showLoadingTips(boolean loading, String tips) {
        try {
            if (llLoading != null && tvLoadingTip != null && svgIvLoading != null) {
                // When loading is false, the inline loading layout is shown: the animation starts
                // only if it is not already running, the editor loading image is set and the tip
                // text is replaced. When loading is true, a separate tip dialog is shown instead
                // and the inline views stay as they are.
                if (!loading) {
                    if (!svgIvLoading.isAnimating()) {
                        svgIvLoading.startAnimation();
                    }
                    llLoading.setVisibility(View.VISIBLE);
                    ivLoadingBg.setImageDrawable(activity.getResources().getDrawable(R.mipmap.game_activity_editor_loading_bg));
                    ivLoadingBg.setVisibility(View.VISIBLE);
                    tvLoadingTip.setText(tips);
                } else {
                    DialogProvider.getInstance().createTipDialog(activity, tips).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged on every call, whichever branch ran, and even if the views were missing or an
        // exception was caught.
        Logger.e("game---", "onLoadingTips:" + tips);
    }

    public void RemoveLoadingView() {
        activity.runOnUiThread(() -> hideLoadingView());
    }

    public void addLoadingView() {
        if (ivLoadingBg != null) {
            ivLoadingBg.setVisibility(View.VISIBLE);
        }
    }


    public void addSurfaceView(EchoesGLSurfaceView surfaceView) {
        mFrameLayout.addView(surfaceView);
    }

    /**
     * Sets the bitmap as the view's background, behind any image drawable set by showLoadingTips,
     * and shows the view; ivLoadingBg must exist or this throws.
     */
    public void changeBgBitmap(Bitmap bitmap) {
        ivLoadingBg.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
        ivLoadingBg.setVisibility(View.VISIBLE);
    }


    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    public View getItemProgressBar() {
        return itemProgressBar;
    }

    public ImageView getIvLoadingBg() {
        return ivLoadingBg;
    }

    public LinearLayout getLlLoading() {
        return llLoading;
    }

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    public ViewGroup getRoot() {
        return root;
    }

    public SVGAImageView getSvgIvLoading() {
        return svgIvLoading;
    }

    public TextView getTvLoadingTip() {
        return tvLoadingTip;
    }

    public void init() {
        GameEnterViewController editorViewController = new GameEnterViewController();
        editorViewController.initGame(activity);
        root = (ViewGroup) editorViewController.getRoot();
        mFrameLayout = root.findViewById(R.id.mFrameLayout);
        ivLoadingBg = root.findViewById(R.id.ivLoading);
        itemProgressBar = root.findViewById(R.id.itemProgressBar);
        llLoading = root.findViewById(R.id.llLoading);
        svgIvLoading =root.findViewById(R.id.svgIvLoading);
        tvLoadingTip = root.findViewById(R.id.tvLoadingTip);
    }

    public void onLoadingTips(String tips, boolean loading) {
        activity.runOnUiThread(() -> showLoadingTips(loading, tips));
    }


    public void setLoadingBg() {
        if (ivLoadingBg != null) {
            ivLoadingBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: maxCount 8 and currentCount 3 give 300 / 8 = 37 with integer division, so the text
     * reads 37%. A maxCount of 0 skips the text and bar updates so nothing divides by zero, but
     * the item is still made visible.
     */
    public void showEditorProgressBar(boolean visible, int maxCount, int currentCount, int type) {
        if (itemProgressBar != null) {
            if (visible) {
                if (maxCount != 0) {
                    TextView tvPercent = itemProgressBar.findViewById(R.id.tvPercent);
                    if (tvPercent != null) {
                        tvPercent.setText(currentCount * 100 / maxCount + "%");
                    }
                    ProgressBar progressBar = itemProgressBar.findViewById(R.id.progressBar);
                    if (progressBar != null) {
                        progressBar.setMax(maxCount);
                        progressBar.setProgress(currentCount);
                    }
                }
                itemProgressBar.setVisibility(View.VISIBLE);
            } else {
                itemProgressBar.setVisibility(View.GONE);
            }
        }
    }
}
