/*
 * Binds a password-change dialog. Four commands from the ModifyPasswordDialog are attached as
 * click handlers to the confirm, back and close buttons, the root layout, and the see-password
 * checkbox. Two values come from AccountCenter.newInstance(): userId, formatted by
 * AccountTextHelper.formatId into errorText, and hasPassword, which shows or hides passwordLayout.
 * Those two observables are fetched again on each relevant rebind and watched in slots 1 and 2, so
 * their changes set bits 0x2 and 0x4. Bit 0x8 (dialog) and bit 0x10 (full refresh) decide which
 * other blocks of executeBindings run.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class ModifyPasswordDialogBinding2 extends ModifyPasswordDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Id-only views take array slots 7 to 12, after the bound views in slots 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.appCompatTextView10, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.etOldPassword, 10);
        sViewsWithIds.put(R.id.etNewPassword, 11);
        sViewsWithIds.put(R.id.etNewPassword2, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These bound views have no field in the base class, so they are kept here for executeBindings
     * to attach commands to.
     */
    private final androidx.appcompat.widget.AppCompatButton btnBack;
    private final RelativeLayout passwordLayout;
    private final androidx.appcompat.widget.AppCompatCheckBox seePasswordCheckBox;
    private final androidx.appcompat.widget.AppCompatButton btnClose;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is account, slot 1 is userId and slot 2 is hasPassword; each case converts a
        // callback into that slot's dirty bit.
        switch (localFieldId) {
            case 0 :
                return onAccountChanged((com.lanlalin.center.entity.AccountCenter) object, fieldId);
            case 1 :
                return onUserIdChanged((androidx.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 2 :
                return onHasPasswordChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ModifyPasswordDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // An array of 13 covers slots 0 to 12.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, sViewsWithIds));
    }
    private ModifyPasswordDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the observable slot count and matches the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.confirmButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnBack = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.btnBack.setTag(null);
        this.passwordLayout = (RelativeLayout) bindings[3];
        this.passwordLayout.setTag(null);
        this.seePasswordCheckBox = (androidx.appcompat.widget.AppCompatCheckBox) bindings[4];
        this.seePasswordCheckBox.setTag(null);
        this.btnClose = (androidx.appcompat.widget.AppCompatButton) bindings[6];
        this.btnClose.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask in executeBindings, so this bit alone redraws every bound
                // view.
                mDirtyFlags = 0x10L;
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

    private boolean onAccountChanged(com.lanlalin.center.entity.AccountCenter Account, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserIdChanged(androidx.databinding.ObservableField<java.lang.Long> UserId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasPasswordChanged(androidx.databinding.ObservableField<java.lang.Boolean> HasPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 59 is the dialog; any other id returns false.
        if (59 == variableId) {
            setDialog((com.lanlalin.blockmaneditor.view.dialog.ModifyPasswordDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(com.lanlalin.blockmaneditor.view.dialog.ModifyPasswordDialog Dialog) {
        // The dialog gets no listener; its commands are re-read only when bit 0x8 or a full
        // refresh is pending.
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int dialogHasPasswordViewVISIBLEViewGONE = 0;
        com.lanlalin.common.command.ReplyCommand<java.lang.Boolean> dialogOnSeePasswordClickCom = null;
        com.lanlalin.common.command.ReplyCommand dialogOnBackClickCom = null;
        com.lanlalin.common.command.ReplyCommand dialogOnConfirmClickCom = null;
        com.lanlalin.common.command.ReplyCommand dialogOnCloseClickCom = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.dialog.ModifyPasswordDialog dialog = this.dialog;
        androidx.databinding.ObservableField<java.lang.Long> userIdField = null;
        androidx.databinding.ObservableField<java.lang.Boolean> hasPasswordField = null;
        java.lang.String formatUserId = null;
        // hasPassword has no initial value; it is assigned and read only inside the 0x14 block.
        boolean hasPassword;
        // 0x12 is userId 0x2 with full refresh 0x10. The account comes from
        // AccountCenter.newInstance() each time, not from a bound variable.
        if ((dirtyFlags & 0x12L) != 0) {

            // read AccountCenter.newInstance().userId
            userIdField = com.lanlalin.center.entity.AccountCenter.newInstance().userId;
            // Re-registering slot 1 on the userId field just fetched keeps its change callbacks
            // setting bit 0x2.
            updateRegistration(1, userIdField);
            // safeUnbox turns a null field or a null value into 0L, so formatId always receives a
            // number; example: userId not yet set → formatId(0).
            formatUserId = com.lanlalin.blockmaneditor.utils.AccountTextHelper.formatId(androidx.databinding.ViewDataBinding.safeUnbox(userIdField != null ? userIdField.get() : null));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // read AccountCenter.newInstance().hasPassword
            hasPasswordField = com.lanlalin.center.entity.AccountCenter.newInstance().hasPassword;
            updateRegistration(2, hasPasswordField);
            // A null field or value unboxes to false, so passwordLayout becomes GONE; true makes
            // it VISIBLE.
            hasPassword = androidx.databinding.ViewDataBinding.safeUnbox(hasPasswordField != null ? hasPasswordField.get() : null);
            // records which visibility branch was taken
            dirtyFlags |= hasPassword ? 0x40L : 0x20L;
            dialogHasPasswordViewVISIBLEViewGONE = hasPassword ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x18 is dialog 0x8 with full refresh 0x10; all four commands are read together and stay
        // null when the dialog is null.
        if ((dirtyFlags & 0x18L) != 0) {

                if (dialog != null) {
                    // read dialog.onConfirmClick
                    dialogOnConfirmClickCom = dialog.onConfirmClick;
                    // read dialog.onSeePasswordClick
                    dialogOnSeePasswordClickCom = dialog.onSeePasswordClick;
                    // read dialog.onBackClick
                    dialogOnBackClickCom = dialog.onBackClick;
                    // read dialog.onCloseClick
                    dialogOnCloseClickCom = dialog.onCloseClick;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.confirmButton, dialogOnConfirmClickCom, false);
            // The root layout and btnClose both receive onCloseClick, so either one runs the close
            // command.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.rootLayout, dialogOnCloseClickCom, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.btnBack, dialogOnBackClickCom, false);
            // The see-password checkbox gets a Boolean-typed command through a checked-change
            // listener rather than a click handler.
            com.lanlalin.common.binding.adapter.CheckBoxBindingAdapters.onCheckedChangeListener(this.seePasswordCheckBox, dialogOnSeePasswordClickCom, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.btnClose, dialogOnCloseClickCom, false);
        }
        // The visibility value computed above is applied only under the same 0x14 mask.
        if ((dirtyFlags & 0x14L) != 0) {

            this.passwordLayout.setVisibility(dialogHasPasswordViewVISIBLEViewGONE);
        }
        // errorText shows the formatted user id and is updated only under the 0x12 mask.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, formatUserId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): userId
        flag 2 (0x4L): hasPassword
        flag 3 (0x8L): dialog
        flag 4 (0x10L): null
    flag mapping end*/
}
