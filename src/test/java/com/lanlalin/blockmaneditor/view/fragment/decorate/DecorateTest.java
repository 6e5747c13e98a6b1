/*
 * Walks Home's decorate tile through one flow. With no decoration resources a tap only shows a
 * preparing toast. Once the server offers a basic package, a tap starts its download, and when
 * DecorateResManager no longer needs resources a further tap opens DecorateFragment, which lists
 * the stars set up in ContentRoutes and requests the first star's outfit. Tapping the tip then
 * swaps in DecorateExtraFragment on its first page. basicPackage builds the package the server
 * hands out, and clickable finds the view to tap from a binding's child.
 */
package com.lanlalin.blockmaneditor.view.fragment.decorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanlalin.blockmaneditor.binding.DecorateExtraBindingBase;
import com.lanlalin.blockmaneditor.binding.DecorateFragmentBinding;
import com.lanlalin.blockmaneditor.binding.HomeBinding;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockmaneditor.view.fragment.decorate.util.DecorateResManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.AppTestRunner;
import standin.StartApp;
import standin.server.ContentRoutes;
import standin.server.GameServer;

/** Decorate: the top stars and their outfits, once the decoration resources are ready. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class DecorateTest {

    @After
    public void closeHome() {
        StartApp.closeActivities();
    }

    /**
     * Builds an in-memory zip with version.json and engineVersion.json under resources/; the bytes
     * are taken only after the try block closes the ZipOutputStream, since closing it writes the
     * zip's closing records.
     */
    private static byte[] basicPackage() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("resources/version.json"));
            zip.write("{\"version\":1}".getBytes());
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("resources/Media/engineVersion.json"));
            zip.write("{\"engineVersion\":10078}".getBytes());
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** The nearest view from this one up that takes clicks. */
    private static View clickable(View view) {
        // The view must be clickable itself or have a clickable ancestor; the loop has no other
        // stop.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    // One test: the downloader's state lives for the whole process, as it does in the app.
    @Test
    public void decorateOpensOnceItsResourcesAreReady() throws Exception {
        // The stars and outfits the decorate pages load come from the ContentRoutes set up on the
        // shared server.
        GameServer server = GameServer.shared();
        ContentRoutes content = ContentRoutes.of(server);
        GameServer.User star = server.state.newUser();
        star.nickName = "StarMaker";
        star.sex = 2;
        GameServer.User editor = server.state.newUser();
        editor.nickName = "StarEditor";
        content.stars.put(1, List.of(star));
        content.stars.put(2, List.of(editor));
        Map<String, Object> hair = new HashMap<>();
        hair.put("typeId", 2);
        hair.put("resourceId", "hair_long");
        hair.put("status", 1);
        // The outfit is keyed by the star's user id, so the outfit request for StarMaker has one
        // item to return.
        content.dresses.put(star.userId, List.of(hair));
        GameServer.User me = server.state.newUser();
        me.nickName = "Tester";
        // The tester is a third user, so neither star is the one signed in.
        HomeActivity home = StartApp.enterHome(me);
        StartApp.bindDownloadService();
        // idText sits inside the decorate tile, so clickable climbs to the view that holds the
        // click listener.
        View decorate = clickable(StartApp.bindingOf(StartApp.shownFragment(home, "HomeFragment").getView(), HomeBinding.class).idText);

        // No decoration resources yet: the tile says they are being prepared.
        decorate.performClick();
        assertTrue(StartApp.runUntil(() -> "Preparing resources...".equals(StartApp.lastToast()), 5_000));
        // The tap only toasts; no fragment opens while resources are missing.
        assertNull(StartApp.shownFragment(home, "DecorateFragment"));

        // The resources come out; a tap starts their download, the next one opens the stars.
        content.setBasicPackage(basicPackage(), 1);
        // Counts toasts before the tap so the wait below notices any new toast, whatever its text.
        int toasts = ShadowToast.shownToastCount();
        decorate.performClick();
        assertTrue(StartApp.runUntil(() -> ShadowToast.shownToastCount() > toasts, 5_000));
        // Allows up to 30 seconds for DecorateResManager to report the resources ready.
        assertTrue(StartApp.runUntil(() -> !DecorateResManager.getInstance().isNeedPrepareRes(), 30_000));
        decorate.performClick();

        // Only a tap made after the resources are ready opens the fragment.
        assertTrue(StartApp.runUntilShown(home, "DecorateFragment", 10_000));
        DecorateFragmentBinding stars = StartApp.bindingOf(StartApp.shownFragment(home, "DecorateFragment").getView(), DecorateFragmentBinding.class);
        assertTrue(StartApp.runUntil(() -> StartApp.viewWithText(stars.contentLayout, "StarMaker") != null, 10_000));
        assertNotNull(StartApp.viewWithText(stars.contentLayout, "StarEditor"));
        // The outfit request for StarMaker, the star with a dress set up, must reach the server,
        // which records each request as method and path.
        assertTrue(StartApp.runUntil(() -> server.state.requests.contains("GET /decoration/api/v1/decorations/" + star.userId + "/using"), 10_000));

        clickable(stars.tipText).performClick();
        assertTrue(StartApp.runUntilShown(home, "DecorateExtraFragment", 5_000));
        DecorateExtraBindingBase more = StartApp.bindingOf(StartApp.shownFragment(home, "DecorateExtraFragment").getView(), DecorateExtraBindingBase.class);
        assertTrue(StartApp.runUntil(() -> StartApp.viewWithText(more.viewPager, "StarMaker") != null, 10_000));
        // Opening the extra page takes DecorateFragment away; both waits poll because the swap is
        // not immediate.
        assertTrue(StartApp.runUntil(() -> StartApp.shownFragment(home, "DecorateFragment") == null, 5_000));
        // The pager opens on its first page, the one showing StarMaker.
        assertEquals(0, more.viewPager.getCurrentItem());
    }
}
