/*
 * Binds a mail detail view model to a dialog layout: two text views, an attachment list, a delete
 * button and a content area whose visibility follows two observable booleans, plus an included
 * child layout that receives the same view model. In the dirty mask, bits 0x1, 0x2 and 0x4 track
 * the three observable fields, 0x8 a new view model and 0x10 a full invalidation. setViewModel or
 * a field notification sets a bit and requests a rebind. executeBindings snapshots the mask, reads
 * only the groups whose bits are set and re-registers the observables it reads. It applies each
 * group to its views, then runs the child binding's own pass.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.mail.MailInfo;
import com.lanlalin.blockmaneditor.view.dialog.mailDetail.MailAttatchListModel;
import com.lanlalin.blockmaneditor.view.dialog.mailDetail.MailDetailViewModel;
import com.lanlalin.blockmaneditor.view.fragment.common.CommonHorizontalListLayout;
import com.lanlalin.common.command.ReplyCommand;

public class MailDetailDialogBinding extends MailDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots cover every view in the layout; the child layout is included under the root
        // (slot 0) and placed in slot 6, where the constructor picks up its binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"app_inclue_dialog_red_pot"},
            new int[] {6},
            new int[] {R.layout.app_inclue_dialog_red_pot});
        // These three views are found by id into slots 7, 8 and 9 and handed to the superclass
        // with no value bound to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView4, 7);
        sViewsWithIds.put(R.id.nsContent, 8);
        sViewsWithIds.put(R.id.txMailContent, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Child binding for the included layout; invalidation, pending-state checks, lifecycle owner
     * and each binding pass are forwarded to it.
     */
    @NonNull
    private final CommonDialogBinding redPotBinding;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask that executeBindings tests (0x18, 0x19, 0x1a, 0x1c),
                // so a full invalidation rebinds every view group.
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated as well, since its own flags are kept apart from this binding's
        // mask.
        redPotBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding too.
        if (redPotBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 59 is the view model; any other id is declined with false.
        if (59 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.dialog.mailDetail.MailDetailViewModel) variable);
        }
        else {
            variableSet = false;
                }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanlalin.blockmaneditor.view.dialog.mailDetail.MailDetailViewModel ViewModel) {
        // Local field id 3 matches case 3 in onFieldChange, so notifications from the view model
        // itself set bit 0x8.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 are registered in executeBindings for the isQuickEditShow, titleType and
        // isAttachShow fields, each mapping to its own bit; an unknown id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeIsQuickEditShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeTitleType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeIsAttachShow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        case 3 :
            return onChangeViewModel((com.lanlalin.blockmaneditor.view.dialog.mailDetail.MailDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lanlalin.blockmaneditor.view.dialog.mailDetail.MailDetailViewModel ViewModel, int fieldId) {
        // Only field id 0, the whole-object change, is treated as dirty; the same rule holds in
        // the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsQuickEditShow(androidx.databinding.ObservableField<java.lang.Boolean> IsQuickEditShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleType(androidx.databinding.ObservableField<java.lang.String> TitleType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsAttachShow(androidx.databinding.ObservableField<java.lang.Boolean> IsAttachShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child layout gets the same lifecycle owner.
        this.redPotBinding.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.isQuickEditShow
        flag 1 (0x2L): viewModel.titleType
        flag 2 (0x4L): viewModel.isAttachShow
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isQuickEditShow.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.isQuickEditShow.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.isAttachShow.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.isAttachShow.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
    public MailDetailDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, matching the IncludedLayouts size and the highest index 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MailDetailDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field ids, 0 to 3, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.lanlalin.common.widget.rv.datarv.DataRecyclerView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.deleteButton.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setContainedBinding links the child binding to this one before invalidateAll runs at the
        // end of the constructor.
        this.redPotBinding = (com.lanlalin.blockmaneditor.binding.CommonDialogBinding) bindings[6];
        setContainedBinding(this.redPotBinding);
        // titleView is declared in this class, not the superclass, so it is assigned here from
        // slot 1.
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.attachmentList.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MailDetailViewModel ViewModel = mViewModel;
        ReplyCommand ViewModelOnQuickEdit = null;
        ReplyCommand ViewModelOnCloseClick = null;
        String ViewModelMailInfoTitle = null;
        String androidxDatabindingViewDataBindingSafeUnboxViewModelTitleTypeGet = null;
        MailAttatchListModel ViewModelMailAttachModel = null;
        CommonHorizontalListLayout ViewModelListLayout = null;
        int viewModelIsQuickEditShowGetViewVISIBLEViewGONE = 0;
        int viewModelIsAttachShowGetViewVISIBLEViewGONE = 0;

        // 0x1f covers the five source bits; if none is set, no values are read and only the
        // child's pass runs.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x18 means the view model was replaced or everything was invalidated; these plain
            // fields are not observed, so a change inside them shows only after one of those two
            // events.
            if ((dirtyFlags & 0x18L) != 0) {
                MailInfo ViewModelMailInfo = null;

                if (ViewModel != null) {
                    // read viewModel.mailInfo
                    ViewModelMailInfo = ViewModel.mailInfo;
                    // read viewModel.mailAttachModel
                    ViewModelMailAttachModel = ViewModel.mailAttachModel;
                    // read viewModel.onQuickEdit
                    ViewModelOnQuickEdit = ViewModel.onQuickEdit;
                    // read viewModel.onCloseClick
                    ViewModelOnCloseClick = ViewModel.onCloseClick;
                    // read viewModel.listLayout
                    ViewModelListLayout = ViewModel.listLayout;
                }

                // The mail title read here is later written to timeText.
                if (ViewModelMailInfo != null) {
                    // read viewModel.mailInfo.title
                    ViewModelMailInfoTitle = ViewModelMailInfo.getTitle();
                }
            }

            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<Boolean> ViewModelIsQuickEditShow = null;

                if (ViewModel != null) {
                    // read viewModel.isQuickEditShow
                    ViewModelIsQuickEditShow = ViewModel.isQuickEditShow;
                }
                // Re-registering on each pass moves the listener to whichever field the current
                // view model holds, so a later set() on it arrives as onFieldChange case 0 and
                // sets bit 0x1.
                updateRegistration(0, ViewModelIsQuickEditShow);

                // read viewModel.isQuickEditShow.get()
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsQuickEditShowGet = ViewDataBinding.safeUnbox(ViewModelIsQuickEditShow != null ? ViewModelIsQuickEditShow.get() : null);
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsQuickEditShowGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // read viewModel.isQuickEditShow.get() ? View.VISIBLE : View.GONE
                viewModelIsQuickEditShowGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsQuickEditShowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> ViewModelTitleType = null;

                if (ViewModel != null) {
                    // read viewModel.titleType
                    ViewModelTitleType = ViewModel.titleType;
                }
                updateRegistration(1, ViewModelTitleType);

                // A null titleType field leaves the title text null rather than reading from it.
                if (ViewModelTitleType != null) {
                    // read viewModel.titleType.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTitleTypeGet = ViewModelTitleType.get();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Boolean> ViewModelIsAttachShow = null;

                if (ViewModel != null) {
                    // read viewModel.isAttachShow
                    ViewModelIsAttachShow = ViewModel.isAttachShow;
                }
                // Same null-to-false rule as the quick edit flag: without a true value the content
                // layout gets View.GONE.
                updateRegistration(2, ViewModelIsAttachShow);

                // read viewModel.isAttachShow.get()
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAttachShowGet = ViewDataBinding.safeUnbox(ViewModelIsAttachShow != null ? ViewModelIsAttachShow.get() : null);
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAttachShowGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // read viewModel.isAttachShow.get() ? View.VISIBLE : View.GONE
                viewModelIsAttachShowGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAttachShowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Bit 0x1 alone changes only the delete button's visibility, not its click command.
        if ((dirtyFlags & 0x19L) != 0) {

            this.deleteButton.setVisibility(viewModelIsQuickEditShowGetViewVISIBLEViewGONE);
        }
        // All five outputs here come from non-observable view model fields, so they share the 0x18
        // mask; the included layout receives the whole view model as its variable.
        if ((dirtyFlags & 0x18L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.deleteButton, ViewModelOnQuickEdit, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.mboundView0, ViewModelOnCloseClick, false);
            this.redPotBinding.setCommonDialogViewModel(ViewModel);
            com.lanlalin.common.binding.adapter.DataRecyclerViewBindingAdapters.setDataRecyclerView(this.attachmentList, ViewModelListLayout, ViewModelMailAttachModel, 0, false, null, false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, ViewModelMailInfoTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.contentLayout.setVisibility(viewModelIsAttachShowGetViewVISIBLEViewGONE);
        }
        // The title text is updated when titleType changes, when the view model is replaced, or on
        // full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, androidxDatabindingViewDataBindingSafeUnboxViewModelTitleTypeGet);
        }
        // Runs the child's pending bindings in the same pass, after this binding has handed it the
        // view model.
        executeBindingsOn(redPotBinding);
    }
    /**
     * Assigned from slot 1 in the constructor and updated under the 0x1a mask.
     */
    @NonNull
    private final android.widget.TextView titleView; // flag  1: viewModel.titleType
}
