package com.lanlalin.game.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmango.GameEnterViewController;
import com.lanlalin.common.widget.StrokeTextView;
import com.lanlalin.svga.svgaplayer.SVGAImageView;

/**
 * Base for bindings that show game-entry loading progress. Subclasses pass in the inflated views
 * and decide how a GameEnterViewController is applied. Only progressBar and progressTextView are
 * kept as fields.
 */
public abstract class GameEnterViewBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView progressTextView;
    // variables
    @Nullable
    protected GameEnterViewController viewController;

    /**
     * @param bindingComponent The binding component responsible for instantiation.
     * @param root The view to bind.
     * @param localFieldCount The number of observed local fields.
     * @param itemProgressBar The field for the LinearLayout with id itemProgressBar.
     * @param ivLoading The field for the ImageView with id ivLoading.
     * @param llLoading The field for the LinearLayout with id llLoading.
     * @param mFrameLayout The field for the FrameLayout with id mFrameLayout.
     * @param progressBar The ProgressBar that shows the loading progress.
     * @param svgIvLoading The field for the SVGAImageView with id svgIvLoading.
     * @param tvLoadingTip The field for the StrokeTextView with id tvLoadingTip.
     * @param tvPercent The field for the AppCompatTextView with id tvPercent.
     * @param progressTextView The AppCompatTextView that shows the progress text.
     */
    protected GameEnterViewBinding(Object bindingComponent, View root, int localFieldCount
                                   , LinearLayout itemProgressBar
                                   , ImageView ivLoading
                                   , LinearLayout llLoading
                                   , FrameLayout mFrameLayout
                                   , ProgressBar progressBar
                                   , SVGAImageView svgIvLoading
                                   , StrokeTextView tvLoadingTip
                                   , AppCompatTextView tvPercent
                                   , AppCompatTextView progressTextView) {
        // localFieldCount sizes the slots for observed fields; the loading layout passes 3.
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.progressTextView = progressTextView;
    }
    /**
     * Implementations store the controller and schedule a rebind. Null is accepted.
     */
    public abstract void setViewController(@Nullable GameEnterViewController viewController);

}
