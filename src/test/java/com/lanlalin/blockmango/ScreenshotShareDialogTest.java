package com.lanlalin.blockmango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlalin.game.R;
import com.lanlalin.messager.Messager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import standin.AppTestRunner;

/**
 * The in-game screenshot dialog (nothing opens it): share through the proxy screen, save to the
 * gallery, close on the app's event.
 */
@RunWith(AppTestRunner.class)
public class ScreenshotShareDialogTest {

    @Test
    public void sharesAndSavesTheScreenshot() {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        FragmentActivity game = EngineScreens.appScreen();
        ScreenshotShareDialog dialog = new ScreenshotShareDialog(game, Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888));
        dialog.show();
        EngineScreens.idle(300);

        button(dialog, "Twitter").performClick();
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals("com.lanlalin.transparent.proxy", share.getAction());
        assertTrue(share.hasCategory("show.transparent.pid"));
        assertEquals(2, share.getIntExtra("shareClass", -1));
        assertNotNull(share.<Uri>getParcelableExtra("shareUri"));

        button(dialog, "Save").performClick();
        EngineScreens.idle(500);
        assertEquals(game.getString(R.string.game_save_success), ShadowToast.getTextOfLatestToast());

        Messager.getInstance().sendVoidEvent("com.lanlalin.editor.blockmaneditor.BROADCAST.DISMISS.SCREENSHOTSHAREDIALOG");
        EngineScreens.idle(300);
        assertFalse(dialog.isShowing());
        assertEquals(2, Gallery.pictures.size());
    }

    /** Stands in for the device's media store: keeps the pictures inserted into it. */
    public static class Gallery extends ContentProvider {
        static final List<File> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            pictures.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            pictures.add(new File(getContext().getCacheDir(), "picture" + pictures.size()));
            return ContentUris.withAppendedId(uri, pictures.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File picture = pictures.get((int) ContentUris.parseId(uri));
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static View button(ScreenshotShareDialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(view -> view instanceof TextView).findFirst().orElseThrow();
    }
}
