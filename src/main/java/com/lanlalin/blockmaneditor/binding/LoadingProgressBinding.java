/*
 * Binds a GameEnterViewModel to a loading screen. The view model's progressText is shown in
 * statusText, and its isShowProgress flag makes progressBar and statusText visible or gone
 * together. Both are ObservableFields registered at local ids 0 and 1. Their callbacks set bits
 * 0x1 and 0x2, setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings snapshots these
 * bits and recomputes the text under mask 0xd and the visibility under mask 0xe. The other views
 * of the layout are only looked up and handed to the parent binding.
 */
package com.lanlalin.blockmaneditor.binding;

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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.page.GameEnterViewModel;
import com.lanlalin.common.widget.StrokeTextView;
import com.lanlalin.svga.svgaplayer.SVGAImageView;

public class LoadingProgressBinding extends GameEnterBinding {

    @Nullable
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Seven views are found by id at slots 3 to 9. Slots 0 to 2 (root, progress bar, status
        // text) come from binding tags, and only their tags are cleared in the constructor.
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

    public LoadingProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one past the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoadingProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local observables, progressText and isShowProgress, handled in
        // onFieldChange.
        super(bindingComponent, root, 2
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
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both 0xd and 0xe, so the first pass sets the text and the visibility.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 59 is accepted; any other id returns false.
        if (59 == variableId) {
            setViewModel((GameEnterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GameEnterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The view model object itself is not registered, so only a call to this setter sets
            // 0x4.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIsShowProgress((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressText(ObservableField<java.lang.String> ProgressText, int fieldId) {
        // A field id of 0 marks progressText as changed (0x1) and asks for a rebind; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsShowProgress(ObservableField<java.lang.Boolean> IsShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelProgressTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProgressText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowProgress = null;
        int viewModelIsShowProgressGetBooleanTrueViewVISIBLEViewGONE = 0;
        com.lanlalin.blockmaneditor.view.dialog.gameEnter.page.GameEnterViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelIsShowProgressGet = null;
        boolean viewModelIsShowProgressGetBooleanTrue = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is full refresh 0x8, view model 0x4 and progressText 0x1, so an isShowProgress
            // change (0x2) alone skips this block and leaves the text untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressText
                    viewModelProgressText = viewModel.progressText;
                }
                // Registration follows the current progressText object, so a replaced view model
                // moves the listener; with a null view model nothing is observed at id 0 and the
                // text binds as null.
                updateRegistration(0, viewModelProgressText);


                if (viewModelProgressText != null) {
                    // read viewModel.progressText.get()
                    viewModelProgressTextGet = viewModelProgressText.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isShowProgress
                    viewModelIsShowProgress = viewModel.isShowProgress;
                }
                updateRegistration(1, viewModelIsShowProgress);


                if (viewModelIsShowProgress != null) {
                    // read viewModel.isShowProgress.get()
                    viewModelIsShowProgressGet = viewModelIsShowProgress.get();
                }

                // safeUnbox maps a null Boolean to false. For example, isShowProgress holding null
                // or false yields View.GONE for both views, and only TRUE yields View.VISIBLE.
                viewModelIsShowProgressGetBooleanTrue = ViewDataBinding.safeUnbox(viewModelIsShowProgressGet);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelIsShowProgressGetBooleanTrue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.isShowProgress.get() ? View.VISIBLE : View.GONE
                viewModelIsShowProgressGetBooleanTrueViewVISIBLEViewGONE = ((viewModelIsShowProgressGetBooleanTrue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both views share one visibility value, so the status text is hidden whenever the bar
            // is.
            this.progressBar.setVisibility(viewModelIsShowProgressGetBooleanTrueViewVISIBLEViewGONE);
            this.statusText.setVisibility(viewModelIsShowProgressGetBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The text is set only under 0xd, so a visibility-only change does not rewrite it.
            TextViewBindingAdapter.setText(this.statusText, viewModelProgressTextGet);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressText
        flag 1 (0x2L): viewModel.isShowProgress
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isShowProgress.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.isShowProgress.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
