/*
 * Concrete binding that shows a title and a content string and wires cancel and confirm buttons
 * for a TitleContentDialog. The dialog is set through setViewModel. Its two
 * ObservableField<String> members, contentTip and titleTip, are observed in slots 0 and 1, so
 * setting either field updates only its own text view. mDirtyFlags uses four bits, and
 * executeBindings tests each group of views against its own mask so that a change re-reads only
 * the values that depend on it.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class TitleContentDialogBindingImpl extends TitleContentDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // One view found by id goes to slot 5, and slots 0 to 4 come from binding tags; the slot 5
        // image view is passed to the base class but receives no binding.
        sViewsWithIds.put(R.id.appCompatImageView2, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TitleContentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TitleContentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observer slots, contentTip in 0 and titleTip in 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.tvTitle.setTag(null);
        this.tvContent.setTag(null);
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and is part of every mask in executeBindings (0xd,
                // 0xe, 0xc), so an invalidate refreshes both texts and both buttons.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 59 is accepted, and it is routed to setViewModel; other ids return
        // false.
        if (59 == variableId) {
            setViewModel((com.lanlalin.blockmaneditor.view.dialog.common.TitleContentDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lanlalin.blockmaneditor.view.dialog.common.TitleContentDialog Dialog) {
        // Bit 0x4 marks a new dialog reference and is part of all three masks, so a new dialog
        // refreshes everything and moves both observer registrations to its fields.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries contentTip and slot 1 carries titleTip, matching the updateRegistration
        // calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onContentTipChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onTitleTipChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onContentTipChanged(androidx.databinding.ObservableField<java.lang.String> DialogContentTip, int fieldId) {
        // Field id 0 sets bit 0x1 for the content text; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleTipChanged(androidx.databinding.ObservableField<java.lang.String> DialogTitleTip, int fieldId) {
        // Field id 0 sets bit 0x2 for the title text; other ids are ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dialogContentTipGet = null;
        androidx.databinding.ObservableField<java.lang.String> dialogTitleTip = null;
        androidx.databinding.ObservableField<java.lang.String> dialogContentTip = null;
        java.lang.String dialogTitleTipGet = null;
        com.lanlalin.blockmaneditor.view.dialog.common.TitleContentDialog dialog = mDialog;
        com.lanlalin.common.command.ReplyCommand dialogOnConfirmGetOnCancel = null;
        com.lanlalin.common.command.ReplyCommand dialogOnConfirm = null;

        // 0xf is the union of all four bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1, so content is re-read on a full rebind, a new dialog or a
            // contentTip change, but not on a titleTip change.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (dialog != null) {
                        // read Dialog.contentTip
                        dialogContentTip = dialog.contentTip;
                    }
                    // Registration runs even when the field is null, so a dialog without
                    // contentTip, or no dialog at all, drops any earlier observation in slot 0.
                    updateRegistration(0, dialogContentTip);


                    // A null field leaves the string null, and setText below then receives null.
                    if (dialogContentTip != null) {
                        // read Dialog.contentTip.get()
                        dialogContentTipGet = dialogContentTip.get();
                    }
            }
            // 0xe = 0x8 | 0x4 | 0x2. A titleTip.set() notification sets only 0x2, and 0x2 & 0xd is
            // 0, so only this branch and the title setText run.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (dialog != null) {
                        // read Dialog.titleTip
                        dialogTitleTip = dialog.titleTip;
                    }
                    updateRegistration(1, dialogTitleTip);


                    if (dialogTitleTip != null) {
                        // read Dialog.titleTip.get()
                        dialogTitleTipGet = dialogTitleTip.get();
                    }
            }
            // 0xc = 0x8 | 0x4: the commands are plain fields, so they are read again only on a
            // full rebind or a new dialog.
            if ((dirtyFlags & 0xcL) != 0) {

                        if (dialog != null) {
                            // read Dialog.onConfirm
                            dialogOnConfirm = dialog.onConfirm;
                            // read Dialog.onCancel
                            dialogOnConfirmGetOnCancel = dialog.onCancel;
                        }
            }
        }
        // Each text view is set under the same mask that read its value, so a view is not set from
        // a value skipped above.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dialogTitleTipGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, dialogContentTipGet);
        }
        // A text change alone sets neither 0x4 nor 0x8, so the buttons' click commands stay as
        // last bound.
        if ((dirtyFlags & 0xcL) != 0) {
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.btnCancel, dialogOnConfirmGetOnCancel, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.btnConfirm, dialogOnConfirm, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.contentTip
        flag 1 (0x2L): dialog.titleTip
        flag 2 (0x4L): dialog
        flag 3 (0x8L): null
    flag mapping end*/
}
