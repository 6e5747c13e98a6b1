/*
 * Binds a registration detail dialog to a RegisterDetailDialog object. The dialog has a name
 * input, a submit button, a random button, a close button, a clickable container and a radio
 * group, all wired to commands on that object. setRegisterDialog stores the object without
 * observing it. executeBindings observes its nameText field under local id 0, so a change to that
 * field rewrites the input text. Commands are rebound only when the dialog object changes or
 * everything is refreshed, while the name text is rewritten whenever any dirty bit is set.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.RegisterDetailDialog;
import com.lanlalin.blockmaneditor.view.widget.CenterRadioButton;
import com.lanlalin.common.binding.adapter.EditTextBindingAdapters;
import com.lanlalin.common.binding.adapter.RadioGroupBindingAdapters;
import com.lanlalin.common.binding.adapter.ViewBindingAdapters;
import com.lanlalin.common.command.ReplyCommand;

public class RegisterDetailDialogBindingImpl extends RegisterDetailDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four views have no binding expressions and are located by id into slots 6 to 9 of
        // the ten-slot array; slots 0 to 5 hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.appCompatTextView6, 7);
        sViewsWithIds.put(R.id.rbMale, 8);
        sViewsWithIds.put(R.id.rbFemale, 9);
    }
    // views
    private final ConstraintLayout container;
    private final AppCompatImageView randomButton;
    private final AppCompatButton closeButton;

    // dirty flag
    private  long dirtyFlags = -1L;
    public RegisterDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RegisterDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed field, nameText, handled in onFieldChange case 0.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[7]
            , (AppCompatButton) bindings[4]
            , (AppCompatEditText) bindings[1]
            , (RadioGroup) bindings[3]
            , (CenterRadioButton) bindings[9]
            , (CenterRadioButton) bindings[8]
            , (View) bindings[6]
            );
        this.submitButton.setTag(null);
        this.inputEdit.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.randomButton = (AppCompatImageView) bindings[2];
        this.randomButton.setTag(null);
        this.closeButton = (AppCompatButton) bindings[5];
        this.closeButton.setTag(null);
        this.typeGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and is included in both masks in executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (59 == variableId) {
            setRegisterDialog((RegisterDetailDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegisterDialog(RegisterDetailDialog registerDialog) {
        this.registerDialog = registerDialog;
        synchronized(this) {
            // 0x2 marks a new dialog object and selects both the command block and the text block.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterDialogNameText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterDialogNameText(ObservableField<String> registerDialogNameText, int fieldId) {
        // Only field id 0 marks the text dirty; any other id is ignored and returns false.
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
        ObservableField<String> registerDialogNameText = null;
        RegisterDetailDialog registerDialog = this.registerDialog;
        String registerDialogNameTextGet = null;
        ReplyCommand<RadioGroupBindingAdapters.CheckedDataWrapper> registerDialogOnCheckIdClick = null;
        ReplyCommand registerDialogOnCloseClick = null;
        ReplyCommand registerDialogOnRegisterClick = null;
        ReplyCommand registerDialogOnRandomOnClick = null;
        ReplyCommand<String> registerDialogOnNickNameTextCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // 0x6 leaves out the nameText bit. For example, dirty 0x1 from a name change gives
                // 0x1 & 0x6 = 0, so the commands are not re-read or rebound, while 0x1 & 0x7 = 0x1
                // still refreshes the text.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (registerDialog != null) {
                            // read registerDialog.onCheckIdClick
                            registerDialogOnCheckIdClick = registerDialog.onCheckIdClick;
                            // read registerDialog.onCloseClick
                            registerDialogOnCloseClick = registerDialog.onCloseClick;
                            // read registerDialog.onRegisterClick
                            registerDialogOnRegisterClick = registerDialog.onRegisterClick;
                            // read registerDialog.onRandomOnClick
                            registerDialogOnRandomOnClick = registerDialog.onRandomOnClick;
                            // read registerDialog.onNickNameTextCommand
                            registerDialogOnNickNameTextCommand = registerDialog.onNickNameTextCommand;
                        }
                }

                // Read whenever any bit is set, which keeps the registration below pointed at the
                // current dialog's field; a null dialog or field clears it.
                if (registerDialog != null) {
                    // read registerDialog.nameText
                    registerDialogNameText = registerDialog.nameText;
                }
                updateRegistration(0, registerDialogNameText);


                if (registerDialogNameText != null) {
                    // read registerDialog.nameText.get()
                    registerDialogNameTextGet = registerDialogNameText.get();
                }
            }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.clickCommand(this.submitButton, registerDialogOnRegisterClick, false);
            EditTextBindingAdapters.editTextCommand(this.inputEdit, null, null, registerDialogOnNickNameTextCommand);
            // The container and the close button share onCloseClick, so a tap on either one runs
            // the same close command.
            ViewBindingAdapters.clickCommand(this.container, registerDialogOnCloseClick, false);
            ViewBindingAdapters.clickCommand(this.randomButton, registerDialogOnRandomOnClick, false);
            ViewBindingAdapters.clickCommand(this.closeButton, registerDialogOnCloseClick, false);
            // Checked changes in the radio group are sent to onCheckIdClick, whose command is
            // typed to carry a CheckedDataWrapper.
            RadioGroupBindingAdapters.onCheckedChangeListener(this.typeGroup, registerDialogOnCheckIdClick, 0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null dialog or a null nameText field, the input is given null text.
            TextViewBindingAdapter.setText(this.inputEdit, registerDialogNameTextGet);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): registerDialog.nameText
        flag 1 (0x2L): registerDialog
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
