/*
 * Runs the account jobs of the start screen in HostActivity against a GameServer whose state the
 * tests read and change directly: its users, the map from device to user, the request log, its
 * settings and the AccountRoutes tables. setUp fixes the device's ANDROID_ID and clears the stored
 * account, the in-memory AccountCenter and the login flag, so each launch behaves like a new
 * process with auto-login still to come. Most tests create users with user, launch with
 * startScreen, open dialogs from the start screen's views, wait for them with shown, drive their
 * bindings, and then check toasts, AccountCenter, server state and the next started activity.
 * waitFor turns a timeout of StartApp.runUntil into an AssertionError that lists the toasts and
 * requests seen.
 */
package com.lanlalin.blockmaneditor.view.fragment.startgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.DialogForgetPasswordActionsBindingBase;
import com.lanlalin.blockmaneditor.binding.EmailGetPasswordDialogBinding;
import com.lanlalin.blockmaneditor.binding.EncryptedProblemBaseBinding;
import com.lanlalin.blockmaneditor.binding.LoginDialogBinding;
import com.lanlalin.blockmaneditor.binding.ProtocolDialogBinding;
import com.lanlalin.blockmaneditor.binding.RegionalDialogBinding;
import com.lanlalin.blockmaneditor.binding.RegisterDetailDialogBinding;
import com.lanlalin.blockmaneditor.binding.RegisterFinishDialogBinding;
import com.lanlalin.blockmaneditor.binding.ResetPasswordBinding;
import com.lanlalin.blockmaneditor.binding.StartGameBindingBase;
import com.lanlalin.blockmaneditor.binding.RetrieveAccountDialogBinding;
import com.lanlalin.blockmaneditor.binding.SwitchAccountDialogBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.dialog.DialogForgetPassword;
import com.lanlalin.blockmaneditor.view.dialog.EmailGetPasswordDialog;
import com.lanlalin.blockmaneditor.view.dialog.EncryptedProblemDialog;
import com.lanlalin.blockmaneditor.view.dialog.LoadingDialog;
import com.lanlalin.blockmaneditor.view.dialog.LoginDialog;
import com.lanlalin.blockmaneditor.view.dialog.ProtocolDialog;
import com.lanlalin.blockmaneditor.view.dialog.RegionalDialog;
import com.lanlalin.blockmaneditor.view.dialog.RegisterDetailDialog;
import com.lanlalin.blockmaneditor.view.dialog.RegisterFinishDialog;
import com.lanlalin.blockmaneditor.view.dialog.ResetPasswordDialog;
import com.lanlalin.blockmaneditor.view.dialog.ResetPasswordErrorDialog;
import com.lanlalin.blockmaneditor.view.dialog.SwitchAccountDialog;
import com.lanlalin.blockmaneditor.view.dialog.common.MsgDialog;
import com.lanlalin.blockmaneditor.view.dialog.retrieve.RetrieveAccountDialog;
import com.lanlalin.blockymods.view.activity.host.HostActivity;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.center.helper.AccountInfoStore;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.login.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.AccountRoutes;
import standin.server.GameServer;

