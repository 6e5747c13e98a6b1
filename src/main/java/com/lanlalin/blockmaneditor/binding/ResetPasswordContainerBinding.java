/*
 * Binds a dialog container layout that includes a nested error-dialog layout. The outer binding
 * owns a root ConstraintLayout and a close button, and the included layout's binding sits in slot
 * 2. setViewModel stores a ResetPasswordErrorDialog. executeBindings hands that dialog to the
 * nested binding through setDialog, attaches the dialog's close command to the close button, and
 * then always runs the nested binding's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are forwarded to the nested binding so both stay in step.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.ResetPasswordErrorDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class ResetPasswordContainerBinding extends ResetPasswordErrorDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Layout index 0 includes app_reset_password_error_dailog_include, whose binding goes into
        // slot 2 of the three-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"app_reset_password_error_dailog_include"}, new int[] {2}, new int[] {R.layout.app_reset_password_error_dailog_include});
    }

    // View constraintLayout: 0.
    private final ConstraintLayout constraintLayout;
    // View resetPasswordErrorContent: 2.
    // View closeButton: 1.
    private final AppCompatButton closeButton;

    // pending binding flags
    private long dirtyFlags = -1;

    public ResetPasswordContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    /**
     * Passes slot 2 as the included binding with local field count 1. setContainedBinding marks
     * this binding as the child's container, and slots 0 and 1 are the root layout and close
     * button.
     */
    private ResetPasswordContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ResetPasswordErrorDialogBinding2) bindings[2]
        );
        this.setContainedBinding(resetPasswordErrorContent);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.closeButton = (AppCompatButton) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Bit 0x2 comes from setViewModel and 0x4 from invalidateAll, and mask 0x6 covers both.
        // The 0x1 bit set by onChangeIncludedBinding is not part of this mask.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // data var: resetPasswordErrorDialog
        ResetPasswordErrorDialog resetPasswordErrorDialog = this.resetPasswordErrorDialog;
        // data var: resetPasswordErrorDialog.onCloseClick
        ReplyCommand resetPasswordErrorDialogOnCloseClick = null;


        if ((dirtyFlags & 0x6L) != 0) {



                if (resetPasswordErrorDialog != null) {
                    // read resetPasswordErrorDialog.onCloseClick
                    resetPasswordErrorDialogOnCloseClick = resetPasswordErrorDialog.onCloseClick;
                }


        }
        // The nested binding receives the dialog before the executeBindingsOn call below, so a
        // newly set dialog is bound in the same pass.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            resetPasswordErrorContent.setDialog(resetPasswordErrorDialog);
            ViewBindingAdapters.clickCommand(this.closeButton, resetPasswordErrorDialogOnCloseClick, false);
        }
        // Runs on every pass, even when none of this binding's own bits were set, so the nested
        // binding's pending work is flushed together with the outer one.
        executeBindingsOn(resetPasswordErrorContent);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (resetPasswordErrorContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4 and invalidates the nested binding as well, before scheduling one
                // rebind.
                dirtyFlags = 0x4L;
        }
        resetPasswordErrorContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          if (59 == variableId) {
                setViewModel((ResetPasswordErrorDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ResetPasswordErrorDialog resetPasswordErrorDialog) {
        this.resetPasswordErrorDialog = resetPasswordErrorDialog;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((ResetPasswordErrorDialogBinding2) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (field id 0) of the nested binding sets 0x1 and returns true so that a
     * rebind is scheduled.
     */
    private boolean onChangeIncludedBinding(ResetPasswordErrorDialogBinding2 ResetPasswordErrorContent, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * The nested binding gets the same lifecycle owner, so its lifecycle-aware observables follow
     * this binding's owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resetPasswordErrorContent.setLifecycleOwner(lifecycleOwner);
    }

}
