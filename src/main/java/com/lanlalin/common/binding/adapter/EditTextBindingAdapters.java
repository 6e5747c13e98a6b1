package com.lanlalin.common.binding.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanlalin.common.command.ReplyCommand;

import java.util.Map;
import java.util.WeakHashMap;

public class EditTextBindingAdapters {

    /**
     * The watcher each EditText got last, taken off when the commands are bound again.
     */
    private static final Map<EditText, TextWatcher> watchers = new WeakHashMap<>();

    /**
     * Runs the commands around each text change: before and on the change with the text, after it
     * with the new text as a String. Null commands are skipped.
     */
    public static void editTextCommand(EditText editText, ReplyCommand<TextChangeDataWrapper> beforeTextChangedCommand,
                                       ReplyCommand<TextChangeDataWrapper> onTextChangedCommand,
                                       ReplyCommand<String> afterTextChangedCommand) {
        TextWatcher old = watchers.remove(editText);
        if (old != null) {
            editText.removeTextChangedListener(old);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (beforeTextChangedCommand != null) {
                    beforeTextChangedCommand.execute(new TextChangeDataWrapper(s));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangedCommand != null) {
                    onTextChangedCommand.execute(new TextChangeDataWrapper(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterTextChangedCommand != null) {
                    afterTextChangedCommand.execute(s.toString());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        watchers.put(editText, watcher);
    }

    public static class TextChangeDataWrapper {
        public final CharSequence s;

        public TextChangeDataWrapper(CharSequence s) {
            this.s = s;
        }
    }
}
