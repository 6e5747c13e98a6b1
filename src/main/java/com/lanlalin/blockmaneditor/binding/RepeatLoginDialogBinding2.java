/*
 * Binds a RepeatLoginDialog to a dialog layout. The dialog's confirmText string and onRetryClick
 * command go to the button. Its errorText string goes to the text view held in the confirmText
 * field. The two ObservableField strings use listener slots 0 and 1 and set bits 0x1 and 0x2 on
 * change, and setViewModel sets 0x4. executeBindings snapshots the bits and reapplies only the
 * text or click binding whose mask matches; bit 0x8 from invalidateAll applies all three.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class RepeatLoginDialogBinding2 extends RepeatLoginDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These two views are not bound to any value here. Mapping their ids to indices 3 and 4
        // makes mapBindings place them after the three tagged views at 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView2, 3);
        sViewsWithIds.put(R.id.appCompatTextView, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;

    // bit 0: confirmText, bit 1: errorText, bit 2: repeatLoginDialog, bit 3: rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RepeatLoginDialogBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 the root, 1 the confirmText text view, 2 the button, and
        // 3 and 4 the views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RepeatLoginDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.confirmText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x8, so the first pass sets both texts and the
        // click command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 59: repeatLoginDialog
        if (59 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.dialog.RepeatLoginDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanlalin.blockmaneditor.view.dialog.RepeatLoginDialog repeatLoginDialog) {
        // The dialog object itself gets no listener slot, so a replaced onRetryClick is only
        // picked up by the next setViewModel or invalidateAll.
        this.repeatLoginDialog = repeatLoginDialog;
        synchronized(this) {
            // 0x4 appears in masks 0xc, 0xd and 0xe, so a new dialog reapplies all three bindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConfirmText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, found only in mask 0xd, so only the button text is redone and the click command is
     * left alone.
     */
    private boolean onChangeConfirmText(androidx.databinding.ObservableField<java.lang.String> ConfirmText, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, found only in mask 0xe, so only the text view's text is redone.
     */
    private boolean onChangeErrorText(androidx.databinding.ObservableField<java.lang.String> ErrorText, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so bits set during binding wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.dialog.RepeatLoginDialog repeatLoginDialog = this.repeatLoginDialog;
        java.lang.String errorTextGet = null;
        java.lang.String confirmTextGet = null;
        com.lanlalin.common.command.ReplyCommand onRetryClickGetOnRetryClickCommandNull = null;
        androidx.databinding.ObservableField<java.lang.String> confirmText = null;
        androidx.databinding.ObservableField<java.lang.String> errorText = null;

        // 0xc joins the dialog and rebind-all bits: the click command changes only with the
        // dialog, never with either text.
        if ((dirtyFlags & 0xcL) != 0) {

            if (repeatLoginDialog != null) {
                // read repeatLoginDialog.onRetryClick
                onRetryClickGetOnRetryClickCommandNull = repeatLoginDialog.onRetryClick;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (repeatLoginDialog != null) {
                        // read repeatLoginDialog.confirmText
                        confirmText = repeatLoginDialog.confirmText;
                    }
                    // Slot 0 follows whichever confirmText field the current dialog holds; with no
                    // dialog it is registered with null.
                    updateRegistration(0, confirmText);


                    if (confirmText != null) {
                        // read repeatLoginDialog.confirmText.get()
                        confirmTextGet = confirmText.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {


            if ((dirtyFlags & 0xeL) != 0) {

                    if (repeatLoginDialog != null) {
                        // read repeatLoginDialog.errorText
                        errorText = repeatLoginDialog.errorText;
                    }
                    // Slot 1 tracks the errorText field the same way, so its edits arrive as bit
                    // 0x2.
                    updateRegistration(1, errorText);


                    if (errorText != null) {
                        // read repeatLoginDialog.errorText.get()
                        errorTextGet = errorText.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The text view stored in the confirmText field shows the errorText string; the
            // confirmText string goes to the button below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, errorTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, confirmTextGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no dialog set, the button gets a null command.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.mboundView2, onRetryClickGetOnRetryClickCommandNull, false);
        }
    }
}
