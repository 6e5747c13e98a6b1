/*
 * Connects the forget-password dialog layout to a ForgetPasswordDialog's click commands. The
 * constructor finds the views. setDialog stores the dialog and sets bit 0x1 in mDirtyFlags.
 * executeBindings then reads the dialog's onResetPasswordClick, onBackClick and onCloseClick and
 * attaches them through ViewBindingAdapters.clickCommand. mDirtyFlags is the only shared state,
 * and every write to it and every read-and-clear of it happens under the instance lock.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.ForgetPasswordDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class ForgetPasswordDialogBinding2 extends ForgetPasswordDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id rather than by binding tag, mapped to their slots in the bindings array;
     * slots 4 to 6 come from here, while slots 0 to 3 hold the tagged root layout and three
     * buttons.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.appCompatTextView9, 5);
        sViewsWithIds.put(R.id.etEmail, 6);
    }

    private final ConstraintLayout rootLayout;
    private final AppCompatButton btnBack;
    private final AppCompatButton btnClose;
    private long mDirtyFlags;

    public ForgetPasswordDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root_0) {
        // mapBindings walks root_0 and fills an array of 7 view slots, which the private
        // constructor unpacks by index.
        this(bindingComponent, root_0, ViewDataBinding.mapBindings(bindingComponent, root_0, 7, sIncludes, sViewsWithIds));
    }

    private ForgetPasswordDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root_0, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root_0, 0
                , (AppCompatTextView) bindings[5]
                , (AppCompatButton) bindings[1]
                , (AppCompatEditText) bindings[6]
                , (AppCompatImageView) bindings[4]
        );
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to find each bound view.
        this.confirmButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnBack = (AppCompatButton) bindings[2];
        this.btnBack.setTag(null);
        this.btnClose = (AppCompatButton) bindings[3];
        this.btnClose.setTag(null);
        setRootTag(root_0);
        // Replaces the -1 set above with the full-rebind bit 0x2 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void setDialog(ForgetPasswordDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id 59 that setVariable routes to this setter.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setDialog arriving
            // after this point marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgetPasswordDialog dialog = this.dialog;
        ReplyCommand dialogOnResetPasswordClickAndroidxDatabindingBr = null;
        ReplyCommand dialogOnBackClick = null;
        ReplyCommand dialogOnCloseClick = null;

        // 0x3 covers the dialog bit 0x1 and the full-rebind bit 0x2; with a null dialog all three
        // commands stay null and are passed to the views as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (dialog != null) {
                    // read dialog.onResetPasswordClick
                    dialogOnResetPasswordClickAndroidxDatabindingBr = dialog.onResetPasswordClick;
                    // read dialog.onBackClick
                    dialogOnBackClick = dialog.onBackClick;
                    // read dialog.onCloseClick
                    dialogOnCloseClick = dialog.onCloseClick;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.clickCommand(this.confirmButton, dialogOnResetPasswordClickAndroidxDatabindingBr, false);
            // The root layout and btnClose both receive onCloseClick, so both run the same
            // command.
            ViewBindingAdapters.clickCommand(this.rootLayout, dialogOnCloseClick, false);
            ViewBindingAdapters.clickCommand(this.btnBack, dialogOnBackClick, false);
            ViewBindingAdapters.clickCommand(this.btnClose, dialogOnCloseClick, false);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setDialog or invalidateAll until the next executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x2 alone satisfies the only mask (0x3) that
                // executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 59 is accepted; any other id returns false and leaves the binding unchanged.
        if (59 == variableId) {
            setDialog((ForgetPasswordDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
