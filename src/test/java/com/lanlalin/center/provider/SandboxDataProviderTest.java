/*
 * Queries the provider through the application's ContentResolver: a projection of known and
 * unknown column names gives one row, with the unknown column as an empty string. An empty or null
 * projection gives no cursor, insert returns null and delete removes nothing.
 */
package com.lanlalin.center.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.lanlalin.common.utils.CommonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.AppTestRunner;

/** Another app asks the app's provider for values by column name. */
@RunWith(AppTestRunner.class)
public class SandboxDataProviderTest {

    private static final Uri URI = Uri.parse("content://com.lanlalin.blockmaneditor.SandboxDataProvider/info");

    @Test
    public void queryAnswersOneRowOfResolvedColumns() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // try-with-resources closes the cursor even when an assertion inside fails.
        try (Cursor cursor = resolver.query(URI, new String[] {"app_version", "language", "nick_name"}, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("10902", cursor.getString(cursor.getColumnIndex("app_version")));
            assertEquals(CommonHelper.getLanguage(), cursor.getString(cursor.getColumnIndex("language")));
            assertEquals("an unknown column is empty", "", cursor.getString(cursor.getColumnIndex("nick_name")));
        }

        assertNull("no columns, no cursor", resolver.query(URI, new String[0], null, null, null));
        // A null projection is treated like an empty one.
        assertNull(resolver.query(URI, null, null, null, null));
        assertNull("it is read-only", resolver.insert(URI, new ContentValues()));
        assertEquals(0, resolver.delete(URI, null, null));
    }
}
