/*
 * Abstract base binding for a modify-password screen. It exposes the submit button, the three
 * password inputs and the tip text as public fields, and keeps a ModifyPasswordViewModel that
 * subclasses assign through setViewModel.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.person.passward.ModifyPasswordViewModel;

public abstract class FragmentModifyPasswordBinding extends ViewDataBinding {

    public final AppCompatButton submitButton;

    public final AppCompatEditText oldPasswordInput;

    public final AppCompatEditText newPasswordInput;

    public final AppCompatEditText confirmPasswordInput;

    public final AppCompatTextView tipText;



    /**
     * The views are stored as given; the parent constructor receives the local field count that
     * sizes this binding's observable slots.
     */
    protected FragmentModifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton submitButton, AppCompatEditText oldPasswordInput, AppCompatEditText newPasswordInput, AppCompatEditText confirmPasswordInput, LinearLayout passwordLayout, AppCompatTextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.submitButton = submitButton;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.tipText = tipText;
    }

    /**
     * Protected so that subclasses implementing setViewModel can store and read it; it is null
     * until that setter runs.
     */
    protected ModifyPasswordViewModel viewModel;

    public abstract void setViewModel(ModifyPasswordViewModel viewModel);

}
