/*
 * Binds a login dialog layout to a LoginDialog. Eleven click or text commands from the dialog are
 * attached to buttons, inputs and links; the accountDefault and passwordDefault fields fill the
 * two inputs; and isHideThirdPartLogin switches a group of views between visible and hidden. Those
 * three observable fields sit in registration slots 0 to 2. Together with dialog replacement and
 * full invalidation, they own bits 0x1 to 0x10 of mDirtyFlags. setDialog and the change callbacks
 * only set bits and request a rebind; executeBindings takes the bits and updates only the views
 * whose mask matches.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class LoginDialogBinding2 extends LoginDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the image view is found by id, at slot 16. Slot 0 is the root and slots 1 to 15 are
        // the views the bindings touch, which is why mapBindings is asked for 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView3, 16);
    }

    /**
     * Bits: 0x1 accountDefault, 0x2 isHideThirdPartLogin, 0x4 passwordDefault, 0x8 dialog
     * replaced, 0x10 full rebind. Starting at -1 keeps a bind pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton closeButton3;

    public LoginDialogBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private LoginDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three observed fields: slots 0, 1 and 2 are accountDefault, isHideThirdPartLogin and
        // passwordDefault, matching onFieldChange and executeBindings.
        super(bindingComponent, view, 3
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[12]
                , (androidx.appcompat.widget.AppCompatButton) bindings[13]
                , (androidx.appcompat.widget.AppCompatButton) bindings[14]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[11]
        );
        // The tag of every bound view is cleared after mapping, both for the views the base class
        // holds and for the two kept here.
        this.guestLoginButton.setTag(null);
        this.loginButton.setTag(null);
        this.facebookLoginButton.setTag(null);
        this.googleLoginButton.setTag(null);
        this.twitterLoginButton.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        // rootLayout and closeButton3 are kept in this class because both receive the close
        // command in executeBindings.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton3 = (androidx.appcompat.widget.AppCompatButton) bindings[15];
        this.closeButton3.setTag(null);
        this.registerText.setTag(null);
        this.forgetPasswordText.setTag(null);
        this.hintText.setTag(null);
        this.retrieveAccountText.setTag(null);
        this.topDivider.setTag(null);
        this.middleDivider.setTag(null);
        this.bottomDivider.setTag(null);
        // Attaches the binding to the root, then invalidateAll schedules the first full bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches every mask used below (0x18, 0x19, 0x1a and 0x1c), so every view
            // is refreshed.
            mDirtyFlags = 0x10L;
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
        // Only id 59 is accepted; any other id returns false and leaves the binding unchanged.
        if (59 == variableId) {
            setDialog((com.lanlalin.blockmaneditor.view.dialog.LoginDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.lanlalin.blockmaneditor.view.dialog.LoginDialog Dialog) {
        // The dialog is not observed itself; only its three fields are, through registrations made
        // in executeBindings.
        this.dialog = Dialog;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number routes to the handler for the field registered there; unknown slots
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeAccountDefault((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeIsHideThirdPartLogin((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangePasswordDefault((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAccountDefault(androidx.databinding.ObservableField<String> DialogAccountDefault, int fieldId) {
        // An account change sets 0x1, which only the 0x19 and 0x1f masks match, so only the
        // account input text is reset.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsHideThirdPartLogin(androidx.databinding.ObservableField<Boolean> DialogIsHideThirdPartLogin, int fieldId) {
        // Sets 0x2, matched by 0x1a, so only the visibilities are recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePasswordDefault(androidx.databinding.ObservableField<String> DialogPasswordDefault, int fieldId) {
        // Sets 0x4, matched by 0x1c, so only the password input text is reset.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change notified while binding sets
        // a new bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlalin.blockmaneditor.view.dialog.LoginDialog dialog = this.dialog;
        int dialogIsHideThirdPartLoginViewINVISIBLEViewVISIBLE = 0;
        int dialogIsHideThirdPartLoginViewGONEViewVISIBLE = 0;
        java.lang.String dialogPasswordDefaultGet = null;
        java.lang.String dialogAccountDefaultGet = null;
        com.lanlalin.common.command.ReplyCommand dialogOnCloseClickDialog = null;
        com.lanlalin.common.command.ReplyCommand dialogOnGuestLoginClickDialog = null;
        com.lanlalin.common.command.ReplyCommand dialogOnTwitterLoginClickDialog = null;
        com.lanlalin.common.command.ReplyCommand dialogOnRegisterCommandDialog = null;
        com.lanlalin.common.command.ReplyCommand<java.lang.String> dialogOnAccountCommandDialog = null;
        com.lanlalin.common.command.ReplyCommand dialogOnFacebookLoginClickDialog = null;
        com.lanlalin.common.command.ReplyCommand<java.lang.String> dialogOnPasswordCommandDialog = null;
        com.lanlalin.common.command.ReplyCommand dialogOnGoogleLoginClickDialog = null;
        com.lanlalin.common.command.ReplyCommand dialogOnLoginClickDialog = null;
        com.lanlalin.common.command.ReplyCommand dialogOnForgetPasswordCommandDialog = null;
        com.lanlalin.common.command.ReplyCommand dialogOnRetrieveAccountCommandDialog = null;
        androidx.databinding.ObservableField<java.lang.String> dialogAccountDefault = null;
        androidx.databinding.ObservableField<java.lang.Boolean> dialogIsHideThirdPartLogin = null;
        java.lang.Boolean dialogIsHideThirdPartLoginDialogBoolean = null;
        boolean dialogIsHideThirdPartLoginSafeUnbox = false;
        androidx.databinding.ObservableField<java.lang.String> dialogPasswordDefault = null;

        // 0x1f covers all five bits; nothing is read when none is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 means dialog replaced or full rebind. The eleven commands are plain fields and
            // are re-read only in those cases.
            if ((dirtyFlags & 0x18L) != 0) {

                // With no dialog, every command stays null and the views are bound to null
                // commands.
                if (dialog != null) {
                    // read Dialog.onPasswordCommand
                    dialogOnPasswordCommandDialog = dialog.onPasswordCommand;
                    // read Dialog.onRegisterCommand
                    dialogOnRegisterCommandDialog = dialog.onRegisterCommand;
                    // read Dialog.onTwitterLoginClick
                    dialogOnTwitterLoginClickDialog = dialog.onTwitterLoginClick;
                    // read Dialog.onGuestLoginClick
                    dialogOnGuestLoginClickDialog = dialog.onGuestLoginClick;
                    // read Dialog.onGoogleLoginClick
                    dialogOnGoogleLoginClickDialog = dialog.onGoogleLoginClick;
                    // read Dialog.onCloseClick
                    dialogOnCloseClickDialog = dialog.onCloseClick;
                    // read Dialog.onRetrieveAccountCommand
                    dialogOnRetrieveAccountCommandDialog = dialog.onRetrieveAccountCommand;
                    // read Dialog.onForgetPasswordCommand
                    dialogOnForgetPasswordCommandDialog = dialog.onForgetPasswordCommand;
                    // read Dialog.onFacebookLoginClick
                    dialogOnFacebookLoginClickDialog = dialog.onFacebookLoginClick;
                    // read Dialog.onAccountCommand
                    dialogOnAccountCommandDialog = dialog.onAccountCommand;
                    // read Dialog.onLoginClick
                    dialogOnLoginClickDialog = dialog.onLoginClick;
                }
            }
            // 0x19 is 0x1|0x8|0x10, the path for the account text.
            if ((dirtyFlags & 0x19L) != 0) {

                if (dialog != null) {
                    // read Dialog.accountDefault
                    dialogAccountDefault = dialog.accountDefault;
                }
                // Registering slot 0 before reading moves the listener to the current dialog's
                // field; with no dialog, null is passed and the slot observes nothing.
                updateRegistration(0, dialogAccountDefault);


                if (dialogAccountDefault != null) {
                    // read Dialog.accountDefault.get()
                    dialogAccountDefaultGet = dialogAccountDefault.get();
                }
            }
            // 0x1a is 0x2|0x8|0x10, the path for the visibility flag.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (dialog != null) {
                    // read Dialog.isHideThirdPartLogin
                    dialogIsHideThirdPartLogin = dialog.isHideThirdPartLogin;
                }
                // Slot 1 follows the current dialog's isHideThirdPartLogin field, so later set()
                // calls on it come back through onChangeIsHideThirdPartLogin.
                updateRegistration(1, dialogIsHideThirdPartLogin);


                if (dialogIsHideThirdPartLogin != null) {
                    // read Dialog.isHideThirdPartLogin.get()
                    dialogIsHideThirdPartLoginDialogBoolean = dialogIsHideThirdPartLogin.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Dialog.isHideThirdPartLogin.get())
                dialogIsHideThirdPartLoginSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(dialogIsHideThirdPartLoginDialogBoolean);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(dialogIsHideThirdPartLoginSafeUnbox) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                // Example: isHideThirdPartLogin true gives INVISIBLE for most views and GONE for
                // the guest button. False, a null field or no dialog (safeUnbox maps null to
                // false) gives VISIBLE for all of them.
                dialogIsHideThirdPartLoginViewINVISIBLEViewVISIBLE = dialogIsHideThirdPartLoginSafeUnbox ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                dialogIsHideThirdPartLoginViewGONEViewVISIBLE = dialogIsHideThirdPartLoginSafeUnbox ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x1c is 0x4|0x8|0x10, the path for the password text.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (dialog != null) {
                    // read Dialog.passwordDefault
                    dialogPasswordDefault = dialog.passwordDefault;
                }
                // Slot 2 is re-pointed before reading, as with the account field, so it always
                // watches the current dialog's passwordDefault.
                updateRegistration(2, dialogPasswordDefault);


                if (dialogPasswordDefault != null) {
                    // read Dialog.passwordDefault.get()
                    dialogPasswordDefaultGet = dialogPasswordDefault.get();
                }
            }
        }
        // These ten views share the one flag, so all of them change together on a flag change, a
        // new dialog or a full rebind.
        if ((dirtyFlags & 0x1aL) != 0) {

            // Only the guest button uses GONE and gives up its layout space; the others use
            // INVISIBLE and keep theirs.
            this.guestLoginButton.setVisibility(dialogIsHideThirdPartLoginViewGONEViewVISIBLE);
            this.facebookLoginButton.setVisibility(dialogIsHideThirdPartLoginViewINVISIBLEViewVISIBLE);
            this.googleLoginButton.setVisibility(dialogIsHideThirdPartLoginViewINVISIBLEViewVISIBLE);
            this.twitterLoginButton.setVisibility(dialogIsHideThirdPartLoginViewINVISIBLEViewVISIBLE);
            this.forgetPasswordText.setVisibility(dialogIsHideThirdPartLoginViewINVISIBLEViewVISIBLE);
            this.hintText.setVisibility(dialogIsHideThirdPartLoginViewINVISIBLEViewVISIBLE);
            this.retrieveAccountText.setVisibility(dialogIsHideThirdPartLoginViewINVISIBLEViewVISIBLE);
            this.topDivider.setVisibility(dialogIsHideThirdPartLoginViewINVISIBLEViewVISIBLE);
            this.middleDivider.setVisibility(dialogIsHideThirdPartLoginViewINVISIBLEViewVISIBLE);
            this.bottomDivider.setVisibility(dialogIsHideThirdPartLoginViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.guestLoginButton, dialogOnGuestLoginClickDialog, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.loginButton, dialogOnLoginClickDialog, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.facebookLoginButton, dialogOnFacebookLoginClickDialog, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.googleLoginButton, dialogOnGoogleLoginClickDialog, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.twitterLoginButton, dialogOnTwitterLoginClickDialog, false);
            // The two inputs get their commands through editTextCommand, with its other two
            // arguments passed as null.
            com.lanlalin.common.binding.adapter.EditTextBindingAdapters.editTextCommand(this.accountInput, null, null, dialogOnAccountCommandDialog);
            com.lanlalin.common.binding.adapter.EditTextBindingAdapters.editTextCommand(this.passwordInput, null, null, dialogOnPasswordCommandDialog);
            // Both the root layout and the close button run the same onCloseClick command.
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.rootLayout, dialogOnCloseClickDialog, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.closeButton3, dialogOnCloseClickDialog, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.registerText, dialogOnRegisterCommandDialog, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.forgetPasswordText, dialogOnForgetPasswordCommandDialog, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.retrieveAccountText, dialogOnRetrieveAccountCommandDialog, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Overwrites the account input with the current accountDefault value; null is passed
            // when the dialog or the field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountInput, dialogAccountDefaultGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Likewise overwrites the password input with passwordDefault whenever bit 0x4, 0x8 or
            // 0x10 was set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, dialogPasswordDefaultGet);
        }
    }
}
