/*
 * Walks the settings dialog reached from the home page's arrow, as a GameServer user who already
 * has a password. It covers binding and unbinding an e-mail with codes read from PersonRoutes,
 * changing the password, switching account, and the input checks that stop each form with a toast.
 * shown waits until a dialog class is showing, tap and withHint find views by text or hint
 * resolved through LangHelper, and expectToast clicks and then waits for an exact toast. Each step
 * reopens account safety through openAccountSafety, and tearDown closes every activity a test
 * started.
 */
package com.lanlalin.blockmaneditor.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.EmailSettingDialogBinding;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.binding.ModifyPasswordDialogBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockymods.view.activity.host.HostActivity;
import com.lanlalin.lang.LangHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameServer;
import standin.server.PersonRoutes;

/** The settings dialog of the home page's arrow: account safety (e-mail, password), switch account. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SettingDialogTest {

    /**
     * Set by each test on entering Home; openAccountSafety reads the home fragment from it.
     */
    private HomeActivity home;

    @After
    public void tearDown() {
        StartApp.closeActivities();
    }

    /**
     * Expected texts and hints are resolved through LangHelper, not through the activity's
     * resources.
     */
    private static String text(int resId) {
        return LangHelper.getString(resId);
    }

    /** The last shown dialog of that class that is still showing. */
    private static <T extends Dialog> T shown(Class<T> type) throws Exception {
        // The one-slot array lets the lambda hand out the dialog it found. The loop keeps the last
        // match, so a newer dialog of the class wins over an older one still showing.
        Dialog[] found = new Dialog[1];
        assertTrue("no " + type.getSimpleName() + " shows: " + ShadowDialog.getShownDialogs(), StartApp.runUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        }, 5_000));
        // its bindings run with the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return type.cast(found[0]);
    }

    /** Taps the view of the dialog that shows that text. */
    private static void tap(Dialog dialog, int textId) {
        // Fails with the missing text, rather than a null pointer, when nothing in the dialog's
        // window shows it.
        View view = StartApp.viewWithText(dialog.getWindow().getDecorView(), text(textId));
        assertTrue("no view shows " + text(textId), view != null);
        view.performClick();
    }

    /**
     * Clicks, then waits up to 10 s for the last toast to equal the expected text. The reset
     * afterwards stops this toast from satisfying the next expectToast with the same text, as with
     * two send-code successes in a row.
     */
    private static void expectToast(View view, int textId) throws Exception {
        view.performClick();
        assertTrue("expected toast " + text(textId) + ", saw " + StartApp.lastToast(),
                StartApp.runUntil(() -> text(textId).equals(StartApp.lastToast()), 10_000));
        ShadowToast.reset();
    }

    /**
     * Depth-first search that returns the first EditText whose hint equals the resolved string, or
     * null when no field in the tree carries it.
     */
    private static EditText withHint(View root, int hintId) {
        if (root instanceof EditText && text(hintId).contentEquals(((EditText) root).getHint())) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = withHint(((ViewGroup) root).getChildAt(i), hintId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens settings from the home fragment's arrow and taps account safety, then requires the
     * settings dialog to have closed once account safety shows.
     */
    private AccountSafeDialog openAccountSafety() throws Exception {
        StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class).arrowImage.performClick();
        SettingDialog settings = shown(SettingDialog.class);
        tap(settings, R.string.app_setting_account_safe);
        AccountSafeDialog safety = shown(AccountSafeDialog.class);
        assertFalse(settings.isShowing());
        return safety;
    }

    /**
     * hasPassword marks that a password exists; secret1 is the old password that the change steps
     * type, and the nickname only labels the user.
     */
    private GameServer.User user(String nickName) throws Exception {
        GameServer.User user = GameServer.shared().state.newUser();
        user.nickName = nickName;
        user.password = "secret1";
        user.hasPassword = true;
        return user;
    }

    @Test
    public void accountSafetyEmailPasswordAndSwitch() throws Exception {
        GameServer server = GameServer.shared();
        GameServer.User user = user("Safety");
        home = StartApp.enterHome(user);
        String email = "safety@example.com";

        tap(openAccountSafety(), R.string.app_account_safe_set_email);
        EmailSettingDialog unbound = shown(EmailSettingDialog.class);
        EmailSettingDialogBinding mail = StartApp.bindingOf(unbound.getWindow().getDecorView(), EmailSettingDialogBinding.class);
        mail.emailEdit.setText(email);
        expectToast(mail.sendCodeButton, R.string.account_bind_phone_code_send_success);
        // The code is read from what the server recorded as sent to that address, so no mail is
        // needed.
        mail.codeEdit.setText(PersonRoutes.codeSentTo(server, email));
        expectToast(mail.confirmButton, R.string.account_bind_phone_bind_success);
        // The server-side user object changes once the bind request succeeds.
        assertEquals(email, user.email);
        assertFalse(unbound.isShowing());

        // bound: the dialog shows the masked address and unbinds with a code sent to it
        tap(openAccountSafety(), R.string.app_account_safe_set_email);
        EmailSettingDialog bound = shown(EmailSettingDialog.class);
        assertTrue(StartApp.runUntil(() -> StartApp.viewWithText(bound.getWindow().getDecorView(), "s***@example.com") != null, 5_000));
        mail = StartApp.bindingOf(bound.getWindow().getDecorView(), EmailSettingDialogBinding.class);
        expectToast(mail.sendCodeButton, R.string.account_bind_phone_code_send_success);
        // Unbinding sends the code to the bound address, so the same lookup by address gives it.
        mail.codeEdit.setText(PersonRoutes.codeSentTo(server, email));
        expectToast(mail.confirmButton, R.string.account_bind_phone_unbind_success);
        assertNull(user.email);

        tap(openAccountSafety(), R.string.app_account_safe_modify_password);
        // The three password fields are told apart by their hint text.
        View change = shown(ModifyPasswordDialog.class).getWindow().getDecorView();
        withHint(change, R.string.app_modify_password_input_old_password).setText("secret1");
        withHint(change, R.string.app_modify_password_input_new_password).setText("secret2");
        withHint(change, R.string.app_modify_password_repeat_input_new_password).setText("secret2");
        expectToast(StartApp.bindingOf(change, ModifyPasswordDialogBinding.class).confirmButton, R.string.account_change_password_success);
        assertEquals("secret2", user.password);

        // the password dialog hands back to account safety, whose back button returns to the settings
        AccountSafeDialog safety = shown(AccountSafeDialog.class);
        // slot3 is the account safety dialog's back button, which must bring the settings dialog
        // back.
        safety.getWindow().getDecorView().findViewById(R.id.slot3).performClick();
        tap(shown(SettingDialog.class), R.string.app_switch_account);
        // Switch account must start HostActivity with start.activity.type 1 and finish Home; a
        // missing extra would read as the default 0 and fail.
        Intent host = shadowOf(home).getNextStartedActivity();
        assertEquals(HostActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(1, host.getIntExtra("start.activity.type", 0));
        assertTrue(home.isFinishing());
    }

    @Test
    public void emailAndPasswordChecks() throws Exception {
        GameServer server = GameServer.shared();
        GameServer.User user = user("Checks");
        home = StartApp.enterHome(user);

        tap(openAccountSafety(), R.string.app_account_safe_set_email);
        EmailSettingDialog dialog = shown(EmailSettingDialog.class);
        EmailSettingDialogBinding mail = StartApp.bindingOf(dialog.getWindow().getDecorView(), EmailSettingDialogBinding.class);
        // An empty address is refused before any code is requested.
        expectToast(mail.sendCodeButton, R.string.account_email_is_empty);
        mail.emailEdit.setText("checks.example.com");
        // An address without an @ fails the pattern check.
        expectToast(mail.sendCodeButton, R.string.account_bind_email_pattern_error);
        mail.emailEdit.setText("checks@example.com");
        expectToast(mail.sendCodeButton, R.string.account_bind_phone_code_send_success);
        // A code was sent, but confirming with the code field empty is refused, so the e-mail
        // stays unbound.
        expectToast(mail.confirmButton, R.string.account_bind_phone_code_is_empty);
        assertNull(user.email);
        // Closed by hand before account safety is opened again for the password checks.
        dialog.dismiss();

        tap(openAccountSafety(), R.string.app_account_safe_modify_password);
        View change = shown(ModifyPasswordDialog.class).getWindow().getDecorView();
        View confirm = StartApp.bindingOf(change, ModifyPasswordDialogBinding.class).confirmButton;
        EditText oldPassword = withHint(change, R.string.app_modify_password_input_old_password);
        EditText newPassword = withHint(change, R.string.app_modify_password_input_new_password);
        EditText repeat = withHint(change, R.string.app_modify_password_repeat_input_new_password);
        expectToast(confirm, R.string.account_change_password_old_empty);
        oldPassword.setText("secret1");
        expectToast(confirm, R.string.account_change_password_new_empty);
        newPassword.setText("short");
        repeat.setText("short");
        // Both fields hold the same five characters, so only the six-character minimum can fail
        // here.
        expectToast(confirm, R.string.account_password_less_6);
        newPassword.setText("longer1");
        repeat.setText("longer2");
        // Repeats that differ are refused even when both meet the length rule.
        expectToast(confirm, R.string.account_password_not_compare);
        assertEquals("secret1", user.password);
        // None of the refused forms reached the server: the modify request is absent from the log,
        // and the stored password is still secret1.
        synchronized (server.state.requests) {
            assertFalse(server.state.requests.contains("POST /user/api/v1/user/password/modify"));
        }
    }
}
