/*
 * Concrete binding that wires three views of its layout to click commands read from a
 * RegionalDialog. The constructor maps a four-slot view array, passes the confirm button and tip
 * text view to RegionalDialogBinding, keeps the root layout and close button itself, and requests
 * a first bind. setDialog stores the dialog and sets a dirty bit, and executeBindings then reads
 * onButtonClick and onCloseClick and attaches them. No observable fields are registered, so later
 * changes inside the dialog are picked up only when setDialog or invalidateAll runs again.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class RegionalDialogBindingImpl extends RegionalDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the tip text view is found by id and lands in slot 3; slots 0 to 2 come from
        // binding tags.
        sViewsWithIds.put(R.id.tvRegionalTip, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.appcompat.widget.AppCompatButton closeButton;

    public RegionalDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RegionalDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means this binding observes no fields, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.btnConfirm.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2, which executeBindings matches with mask 0x3
                // just like a dialog change.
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
        // Only variable id 59 is accepted; any other id returns false and leaves the dialog as it
        // was.
        if (59 == variableId) {
            setDialog((com.lanlalin.blockmaneditor.view.dialog.RegionalDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(com.lanlalin.blockmaneditor.view.dialog.RegionalDialog Dialog) {
        // The dialog is stored without an observer registration, so only this call and
        // invalidateAll mark it dirty.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.common.command.ReplyCommand dialogOnCloseClick = null;
        com.lanlalin.common.command.ReplyCommand dialogOnButtonClick = null;
        // With a null dialog both commands stay null and are still passed to the adapter.
        com.lanlalin.blockmaneditor.view.dialog.RegionalDialog dialog = mDialog;

        if ((dirtyFlags & 0x3L) != 0) {



                    if (dialog != null) {
                        // read Dialog.onCloseClick
                        dialogOnCloseClick = dialog.onCloseClick;
                        // read Dialog.onButtonClick
                        dialogOnButtonClick = dialog.onButtonClick;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The confirm button gets onButtonClick, while onCloseClick is attached to both the
            // close button and the root layout, so a click on either runs the same command.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.btnConfirm, dialogOnButtonClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.closeButton, dialogOnCloseClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.rootLayout, dialogOnCloseClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
