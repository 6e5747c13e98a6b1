/*
 * Binds a TutorialViewModel to a tutorial layout of nine view slots: backImage gets the view
 * model's onBack command, and recyclerView is set up from its tutorialListLayout and
 * tutorialListModel. Only one object is observed, the view model under local id 0, so a new
 * setViewModel or a change notification on it marks bit 0x1, while invalidateAll marks the
 * full-pass bit 0x2. executeBindings runs its single block when either bit is set.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.common.widget.rv.pagerv.PageRecyclerView;

public class TutorialBinding2 extends TutorialBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. sViewsWithIds gives slots 3 to 8 to views found by id that carry no
        // expressions, and mapBindings fills the 9-element array from it.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txTutorialEntrance, 3);
        sViewsWithIds.put(R.id.imgTutorialRight, 4);
        sViewsWithIds.put(R.id.clLeftTab, 5);
        sViewsWithIds.put(R.id.rgVertical, 6);
        sViewsWithIds.put(R.id.nsTopTab, 7);
        sViewsWithIds.put(R.id.rgTab, 8);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TutorialBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TutorialBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of local observables; the view model is the only one, matching the
        // single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (PageRecyclerView) bindings[2]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.backImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-pass bit. It is part of the 0x3 mask in executeBindings, so
                // this one bit is enough to run everything.
                mDirtyFlags = 0x2L;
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
            if (59 == variableId) {
                setViewModel((com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialViewModel ViewModel) {
        // Registering under id 0 routes the view model's own notifications to onChangeViewModel; a
        // null argument detaches the listener from the previous view model.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets 0x1. A notification for a single property id returns false, so no rebind
     * follows.
     */
    private boolean onChangeViewModel(com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialListModel viewModelTutorialListModel = null;
        com.lanlalin.blockmaneditor.view.fragment.tutorial.TutorialViewModel viewModel = this.viewModel;
        com.lanlalin.blockmaneditor.view.fragment.common.CommonPageListLayout viewModelTutorialListLayout = null;
        ReplyCommand comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnBackFalse = null;

        // Mask 0x3 is the view model bit or the full-pass bit. With a null viewModel, all three
        // locals stay null and are still handed to the adapters below.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.tutorialListLayout
                        viewModelTutorialListLayout = viewModel.tutorialListLayout;
                        // read viewModel.onBack
                        comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnBackFalse = viewModel.onBack;
                        // read viewModel.tutorialListModel
                        viewModelTutorialListModel = viewModel.tutorialListModel;
                    }
        }
        // The reads and the updates share the 0x3 mask, so the back click and the list setup are
        // always re-applied together whenever the view model changes.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.backImage, comLanlalinBinderViewAdapterSetOnClickCommandViewModelOnBackFalse, false);
            com.lanlalin.common.binding.adapter.PageRecyclerViewBindingAdapters.setPageRecyclerView(this.recyclerView, viewModelTutorialListLayout, viewModelTutorialListModel, 0, 0, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
