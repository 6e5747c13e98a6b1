/*
 * Abstract binding for a question-and-answer dialog layout. It exposes the next button, answer
 * input, question, tip and title views as final fields, and keeps the dialog object in a protected
 * field that the concrete binding reads when it binds click commands.
 */
package com.lanlalin.blockmaneditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.view.dialog.EncryptedProblemDialog;

/**
 * Subclasses fill the dialog field through setDialog. EncryptedProblemBinding reads the dialog's
 * onNextClick and onCloseClick commands and also handles a null dialog.
 */
public abstract class EncryptedProblemBaseBinding extends ViewDataBinding {

    public final AppCompatButton nextButton;
    public final AppCompatEditText answerEditText;
    public final TextView questionText;
    public final TextView tipText;
    public final AppCompatTextView titleText;

    // data field.
    protected EncryptedProblemDialog dialog;

    protected EncryptedProblemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                          AppCompatButton nextButton, AppCompatEditText answerEditText,
                                          TextView questionText, TextView tipText,
                                          AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.nextButton = nextButton;
        this.answerEditText = answerEditText;
        this.questionText = questionText;
        this.tipText = tipText;
        this.titleText = titleText;
    }

    /**
     * Sets the view model.
     *
     * @param dialog to set.
     */
    public abstract void setDialog(EncryptedProblemDialog dialog);
}
