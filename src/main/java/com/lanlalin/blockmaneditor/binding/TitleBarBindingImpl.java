/*
 * Binds the title bar to a TitleViewModel: the title text and the back button's click command. Two
 * observables are watched: the titleName field in slot 0 and the model in slot 1. Their changes
 * set bits in mDirtyFlags, and executeBindings reapplies only the affected views. The layout has
 * several root views, so construction works from a View array.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

public class TitleBarBindingImpl extends TitleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings scans every root and collects three views: back image at index 0, title text at
     * 1, right image at 2.
     */
    public TitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private TitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root serves as the binding's root view; the local field count of 2 matches the
        // two registration slots.
        super(bindingComponent, roots[0], 2
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        this.backImage.setTag(null);
        this.rightImage.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[1];
        this.mboundView2.setTag(null);
        // Tags all roots, not just the first, so each one maps back to this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "all" bit; both the 0x6 and 0x7 masks include it, so the first pass
                // sets the text and the click command.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 59 is accepted; the same id is passed to notifyPropertyChanged in
        // setViewModel.
        if (59 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel ViewModel) {
        // Moves slot 1's listener to the new model before storing it; bit 0x2 then refreshes both
        // the text and the back click.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Fires for any notification from the titleName field; it sets 0x1, which only the 0x7 mask
     * contains.
     */
    private boolean onChangeTitleName(androidx.databinding.ObservableField<java.lang.String> TitleName, int manageLifecycle) {
        if (manageLifecycle == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel ViewModel, int manageLifecycle) {
        if (manageLifecycle == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, setting a new title string fires only 0x1: the text is rebound and the back
     * click binding is skipped. Swapping the model sets 0x2 and redoes both.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a change arriving during this pass sets bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleNameGet = null;
        com.lanlalin.blockmaneditor.view.fragment.common.TitleViewModel viewModel = mViewModel;
        com.lanlalin.common.command.ReplyCommand viewModelOnBack = null;
        androidx.databinding.ObservableField<java.lang.String> titleName = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // 0x6 = viewModel (0x2) | all (0x4): the back command is reread only when the
                // model changes or everything is invalidated.
                if ((dirtyFlags & 0x6L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.onBack
                        viewModelOnBack = viewModel.onBack;
                    }
                }

            if (viewModel != null) {
                // read viewModel.titleName
                titleName = viewModel.titleName;
            }
            // Points slot 0 at the current titleName field so a model swap stops listening to the
            // previous one; a null model leaves slot 0 unwatched and the text null.
            updateRegistration(0, titleName);


            if (titleName != null) {
                // read viewModel.titleName.get()
                titleNameGet = titleName.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model the command passed here is null.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.backImage, viewModelOnBack, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, titleNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
