/*
 * Binds an error dialog layout to a ResetPasswordErrorDialog. The constructor maps five views, and
 * setDialog stores the dialog and sets bit 0x1. executeBindings attaches the dialog's onCloseClick
 * command to both exitButton and cancelButton, so either button runs the same command.
 * invalidateAll sets bit 0x2 for a full rebind, and a pass acts when either bit is set.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.ResetPasswordErrorDialog;

public class ResetPasswordErrorDialogBinding3 extends ResetPasswordErrorDialogBinding2
         {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives slots 3 and 4 to the title and content texts. Slot 0 is the root, and slots 1 and 2
     * are the buttons.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTipTitle, 3);
        sViewsWithIds.put(R.id.tvTipContent, 4);
    }
    // views
    private final RelativeLayout rootLayout;

    public ResetPasswordErrorDialogBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private ResetPasswordErrorDialogBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1, so the parent's first button argument comes from slot 2.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.exitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x2 set, so the close command is bound on the first pass even
        // before setDialog.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // 59 matches the id notified by setDialog. Other ids return false and leave the dialog
            // unchanged.
            if (59 == variableId) {
                setDialog((ResetPasswordErrorDialog) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDialog(ResetPasswordErrorDialog Dialog) {
        // Stored before the flag is set, so the scheduled pass reads the new dialog.
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots, so only setDialog and invalidateAll schedule a pass.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read-and-clear under the lock keeps a concurrent setDialog from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.common.command.ReplyCommand DialogOnCloseClickConfirmButtonCancelButtonAndroidViewViewOnClickListenerTrueFalseConfirmButtonCancelButtonAndroidViewViewOnClickListenerTrueFalse = null;
         ResetPasswordErrorDialog Dialog = dialog;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null dialog leaves the command null, and null is still bound to both buttons.
                if (Dialog != null) {
                    // read dialog.onCloseClick
                    DialogOnCloseClickConfirmButtonCancelButtonAndroidViewViewOnClickListenerTrueFalseConfirmButtonCancelButtonAndroidViewViewOnClickListenerTrueFalse = Dialog.onCloseClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both buttons share one command instance. The adapter's last argument is false for
            // each.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.exitButton, DialogOnCloseClickConfirmButtonCancelButtonAndroidViewViewOnClickListenerTrueFalseConfirmButtonCancelButtonAndroidViewViewOnClickListenerTrueFalse, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.cancelButton, DialogOnCloseClickConfirmButtonCancelButtonAndroidViewViewOnClickListenerTrueFalseConfirmButtonCancelButtonAndroidViewViewOnClickListenerTrueFalse, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
