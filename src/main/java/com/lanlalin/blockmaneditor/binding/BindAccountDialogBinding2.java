/*
 * Binds a dialog layout to a BindAccountDialog. On each rebind it copies the dialog's five
 * ReplyCommand fields onto ten clickable views, and turns the dialog's isRegister flag into the
 * visibility of clearButton and cancelText. setDialog and changes to the observed isRegister set
 * bits in dirtyFlags and request a rebind; executeBindings later takes and clears those bits under
 * the lock and updates only the views whose inputs changed. Bit 0x1 marks isRegister, 0x2 the
 * dialog and 0x4 a full refresh from invalidateAll.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.BindAccountDialog;

public class BindAccountDialogBinding2 extends BindAccountDialogBinding {

    @Nullable
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by resource id, at slot 10 of the bindings array; slots 0 to 9
        // are views located by their binding tags.
        sViewsWithIds.put(R.id.tvBindAccountTitle, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatButton closeButton2;

    public BindAccountDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an 11-slot array indexed as above; the private
        // constructor then casts each slot to the widget type it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BindAccountDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observables this binding may register, matching the single
        // local id 0 handled in onFieldChange.
        super(bindingComponent, root, 1
            , (AppCompatImageButton) bindings[2]
            , (AppCompatImageButton) bindings[3]
            , (AppCompatImageButton) bindings[1]
            , (AppCompatImageButton) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[10]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.backButton.setTag(null);
        this.confirmButton.setTag(null);
        this.clearButton.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton2 = (AppCompatButton) bindings[9];
        this.closeButton2.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.cancelText.setTag(null);
        this.submitText.setTag(null);
        // setRootTag attaches this binding to root, and invalidateAll then schedules the first
        // bind with bit 0x4 set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x4 alone passes both masks in
                // executeBindings, 0x7 and 0x6, so every view is refreshed.
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 59 is accepted; any other id returns false and changes nothing.
        if (59 == variableId) {
            setDialog((BindAccountDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable BindAccountDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // Bit 0x2 passes both the 0x7 and 0x6 masks, so a new dialog refreshes the click
            // commands as well as the visibility.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsRegister((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsRegister(ObservableBoolean IsRegister, int fieldId) {
        // Field id 0 marks the whole isRegister observable as changed and sets 0x1; returning true
        // makes the framework request a rebind, while any other id is ignored.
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
            // Copying and resetting under the lock means a change arriving while views are updated
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.dialog.BindAccountDialog dialog = this.dialog;
        androidx.databinding.ObservableBoolean isRegister = null;
        boolean isRegister0 = false;
        int dialogIsRegisterViewVISIBLEViewGONE = 0;
        com.lanlalin.common.command.ReplyCommand onGoogleClick = null;
        com.lanlalin.common.command.ReplyCommand onCloseClick = null;
        com.lanlalin.common.command.ReplyCommand onFacebookClick = null;
        com.lanlalin.common.command.ReplyCommand onGuestClick = null;
        com.lanlalin.common.command.ReplyCommand onTwitterClick = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null dialog every command and isRegister stay null, so the click bindings
                // receive null commands and both visibility-bound views become GONE.
                if (dialog != null) {
                    // read dialog.onGoogleClick
                    onGoogleClick = dialog.onGoogleClick;
                    // read dialog.onFacebookClick
                    onFacebookClick = dialog.onFacebookClick;
                    // read dialog.onCloseClick
                    onCloseClick = dialog.onCloseClick;
                    // read dialog.onGuestClick
                    onGuestClick = dialog.onGuestClick;
                    // read dialog.onTwitterClick
                    onTwitterClick = dialog.onTwitterClick;
                }


                if (dialog != null) {
                    // read dialog.isRegister
                    isRegister = dialog.isRegister;
                }
                // Registration follows the dialog's current isRegister object, so replacing the
                // dialog moves the listener to the new observable; a null value leaves nothing
                // observed at local id 0.
                updateRegistration(0, isRegister);


                if((dirtyFlags & 0x7L) != 0) {
                        // A null isRegister leaves isRegister0 false. For example, a dialog whose
                        // isRegister is unset hides clearButton and cancelText with View.GONE.
                        if(isRegister != null) {
                            // read dialog.isRegister.get()
                            isRegister0 = isRegister.get();
                        }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(isRegister0) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                    // read dialog.isRegister.get() ? View.VISIBLE : View.GONE
                    dialogIsRegisterViewVISIBLEViewGONE = ((isRegister0) ? (View.VISIBLE) : (View.GONE));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // An isRegister change alone sets only 0x1, which passes the 0x7 mask here but not the
            // 0x6 mask below, so visibility updates without rebinding the click commands.
            this.clearButton.setVisibility(dialogIsRegisterViewVISIBLEViewGONE);
            this.cancelText.setVisibility(dialogIsRegisterViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each command drives two views: onFacebookClick backButton and titleText,
            // onGoogleClick confirmButton and messageText, onGuestClick clearButton and
            // cancelText, onTwitterClick closeButton and submitText, and onCloseClick rootLayout
            // and closeButton2.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.backButton, onFacebookClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.confirmButton, onGoogleClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.clearButton, onGuestClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.closeButton, onTwitterClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.rootLayout, onCloseClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.closeButton2, onCloseClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.titleText, onFacebookClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.messageText, onGoogleClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.cancelText, onGuestClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.submitText, onTwitterClick, false);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isRegister
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
        flag 3 (0x8L): dialog.isRegister.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): dialog.isRegister.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
