/*
 * Connects an email-entry dialog's layout to its EmailGetPasswordDialog, whose onEmailNextClick
 * command becomes the confirm button's click handler. The binding has no observable slots, so only
 * setDialog (bit 0x1) and invalidateAll (bit 0x2) request rebinds. executeBindings takes and
 * clears those bits under the lock.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class EmailGetPasswordDialogBinding4 extends EmailGetPasswordDialogBinding3 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * These views have ids but no bindings; they occupy array slots 2 to 4, while the root and the
     * confirm button occupy slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTipTitle, 2);
        sViewsWithIds.put(R.id.tvEmail, 3);
        sViewsWithIds.put(R.id.etEmail, 4);
    }
    // views
    private final RelativeLayout rootLayout;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the super call declares zero observable slots, so no
        // field-change callback is routed here.
        switch (localFieldId) {
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public EmailGetPasswordDialogBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // An array of 5 covers slots 0 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private EmailGetPasswordDialogBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.confirmButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and falls inside the 0x3 mask, so it re-reads the
                // command.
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
        // 59 is the dialog variable id; any other id is rejected with false.
        if (59 == variableId) {
            setDialog((com.lanlalin.blockmaneditor.view.dialog.EmailGetPasswordDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(com.lanlalin.blockmaneditor.view.dialog.EmailGetPasswordDialog Dialog) {
        // The dialog is stored without a listener, so later changes to its fields are only seen
        // after another setDialog or invalidateAll.
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.dialog.EmailGetPasswordDialog dialog = this.dialog;
        com.lanlalin.common.command.ReplyCommand dialogOnEmailNextClickCom = null;
        // 0x3 covers the dialog bit and the full-refresh bit. A null dialog leaves the command
        // null, and null is passed to clickCommand.
        if ((dirtyFlags & 0x3L) != 0) {

                if (dialog != null) {
                    // read dialog.onEmailNextClick
                    dialogOnEmailNextClickCom = dialog.onEmailNextClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.confirmButton, dialogOnEmailNextClickCom, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
