/*
 * Binds a dialog layout's six views to click commands taken from a DialogForgetPassword object.
 * setDialog stores the dialog and marks bit 0x1 dirty, and invalidateAll marks bit 0x2.
 * executeBindings reads and clears those bits under the object's lock, then attaches one command
 * to each view. The dirty field starts with every bit set, so hasPendingBindings reports true
 * until the first executeBindings run. No observables are registered, so changes inside the dialog
 * object are picked up only after setDialog or invalidateAll is called again.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.DialogForgetPassword;

public class DialogForgetPasswordBinding2 extends DialogForgetPasswordActionsBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id is placed in slot 6 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.tvForgetPasswordTitle, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.appcompat.widget.AppCompatButton confirmButton;

    public DialogForgetPasswordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills a seven-slot array: slot 0 is the root layout,
        // slot 1 the confirm button, and slots 2 to 6 go to the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogForgetPasswordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the base that this binding watches no observable objects, which is why
        // onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        // setRootTag ties this binding to its root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit; executeBindings tests mask 0x3, so this bit
                // alone rebinds every view.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 59 is accepted; any other id leaves the binding unchanged and returns
        // false, so the caller knows it was not handled.
        if (59 == variableId) {
            setDialog((DialogForgetPassword) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(DialogForgetPassword Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding learn that variable 59 changed, and requestRebind then
        // schedules executeBindings.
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
            // Flags are copied and zeroed in one locked step, so a bit set by setDialog while
            // views are being updated survives for the next pass.
            mDirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.dialog.DialogForgetPassword dialog = this.dialog;
        com.lanlalin.common.command.ReplyCommand dialogOnClickVeryEncryptedProblem = null;
        com.lanlalin.common.command.ReplyCommand dialogOnCloseClick = null;
        com.lanlalin.common.command.ReplyCommand dialogOnClickVeryEmail = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no dialog every command stays null, and those nulls are still passed to
            // clickCommand for all six views.
            if (dialog != null) {
                // read dialog.onClickVeryEncryptedProblem
                dialogOnClickVeryEncryptedProblem = dialog.onClickVeryEncryptedProblem;
                // read dialog.onCloseClick
                dialogOnCloseClick = dialog.onCloseClick;
                // read dialog.onClickVeryEmail
                dialogOnClickVeryEmail = dialog.onClickVeryEmail;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The left button and title text share the email command, the right button and content
            // text share the encrypted-problem command, and the root layout and confirm button
            // both get onCloseClick.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.leftButton, dialogOnClickVeryEmail, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.rightButton, dialogOnClickVeryEncryptedProblem, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.rootLayout, dialogOnCloseClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.confirmButton, dialogOnCloseClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.titleText, dialogOnClickVeryEmail, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.contentText, dialogOnClickVeryEncryptedProblem, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
    flag mapping end*/
}
