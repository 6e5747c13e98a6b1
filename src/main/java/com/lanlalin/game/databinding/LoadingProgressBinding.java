/*
 * Binds a loading screen's progress bar and progress label to three observable fields of a
 * GameEnterViewController, and shows or hides both views together. Setting the controller, or a
 * change in one of its fields, ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose mask they hit. Each pass
 * re-registers listeners on the current controller's fields under local ids 0 to 2, so that
 * onFieldChange can map a field's notification back to its bit.
 */
package com.lanlalin.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmango.GameEnterViewController;
import com.lanlalin.common.widget.StrokeTextView;
import com.lanlalin.game.BR;
import com.lanlalin.game.R;
import com.lanlalin.svga.svgaplayer.SVGAImageView;

public class LoadingProgressBinding extends GameEnterViewBinding {

    /**
     * No layouts are included, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each mapped to its slot in the bindings
     * array. Slots 0 to 2 are left for the root, the progress bar and the progress label, which
     * mapBindings finds by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mFrameLayout, 3);
        sViewsWithIds.put(R.id.ivLoading, 4);
        sViewsWithIds.put(R.id.llLoading, 5);
        sViewsWithIds.put(R.id.svgIvLoading, 6);
        sViewsWithIds.put(R.id.tvLoadingTip, 7);
        sViewsWithIds.put(R.id.itemProgressBar, 8);
        sViewsWithIds.put(R.id.tvPercent, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bits 0x1, 0x2 and 0x4 mark the progress text, progress and visibility fields as changed, 0x8
     * marks a new controller and 0x10 a full invalidation. Starting at -1 leaves every bit set
     * until the constructor's invalidateAll narrows the value to 0x10.
     */
    @NonNull
    private long mDirtyFlags = -1L;

    public LoadingProgressBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the size of the bindings array, covering slots 0 to 9 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoadingProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching registration ids 0, 1 and 2 used in
        // executeBindings.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (FrameLayout) bindings[3]
                , (ProgressBar) bindings[1]
                , (SVGAImageView) bindings[6]
                , (StrokeTextView) bindings[7]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags now that the views have been located in the array.
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.progressTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first rebind fills all three bound properties.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so the next pass refreshes the text,
            // the progress and the visibility.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including one set by a field change, means the views lag behind
            // the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewController variable belongs to this layout; any other id returns false and
        // is left untouched.
        if (BR.viewController == variableId) {
            setViewController((GameEnterViewController) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewController(@Nullable GameEnterViewController viewController) {
        // Only bit 0x8 is set here; the new controller's fields get their listeners when
        // executeBindings re-registers them.
        this.viewController = viewController;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewController);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all notifications mark a field dirty; any other field id returns false.
        switch (localFieldId) {
            case 0 :
                return onProgressTextChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onProgressChanged((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onShowProgressChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Registration id 0 is the progressText field. A change sets bit 0x1, and only mask 0x19
     * contains it, so only the label text is refreshed.
     */
    private boolean onProgressTextChanged(ObservableField<String> viewControllerProgressText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 is the progress field; bit 0x2 is in mask 0x1a only, so only setProgress runs again.
     */
    private boolean onProgressChanged(ObservableField<Integer> viewControllerMProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 is the visibility flag; bit 0x4 is in mask 0x1c only, so only the two visibilities are
     * recomputed.
     */
    private boolean onShowProgressChanged(ObservableField<Boolean> viewControllerIsShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        GameEnterViewController viewControllerProgressText = viewController;
        androidx.databinding.ObservableField<java.lang.String> viewControllerProgressTextGet = null;
        // viewController.mProgress
        androidx.databinding.ObservableField<java.lang.Integer> viewControllerMProgress = null;
        int viewControllerMProgressGet = 0;
        // viewController.isShowProgress
        androidx.databinding.ObservableField<java.lang.Boolean> viewControllerIsShowProgress = null;
        boolean viewControllerIsShowProgressGet = false;
        java.lang.String viewControllerProgressTextGetInt = null;
        int viewControllerIsShowProgressViewVISIBLEViewGONE = 0;

        // For example, a change to the progress alone sets 0x2, which misses this mask, so the
        // label is neither re-read nor reset.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewControllerProgressText != null) {
                    // read viewController.progressText
                    viewControllerProgressTextGet = viewControllerProgressText.progressText;
                }
                // Moves listener id 0 onto the current controller's field, or drops it when the
                // controller or the field is null, so later text changes reach
                // onProgressTextChanged.
                updateRegistration(0, viewControllerProgressTextGet);


                if (viewControllerProgressTextGet != null) {
                    // read viewController.progressText.get()
                    viewControllerProgressTextGetInt = viewControllerProgressTextGet.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewControllerProgressText != null) {
                    // read viewController.mProgress
                    viewControllerMProgress = viewControllerProgressText.mProgress;
                }
                updateRegistration(1, viewControllerMProgress);


                if (viewControllerMProgress != null) {
                    // read viewController.mProgress.get()
                    viewControllerMProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(viewControllerMProgress.get());
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewControllerProgressText != null) {
                    // read viewController.isShowProgress
                    viewControllerIsShowProgress = viewControllerProgressText.isShowProgress;
                }
                updateRegistration(2, viewControllerIsShowProgress);


                if (viewControllerIsShowProgress != null) {
                    // read viewController.isShowProgress.get()
                    viewControllerIsShowProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(viewControllerIsShowProgress.get());
                }
            // Records the branch taken as 0x40 or 0x20 in the local copy only; mDirtyFlags is not
            // changed.
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewControllerIsShowProgressGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read viewController.isShowProgress.get() ? View.VISIBLE : View.GONE
                viewControllerIsShowProgressViewVISIBLEViewGONE = ((viewControllerIsShowProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressBar.setProgress(viewControllerMProgressGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The bar and the label share one visibility value, so they always appear and
            // disappear together.
            this.progressBar.setVisibility(viewControllerIsShowProgressViewVISIBLEViewGONE);
            this.progressTextView.setVisibility(viewControllerIsShowProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs under the same mask as the read, so a null controller sets the label text to
            // null rather than keeping the old text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressTextView, viewControllerProgressTextGetInt);
        }
    }
}
