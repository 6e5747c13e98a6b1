/*
 * Binds an update-check dialog layout to a CheckUpdateDialog. The dialog's content text goes into
 * a text view, its isForeUpdate flag controls the confirm button's visibility, and its two click
 * commands are attached to the two buttons. The content and isForeUpdate observable fields are
 * watched in registration slots 0 and 1, and each source of change owns one bit in mDirtyFlags.
 * setDialog and the field-change callbacks only set bits and request a rebind; executeBindings
 * then reads the dialog and updates just the views whose bits are set.
 */
package com.lanlalin.blockmaneditor.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class CheckUpdateDialogBinding2 extends CheckUpdateDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found only by id fill slots 4 to 6; slot 0 is the root and slots 1 to 3 hold the
        // content text and the two buttons.
        sViewsWithIds.put(R.id.appCompatImageView, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
    }

    /**
     * Bits: 0x1 content changed, 0x2 isForeUpdate changed, 0x4 dialog replaced, 0x8 full rebind.
     * Starting at -1 leaves every bit set until the first bind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView contentText2;

    public CheckUpdateDialogBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private CheckUpdateDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observed fields are reserved: slot 0 for content and slot 1 for isForeUpdate.
        super(bindingComponent, view, 2
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        // The buttons are held by the base class, so their tags are cleared through its fields.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText2 = (TextView) bindings[1];
        this.contentText2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1.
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
            setDialog((com.lanlalin.blockmaneditor.view.dialog.CheckUpdateDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.lanlalin.blockmaneditor.view.dialog.CheckUpdateDialog Dialog) {
        // The dialog itself is not registered for changes; only its content and isForeUpdate
        // fields are, inside executeBindings.
        this.dialog = Dialog;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // These slot numbers must match the updateRegistration calls in executeBindings,
                // or notifications would reach the wrong handler.
                return onChangeDialogContent((androidx.databinding.ObservableField<Spanned>) object, fieldId);
            case 1:
                return onChangeIsForeUpdate((androidx.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDialogContent(androidx.databinding.ObservableField<Spanned> DialogContent, int fieldId) {
        // A content change sets only 0x1, which falls inside the 0xd mask, so only the text view
        // is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsForeUpdate(androidx.databinding.ObservableField<Boolean> DialogIsForeUpdate, int fieldId) {
        // Sets 0x2, which only the 0xe mask covers, so only the confirm button's visibility is
        // recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a notification that arrives during binding
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spanned dialogContentDialogGet = null;
        int dialogIsForeUpdateDialogInt = 0;
        com.lanlalin.blockmaneditor.view.dialog.CheckUpdateDialog dialog = this.dialog;
        Boolean dialogIsForeUpdateDialogBoolean = null;
        com.lanlalin.common.command.ReplyCommand dialogOnCancelClickDialog = null;
        androidx.databinding.ObservableField<Spanned> dialogContent = null;
        androidx.databinding.ObservableField<Boolean> dialogIsForeUpdate = null;
        com.lanlalin.common.command.ReplyCommand dialogOnUpdateClickDialog = null;

        // 0xf covers all four bits; nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {



            // 0xd is 0x1|0x4|0x8, so the content text is recomputed when the field, the dialog or
            // everything has changed.
            if ((dirtyFlags & 0xdL) != 0) {

                if (dialog != null) {
                    // read Dialog.content
                    dialogContent = dialog.content;
                }
                // Registering before reading keeps slot 0 on the current content field, so
                // replacing the dialog moves the listener to the new dialog's field.
                updateRegistration(0, dialogContent);


                if (dialogContent != null) {
                    // read Dialog.content.get()
                    dialogContentDialogGet = dialogContent.get();
                }
            }
            // 0xe is 0x2|0x4|0x8, the path for the isForeUpdate flag.
            if ((dirtyFlags & 0xeL) != 0) {

                if (dialog != null) {
                    // read Dialog.isForeUpdate
                    dialogIsForeUpdate = dialog.isForeUpdate;
                }
                updateRegistration(1, dialogIsForeUpdate);


                if (dialogIsForeUpdate != null) {
                    // read Dialog.isForeUpdate.get()
                    dialogIsForeUpdateDialogBoolean = dialogIsForeUpdate.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing dialog or field leaves
                // the confirm button VISIBLE; true hides it with GONE.
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(dialogIsForeUpdateDialogBoolean)) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Dialog.isForeUpdate.get())
                dialogIsForeUpdateDialogInt = androidx.databinding.ViewDataBinding.safeUnbox(dialogIsForeUpdateDialogBoolean)? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0xc is 0x4|0x8. The commands are plain fields, so they are re-read only when the
            // dialog is set or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                if (dialog != null) {
                    // read Dialog.onCancelClick
                    dialogOnCancelClickDialog = dialog.onCancelClick;
                    // read Dialog.onUpdateClick
                    dialogOnUpdateClickDialog = dialog.onUpdateClick;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: setting isForeUpdate to true sets bit 0x2, dirtyFlags & 0xe is nonzero, and
            // the button becomes GONE.
            this.confirmButton.setVisibility(dialogIsForeUpdateDialogInt);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // confirmButton is bound to onCancelClick and cancelButton to onUpdateClick; both
            // commands are null when no dialog is set.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.confirmButton, dialogOnCancelClickDialog, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.cancelButton, dialogOnUpdateClickDialog, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null Spanned is passed when the dialog or its content field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText2, dialogContentDialogGet);
        }
    }
}
