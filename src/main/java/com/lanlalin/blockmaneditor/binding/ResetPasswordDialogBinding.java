/*
 * Binds a ResetPasswordDialog to a dialog layout whose form is an included layout with its own
 * binding, ResetPasswordDialogBinding2. This binding sets the close button's click command itself
 * and hands the dialog to the included binding. It forwards invalidation, pending-bind checks and
 * the lifecycle owner to the included binding, so the two act as one. In each pass the outer views
 * are updated first, then executeBindingsOn runs the included binding's pending work.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.ResetPasswordDialog;

public class ResetPasswordDialogBinding extends ResetPasswordBinding {

    @Nullable
    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside the root at slot 0, and its binding lands at slot 2 of the
        // three-slot array; slot 1 is the close button.
        sIncludes.setIncludes(0
            , new String[] {"app_dialog_reset_password_include"}
            , new int[] {2}
            , new int[] {R.layout.app_dialog_reset_password_include});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatButton closeButton;

    public ResetPasswordDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ResetPasswordDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ResetPasswordDialogBinding2) bindings[2]
            );
        // setContainedBinding makes this binding the container of the form binding, so rebind
        // requests from the form are routed through this one.
        setContainedBinding(this.formBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (AppCompatButton) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The form binding is invalidated too, so a full refresh also rebinds the form.
        formBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the form binding counts as pending for this one.
        if (formBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The form binding gets the same lifecycle owner as this one.
        formBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (59 == variableId) {
            setViewModel((ResetPasswordDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ResetPasswordDialog Dialog) {
        // Stores the dialog and sets 0x2, which passes the 0x6 mask in executeBindings.
        this.dialog = Dialog;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 refers to the form binding; field id 0 from it sets 0x1, which does
                // not pass the 0x6 mask, so it updates no outer view.
                return onChangeIncludeBinding((ResetPasswordDialogBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBinding(ResetPasswordDialogBinding2 IncludeBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.dialog.ResetPasswordDialog dialog = this.dialog;
        com.lanlalin.common.command.ReplyCommand onCloseClick = null;

        if ((dirtyFlags & 0x6L) != 0) {



                if (dialog != null) {
                    // read dialog.onCloseClick
                    onCloseClick = dialog.onCloseClick;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setDialog must run before executeBindingsOn below so the form binds with the new
            // dialog in the same pass; a null dialog gives a null close command.
            formBinding.setDialog(dialog);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.closeButton, onCloseClick, false);
        }
        // This runs on every pass, even when no outer bit was set, so pending form changes are
        // flushed after the outer views.
        executeBindingsOn(formBinding);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBinding
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
    flag mapping end*/
}
