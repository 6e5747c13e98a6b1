package com.lanlalin.common.binding.adapter;

import android.widget.CheckBox;

import com.lanlalin.common.command.ReplyCommand;

public class CheckBoxBindingAdapters {

    /**
     * Sets the box to checked, then runs the command with each new state.
     */
    public static void onCheckedChangeListener(CheckBox checkBox, ReplyCommand<Boolean> command, boolean checked) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        if (command != null) {
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> command.execute(isChecked));
        }
    }
}