/**
 * The account jobs from the start screen, against the stand-in server: auto-login, entering,
 * agreements, login, register, forgot password, retrieve, switch account, region, session end.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class AccountJobsTest {

    /**
     * Written as ANDROID_ID in setUp; user(..., true) maps this id to the user on the server, and
     * that is how auto-login finds its account in autoLoginThenEnter.
     */
    private static final String DEVICE = "device-h10";

    /**
     * Set in setUp from GameServer.shared(); the tests reach the server state through this field,
     * while the static helpers call shared() themselves.
     */
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = GameServer.shared();
        // Written before any launch, so the app reads this device id from the start.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // A new process starts with no account in memory and auto-login still to come.
        AccountInfoStore.getInstance().saveAccount(null);
        AccountCenter.setInstance(null);
        LoginHelper.setLoginFlag(false);
    }

    @After
    public void tearDown() {
        StartApp.closeActivities();
    }

    /** A user with a password and a profile; bound to this device when onDevice. */
    private GameServer.User user(String nickName, String password, boolean onDevice) {
        GameServer.User user = server.state.newUser();
        user.nickName = nickName;
        user.sex = 1;
        user.password = password;
        // hasPassword is true only when a password is given; profileDone is false for a null
        // nickname, which loginRefusals uses for its account with no profile.
        user.hasPassword = password != null;
        user.profileDone = nickName != null;
        if (onDevice) {
            // Without this mapping the user exists only for login by ID, and startup signs in a
            // guest instead.
            server.state.devices.put(DEVICE, user.userId);
        }
        return user;
    }

    private HostActivity startScreen() throws Exception {
        HostActivity host = StartApp.launch().get();
        // The launch passes through the splash and the start-up checks before StartGameFragment
        // shows, hence the long cap; a timeout fails with the message "start screen".
        assertTrue("start screen", StartApp.runUntilShown(host, "StartGameFragment", 180_000));
        return host;
    }

    /** A view of the start screen by id; 0 for its root, the enter button. */
    private static View startView(HostActivity host, int id) {
        // Looks up the StartGameFragment shown at the moment of each call; an id of 0 selects the
        // root, which the tests click as the enter button.
        View root = StartApp.bindingOf(StartApp.shownFragment(host, "StartGameFragment").getView(), StartGameBindingBase.class).getRoot();
        return id == 0 ? root : root.findViewById(id);
    }

    /** Runs the app (main looper, server, workers) for that long. */
    private static void idle(long ms) throws InterruptedException {
        // The condition is always false, so runUntil uses the whole time, and its result is
        // ignored.
        StartApp.runUntil(() -> false, ms);
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Caps each wait at 30 seconds, and the failure message names what was awaited.
        if (!StartApp.runUntil(condition, 30_000)) {
            throw new AssertionError("timed out waiting for " + what + "; toasts " + toasts() + "; server saw " + requestsOf());
        }
    }

    /** The shown dialog of that class, waiting for it. */
    @SuppressWarnings("unchecked")
    private static <D extends Dialog> D shown(Class<D> type) throws InterruptedException {
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the found dialog back out.
        Dialog[] found = new Dialog[1];
        waitFor(type.getSimpleName(), () -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            // Scanning from the end returns the newest matching dialog, so when the same class is
            // shown twice, as the two ProtocolDialogs in agreements are, the later one is found.
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                // isShowing narrows the recorded dialogs to those still up.
                if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                    found[0] = dialogs.get(i);
                    return true;
                }
            }
            return false;
        });
        // Its bindings run on the next frames.
        idle(300);
        return (D) found[0];
    }

    /**
     * A check that does not wait, used as the waitFor condition in login.
     */
    private static boolean showing(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static <B extends ViewDataBinding> B binding(Dialog dialog, Class<B> type) {
        // The dialog's binding is found from the decor view of its window.
        return StartApp.bindingOf(dialog.getWindow().getDecorView(), type);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String toast() {
        return StartApp.lastToast();
    }

    private static Intent nextStarted(HostActivity host) {
        return shadowOf(host).getNextStartedActivity();
    }

    /** Every toast text shown so far, oldest first. */
    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The text is read from the toast's own view by tv_tip_content, so every toast shown
            // in a test needs that view for this to work.
            TextView content = toast.getView().findViewById(R.id.tv_tip_content);
            texts.add(content.getText().toString());
        }
        return texts;
    }

    private static List<String> requestsOf() {
        try {
            // The IOException is wrapped as an AssertionError so this helper can be called inside
            // waitFor's failure message.
            return requests(GameServer.shared());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> requests(GameServer server) {
        // Copied while holding the list's monitor, so callers get a snapshot they can index and
        // slice while requests keep arriving.
        synchronized (server.state.requests) {
            return new ArrayList<>(server.state.requests);
        }
    }

    /** Start screen, "switch account", then the switch button: the login dialog. */
    private static LoginDialog openLoginDialog(HostActivity host) throws InterruptedException {
        // slot1 on the start screen opens the switch-account dialog that shown waits for.
        startView(host, R.id.slot1).performClick();
        SwitchAccountDialog switchDialog = shown(SwitchAccountDialog.class);
        SwitchAccountDialogBinding switchBinding = binding(switchDialog, SwitchAccountDialogBinding.class);
        switchBinding.buttonSwitch.performClick();
        // Gives the switch dialog 200 ms to close before waiting for the login dialog.
        idle(200);
        return shown(LoginDialog.class);
    }

    private static void login(LoginDialog dialog, String id, String password) throws InterruptedException {
        LoginDialogBinding b = binding(dialog, LoginDialogBinding.class);
        b.accountInput.setText(id);
        b.passwordInput.setText(password);
        // The button is found by its English label "Sign in", not by an id.
        tap(dialog.getWindow().getDecorView(), "Sign in");
        // Waits until no LoadingDialog is up; when an input check refuses before any request and
        // no loading dialog appears, this holds at once.
        waitFor("the login answer", () -> !showing(LoadingDialog.class));
        // Leaves 300 ms for the answer's toast and for the dialog to close.
        idle(300);
    }

    /** A login from another device, as that device's app would send it. */
    private static void loginElsewhere(GameServer server, long userId, String password) throws Exception {
        // Posts the login directly, not through the app, with the device id header set to
        // another-device, so the server sees a second device sign in for that user.
        HttpURLConnection http = (HttpURLConnection) new URL(server.origin() + "/user/api/v1/app/login").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("bmg-device-id", "another-device");
        // The body is built by concatenation, with uid sent as a JSON string.
        http.getOutputStream().write(("{\"uid\":\"" + userId + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        // Only a 200 answer is accepted; the response body is closed unread.
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
    }

    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // Reads the whole asset as UTF-8, so it can be compared with the text the dialog
            // shows.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String dialogTexts(Dialog dialog) {
        // The visible texts are joined into one string, so contains matches any substring of it.
        return StartApp.visibleTexts(dialog.getWindow().getDecorView()).toString();
    }

    private static void tap(View view) throws InterruptedException {
        StartApp.tap(view);
        // Leaves 100 ms after each tap for the click to take effect.
        idle(100);
    }

    /** Taps the shown view under root that reads that label. */
    private static void tap(View root, String label) throws InterruptedException {
        View view = StartApp.viewWithText(root, label);
        // Fails naming the label when no shown view under root reads it.
        assertNotNull(label + " shows", view);
        tap(view);
    }

    /** Each agreement opens from its label; the box shows its tick, and reading one ticks it again. */
    @Test
    public void agreements() throws Exception {
        user("Builder42", "secret1", true);
        HostActivity host = startScreen();
        View screen = startView(host, 0);
        // The switch-account text on the start screen shows that an account is present.
        assertTrue(StartApp.visibleTexts(screen).contains(text(R.string.app_switch_account)));
        // One tap on slot8 unticks the agreement box, and view7, the tick, is hidden.
        tap(startView(host, R.id.slot8));
        assertTrue("unticked", !startView(host, R.id.view7).isShown());
        assertNotNull(StartApp.viewWithText(screen, text(R.string.app_start_game_agreement)));

        tap(screen, text(R.string.app_start_game_user_agreement));
        ProtocolDialog userAgreement = shown(ProtocolDialog.class);
        String userText = asset("blockman_user_protocol.txt").trim();
        // Waits until the whole trimmed asset text shows in the dialog, since it loads after the
        // dialog appears.
        waitFor("user agreement text", () -> dialogTexts(userAgreement).contains(userText));
        assertTrue(dialogTexts(userAgreement).contains(text(R.string.app_user_protocol_title)));
        // Dismissing the user agreement is enough to tick the box again, as the next line checks.
        userAgreement.dismiss();
        assertTrue("ticked again", startView(host, R.id.view7).isShown());

        tap(screen, text(R.string.app_start_game_agreement));
        ProtocolDialog onlineAgreement = shown(ProtocolDialog.class);
        String onlineText = asset("blockman_online_protocol.txt").trim();
        waitFor("online agreement text", () -> dialogTexts(onlineAgreement).contains(onlineText));
        assertTrue(dialogTexts(onlineAgreement).contains(text(R.string.app_protocol_title)));
        ProtocolDialogBinding b = binding(onlineAgreement, ProtocolDialogBinding.class);
        b.confirmButton.performClick();
        // The confirm button of the online agreement closes it.
        assertTrue(!onlineAgreement.isShowing());

        // With the box ticked again, a tap on the root enters HomeActivity.
        startView(host, 0).performClick();
        idle(300);
        Intent next = nextStarted(host);
        assertNotNull("enter after the agreement was read", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The login dialog signs in with an ID and password and enters home as that user. */
    @Test
    public void loginWithIdAndPassword() throws Exception {
        // Not bound to the device, so startup signs in a guest and this account is reached only by
        // typing its ID.
        GameServer.User other = user("Explorer7", "pass1234", false);
        HostActivity host = startScreen();
        LoginDialog dialog = openLoginDialog(host);
        login(dialog, String.valueOf(other.userId), "pass1234");

        assertTrue(!dialog.isShowing());
        assertTrue(toasts().contains(text(R.string.account_login_success)));
        AccountCenter account = AccountCenter.newInstance();
        assertEquals(other.userId, (long) account.userId.get());
        assertEquals(other.accessToken, account.token.get());
        assertEquals("Explorer7", account.nickName.get());
        // A successful login also maps this device to the new user on the server.
        assertEquals(Long.valueOf(other.userId), server.state.devices.get(DEVICE));
        // Signed in from the switch dialog, the start screen stays until enter is tapped.
        assertNull(nextStarted(host));
        startView(host, 0).performClick();
        idle(300);
        Intent next = nextStarted(host);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The login's error paths: wrong password, unknown ID, banned account, then an account with no profile. */
    @Test
    public void loginRefusals() throws Exception {
        GameServer.User other = user("Explorer7", "pass1234", false);
        GameServer.User banned = user("Griefer99", "pass1234", false);
        banned.banned = true;
        // A null nickname makes profileDone false, so this account signs in without a finished
        // profile.
        GameServer.User noProfile = user(null, "pass1234", false);
        HostActivity host = startScreen();
        // The guest id from startup, used below to check that the refused logins leave the account
        // alone.
        long guest = AccountCenter.newInstance().userId.get();
        LoginDialog dialog = openLoginDialog(host);

        login(dialog, String.valueOf(other.userId), "wrong-pass");
        // A wrong password, an unknown ID and a banned account each give their own toast; the
        // banned case is only checked for "403" in the toast text.
        assertEquals(text(R.string.account_change_password_wrong), toast());
        login(dialog, "999999", "pass1234");
        assertEquals(text(R.string.account_not_exist), toast());
        login(dialog, String.valueOf(banned.userId), "pass1234");
        assertTrue(toast(), toast().contains("403"));
        assertTrue(dialog.isShowing());
        // After the three refusals the dialog is still up and the guest is still signed in.
        assertEquals(guest, (long) AccountCenter.newInstance().userId.get());

        // 1002: signed in, but the profile step comes before home.
        login(dialog, String.valueOf(noProfile.userId), "pass1234");
        assertTrue(!dialog.isShowing());
        assertEquals(noProfile.userId, (long) AccountCenter.newInstance().userId.get());
        // Signed in as the account with no profile, AccountCenter still counts it as a guest user.
        assertTrue(AccountCenter.newInstance().isGuestUser());
        startView(host, 0).performClick();
        // Enter opens the profile step instead of starting HomeActivity.
        shown(RegisterDetailDialog.class);
        assertNull(nextStarted(host));
    }

    /** "Create ID" sets a password on the guest account, then the profile step, then home. */
    @Test
    public void createIdAndProfile() throws Exception {
        HostActivity host = startScreen();
        // The ID created below is this same guest account, looked up by this id on the server.
        long guest = AccountCenter.newInstance().userId.get();
        LoginDialog dialog = openLoginDialog(host);
        tap(dialog.getWindow().getDecorView(), text(R.string.app_account_login_create_account));

        RegisterDetailDialog detail = shown(RegisterDetailDialog.class);
        GameServer.User user = server.state.users.get(guest);
        assertTrue(user.hasPassword);
        // The account gets a generated password of six characters on the server.
        assertEquals(6, user.password.length());
        assertTrue(toasts().contains(text(R.string.account_create_success)));
        RegisterDetailDialogBinding d = binding(detail, RegisterDetailDialogBinding.class);
        d.inputEdit.setText("Crafter2024");
        // Picking rbFemale ends up as sex 2 on the server.
        detail.findViewById(R.id.rbFemale).performClick();
        d.submitButton.performClick();

        RegisterFinishDialog finish = shown(RegisterFinishDialog.class);
        assertTrue(!detail.isShowing());
        assertEquals("Crafter2024", user.nickName);
        assertEquals(2, user.sex);
        assertTrue(user.profileDone);
        RegisterFinishDialogBinding f = binding(finish, RegisterFinishDialogBinding.class);
        // The finish dialog shows the generated password in countText and the guest id in its
        // hint.
        assertEquals(user.password, f.countText.getText().toString());
        assertTrue(f.hintText.getText().toString().contains(String.valueOf(guest)));
        assertEquals("Crafter2024", AccountCenter.newInstance().nickName.get());

        // Dismissing the finish dialog is what starts HomeActivity.
        finish.dismiss();
        idle(300);
        Intent next = nextStarted(host);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** This edition hides the third-party buttons; a tap on one only closes the dialog. */
    @Test
    public void thirdPartyLoginHidden() throws Exception {
        HostActivity host = startScreen();
        LoginDialog dialog = openLoginDialog(host);
        LoginDialogBinding b = binding(dialog, LoginDialogBinding.class);
        // The guest button is GONE while the other three are INVISIBLE; performClick still reaches
        // an invisible view.
        assertEquals(View.GONE, b.guestLoginButton.getVisibility());
        assertEquals(View.INVISIBLE, b.facebookLoginButton.getVisibility());
        assertEquals(View.INVISIBLE, b.googleLoginButton.getVisibility());
        assertEquals(View.INVISIBLE, b.twitterLoginButton.getVisibility());
        // Requests are counted before the click, so only the ones after it are checked.
        int before = requests(server).size();
        b.googleLoginButton.performClick();
        idle(500);
        assertTrue(!dialog.isShowing());
        for (String request : requests(server).subList(before, requests(server).size())) {
            // No request after the tap goes to the account API; the tap only closed the dialog.
            assertTrue(request, !request.contains("/user/api/"));
        }
        assertNull(nextStarted(host));
    }

    /** Account recovery by secret questions, with the answer and new-password checks on the way. */
    @Test
    public void forgotPasswordBySecretQuestions() throws Exception {
        GameServer.User other = user("Explorer7", "pass1234", false);
        // The questions are [question, answer] pairs keyed by user id, asked in list order.
        AccountRoutes.of(server).questions.put(other.userId, new ArrayList<>(Arrays.asList(
                new String[]{"First pet?", "Rex"}, new String[]{"Home town?", "Lyon"})));
        HostActivity host = startScreen();
        LoginDialog login = openLoginDialog(host);
        LoginDialogBinding b = binding(login, LoginDialogBinding.class);
        // The account field is filled before the forget link, which reads it.
        b.accountInput.setText(String.valueOf(other.userId));
        b.forgetPasswordText.performClick();

        DialogForgetPassword choose = shown(DialogForgetPassword.class);
        DialogForgetPasswordActionsBindingBase c = binding(choose, DialogForgetPasswordActionsBindingBase.class);
        // leftButton, the e-mail route, is off because this user has no e-mail;
        // forgotPasswordByEmail shows the opposite case.
        assertTrue(!c.leftButton.isEnabled());
        c.rightButton.performClick();

        EncryptedProblemDialog questions = shown(EncryptedProblemDialog.class);
        EncryptedProblemBaseBinding q = binding(questions, EncryptedProblemBaseBinding.class);
        // endsWith is used because the shown question text has a prefix before the question.
        assertTrue(q.questionText.getText().toString().endsWith("First pet?"));
        q.nextButton.performClick();
        // An empty answer is refused on the device with a toast right away, with no wait.
        assertEquals(text(R.string.app_dialog_reset_password_answer_error_tip), toast());
        q.answerEditText.setText("Max");
        q.nextButton.performClick();
        // A wrong answer comes back from the server, so its toast is waited for.
        waitFor("wrong answer", () -> text(R.string.app_answer_incorrect).equals(toast()));
        q.answerEditText.setText("Rex");
        q.nextButton.performClick();
        waitFor("second question", () -> q.questionText.getText().toString().endsWith("Home town?"));
        q.answerEditText.setText("Lyon");
        q.nextButton.performClick();

        ResetPasswordDialog reset = shown(ResetPasswordDialog.class);
        ResetPasswordBinding r = binding(reset, ResetPasswordBinding.class);
        // The reset form refuses, in order, an empty password, a mismatched confirmation and one
        // under six characters, each with an immediate toast, before a valid one goes to the
        // server.
        r.formBinding.confirmButton.performClick();
        assertEquals(text(R.string.app_account_password_empty), toast());
        r.formBinding.newPasswordInput.setText("newpass1");
        r.formBinding.confirmPasswordInput.setText("newpass2");
        r.formBinding.confirmButton.performClick();
        assertEquals(text(R.string.app_inconsistent_password), toast());
        r.formBinding.newPasswordInput.setText("abc");
        r.formBinding.confirmPasswordInput.setText("abc");
        r.formBinding.confirmButton.performClick();
        assertEquals(text(R.string.app_account_password_less_6), toast());
        r.formBinding.newPasswordInput.setText("newpass1");
        r.formBinding.confirmPasswordInput.setText("newpass1");
        r.formBinding.confirmButton.performClick();
        waitFor("reset", () -> text(R.string.app_account_reset_password_success).equals(toast()));
        // The server's copy of the user now holds the new password.
        assertEquals("newpass1", other.password);
    }

    /** A new password the server does not take: the error tip, its title above its question. */
    @Test
    public void resetPasswordRefusedShowsTheErrorTip() throws Exception {
        GameServer.User other = user("Explorer7", "pass1234", false);
        AccountRoutes.of(server).questions.put(other.userId, new ArrayList<>(Arrays.asList(
                new String[]{"First pet?", "Rex"}, new String[]{"Home town?", "Lyon"})));
        HostActivity host = startScreen();
        LoginDialogBinding b = binding(openLoginDialog(host), LoginDialogBinding.class);
        b.accountInput.setText(String.valueOf(other.userId));
        b.forgetPasswordText.performClick();
        binding(shown(DialogForgetPassword.class), DialogForgetPasswordActionsBindingBase.class).rightButton.performClick();
        EncryptedProblemBaseBinding q = binding(shown(EncryptedProblemDialog.class), EncryptedProblemBaseBinding.class);
        q.answerEditText.setText("Rex");
        q.nextButton.performClick();
        waitFor("second question", () -> q.questionText.getText().toString().endsWith("Home town?"));
        q.answerEditText.setText("Lyon");
        q.nextButton.performClick();
        ResetPasswordBinding r = binding(shown(ResetPasswordDialog.class), ResetPasswordBinding.class);
        r.formBinding.newPasswordInput.setText("newpass1");
        r.formBinding.confirmPasswordInput.setText("newpass1");
        // The 503 setting is put in only now, after the question steps, so just the reset request
        // is refused.
        server.state.settings.put("server.stopped", 503);
        r.formBinding.confirmButton.performClick();

        View tip = shown(ResetPasswordErrorDialog.class).getWindow().getDecorView();
        assertEquals(text(R.string.app_dialog_reset_password_error_tip_title),
                ((TextView) tip.findViewById(R.id.tvTipTitle)).getText().toString());
        assertEquals(text(R.string.app_dialog_reset_password_error_tip_content),
                ((TextView) tip.findViewById(R.id.tvTipContent)).getText().toString());
        // The refused reset leaves the old password in place.
        assertEquals("pass1234", other.password);
    }

    /** Account recovery by e-mail: the masked address, the e-mail checks, the mail; and IDs with nothing to recover by. */
    @Test
    public void forgotPasswordByEmail() throws Exception {
        GameServer.User other = user("Explorer7", "pass1234", false);
        other.email = "explorer@example.org";
        GameServer.User bare = user("Nomad1234", "pass1234", false);
        HostActivity host = startScreen();
        LoginDialog login = openLoginDialog(host);
        LoginDialogBinding b = binding(login, LoginDialogBinding.class);

        // An empty ID is refused on the device, an unknown ID by the server, and an ID with
        // neither e-mail nor questions gets the not-bound message dialog.
        b.accountInput.setText("");
        b.forgetPasswordText.performClick();
        assertEquals(text(R.string.app_input_id), toast());
        b.accountInput.setText("999999");
        b.forgetPasswordText.performClick();
        waitFor("unknown ID", () -> text(R.string.account_user_not_exist).equals(toast()));
        b.accountInput.setText(String.valueOf(bare.userId));
        b.forgetPasswordText.performClick();
        MsgDialog notBound = shown(MsgDialog.class);
        assertTrue(dialogTexts(notBound).contains(text(R.string.app_dialog_not_bind_account_tip_content)));
        notBound.dismiss();

        b.accountInput.setText(String.valueOf(other.userId));
        b.forgetPasswordText.performClick();
        DialogForgetPassword choose = shown(DialogForgetPassword.class);
        DialogForgetPasswordActionsBindingBase c = binding(choose, DialogForgetPasswordActionsBindingBase.class);
        // rightButton, the questions route, is off because no questions are stored for this user.
        assertTrue(!c.rightButton.isEnabled());
        c.leftButton.performClick();

        EmailGetPasswordDialog email = shown(EmailGetPasswordDialog.class);
        EmailGetPasswordDialogBinding e = binding(email, EmailGetPasswordDialogBinding.class);
        // The hint shows a masked form of the stored address rather than the address itself.
        assertEquals("e***@example.org", e.inputField.getHint().toString());
        e.button.performClick();
        // An empty field, then text without a valid e-mail pattern, are refused with toasts before
        // the matching address is sent.
        assertEquals(text(R.string.account_email_is_empty), toast());
        e.inputField.setText("explorer-at-example");
        e.button.performClick();
        assertEquals(text(R.string.account_bind_email_pattern_error), toast());
        e.inputField.setText("explorer@example.org");
        e.button.performClick();
        waitFor("mail sent", () -> !email.isShowing());
        // The server records a reset mail keyed by the address.
        assertNotNull(AccountRoutes.of(server).resetMails.get("explorer@example.org"));
        MsgDialog sent = shown(MsgDialog.class);
        // The confirmation dialog repeats the masked address.
        assertTrue(dialogTexts(sent), dialogTexts(sent).contains("e***@example.org"));
    }

    /** The retrieve-account page shows the server's help images and opens its retrieve link. */
    @Test
    public void retrieveAccount() throws Exception {
        // Two help image addresses are set before the launch; the pager's adapter count of 2 below
        // comes from them.
        server.state.settings.put("retrieve.images", Arrays.asList(server.origin() + "/game/files/help-1.png", server.origin() + "/game/files/help-2.png"));
        HostActivity host = startScreen();
        LoginDialog login = openLoginDialog(host);
        LoginDialogBinding b = binding(login, LoginDialogBinding.class);
        b.retrieveAccountText.performClick();
        RetrieveAccountDialog retrieve = shown(RetrieveAccountDialog.class);
        assertTrue(!login.isShowing());
        RetrieveAccountDialogBinding r = binding(retrieve, RetrieveAccountDialogBinding.class);
        // closeImage turning GONE is taken as the sign that the page has loaded.
        waitFor("retrieve page", () -> r.closeImage.getVisibility() == View.GONE);
        idle(300);
        assertEquals(2, r.viewPager.getAdapter().getCount());
        assertTrue(r.viewPager.getChildCount() > 0);
        // The next button opens the server's retrieve page with ACTION_VIEW and closes the dialog.
        r.nextButton.performClick();
        Intent web = nextStarted(host);
        assertNotNull(web);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(server.origin() + "/pages/retrieve", web.getDataString());
        assertTrue(!retrieve.isShowing());
    }

    /** From one account to another through "switch account"; the dialog keeps the last login. */
    @Test
    public void switchAccount() throws Exception {
        GameServer.User mine = user("Builder42", "secret1", true);
        GameServer.User other = user("Explorer7", "pass1234", false);
        HostActivity host = startScreen();
        // Auto-login picked the account bound to this device.
        assertEquals(mine.userId, (long) AccountCenter.newInstance().userId.get());

        startView(host, R.id.slot1).performClick();
        SwitchAccountDialog switchDialog = shown(SwitchAccountDialog.class);
        // The switch dialog names the account currently signed in.
        assertTrue(dialogTexts(switchDialog), dialogTexts(switchDialog).contains("Builder42"));
        SwitchAccountDialogBinding s = binding(switchDialog, SwitchAccountDialogBinding.class);
        s.buttonSwitch.performClick();
        LoginDialog login = shown(LoginDialog.class);
        // The switch dialog is closed by the time the login dialog shows.
        assertTrue(!switchDialog.isShowing());
        login(login, String.valueOf(other.userId), "pass1234");

        assertEquals(other.userId, (long) AccountCenter.newInstance().userId.get());
        assertEquals("Explorer7", AccountCenter.newInstance().nickName.get());
        assertEquals(Long.valueOf(other.userId), server.state.devices.get(DEVICE));
        // The next login dialog offers the account last used.
        LoginDialog again = openLoginDialog(host);
        LoginDialogBinding a = binding(again, LoginDialogBinding.class);
        assertEquals(String.valueOf(other.userId), a.accountInput.getText().toString());
        // The password of the last login is filled in as well as its ID.
        assertEquals("pass1234", a.passwordInput.getText().toString());
        again.dismiss();

        startView(host, 0).performClick();
        idle(300);
        Intent next = nextStarted(host);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** An account of a region the other edition serves is sent there. */
    @Test
    public void regionOfOtherEdition() throws Exception {
        server.state.settings.put("temp.enable", true);
        GameServer.User mine = user("Builder42", "secret1", true);
        // The account's region is marked as served by the other edition, so the RegionalDialog
        // shows at startup after the region status request.
        AccountRoutes.of(server).regions.put(mine.userId, "BR");
        AccountRoutes.of(server).otherEditionRegions.add("BR");
        HostActivity host = startScreen();

        RegionalDialog regional = shown(RegionalDialog.class);
        assertTrue(requests(server).contains("GET /user/api/v1/check/region/status"));
        startView(host, 0).performClick();
        idle(300);
        // Enter starts nothing while the account belongs to the other edition.
        assertNull("no way home for an account of the other edition", nextStarted(host));
        RegionalDialogBinding r = binding(regional, RegionalDialogBinding.class);
        r.btnConfirm.performClick();
        Intent market = nextStarted(host);
        assertNotNull(market);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Confirming opens the server origin with ACTION_VIEW.
        assertEquals(server.origin(), market.getDataString());
    }

    /** An expired token is renewed silently and the call sent again. */
    @Test
    public void expiredTokenRenewsSilently() throws Exception {
        HostActivity host = startScreen();
        // The guest's server record, found through the id signed in at startup.
        GameServer.User guest = server.state.users.get(AccountCenter.newInstance().userId.get());
        startView(host, 0).performClick();
        RegisterDetailDialog detail = shown(RegisterDetailDialog.class);

        // Changing the token on the server makes the token held by the app stale for the next
        // call.
        guest.accessToken = "renewed-" + guest.userId;
        RegisterDetailDialogBinding d = binding(detail, RegisterDetailDialogBinding.class);
        d.inputEdit.setText("Crafter2024");
        d.submitButton.performClick();

        shown(RegisterFinishDialog.class);
        assertEquals("Crafter2024", guest.nickName);
        assertEquals(guest.accessToken, AccountCenter.newInstance().token.get());
        List<String> seen = requests(server);
        int first = seen.indexOf("POST /user/api/v1/user/register");
        // After the first register request, both a token renewal and a second register request
        // must appear; containsAll does not check their order.
        assertTrue(seen.toString(), first >= 0 && seen.subList(first + 1, seen.size()).containsAll(Arrays.asList(
                "GET /user/api/v1/app/auth-token", "POST /user/api/v1/user/register")));
        // The renewal shows no repeat-login toast.
        assertTrue(!toasts().contains(text(R.string.connect_repeat_login)));
    }

    /** The account signed in on another device; the next call ends the session here (401). */
    @Test
    public void signedInElsewhere() throws Exception {
        HostActivity host = startScreen();
        long guest = AccountCenter.newInstance().userId.get();
        LoginDialog login = openLoginDialog(host);
        tap(login.getWindow().getDecorView(), text(R.string.app_account_login_create_account));
        RegisterDetailDialog detail = shown(RegisterDetailDialog.class);

        // Signs in elsewhere with the password generated for the new ID, which ends this device's
        // session on the server.
        loginElsewhere(server, guest, server.state.users.get(guest).password);
        RegisterDetailDialogBinding d = binding(detail, RegisterDetailDialogBinding.class);
        d.inputEdit.setText("Crafter2024");
        d.submitButton.performClick();
        waitFor("repeat login", () -> toasts().contains(text(R.string.connect_repeat_login)));

        AccountCenter account = AccountCenter.newInstance();
        // The 401 clears the account here: its id is 0 and it is no longer signed in.
        assertEquals(0L, (long) account.userId.get());
        assertTrue(!account.isLogin());
        assertTrue(detail.isShowing());
        // The profile dialog stays open and the server keeps no nickname.
        assertNull(server.state.users.get(guest).nickName);
    }

    /** The input checks of the login dialog and of the profile step; none of them reaches the server. */
    @Test
    public void loginAndProfileInputChecks() throws Exception {
        GameServer.User other = user("Explorer7", "pass1234", false);
        HostActivity host = startScreen();
        LoginDialog dialog = openLoginDialog(host);

        // An empty ID, an empty password and a five-character password are each refused with their
        // own toast.
        login(dialog, "", "pass1234");
        assertEquals(text(R.string.account_account_empty), toast());
        login(dialog, String.valueOf(other.userId), "");
        assertEquals(text(R.string.account_password_empty), toast());
        login(dialog, String.valueOf(other.userId), "pass1");
        assertEquals(text(R.string.account_password_less_6), toast());
        // None of the three refused inputs produced a login request.
        assertTrue(!requests(server).contains("POST /user/api/v1/app/login"));
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        startView(host, 0).performClick();
        RegisterDetailDialog detail = shown(RegisterDetailDialog.class);
        RegisterDetailDialogBinding d = binding(detail, RegisterDetailDialogBinding.class);
        // The profile field starts filled with a name of at least six characters.
        assertTrue(d.inputEdit.getText().length() >= 6);
        // An emptied field is "" to the check, so it reads as too short.
        d.inputEdit.setText("");
        d.submitButton.performClick();
        assertEquals(text(R.string.account_nickname_less_6), toast());
        d.inputEdit.setText("Short");
        // "Short" has five characters, so it gets the same toast as the empty field.
        d.submitButton.performClick();
        idle(300);
        assertEquals(text(R.string.account_nickname_less_6), toast());
        assertTrue(detail.isShowing());
        // No register request was sent for either refused name.
        assertTrue(!requests(server).contains("POST /user/api/v1/user/register"));
    }

    /** The stored device account logs in by itself; enter needs the agreement ticked. */
    @Test
    public void autoLoginThenEnter() throws Exception {
        GameServer.User user = user("Builder42", "secret1", true);
        HostActivity host = startScreen();

        AccountCenter account = AccountCenter.newInstance();
        assertEquals(user.userId, (long) account.userId.get());
        assertEquals(user.accessToken, account.token.get());
        assertEquals("Builder42", account.nickName.get());
        // The start screen shows the signed-in user's id.
        assertTrue(StartApp.visibleTexts(startView(host, 0)).toString(), StartApp.visibleTexts(startView(host, 0)).toString().contains(String.valueOf(user.userId)));

        // The agreement box starts ticked; untick it and enter is refused.
        startView(host, R.id.slot8).performClick();
        startView(host, 0).performClick();
        idle(300);
        assertEquals(text(R.string.app_check_tip_not_agree_protocol), toast());
        // With the box unticked, enter gives the agreement toast and starts nothing.
        assertNull(nextStarted(host));

        // The box takes one tap per half second.
        idle(600);
        startView(host, R.id.slot8).performClick();
        startView(host, 0).performClick();
        idle(300);
        Intent next = nextStarted(host);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Entering home also finishes the start screen.
        assertTrue(host.isFinishing());
    }

    /** A stored token that a login on another device ended leads to the login dialog. */
    @Test
    public void staleTokenEndsInTheLoginDialog() throws Exception {
        GameServer.User user = user("Builder42", "secret1", true);
        startScreen();
        // Signing in from another device ends the token this device keeps.
        loginElsewhere(server, user.userId, "secret1");
        // the next start of the app, with the account this device keeps
        StartApp.closeActivities();
        // Resets the login flag as setUp does, but keeps the stored account, so the next start
        // tries the ended token.
        LoginHelper.setLoginFlag(false);
        HostActivity host = startScreen();

        // The stale token leaves the account signed out.
        assertTrue(!AccountCenter.newInstance().isLogin());
        startView(host, 0).performClick();
        // With no session, enter opens the login dialog.
        shown(LoginDialog.class);
    }

    /** In Home, the end of the session logs out and reopens the start screen, with one toast. */
    @Test
    public void sessionEndInHomeToastsOnce() throws Exception {
        // Enters home directly, without going through the start screen.
        HomeActivity home = StartApp.enterHome(user("Builder42", "secret1", false));
        // Sends the token.repeat.login message with no payload to the home page.
        Messenger.getDefault().sendNoMsg("token.repeat.login");
        idle(300);

        // The repeat-login toast must appear exactly once.
        assertEquals(1, toasts().stream().filter(text(R.string.connect_repeat_login)::equals).count());
        // The start screen reopens with start type 2, where switching account in settings uses 1.
        assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("start.activity.type", 0));
        assertTrue(!AccountCenter.newInstance().isLogin());
    }
}
