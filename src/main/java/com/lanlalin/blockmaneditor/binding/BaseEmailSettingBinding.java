/*
 * Holds the views of an email settings screen (a save button, email and code inputs, and a
 * send-code text) plus a nullable view model slot. A subclass fills the view fields through the
 * constructor and implements the setter that binds the model.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.fragment.person.mailSetting.EmailSettingViewModel;

public abstract class BaseEmailSettingBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setEmailSettingViewModel and null until a model is bound.
     */
    @Nullable
    protected EmailSettingViewModel mEmailSettingViewModel;

    public final AppCompatButton saveButton;
    public final AppCompatEditText emailEditText;
    public final AppCompatEditText codeEditText;
    public final AppCompatTextView sendCodeText;

    /**
     * The views arrive already resolved. _localFieldCount goes to ViewDataBinding, which sizes its
     * table of observed fields by it. The codeTextView argument is exposed as sendCodeText.
     */
    protected BaseEmailSettingBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                                      AppCompatButton saveButton, AppCompatEditText emailEditText,
                                      AppCompatEditText codeEditText, LinearLayout linearLayout,
                                      AppCompatTextView codeTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.saveButton = saveButton;
        this.emailEditText = emailEditText;
        this.codeEditText = codeEditText;
        this.sendCodeText = codeTextView;
    }

    public abstract void setEmailSettingViewModel(@Nullable EmailSettingViewModel emailSettingViewModel);

}
