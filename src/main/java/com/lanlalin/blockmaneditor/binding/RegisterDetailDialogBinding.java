/*
 * Abstract binding base for the register detail dialog. It exposes the title, the submit button, a
 * text input and a radio group with two CenterRadioButton choices, and holds the
 * RegisterDetailDialog that subclasses receive through setRegisterDialog.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.RegisterDetailDialog;
import com.lanlalin.blockmaneditor.view.widget.CenterRadioButton;

public abstract class RegisterDetailDialogBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatButton submitButton;
    public final AppCompatEditText inputEdit;
    public final RadioGroup typeGroup;
    public final CenterRadioButton firstRadio;
    public final CenterRadioButton secondRadio;

    /**
     * Protected, so the implementing subclass can store the dialog in its setter and read it while
     * binding.
     */
    protected RegisterDetailDialog registerDialog;

    /**
     * The views arrive from the subclass in parameter order; the extra view after the two radios
     * is accepted but not kept as a field.
     */
    protected RegisterDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleText
        , AppCompatButton submitButton
        , AppCompatEditText inputEdit
        , RadioGroup typeGroup
        , CenterRadioButton firstRadio
        , CenterRadioButton secondRadio
        , View fliper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.inputEdit = inputEdit;
        this.typeGroup = typeGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }
    public abstract void setRegisterDialog(RegisterDetailDialog registerDialog);

}
