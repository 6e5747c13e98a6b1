/*
 * Opens the personal centre from the home page's avatar as a new server user and checks each of
 * its tabs against the shared game server. It covers the ID copy and avatar upload, binding and
 * unbinding an e-mail with a code the server sends, and setting then changing a password, each
 * with its failing inputs. openTab brings up a tab and returns its visible child page. expectToast
 * taps a view, waits for one toast, then clears toasts so the next wait starts clean. requests
 * counts server calls to prove that rejected input sent nothing, and results are read from both
 * the server's user record and AccountCenter.
 */
package com.lanlalin.blockmaneditor.view.fragment.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.binding.BaseEmailSettingBinding;
import com.lanlalin.blockmaneditor.binding.FragmentModifyPasswordBinding;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.binding.PersonInfoBinding;
import com.lanlalin.blockmaneditor.binding.PersonalInfoBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.fragment.person.mailSetting.EmailSettingFragment;
import com.lanlalin.blockmaneditor.view.fragment.person.passward.ModifyPasswordFragment;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.lang.LangHelper;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameServer;
import standin.server.PersonRoutes;

/** The personal centre from the home page's avatar: ID and avatar, e-mail and password tabs. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PersonCentreTest {

    private GameServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = GameServer.shared();
        // as in a new process: the first visit of the personal centre opens its first tab
        PersonInfoViewModel.isNeedPickFirstItem = true;
    }

    @After
    public void tearDown() {
        StartApp.closeActivities();
    }

    /** Logs that user in, taps the home page's avatar and opens the tab with that id. */
    private Fragment openTab(GameServer.User user, int tabId, Class<? extends Fragment> page) throws Exception {
        home = StartApp.enterHome(user);
        StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class).topLayout.performClick();
        assertTrue(StartApp.runUntilShown(home, "PersonInfoFragment", 10_000));
        Fragment person = StartApp.shownFragment(home, "PersonInfoFragment");
        // The detail page is the default tab, so it is waited for in every case before any other
        // tab is tapped.
        assertTrue(StartApp.runUntil(() -> page(person, PersonDetailFragment.class) != null, 5_000));
        // The personalInfo tab needs no tap; any other tabId is looked up inside tabGroup.
        if (tabId != R.id.personalInfo) {
            StartApp.bindingOf(person.getView(), PersonInfoBinding.class).tabGroup.findViewById(tabId).performClick();
            assertTrue(StartApp.runUntil(() -> page(person, page) != null, 5_000));
        }
        return page(person, page);
    }

    /**
     * Returns the first visible child fragment of that type, or null while none is visible yet.
     */
    private static Fragment page(Fragment person, Class<? extends Fragment> type) {
        for (Fragment fragment : person.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    private static String text(int resId) {
        return LangHelper.getString(resId);
    }

    private static void click(View root, int textId) {
        View view = StartApp.viewWithText(root, text(textId));
        // Fails with the missing text rather than with a NullPointerException on the click.
        assertTrue("no view shows " + text(textId), view != null);
        view.performClick();
    }

    /** Taps the view and waits for the toast with that text. */
    private static void expectToast(View view, int textId) throws Exception {
        view.performClick();
        assertTrue("expected toast " + text(textId) + ", saw " + StartApp.lastToast(),
                StartApp.runUntil(() -> text(textId).equals(StartApp.lastToast()), 10_000));
        // Clearing toasts after each match stops a later expectToast from seeing the same text
        // again.
        ShadowToast.reset();
    }

    /** How many requests the server saw that start with that method and path. */
    private int requests(String start) {
        // Requests are recorded as method then path, such as POST /user/api/v1/file, so a prefix
        // can match both; the list is locked while it is read.
        synchronized (server.state.requests) {
            return (int) server.state.requests.stream().filter(r -> r.startsWith(start)).count();
        }
    }

    /** Taps the avatar, answers the gallery with a picked picture and returns the cropper's start. */
    private ShadowActivity.IntentForResult pickImage(PersonalInfoBinding info) throws Exception {
        info.contentLayout.performClick();
        // The avatar tap starts a chooser for a result, and the picking intent sits in its
        // EXTRA_INTENT.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        Intent chooser = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, chooser.getAction());
        File image = new File(home.getCacheDir(), "picked.png");
        // A 600x400 single-colour picture, saved as PNG in the cache dir, is what the gallery
        // returns.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick result goes back against the chooser intent, after which the app must have
        // started the cropper.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        return crop;
    }

    @Test
    public void viewIdAndChangeAvatar() throws Exception {
        GameServer.User user = server.state.newUser();
        user.nickName = "Avatar";
        View detail = openTab(user, R.id.personalInfo, PersonDetailFragment.class).getView();
        assertTrue(StartApp.visibleTexts(detail).contains(String.valueOf(user.userId)));
        ((ViewGroup) detail.findViewById(R.id.linearLayout3)).getChildAt(2).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(user.userId), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        PersonalInfoBinding info = StartApp.bindingOf(detail, PersonalInfoBinding.class);
        ShadowActivity.IntentForResult crop = pickImage(info);
        // The cropper runs on the app's own intent, and its result code and data go back to home
        // as the cropper set them.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The confirm button appears only after the crop result comes back.
        assertTrue(StartApp.runUntil(() -> info.confirmButton.getVisibility() == View.VISIBLE, 5_000));
        expectToast(info.confirmButton, R.string.app_modify_success);

        // The avatar URL now points at the server's origin, and AccountCenter holds the same URL.
        assertTrue(user.picUrl.startsWith(server.origin() + "/"));
        assertEquals(user.picUrl, AccountCenter.newInstance().picUrl.get());
        try (InputStream in = new URL(user.picUrl).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            // The 600x400 pick is served at 300x200, so what was uploaded is the cropped output,
            // not the picked file.
            assertEquals(300, served.getWidth());
            assertEquals(200, served.getHeight());
        }
        // After a successful save, the confirm button hides again.
        assertEquals(View.GONE, info.confirmButton.getVisibility());
    }

    @Test
    public void avatarConfirmWithoutCrop() throws Exception {
        GameServer.User user = server.state.newUser();
        user.nickName = "NoCrop";
        PersonalInfoBinding info = StartApp.bindingOf(openTab(user, R.id.personalInfo, PersonDetailFragment.class).getView(), PersonalInfoBinding.class);
        assertEquals(View.GONE, info.confirmButton.getVisibility());
        // the user backs out of the cropper
        ShadowActivity.IntentForResult crop = pickImage(info);
        // A cancelled crop leaves the confirm button hidden.
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        // No fragment has the tag -, so this only lets the result be handled for up to 500 ms.
        StartApp.runUntilShown(home, "-", 500);
        assertEquals(View.GONE, info.confirmButton.getVisibility());
        // performClick still runs the listener of the hidden button, which answers with the
        // no-file toast and uploads nothing.
        expectToast(info.confirmButton, R.string.app_personal_info_change_head_no_file);
        assertEquals(0, requests("POST /user/api/v1/file"));
        assertNull(user.picUrl);
    }

    @Test
    public void bindAndUnbindEmail() throws Exception {
        GameServer.User user = server.state.newUser();
        user.nickName = "Mailer";
        View page = openTab(user, R.id.modifyMail, EmailSettingFragment.class).getView();
        BaseEmailSettingBinding mail = StartApp.bindingOf(page, BaseEmailSettingBinding.class);
        String email = "mailer@example.com";
        // the address field is the one named codeEditText, the code field emailEditText
        mail.codeEditText.setText(email);
        // Sending the code starts a countdown that disables the send button.
        expectToast(mail.saveButton, R.string.account_bind_phone_code_send_success);
        assertFalse(mail.saveButton.isEnabled());
        // codeSentTo gives back the code the server sent to that address.
        mail.emailEditText.setText(PersonRoutes.codeSentTo(server, email));
        click(page, R.string.app_email_setting_email_bind);
        assertTrue(StartApp.runUntil(() -> email.equals(user.email), 10_000));
        // Lets queued work run for up to 300 ms before the local account and the page are read.
        StartApp.runUntilShown(home, "-", 300);
        assertEquals(email, AccountCenter.newInstance().email.get());
        assertTrue(StartApp.visibleTexts(page).contains(email));

        // the countdown gives the send button back after 30 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(mail.saveButton.isEnabled());
        // Unbinding needs a fresh code sent to the same address.
        expectToast(mail.saveButton, R.string.account_bind_phone_code_send_success);
        mail.emailEditText.setText(PersonRoutes.codeSentTo(server, email));
        click(page, R.string.app_email_setting_email_unbind);
        assertTrue(StartApp.runUntil(() -> user.email == null, 10_000));
        StartApp.runUntilShown(home, "-", 300);
        // After unbinding, AccountCenter holds an empty string while the server record is null.
        assertEquals("", AccountCenter.newInstance().email.get());
        assertTrue(StartApp.visibleTexts(page).contains(text(R.string.app_email_setting_email_bind)));
    }

    @Test
    public void emailChecks() throws Exception {
        GameServer.User user = server.state.newUser();
        user.nickName = "Checker";
        View page = openTab(user, R.id.modifyMail, EmailSettingFragment.class).getView();
        BaseEmailSettingBinding mail = StartApp.bindingOf(page, BaseEmailSettingBinding.class);
        // With no address, the send is refused locally.
        expectToast(mail.saveButton, R.string.account_email_is_empty);
        mail.codeEditText.setText("not-an-address");
        expectToast(mail.saveButton, R.string.account_bind_email_pattern_error);
        // Neither the empty nor the malformed address produced a send request.
        assertEquals(0, requests("POST /user/api/v1/emails/"));
        mail.codeEditText.setText("checker@example.com");
        expectToast(mail.saveButton, R.string.account_bind_phone_code_send_success);
        // Tapping bind with an empty code is refused with a toast.
        expectToast(StartApp.viewWithText(page, text(R.string.app_email_setting_email_bind)), R.string.account_bind_phone_code_is_empty);
        String sent = PersonRoutes.codeSentTo(server, "checker@example.com");
        // Swaps the first digit for a different one: 123456 becomes 023456 and 012345 becomes
        // 112345, so the code is always wrong.
        mail.emailEditText.setText((sent.charAt(0) == '0' ? "1" : "0") + sent.substring(1));
        expectToast(StartApp.viewWithText(page, text(R.string.app_email_setting_email_bind)), R.string.account_verification_code_error);
        assertNull(user.email);
        // Exactly one bind request was sent, so the empty-code tap did not reach the server.
        assertEquals(1, requests("POST /user/api/v1/users/bind/email"));
    }

    @Test
    public void setThenChangePassword() throws Exception {
        GameServer.User user = server.state.newUser();
        user.nickName = "Keeper";
        View page = openTab(user, R.id.modifyPassword, ModifyPasswordFragment.class).getView();
        // The new user has no password, so the first submit sets one without an old password.
        View submit = StartApp.bindingOf(page, FragmentModifyPasswordBinding.class).submitButton;
        EditText newPassword = page.findViewById(R.id.etNewPassword);
        EditText repeat = page.findViewById(R.id.etNewPassword2);
        newPassword.setText("first1");
        repeat.setText("first1");
        expectToast(submit, R.string.account_password_set_password_success);
        assertTrue(user.hasPassword);
        assertEquals("first1", user.password);
        assertTrue(AccountCenter.newInstance().hasPassword.get());

        ((EditText) page.findViewById(R.id.etOldPassword)).setText("first1");
        // Changing needs the old password, filled in just above.
        newPassword.setText("second2");
        repeat.setText("second2");
        expectToast(submit, R.string.account_change_password_success);
        assertEquals("second2", user.password);
    }

    @Test
    public void passwordChecks() throws Exception {
        GameServer.User user = server.state.newUser();
        user.nickName = "Guard";
        View page = openTab(user, R.id.modifyPassword, ModifyPasswordFragment.class).getView();
        View submit = StartApp.bindingOf(page, FragmentModifyPasswordBinding.class).submitButton;
        EditText oldPassword = page.findViewById(R.id.etOldPassword);
        EditText newPassword = page.findViewById(R.id.etNewPassword);
        EditText repeat = page.findViewById(R.id.etNewPassword2);
        // first password: empty, under 6, mismatch
        expectToast(submit, R.string.account_confirm_password_empty);
        newPassword.setText("abc");
        repeat.setText("abc");
        expectToast(submit, R.string.account_password_less_6);
        newPassword.setText("abcdef");
        repeat.setText("abcdeg");
        expectToast(submit, R.string.account_password_not_compare);
        assertFalse(user.hasPassword);
        repeat.setText("abcdef");
        expectToast(submit, R.string.account_password_set_password_success);

        // change: old empty, new empty, under 6, mismatch, wrong old password
        oldPassword.setText("");
        newPassword.setText("");
        repeat.setText("");
        expectToast(submit, R.string.account_change_password_old_empty);
        oldPassword.setText("abcdef");
        expectToast(submit, R.string.account_change_password_new_empty);
        newPassword.setText("xyz");
        repeat.setText("xyz");
        expectToast(submit, R.string.account_password_less_6);
        newPassword.setText("uvwxyz");
        repeat.setText("uvwxy0");
        expectToast(submit, R.string.account_password_not_compare);
        // New and repeat now match at six letters, leaving only the old password wrong.
        oldPassword.setText("wrong1");
        repeat.setText("uvwxyz");
        expectToast(submit, R.string.account_change_password_wrong);
        // The stored password is still the first one set.
        assertEquals("abcdef", user.password);
        // Across all these submits exactly one request reached this path, so the empty, short and
        // mismatched entries were each stopped before sending one.
        assertEquals(1, requests("POST /user/api/v1/user/password/modify"));
    }
}
