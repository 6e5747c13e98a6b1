/*
 * Concrete binding for the game listing layout. The constructor maps the inflated view tree into
 * an eight-slot array, hands six entries to ExcellentGameBinding and schedules a first binding
 * pass. setViewModel and change notifications from the model set bits in mDirtyFlags.
 * executeBindings later reads those bits and pulls the model's list layouts, list models and back
 * command, then pushes them into the two recycler views and the back button through shared binding
 * adapters. Reads and updates of mDirtyFlags are done under synchronized(this).
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class ExcellentGameBindingImpl extends ExcellentGameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings fills slots 0 to 3 from the layout's binding tags; these entries place four more
     * views, found by id, in slots 4 to 7, matching the array size 8 passed below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clHeadExcellent, 4);
        sViewsWithIds.put(R.id.txExcellentGameTitle, 5);
        sViewsWithIds.put(R.id.txExcellentSubject, 6);
        sViewsWithIds.put(R.id.txExcellentAll, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The back button exists only in this subclass; executeBindings attaches the model's onBack
     * command to it.
     */
    private final android.widget.ImageView backButton;

    public ExcellentGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns the eight-slot array that the private constructor
        // casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ExcellentGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observer slot that updateRegistration(0, ...)
        // uses for the view model.
        super(bindingComponent, root, 1
            , (com.lanlalin.common.widget.rv.pagerv.PageRecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.lanlalin.common.widget.rv.datarv.DataRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Each bound view's tag is cleared after mapping, and setRootTag then ties this binding to
        // the root view.
        this.pageRecyclerView.setTag(null);
        this.subjectRecyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, so every view field is assigned before the first bind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones initial value with just the
                // full-rebind bit 0x2. executeBindings tests mask 0x3, so this bit acts like a
                // model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between a setViewModel or invalidateAll and the next executeBindings, which
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 59 is accepted; any other id changes nothing and returns false.
        if (59 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameViewModel ViewModel) {
        // The model is registered in observer slot 0 before it is stored, so its change
        // notifications reach onFieldChange; a new model replaces the one observed in that slot.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model dirty; requestRebind below schedules executeBindings rather
            // than running it at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameViewModel ViewModel, int fieldId) {
        // Only field id 0 sets the dirty bit and returns true; notifications carrying any other
        // field id are ignored and cause no rebind.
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
            // The flags are copied and cleared inside the lock, so a change arriving during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.fragment.common.CommonHorizontalListLayout viewModelSubjectListLayout = null;
        com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentSubjectListModel viewModelSubjectListModel = null;
        com.lanlalin.blockmaneditor.view.fragment.common.CommonPageHorizontalListLayout viewModelGameListLayout = null;
        com.lanlalin.common.command.ReplyCommand viewModelOnBack = null;
        com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGamePageListModel viewModelGameListModel = null;
        // With a null model every local below stays null, and the adapters are still called with
        // those nulls.
        com.lanlalin.blockmaneditor.view.fragment.excellent.ExcellentGameViewModel viewModel = this.viewModel;

        // Mask 0x3 joins the model bit 0x1 and the full-rebind bit 0x2. After setViewModel only
        // 0x1 is set, 0x1 & 0x3 is nonzero, and so the model fields are re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.subjectListLayout
                        viewModelSubjectListLayout = viewModel.subjectListLayout;
                        // read viewModel.subjectListModel
                        viewModelSubjectListModel = viewModel.subjectListModel;
                        // read viewModel.gameListLayout
                        viewModelGameListLayout = viewModel.gameListLayout;
                        // read viewModel.onBack
                        viewModelOnBack = viewModel.onBack;
                        // read viewModel.gameListModel
                        viewModelGameListModel = viewModel.gameListModel;
                    }
        }
        // Both recycler views and the back button are updated together whenever either bit is set,
        // since every value here comes from the model reference.
        if ((dirtyFlags & 0x3L) != 0) {
            com.lanlalin.common.binding.adapter.PageRecyclerViewBindingAdapters.setPageRecyclerView(this.pageRecyclerView, viewModelGameListLayout, viewModelGameListModel, 0, 0, false);
            com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters.setDataRecyclerView(this.subjectRecyclerView, viewModelSubjectListLayout, viewModelSubjectListModel, 0, false, null, false, 0);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.backButton, viewModelOnBack, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
