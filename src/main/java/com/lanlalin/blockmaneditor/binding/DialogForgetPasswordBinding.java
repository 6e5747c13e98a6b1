/*
 * Wires a password-recovery dialog layout to a DialogForgetPassword object. The constructor maps
 * seven views from the inflated root, and setDialog stores the dialog and marks it dirty.
 * executeBindings later reads the dialog's two click commands and attaches them to the email and
 * encrypted-problem icons. Between calls the state lives in mDirtyFlags: bit 0x1 means the dialog
 * changed and 0x2 means a full rebind. Any set bit keeps hasPendingBindings true until the next
 * pass clears it.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.DialogForgetPassword;

public class DialogForgetPasswordBinding extends DialogForgetPasswordBindingBase
         {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives slots 3 to 6 of the bindings array. Slot 0 is cast to the root layout, and slots 1 and
     * 2 to the two icons.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTipTitleVerifyType, 3);
        sViewsWithIds.put(R.id.vFlag, 4);
        sViewsWithIds.put(R.id.tvVerifyEmail, 5);
        sViewsWithIds.put(R.id.tvVerifyEncryptedProblem, 6);
    }
    // views
    private final RelativeLayout rootLayout;

    public DialogForgetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, the two icons and the four id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }
    private DialogForgetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order. The base receives slots 3, 5 and 6 as its three
        // texts, and slot 4 last as flagView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[4]
            );
        // Tags are cleared only on the views this binding keeps: the two icons and the root.
        this.emailIcon.setTag(null);
        this.encryptedProblemIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the root view be traced back to this binding.
        setRootTag(root);
        // Sets bit 0x2, so the first pass binds the icons even if setDialog is never called.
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
            // 59 is the id this class passes to notifyPropertyChanged for the dialog. Any other id
            // returns false and changes nothing.
            if (59 == variableId) {
                setDialog((DialogForgetPassword) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setDialog(DialogForgetPassword Dialog) {
        // The field is written before the flag, so the pass scheduled by requestRebind sees the
        // new dialog.
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered. Only setDialog and
        // invalidateAll ever schedule a pass.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A setDialog that arrives during the pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
         DialogForgetPassword Dialog = dialog;
        com.lanlalin.common.command.ReplyCommand DialogOnClickVeryEncryptedProblemEmailIconEncryptedProblemIconAndroidViewViewOnClickListenerFalseEmailIconEncryptedProblemIconAndroidViewViewOnClickListenerFalse = null;
        com.lanlalin.common.command.ReplyCommand DialogOnClickVeryEmailEmailIconEncryptedProblemIconAndroidViewViewOnClickListenerFalseEmailIconEncryptedProblemIconAndroidViewViewOnClickListenerFalse = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null dialog, both commands stay null and are still handed to the adapter
                // below.
                if (Dialog != null) {
                    // read dialog.onClickVeryEncryptedProblem
                    DialogOnClickVeryEncryptedProblemEmailIconEncryptedProblemIconAndroidViewViewOnClickListenerFalseEmailIconEncryptedProblemIconAndroidViewViewOnClickListenerFalse = Dialog.onClickVeryEncryptedProblem;
                    // read dialog.onClickVeryEmail
                    DialogOnClickVeryEmailEmailIconEncryptedProblemIconAndroidViewViewOnClickListenerFalseEmailIconEncryptedProblemIconAndroidViewViewOnClickListenerFalse = Dialog.onClickVeryEmail;
                }
        }
        // Both icons are rebound together whenever either bit is set. The adapter's third argument
        // is false for both.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.emailIcon, DialogOnClickVeryEmailEmailIconEncryptedProblemIconAndroidViewViewOnClickListenerFalseEmailIconEncryptedProblemIconAndroidViewViewOnClickListenerFalse, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.encryptedProblemIcon, DialogOnClickVeryEncryptedProblemEmailIconEncryptedProblemIconAndroidViewViewOnClickListenerFalseEmailIconEncryptedProblemIconAndroidViewViewOnClickListenerFalse, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
