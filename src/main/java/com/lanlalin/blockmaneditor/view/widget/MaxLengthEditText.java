/*
 * An EditText that reads android:maxLength from XML and installs a filter that cuts input at that
 * length, showing a toast when no room is left.
 */
package com.lanlalin.blockmaneditor.view.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.lang.LangHelper;

public class MaxLengthEditText extends androidx.appcompat.widget.AppCompatEditText {
    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLength(attrs,context);
    }

    private void initLength(AttributeSet attrs, Context context) {
        // Reads the framework maxLength attribute, defaulting to -1 when it is absent, in which
        // case no filter is set. When present, setFilters replaces the whole filter array. The
        // attrs must not be null.
        int maxLength=attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
        if(maxLength>-1){
            //经过属性设定了最大长度
            InputFilter filter=new MyLengthFilter(maxLength,context);
            setFilters(new InputFilter[]{filter});
        }
    }

    public MaxLengthEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLength(attrs,context);
    }

    class MyLengthFilter implements InputFilter {

        private final int mMax;
        private Context context;

        public MyLengthFilter(int max, Context context) {
            mMax = max;
            this.context = context;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // Room left is the maximum minus the text that remains after removing the replaced
            // range; e.g. max 10 with 8 chars and nothing replaced gives 2, so a 5-char paste is
            // cut to its first 2 chars.
            int keep = mMax - (dest.length() - (dend - dstart));
            // With no room, the toast reports the limit and the insertion is rejected by returning
            // an empty string.
            if (keep <= 0) {
                String format = LangHelper.getString(R.string.app_tip_edit_limit);
                TipToast.showNegativeText(context, String.format(format, String.valueOf(mMax)));
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                // Keeps a surrogate pair from being split: if the cut falls just after a high
                // surrogate, that char is dropped too, and an empty string is returned when
                // nothing remains.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }

        /**
         * @return the maximum length enforced by this input filter
         */
        public int getMax() {
            return mMax;
        }
    }
}
