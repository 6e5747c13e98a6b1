/*
 * Connects the email password-recovery dialog layout to an EmailGetPasswordDialog object by wiring
 * the dialog's close and next commands to two buttons. setEmailGetPasswordDialog, or setVariable
 * with id 59, stores the dialog, sets dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the dirty bits, and if bit 0x1 or 0x2 is set it attaches the commands. No
 * observable fields are tracked, so a change inside the dialog object shows up only when the
 * dialog is set again or invalidateAll runs.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.EmailGetPasswordDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class EmailGetPasswordDialogBinding2 extends EmailGetPasswordDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view IDs to slots in the array mapBindings fills. Slots 3–5 are found by ID; slots 0–2
     * are not listed and are located through their binding tags.
     */
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final AppCompatButton closeButton;
    /**
     * Bit 0x1 means the dialog variable changed and 0x2 means a full rebind. The field starts with
     * every bit set, and the constructor's invalidateAll call overwrites it with 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.tvForgetPasswordEmailTitle, 3);
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.tvForgetPasswordEmail, 4);
        viewsWithIds.put(com.lanlalin.blockmaneditor.R.id.etForgetPasswordEmail, 5);
    }

    public EmailGetPasswordDialogBinding2(DataBindingComponent bindingComponent, View view) {
        // Six slots: 0 is the root layout, 1 the close button, 2 the next button, and 3–5 the
        // title, the label and the email field.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private EmailGetPasswordDialogBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 0 tells the base class that this binding registers no observable fields.
        super(bindingComponent, view, 0
                , (AppCompatButton) objects[2]
                , (AppCompatEditText) objects[5]
                , (TextView) objects[4]
                , (AppCompatTextView) objects[3]
        );
        // Clears the tags left on these views after lookup. setRootTag then tags the root with
        // this binding.
        this.button.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        this.closeButton = (AppCompatButton) objects[1];
        this.closeButton.setTag((Object) null);
        setRootTag(view);
        // The first executeBindings pass attaches the click commands even if no dialog is ever
        // set; in that case both commands are null.
        invalidateAll();
    }

    @Override
    public void setEmailGetPasswordDialog(EmailGetPasswordDialog emailGetPasswordDialog) {
        this.dialog = emailGetPasswordDialog;
        // The lock guards dirtyFlags against executeBindings, which reads and clears it under the
        // same monitor.
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        // 59 is the same variable id that setVariable accepts.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long copyDirtyFlags;
        // Snapshot-and-clear under the lock: flags set while the bindings run are kept for the
        // next pass instead of being lost.
        synchronized (this) {
            copyDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReplyCommand onCloseClick = null;
        ReplyCommand onEmailNextClick = null;
        EmailGetPasswordDialog emailGetPasswordDialog = this.dialog;
        // Mask 3 covers both the dialog bit and the full-rebind bit. With a null dialog both
        // commands stay null and are still passed to the buttons.
        if (((copyDirtyFlags & 3L) != 0) && emailGetPasswordDialog != null) {
            onCloseClick = emailGetPasswordDialog.onCloseClick;
            onEmailNextClick = emailGetPasswordDialog.onEmailNextClick;
        }
        if ((copyDirtyFlags & 3L) != 0L) {
            ViewBindingAdapters.clickCommand(this.button, onEmailNextClick, false);
            ViewBindingAdapters.clickCommand(this.closeButton, onCloseClick, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2 instead of adding to them; mask 3 in
            // executeBindings still matches 0x2.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int i) {
        // Nothing observable is registered, so no field change requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (59 == variableId) {
            setEmailGetPasswordDialog((EmailGetPasswordDialog) variable);
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
