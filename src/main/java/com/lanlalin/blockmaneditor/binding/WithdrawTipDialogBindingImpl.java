/*
 * Binds a withdraw tip dialog so that tapping either its container or its close button runs the
 * dialog object's onCloseClick command. setViewModel stores the dialog object and sets bit 0x1
 * without registering it for change callbacks, and no field is observed. As a result,
 * onFieldChange always returns false, and the command is re-read only after setViewModel or
 * invalidateAll. executeBindings copies and clears the bits under the lock, then binds the command
 * when either bit is set.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.WithdrawTipDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class WithdrawTipDialogBindingImpl extends WithdrawTipDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // appCompatImageView3 has no binding expression and is located by id into slot 2; slot 0
        // is the container and slot 1 is the close button.
        sViewsWithIds.put(R.id.appCompatImageView3, 2);
    }
    // views
    private final ConstraintLayout container;
    private final AppCompatButton closeButton;

    // dirty flag
    private  long dirtyFlags = -1L;
    public WithdrawTipDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WithdrawTipDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local ids, which matches the onFieldChange below that never reports a change.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.closeButton = (AppCompatButton) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, which the 0x3 mask in executeBindings includes.
                dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 59 is routed to setViewModel; any other id returns false.
        if (59 == variableId) {
            setViewModel((WithdrawTipDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(WithdrawTipDialog withdrawDialog) {
        this.withdrawDialog = withdrawDialog;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WithdrawTipDialog withdrawDialog = this.withdrawDialog;
        ReplyCommand withdrawDialogOnCloseClick = null;

        // 0x3 is the dialog bit 0x1 plus invalidate-all 0x2. A null dialog leaves the command null
        // for both views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (withdrawDialog != null) {
                    // read withdrawDialog.onCloseClick
                    withdrawDialogOnCloseClick = withdrawDialog.onCloseClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.clickCommand(this.container, withdrawDialogOnCloseClick, false);
            ViewBindingAdapters.clickCommand(this.closeButton, withdrawDialogOnCloseClick, false);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): withdrawDialog
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
