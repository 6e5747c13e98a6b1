/*
 * Fills a user's mailbox on the shared game server, opens it from home, and checks the mail lists,
 * the detail dialog and what reading changes on the server. openMailbox must run first, because it
 * sets home, which the fragment waits use. openMail then finds a row by title on the audit or
 * system list and returns the dialog once its bindings are done. The maps returned by addMail are
 * polled for changes after the app acts, so tests also edit them before the mailbox opens.
 */
package com.lanlalin.blockmaneditor.view.fragment.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.binding.MailAttachItemBindingBase;
import com.lanlalin.blockmaneditor.binding.MailBinding;
import com.lanlalin.blockmaneditor.binding.MailDetailBinding;
import com.lanlalin.blockmaneditor.binding.MailItemBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.GameServer;
import standin.server.HallRoutes;
import standin.server.MailRoutes;

/** The mailbox: audit and system mails, reading one, its attachment and quick edit. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MailTest {

    /**
     * Mail types passed to addMail; audit mails are listed on the first tab, system mails on the
     * second.
     */
    private static final int SYSTEM = 1;
    private static final int AUDIT = 2;

    private final GameServer server;
    private final MailRoutes mailbox;
    private final GameServer.User me;
    private HomeActivity home;

    /**
     * Each test instance makes its own user, and every mail a test adds is addressed to it.
     */
    public MailTest() throws Exception {
        server = GameServer.shared();
        mailbox = MailRoutes.of(server);
        me = server.state.newUser();
        me.nickName = "Tester";
    }

    @After
    public void closeHome() {
        StartApp.closeActivities();
    }

    private MailBinding openMailbox() throws Exception {
        home = StartApp.enterHome(me);
        HomeBinding homeBinding = StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class);
        // The new-mail tip shows once the home page knows of the unread mail.
        assertTrue(StartApp.runUntil(() -> homeBinding.coinText.getVisibility() == View.VISIBLE, 10_000));
        // On this home page, the settingButton click is the one that leads to MailFragment.
        homeBinding.settingButton.performClick();
        assertTrue(StartApp.runUntilShown(home, "MailFragment", 10_000));
        return StartApp.bindingOf(StartApp.shownFragment(home, "MailFragment").getView(), MailBinding.class);
    }

    /** Taps the mail of that title and returns its detail dialog. */
    private Dialog openMail(MailBinding mailPage, boolean auditTab, String title) throws Exception {
        // auditTab picks the first list, otherwise the second; the row is searched for up to 10 s
        // while the list loads from the server.
        View item = StartApp.listItemWithText(
                (auditTab ? mailPage.firstPageList : mailPage.secondPageList).getRecyclerView(), title, 10_000);
        assertNotNull(title, item);
        StartApp.bindingOf(item, MailItemBinding.class).getRoot().performClick();
        // The detail opens as a dialog, so it is found as the latest showing dialog rather than as
        // a fragment.
        assertTrue(StartApp.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000));
        Dialog detail = ShadowDialog.getLatestDialog();
        MailDetailBinding binding = StartApp.bindingOf(detail.getWindow().getDecorView(), MailDetailBinding.class);
        // Waits until the dialog is attached and all pending bindings have run, so callers read
        // filled texts and lists.
        assertTrue(StartApp.runUntil(() -> binding.getRoot().isAttachedToWindow() && !binding.hasPendingBindings(), 5_000));
        return detail;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mailIsReadWithItsAttachment() throws Exception {
        Map<String, Object> audit = mailbox.addMail(me, AUDIT, "Game approved", "<p>Your game passed the audit</p>");
        // One attachment entry of type 1 with two uploaded one-byte files, added to the audit
        // mail's attachments list before the mailbox opens so the app loads it with the mail.
        Map<String, Object> shot = new HashMap<>();
        shot.put("attachment_type", 1);
        shot.put("attachment_url", HallRoutes.of(server).putFile("shot.png", new byte[] {1}));
        shot.put("icon_url", HallRoutes.of(server).putFile("shot-icon.png", new byte[] {1}));
        ((List<Map<String, Object>>) audit.get("attachments")).add(shot);
        mailbox.addMail(me, SYSTEM, "Welcome", "Welcome to the editor");
        MailBinding mailPage = openMailbox();

        Dialog detail = openMail(mailPage, true, "Game approved");
        // The body is sent as HTML; the visible text is its paragraph content, compared after
        // trimming.
        assertTrue(StartApp.visibleTexts(detail.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.trim().equals("Your game passed the audit")));
        // Integer.valueOf(2).equals keeps the poll false, rather than throwing, while status is
        // missing or still another value.
        assertTrue(StartApp.runUntil(() -> Integer.valueOf(2).equals(audit.get("status")), 10_000));

        MailDetailBinding detailBinding = StartApp.bindingOf(detail.getWindow().getDecorView(), MailDetailBinding.class);
        // The mail has one attachment, so it is the list's first child.
        View attachment = detailBinding.attachmentList.getRecyclerView().getChildAt(0);
        StartApp.bindingOf(attachment, MailAttachItemBindingBase.class).itemIcon.performClick();
        assertTrue(StartApp.runUntilShown(home, "ZoomImgFragment", 5_000));

        // The system mail is on the second tab and is only looked for after switching to it.
        mailPage.secondTab.performClick();
        assertNotNull(StartApp.listItemWithText(mailPage.secondPageList.getRecyclerView(), "Welcome", 10_000));
    }

    @Test
    public void quickEditWithoutTheGameHereIsTold() throws Exception {
        Map<String, Object> mail = mailbox.addMail(me, AUDIT, "Fix your game",
                "<p>Please fix it <input id=\"gameId\" value=\"g404\"></p>");
        MailBinding mailPage = openMailbox();

        Dialog detail = openMail(mailPage, true, "Fix your game");
        MailDetailBinding detailBinding = StartApp.bindingOf(detail.getWindow().getDecorView(), MailDetailBinding.class);
        // The quick-edit action is the view bound as deleteButton, and it shows for this mail.
        assertEquals(View.VISIBLE, detailBinding.deleteButton.getVisibility());
        detailBinding.deleteButton.performClick();

        assertTrue(StartApp.runUntil(() -> "This game is not on this device".equals(StartApp.lastToast()), 5_000));
        // Even though the quick edit fails, opening the mail still moves its server record to
        // status 2.
        assertTrue(StartApp.runUntil(() -> Integer.valueOf(2).equals(mail.get("status")), 10_000));
    }
}
