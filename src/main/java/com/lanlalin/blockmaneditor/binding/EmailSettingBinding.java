/*
 * Connects an email-setting screen's view model to its views: a verification-code field, a text
 * view, a send-code button and a confirm button. Each observable field the view model exposes is
 * registered under its own local id (0–5). A change on one of them sets a matching bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under a
 * lock, re-reads only the fields whose bit masks match, and pushes the values into the views.
 * Setting the view model or calling invalidateAll sets a bit that every mask contains, so all
 * values are refreshed in the next pass.
 */
package com.lanlalin.blockmaneditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;

public class EmailSettingBinding extends BaseEmailSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array so that views carrying no binding
     * expression can still be found by id: textView3 goes to slot 5, linearLayout2 to slot 6 and
     * etCode to slot 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.linearLayout2, 6);
        sViewsWithIds.put(R.id.etCode, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Holds slot 1 of the bindings array, not slot 2. Its text comes from emailShowStr, and its
     * visibility is always the opposite of codeEditText's.
     */
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    private final androidx.appcompat.widget.AppCompatButton mboundView4;

    /**
     * Bit layout: 0x1 emailShowStr, 0x2 sendEnable, 0x4 sendCodeText, 0x8 isEmailShow, 0x10
     * confirmText, 0x20 view model, 0x40 invalidateAll. The starting value -1 sets every bit until
     * the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public EmailSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into an array of 8 slots (0–7). Tagged views fill slots
        // 0–4, and the ids in sViewsWithIds fill slots 5–7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EmailSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local field ids this binding observes, 0 through 5, which matches
        // the cases handled in onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to place each bound view in its slot.
        this.saveButton.setTag(null);
        this.codeEditText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views show the view model's values without
        // waiting for any change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the value, which drops the initial -1. Because 0x40 lies
                // inside every mask tested in executeBindings, the next pass re-reads and
                // re-registers every field.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true between a setter or field change and the scheduled pass, because the
            // bits are cleared only when executeBindings takes its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 59 is accepted. Any other id returns false and leaves the binding
        // unchanged, so the caller can tell the variable was not taken.
        if (59 == variableId) {
            setEmailSettingViewModel((com.lanlalin.blockmaneditor.view.fragment.person.mailSetting.EmailSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmailSettingViewModel(com.lanlalin.blockmaneditor.view.fragment.person.mailSetting.EmailSettingViewModel EmailSettingViewModel) {
        // Registers the view model itself under local id 5, so a notifyChange on the whole model
        // reaches onEmailModelChanged and marks bit 0x20.
        updateRegistration(5, EmailSettingViewModel);
        this.mEmailSettingViewModel = EmailSettingViewModel;
        synchronized(this) {
            // Bit 0x20 appears in every field mask (0x61, 0x62, 0x64, 0x68, 0x70) as well as in
            // the command mask 0x60. A new view model therefore makes every value be read again
            // from the new instance.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateRegistration for that
        // observable. Each case sets one dirty bit, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onEmailShowStrChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSendEnableChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSendCodeTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onIsEmailShowChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onConfirmTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onEmailModelChanged((com.lanlalin.blockmaneditor.view.fragment.person.mailSetting.EmailSettingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onEmailShowStrChanged(androidx.databinding.ObservableField<java.lang.String> EmailShowStr, int fieldId) {
        // Only fieldId 0 marks the field dirty. Any other property id returns false, and no rebind
        // is triggered for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSendEnableChanged(androidx.databinding.ObservableField<java.lang.Boolean> SendEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSendCodeTextChanged(androidx.databinding.ObservableField<java.lang.String> SendCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsEmailShowChanged(androidx.databinding.ObservableField<java.lang.Boolean> IsEmailShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmTextChanged(androidx.databinding.ObservableField<java.lang.String> ConfirmText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmailModelChanged(com.lanlalin.blockmaneditor.view.fragment.person.mailSetting.EmailSettingViewModel EmailModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Boolean boxedBooleanSendEnableBoolean = null;
        int boxedBooleanIsEmailShowViewVISIBLEViewGONE = 0;
        java.lang.String sendCodeTextGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> isEmailShow = null;
        synchronized(this) {
            // Takes the bits and clears them while holding the same lock the setters use. A change
            // that arrives during the pass therefore sets fresh bits and is handled in a later
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> emailShowStr = null;
        boolean androidDatabindingViewDataBindingSafeUnboxBoxedBooleanSendEnable = false;
        com.lanlalin.blockmaneditor.view.fragment.person.mailSetting.EmailSettingViewModel emailSettingViewModel = mEmailSettingViewModel;
        java.lang.Boolean isEmailShowBoolean = null;
        boolean boxedBooleanIsEmailShowBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> confirmText = null;
        com.lanlalin.common.command.ReplyCommand emailSettingViewModelOnConfirmClick = null;
        java.lang.String confirmTextGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> sendEnable = null;
        com.lanlalin.common.command.ReplyCommand emailSettingViewModelOnSendCodeClick = null;
        java.lang.String emailShowStrGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> sendCodeText = null;
        int boxedBooleanIsEmailShowJavaLangObjectNullViewGoneViewVISIBLE = 0;

        // 0x7f covers all seven change bits, so this whole read phase is skipped when nothing is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 means invalidateAll, a new view model, or an emailShowStr change.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (emailSettingViewModel != null) {
                        // read emailSettingViewModel.emailShowStr
                        emailShowStr = emailSettingViewModel.emailShowStr;
                    }
                    // Re-registers on every pass, so the listener follows whichever
                    // ObservableField the current view model holds. The field is registered even
                    // when it is null, which is the case when the view model is null.
                    updateRegistration(0, emailShowStr);


                    if (emailShowStr != null) {
                        // read emailSettingViewModel.emailShowStr.get()
                        emailShowStrGetValue = emailShowStr.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (emailSettingViewModel != null) {
                        // read emailSettingViewModel.sendEnable
                        sendEnable = emailSettingViewModel.sendEnable;
                    }
                    // Registers sendEnable under local id 1, so its changes reach
                    // onSendEnableChanged.
                    updateRegistration(1, sendEnable);


                    if (sendEnable != null) {
                        // read emailSettingViewModel.sendEnable.get()
                        boxedBooleanSendEnableBoolean = sendEnable.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(emailSettingViewModel.sendEnable.get())
                    androidDatabindingViewDataBindingSafeUnboxBoxedBooleanSendEnable = androidx.databinding.ViewDataBinding.safeUnbox(boxedBooleanSendEnableBoolean);
            }
            // The two click commands are plain fields with no registration. They are read again
            // only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (emailSettingViewModel != null) {
                        // read emailSettingViewModel.onConfirmClick
                        emailSettingViewModelOnConfirmClick = emailSettingViewModel.onConfirmClick;
                        // read emailSettingViewModel.onSendCodeClick
                        emailSettingViewModelOnSendCodeClick = emailSettingViewModel.onSendCodeClick;
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (emailSettingViewModel != null) {
                        // read emailSettingViewModel.sendCodeText
                        sendCodeText = emailSettingViewModel.sendCodeText;
                    }
                    // Registers sendCodeText under local id 2. For example,
                    // sendCodeText.set("Resend") sets bit 0x4, and the next pass passes only the
                    // 0x64 test and rewrites saveButton's text.
                    updateRegistration(2, sendCodeText);


                    if (sendCodeText != null) {
                        // read emailSettingViewModel.sendCodeText.get()
                        sendCodeTextGetValue = sendCodeText.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (emailSettingViewModel != null) {
                        // read emailSettingViewModel.isEmailShow
                        isEmailShow = emailSettingViewModel.isEmailShow;
                    }
                    // Registers isEmailShow under local id 3, so its changes reach
                    // onIsEmailShowChanged.
                    updateRegistration(3, isEmailShow);


                    if (isEmailShow != null) {
                        // read emailSettingViewModel.isEmailShow.get()
                        isEmailShowBoolean = isEmailShow.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(emailSettingViewModel.isEmailShow.get())
                    boxedBooleanIsEmailShowBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isEmailShowBoolean);
                if((dirtyFlags & 0x68L) != 0) {
                    if(boxedBooleanIsEmailShowBoolean) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(emailSettingViewModel.isEmailShow.get()) ? android.view.View.VISIBLE : android.view.View.GONE
                    boxedBooleanIsEmailShowViewVISIBLEViewGONE = ((boxedBooleanIsEmailShowBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(emailSettingViewModel.isEmailShow.get()) ? android.view.View.GONE : android.view.View.VISIBLE
                    boxedBooleanIsEmailShowJavaLangObjectNullViewGoneViewVISIBLE = ((boxedBooleanIsEmailShowBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (emailSettingViewModel != null) {
                        // read emailSettingViewModel.confirmText
                        confirmText = emailSettingViewModel.confirmText;
                    }
                    // Registers confirmText under local id 4, so its changes reach
                    // onConfirmTextChanged.
                    updateRegistration(4, confirmText);


                    if (confirmText != null) {
                        // read emailSettingViewModel.confirmText.get()
                        confirmTextGetValue = confirmText.get();
                    }
            }
        }
        // The view writes come after the whole read phase, so each view gets the value read in
        // this same pass. saveButton runs onSendCodeClick and mboundView4 runs onConfirmClick.
        if ((dirtyFlags & 0x60L) != 0) {

            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.saveButton, emailSettingViewModelOnSendCodeClick, false);
            com.lanlalin.common.binding.adapter.ViewBindingAdapters.clickCommand(this.mboundView4, emailSettingViewModelOnConfirmClick, false);
        }
        // One value, sendEnable, both enables the save button and controls whether codeEditText
        // can take focus by key or by touch.
        if ((dirtyFlags & 0x62L) != 0) {

            this.saveButton.setEnabled(androidDatabindingViewDataBindingSafeUnboxBoxedBooleanSendEnable);
            this.codeEditText.setFocusable(androidDatabindingViewDataBindingSafeUnboxBoxedBooleanSendEnable);
            this.codeEditText.setFocusableInTouchMode(androidDatabindingViewDataBindingSafeUnboxBoxedBooleanSendEnable);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.codeEditText.setVisibility(boxedBooleanIsEmailShowViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(boxedBooleanIsEmailShowJavaLangObjectNullViewGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // saveButton shows sendCodeText. A null value from a missing view model or field is
            // passed through to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveButton, sendCodeTextGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, emailShowStrGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, confirmTextGetValue);
        }
    }
}
