/*
 * Binds an AboutUsDialog's two click commands to the dialog's views. Setting the dialog sets a
 * dirty bit and requests a rebind; executeBindings later reads the commands and passes them to
 * ViewBindingAdapters.clickCommand. Dirty state lives in mDirtyFlags, guarded by synchronizing on
 * this: bit 0x1 marks a newly set dialog and bit 0x2 a full invalidation. The dialog itself is not
 * observed (no local fields, empty onFieldChange), so later changes to its command fields reach
 * the views only on the next rebind.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.fragment.person.AboutUsDialog;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class AboutUsDialogBindingImpl extends AboutUsDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 3 to 5 of the array that mapBindings fills. Slots 0 to 2 hold
        // the root layout, the copy button and the close button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.txTitleVer, 4);
        sViewsWithIds.put(R.id.txVerDetail, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatButton closeButton;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first bind.
     */
    private long mDirtyFlags = -1L;

    public AboutUsDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots, matching bindings indices 0 to 5 used by the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private AboutUsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (ConstraintLayout) bindings[3], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5]);
        // Clears the tag that mapBindings used to locate this view, so the view's tag is free for
        // other use.
        this.copyVersionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (AppCompatButton) bindings[2];
        this.closeButton.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings so the views are bound once even before any dialog is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because executeBindings treats any bit in 0x3 the same way.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 59 is accepted. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (59 == variableId) {
            setAboutUsDialog((AboutUsDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setAboutUsDialog(@Nullable AboutUsDialog AboutUsDialog) {
        // The field is written before the dirty bit is set, so the scheduled executeBindings reads
        // the new dialog.
        this.dialog = AboutUsDialog;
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
            // Snapshot and clear under the lock, so a bit set by another thread during binding is
            // kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand dialogOnCloseClickCommand = null;
        ReplyCommand dialogOnCopyVerDetail = null;
        AboutUsDialog dialog = this.dialog;
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null dialog both commands stay null, and null is what each view receives
            // below.
            if (dialog != null) {
                // read dialog.onCloseClick
                dialogOnCloseClickCommand = dialog.onCloseClick;
                // read dialog.onCopyVerDetail
                dialogOnCopyVerDetail = dialog.onCopyVerDetail;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.clickCommand(this.copyVersionButton, dialogOnCopyVerDetail, false);
            // The close command goes to both the root layout and the close button, so a tap on
            // either reaches the same command.
            ViewBindingAdapters.clickCommand(this.rootLayout, dialogOnCloseClickCommand, false);
            ViewBindingAdapters.clickCommand(this.closeButton, dialogOnCloseClickCommand, false);
        }
    }
}
