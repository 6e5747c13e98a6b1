/*
 * Binds a RegisterDialog's commands to its dialog layout: click commands on the confirm button,
 * close button and root, and text commands on the two password inputs. No observable fields are
 * tracked, so the only triggers are setRegisterDialog (bit 0x1) and invalidateAll (bit 0x2).
 * Either one makes executeBindings re-read and re-apply all five bindings.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.RegisterDialog;
import com.lanlalin.common.binding.adapter.EditTextBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class RegisterDialogBindingImpl extends BaseRegisterDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 5 and 6 by view id. Slots 0 to 4 come from their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view6, 5);
        sViewsWithIds.put(R.id.textView5, 6);
    }

    private final ConstraintLayout rootLayout;
    private final AppCompatButton closeButton;

    private long dirtyFlags = -1;

    public RegisterDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 6 becomes hintText and slot 5 fills the base's last view argument. The local field
     * count is 0 because nothing here is observed.
     */
    private RegisterDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatButton) bindings[3], (AppCompatEditText) bindings[1],
                (AppCompatEditText) bindings[2], (AppCompatTextView) bindings[6], (View) bindings[5]);
        this.confirmButton.setTag(null);
        this.passwordEditText.setTag(null);
        this.confirmPasswordEditText.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (AppCompatButton) bindings[4];
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already meets the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 59 is handled, and any other id returns false.
        if (59 == variableId) {
            setRegisterDialog((RegisterDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRegisterDialog(@Nullable RegisterDialog registerDialog) {
        this.registerDialog = registerDialog;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a setRegisterDialog call during
        // binding schedules one more pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReplyCommand<String> onConfirmPasswordCommand = null;
        ReplyCommand<String> onPasswordCommand = null;
        ReplyCommand onConfirmClick = null;
        ReplyCommand onCloseClick = null;
        RegisterDialog registerDialog = this.registerDialog;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null dialog, all four commands stay null and are still handed to the
            // adapters.
            if (registerDialog != null) {
                // read registerDialog.onConfirmPasswordCommand
                onConfirmPasswordCommand = registerDialog.onConfirmPasswordCommand;
                // read registerDialog.onPasswordCommand
                onPasswordCommand = registerDialog.onPasswordCommand;
                // read registerDialog.onConfirmClick
                onConfirmClick = registerDialog.onConfirmClick;
                // read registerDialog.onCloseClick
                onCloseClick = registerDialog.onCloseClick;
            }
        }
        // The command fields are read only here, so reassigning one on the dialog takes effect
        // only after the next setRegisterDialog or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.clickCommand(this.confirmButton, onConfirmClick, false);
            EditTextBindingAdapters.editTextCommand(this.passwordEditText, null, null, onPasswordCommand);
            EditTextBindingAdapters.editTextCommand(this.confirmPasswordEditText, null, null, onConfirmPasswordCommand);
            // The root layout and closeButton share onCloseClick.
            ViewBindingAdapters.clickCommand(this.rootLayout, onCloseClick, false);
            ViewBindingAdapters.clickCommand(this.closeButton, onCloseClick, false);
        }
    }

}
