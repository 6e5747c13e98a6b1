/*
 * Sets widget text or an EditText hint from a string resource id through LangHelper, so the text
 * follows the loaded translations and falls back to the resources; each call needs LangHelper's
 * context to be set first.
 */
package com.lanlalin.lang;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 多语言适用的视图控件
 */
public class LangViews {
    public static void setHintText(EditText editText, int id) {
        editText.setHint(LangHelper.getString(id));
    }

    public static void setButtonText(Button button, int id){
        button.setText(LangHelper.getString(id));
    }

    public static void setRadioButtonText(RadioButton button, int id){
        button.setText(LangHelper.getString(id));
    }
    public static void setTextViewText(TextView textView, int id){
        textView.setText(LangHelper.getString(id));
    }
}
