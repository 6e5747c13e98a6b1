package com.lanlalin.blockmaneditor.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmango.EngineScreens;
import com.lanlalin.common.utils.SharedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;

/**
 * The not-on-Wi-Fi warning (nothing opens it): continue or cancel, and "don't remind me" kept.
 */
@RunWith(AppTestRunner.class)
public class NotWifiDialogTest {

    @Test
    public void continuesOnlyOnSureAndKeepsTheReminderChoice() {
        List<String> continued = new ArrayList<>();
        NotWifiDialog dialog = new NotWifiDialog(EngineScreens.appScreen()).setListener(() -> continued.add("continue"));
        dialog.show();
        // "don't remind me" starts ticked and is stored as it changes
        CheckBox remind = dialog.findViewById(R.id.cbWifi);
        assertTrue(remind.isChecked());
        assertTrue(SharedUtils.getBoolean(RuntimeEnvironment.getApplication(), "is.show.no.wifi", false));
        remind.performClick();
        assertFalse(SharedUtils.getBoolean(RuntimeEnvironment.getApplication(), "is.show.no.wifi", true));

        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(continued.isEmpty());
        dialog.show();
        dialog.findViewById(R.id.btnSure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("continue"), continued);
    }
}
