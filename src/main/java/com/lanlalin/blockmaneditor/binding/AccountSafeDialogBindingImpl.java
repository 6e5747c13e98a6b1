/*
 * Connects an AccountSafeDialog to its layout by handing the dialog's four click commands to five
 * clickable views. Construction maps the inflated views into an array, keeps the ones it needs,
 * and calls invalidateAll so the first pass binds everything. Setting the dialog marks dirty bit
 * 0x1 and requests a rebind. executeBindings then copies and clears the dirty bits under the
 * object lock, reads the commands and attaches them. The close command is shared by the root
 * layout and the close button, so a tap on the root also runs it.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class AccountSafeDialogBindingImpl extends AccountSafeDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatButton backButton;
    @NonNull
    private final AppCompatButton closeButton;

    static {
        sIncludes = null;
        // Layout ids for views that carry only an id go to array slots 5 and 6, after the slots of
        // the bound views, and the private constructor reads them back from those indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.appCompatTextView7, 6);
    }

    public AccountSafeDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots in all: indexes 0 to 4 hold the tagged, bound views and 5 to 6 hold the
        // id-only views listed above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private AccountSafeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the dialog is stored but not observed, which matches onFieldChange
        // always returning false. Slot 6 goes in as infoText, slot 2 as emailSettingButton and
        // slot 1 as modifyPasswordButton.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // Clearing each bound view's tag removes the binding marker it carried for mapBindings to
        // find it.
        this.emailSettingButton.setTag(null);
        this.modifyPasswordButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.backButton.setTag(null);
        this.closeButton = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.closeButton.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit set, so the first executeBindings attaches commands to
        // all five views even before any dialog is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 59 is handled; any other id returns false, telling the caller that
            // this binding has no such variable.
            if (59 == variableId) {
                setAccountSafeDialog((com.lanlalin.blockmaneditor.view.dialog.AccountSafeDialog) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setAccountSafeDialog(@Nullable com.lanlalin.blockmaneditor.view.dialog.AccountSafeDialog AccountSafeDialog) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x1 reads the
        // new dialog.
        this.accountSafeDialog = AccountSafeDialog;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x2; the 0x3 mask in
                // executeBindings covers it, so nothing is skipped.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.dialog.AccountSafeDialog accountSafeDialog = this.accountSafeDialog;
        com.lanlalin.common.command.ReplyCommand accountSafeDialogOnBackClick = null;
        com.lanlalin.common.command.ReplyCommand accountSafeDialogOnCloseClick = null;
        com.lanlalin.common.command.ReplyCommand accountSafeDialogOnModifyPasswordClick = null;
        com.lanlalin.common.command.ReplyCommand accountSafeDialogOnEmailSettingClick = null;

        // Either bit, dialog replaced (0x1) or full rebind (0x2), re-reads all four commands. With
        // a null dialog they stay null and are passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (accountSafeDialog != null) {
                    // read accountSafeDialog.onModifyPasswordClick
                    accountSafeDialogOnModifyPasswordClick = accountSafeDialog.onModifyPasswordClick;
                    // read accountSafeDialog.onEmailSettingClick
                    accountSafeDialogOnEmailSettingClick = accountSafeDialog.onEmailSettingClick;
                    // read accountSafeDialog.onBackClick
                    accountSafeDialogOnBackClick = accountSafeDialog.onBackClick;
                    // read accountSafeDialog.onCloseClick
                    accountSafeDialogOnCloseClick = accountSafeDialog.onCloseClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.emailSettingButton, accountSafeDialogOnEmailSettingClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.modifyPasswordButton, accountSafeDialogOnModifyPasswordClick, false);
            // The root layout gets the same close command as the close button below.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.rootLayout, accountSafeDialogOnCloseClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.backButton, accountSafeDialogOnBackClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.closeButton, accountSafeDialogOnCloseClick, false);
        }
    }
    // dirty flag: 0x1 accountSafeDialog, 0x2 full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
