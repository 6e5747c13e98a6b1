/*
 * Binds a retrieve-account dialog object to its layout: a next button gets the dialog's
 * onRetrieveAccountClick command, and both the root view and a second button get onCloseClick. The
 * dialog variable is not observed. setDialog stores it, sets bit 0x1 and requests a rebind, while
 * onFieldChange returns false for every notification. Later changes to the dialog's command fields
 * therefore do not reach the views until setDialog or invalidateAll runs again. executeBindings
 * takes and clears the mask under the lock and rebinds all three click targets when bit 0x1 or 0x2
 * is set.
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

public class RetrieveAccountDialogBinding2 extends RetrieveAccountDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four views are found by id into slots 3 to 6 and passed to the superclass with no value
        // bound to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRetrieveAccountTitle, 3);
        sViewsWithIds.put(R.id.viewPagerRetrieveAccount, 4);
        sViewsWithIds.put(R.id.ivDialogLoading, 5);
        sViewsWithIds.put(R.id.ciRetrieveAccount, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final AppCompatButton rootLayout;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full invalidation rebinds all click targets.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 59 is the dialog here; any other id returns false.
        if (59 == variableId) {
            setDialog((com.lanlalin.blockmaneditor.view.dialog.retrieve.RetrieveAccountDialog) variable);
        }
        else {
            variableSet = false;
                }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.lanlalin.blockmaneditor.view.dialog.retrieve.RetrieveAccountDialog Dialog) {
        // No updateRegistration call is made, so no source is registered here for onFieldChange to
        // handle.
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
    public RetrieveAccountDialogBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, matching indexes 0 to 6 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RetrieveAccountDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local field ids, matching the lack of any registration in this binding.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (me.relex.circleindicator.CircleIndicator) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.nextButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 is a button despite the field name rootLayout; it shares the close command with
        // the root view.
        this.rootLayout = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.common.command.ReplyCommand dialogOnCloseClick = null;
        com.lanlalin.common.command.ReplyCommand dialogOnRetrieveAccountClick = null;
        com.lanlalin.blockmaneditor.view.dialog.retrieve.RetrieveAccountDialog Dialog = mDialog;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null dialog leaves both commands null, and they are still passed to
                // clickCommand.
                if (Dialog != null) {
                    // read dialog.onCloseClick
                    dialogOnCloseClick = Dialog.onCloseClick;
                    // read dialog.onRetrieveAccountClick
                    dialogOnRetrieveAccountClick = Dialog.onRetrieveAccountClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.nextButton, dialogOnRetrieveAccountClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.mboundView0, dialogOnCloseClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.rootLayout, dialogOnCloseClick, false);
        }
    }
}
