/*
 * Binds an announcement layout to an AnnounceViewModel by attaching the view model's onCloseClick
 * command to the close icon. Changes are tracked as bits in mDirtyFlags: setViewModel, or a change
 * notification from the observed view model, sets a bit and requests a rebind. executeBindings
 * later takes and clears those bits and reapplies the command. The other views in the layout are
 * only looked up by id and handed to the base class.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class AnnounceBinding2 extends AnnounceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id go to slots 2 to 6 of the bindings array; slot 0 is the root and slot
        // 1 is the close icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgAnnounce, 2);
        sViewsWithIds.put(R.id.clAnncounce, 3);
        sViewsWithIds.put(R.id.rgAnnounce, 4);
        sViewsWithIds.put(R.id.flContent, 5);
        sViewsWithIds.put(R.id.txAnnounceTitle, 6);
    }

    /**
     * Bit 0x1 means the view model changed and 0x2 means everything must be rebound. Starting at
     * -1 sets every bit, so a bind stays pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView closeIcon;

    public AnnounceBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private AnnounceBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observed objects, so registration slot 0 is the only slot, and it
        // is used for the view model.
        super(bindingComponent, view, 1
                , (android.view.View) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.RadioGroup) bindings[4]
                , (android.widget.TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each mapped view's tag is cleared once the view has been placed in the array.
        this.rootLayout.setTag(null);
        this.closeIcon = (ImageView) bindings[1];
        this.closeIcon.setTag(null);
        // Attaches this binding to the root view, then invalidateAll schedules the first full
        // bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x2 on its own already matches the 0x3 mask in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 59 is the only variable id accepted; any other id returns false so the caller knows the
        // value was not applied.
        if (59 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceViewModel ViewModel) {
        // Points registration slot 0 at the new view model so its change notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; other ids return false and trigger no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during binding
        // sets a fresh bit and is handled on the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.common.command.ReplyCommand viewModelOnCloseClickViewModel = null;
        com.lanlalin.blockmaneditor.view.fragment.announce.AnnounceViewModel viewModel = this.viewModel;

        // Either bit, view model replaced or full rebind, re-reads the command.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.onCloseClick
                viewModelOnCloseClickViewModel = viewModel.onCloseClick;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no view model set, the icon is bound to a null command.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.closeIcon, viewModelOnCloseClickViewModel, false);
        }
    }
}
