/*
 * Binds a single close button to a dialog view model's close command. setCommonDialogViewModel
 * stores the view model, registers it for change callbacks and sets bit 0x1. A change notification
 * from that object sets the same bit through onFieldChange. executeBindings copies and clears the
 * bits under the lock, then attaches the command to the button. A bit set after that copy is kept
 * for the next pass rather than lost.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.common.CommonDialogViewModel;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class CommonDialogBindingImpl extends CommonDialogBinding  {

    /**
     * There are no included layouts and no views found only by id, so mapBindings collects just
     * the tagged views, and the close button lands in slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final AppCompatButton closeButton;

    // dirty flag
    private  long dirtyFlags = -1L;
    public CommonDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CommonDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.closeButton = (AppCompatButton) bindings[0];
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 59 is the only variable id this binding accepts; any other id returns false, so the
        // caller can tell the value was not applied.
        if (59 == variableId) {
            setCommonDialogViewModel((CommonDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommonDialogViewModel(CommonDialogViewModel commonDialogViewModel) {
        // Registers the view model under local id 0, so its change notifications are routed to
        // onFieldChange case 0; a null view model drops the registration.
        updateRegistration(0, commonDialogViewModel);
        this.commonDialogViewModel = commonDialogViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonDialogViewModel((CommonDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonDialogViewModel(CommonDialogViewModel commonDialogViewModel, int fieldId) {
        // Only field id 0 marks the binding dirty; notifications for any other id return false and
        // request no rebind.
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
        CommonDialogViewModel commonDialogViewModel = this.commonDialogViewModel;
        ReplyCommand commonDialogViewModelOnCloseClick = null;

        // 0x3 covers both the view model bit and invalidate-all, so either a new view model or a
        // full refresh rebinds the button. With a null view model the command stays null and is
        // passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (commonDialogViewModel != null) {
                    // read commonDialogViewModel.onCloseClick
                    commonDialogViewModelOnCloseClick = commonDialogViewModel.onCloseClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.clickCommand(this.closeButton, commonDialogViewModelOnCloseClick, false);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): commonDialogViewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
