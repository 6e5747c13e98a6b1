/*
 * Wires a settings dialog's controls to commands on a SettingDialog. onAccountSafeClick goes to
 * confirmButton, onSwitchAccountClick to titleText, and onCloseClick to both the root layout and
 * btnCancel. There are no observable slots, so only setViewModel (bit 0x1) and invalidateAll (bit
 * 0x2) mark the flags. executeBindings re-reads all three commands whenever either bit is set.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class SettingDialogBinding2 extends SettingDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-only views take slots 4 and 5; the bound views take slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.appCompatTextView8, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * btnCancel has no field in the base class, so it is kept here to receive the close command.
     */
    private final androidx.appcompat.widget.AppCompatButton btnCancel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SettingDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // An array of 6 covers slots 0 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    private SettingDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots; onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnCancel = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.btnCancel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit inside the 0x3 mask.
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
        // Variable 59 arrives through setViewModel, which stores its argument in the dialog field.
        if (59 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.dialog.SettingDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lanlalin.blockmaneditor.view.dialog.SettingDialog Dialog) {
        // No listener is registered on the dialog; its commands are read again only on the next
        // setViewModel or invalidateAll.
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
        com.lanlalin.common.command.ReplyCommand dialogOnAccountSafeClickCom = null;
        com.lanlalin.common.command.ReplyCommand dialogOnSwitchAccountClickCom = null;
        com.lanlalin.common.command.ReplyCommand dialogOnCloseClickCom = null;
        com.lanlalin.blockmaneditor.view.dialog.SettingDialog dialog = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dialog = this.dialog;
        // 0x3 covers both bits, so any pending flag re-reads all three commands; a null dialog
        // leaves them null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (dialog != null) {
                    // read dialog.onAccountSafeClick
                    dialogOnAccountSafeClickCom = dialog.onAccountSafeClick;
                    // read dialog.onSwitchAccountClick
                    dialogOnSwitchAccountClickCom = dialog.onSwitchAccountClick;
                    // read dialog.onCloseClick
                    dialogOnCloseClickCom = dialog.onCloseClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.confirmButton, dialogOnAccountSafeClickCom, false);
            // Tapping titleText runs the switch-account command.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.titleText, dialogOnSwitchAccountClickCom, false);
            // The root layout and btnCancel share onCloseClick, so either one runs the close
            // command.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.rootLayout, dialogOnCloseClickCom, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.btnCancel, dialogOnCloseClickCom, false);
        }
    }

    /**
     * No observable slots exist, so no field change can request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
