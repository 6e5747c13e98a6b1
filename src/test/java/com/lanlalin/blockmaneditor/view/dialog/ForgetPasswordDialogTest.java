package com.lanlalin.blockmaneditor.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmango.EngineScreens;
import com.lanlalin.common.base.rx.BaseRxAppCompatActivity;
import com.lanlalin.lang.LangHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;
import standin.server.GameServer;
import standin.server.ResetMailRoutes;

/**
 * The reset-password-by-e-mail dialog (nothing opens it): the e-mail is required, the server sends
 * the mail only to an address an account has.
 */
@RunWith(AppTestRunner.class)
public class ForgetPasswordDialogTest {

    @Test
    public void sendsAResetMailToTheAccountsAddressOnly() throws Exception {
        GameServer server = GameServer.shared();
        server.state.newUser().email = "ann@example.com";
        ForgetPasswordDialog dialog = new ForgetPasswordDialog(Robolectric.buildActivity(BaseRxAppCompatActivity.class).setup().get(), null, null);
        dialog.show();
        EngineScreens.idle(300);
        EditText email = find(dialog.getWindow().getDecorView(), EditText.class);
        View next = withText(dialog, LangHelper.getString(R.string.app_forget_password_next));

        email.setText("   ");
        next.performClick();
        EngineScreens.idle(300);
        assertEquals(LangHelper.getString(R.string.account_change_password_email_empty), latestTip());
        email.setText("bob@example.com");
        next.performClick();
        String notBound = LangHelper.getString(R.string.account_change_password_email_not_bind);
        EngineScreens.until(() -> notBound.equals(latestTip()), 10_000);
        assertEquals(notBound, latestTip());
        assertTrue(dialog.isShowing());
        email.setText("ann@example.com");
        next.performClick();
        String sent = LangHelper.getString(R.string.account_change_password_email_success);
        EngineScreens.until(() -> sent.equals(latestTip()), 10_000);
        assertEquals(sent, latestTip());
        assertFalse(dialog.isShowing());
        assertEquals(List.of("ann@example.com"), ResetMailRoutes.of(server).sent);
    }

    private static String latestTip() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.lanlalin.center.R.id.tv_tip_content)).getText().toString();
    }

    private static View withText(ForgetPasswordDialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
