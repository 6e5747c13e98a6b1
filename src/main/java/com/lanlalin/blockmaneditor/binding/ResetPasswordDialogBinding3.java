/*
 * Binds a reset-password dialog layout to a ResetPasswordDialog by attaching three of its click
 * commands to the confirm button and two icons. No observable fields are watched, so a rebind is
 * triggered only by setDialog or invalidateAll, each of which sets one bit of mDirtyFlags.
 * executeBindings then reads the commands and rebinds all three views together.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class ResetPasswordDialogBinding3 extends ResetPasswordDialogBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill slots 4 to 6; slot 0 is the root and slots 1 to 3 hold the two
        // icons and the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTipTitle, 4);
        sViewsWithIds.put(R.id.etInputPassword, 5);
        sViewsWithIds.put(R.id.etInputPasswordAgain, 6);
    }

    /**
     * Bit 0x1 means the dialog was replaced and 0x2 means a full rebind. Starting at -1 keeps a
     * bind pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public ResetPasswordDialogBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ResetPasswordDialogBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed fields are reserved, so nothing calls updateRegistration and onFieldChange
        // never marks anything dirty.
        super(bindingComponent, view, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.confirmButton.setTag(null);
        this.clearIcon.setTag(null);
        this.showPasswordIcon.setTag(null);
        // The root is the only view kept in this class; the others are held by the base class.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone satisfies the 0x3 mask, so the commands are rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 59 is the only variable id accepted; any other id returns false.
        if (59 == variableId) {
            setDialog((com.lanlalin.blockmaneditor.view.dialog.ResetPasswordDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.lanlalin.blockmaneditor.view.dialog.ResetPasswordDialog Dialog) {
        // The dialog is not registered for change notifications, so later reassignment of its
        // command fields is not seen until setDialog or invalidateAll runs again.
        this.dialog = Dialog;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty and always yields false, since no slots were reserved.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setDialog call during binding is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.common.command.ReplyCommand dialogOnClickInputPasswordAgainIconDialog = null;
        com.lanlalin.blockmaneditor.view.dialog.ResetPasswordDialog dialog = this.dialog;
        com.lanlalin.common.command.ReplyCommand dialogOnClickCommitDialog = null;
        com.lanlalin.common.command.ReplyCommand dialogOnClickInputPasswordIconDialog = null;

        // Either bit re-reads all three commands; with no dialog they stay null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (dialog != null) {
                // read Dialog.onClickInputPasswordAgainIcon
                dialogOnClickInputPasswordAgainIconDialog = dialog.onClickInputPasswordAgainIcon;
                // read Dialog.onClickInputPasswordIcon
                dialogOnClickInputPasswordIconDialog = dialog.onClickInputPasswordIcon;
                // read Dialog.onClickCommit
                dialogOnClickCommitDialog = dialog.onClickCommit;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.confirmButton, dialogOnClickCommitDialog, false);
            // clearIcon is bound to onClickInputPasswordAgainIcon and showPasswordIcon to
            // onClickInputPasswordIcon.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.clearIcon, dialogOnClickInputPasswordAgainIconDialog, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.showPasswordIcon, dialogOnClickInputPasswordIconDialog, false);
        }
    }
}
