/*
 * Binding adapter that sets a RadioGroup's first checked button and sends later checks to a
 * command as a CheckedDataWrapper.
 */
package com.lanlalin.common.binding.adapter;

import android.widget.RadioGroup;

import com.lanlalin.common.command.ReplyCommand;

public class RadioGroupBindingAdapters {

    /**
     * Checks defaultCheckedId first when it is not 0, then runs the command with each newly checked
     * button's id.
     */
    public static void onCheckedChangeListener(RadioGroup group, ReplyCommand<CheckedDataWrapper> command, int defaultCheckedId) {
        if (defaultCheckedId != 0) {
            // Done before the new listener is attached, so this command is not run for the
            // default.
            group.check(defaultCheckedId);
        }
        if (command == null) {
            // Clears the listener from an earlier binding, so a removed command no longer runs.
            group.setOnCheckedChangeListener(null);
            return;
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> command.execute(new CheckedDataWrapper(checkedId)));
    }

    public static class CheckedDataWrapper {
        private final int checkedId;

        public CheckedDataWrapper(int checkedId) {
            this.checkedId = checkedId;
        }

        public int getCheckedId() {
            return checkedId;
        }
    }
}
