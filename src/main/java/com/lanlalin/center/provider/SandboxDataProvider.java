/*
 * Answers content queries by treating each projection column as a key, asking the resolver
 * registered for it, and returning the values as a single-row cursor. Resolvers are registered in
 * onCreate, and the write operations change nothing.
 */
package com.lanlalin.center.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.lanlalin.center.provider.resolver.AppInfoResolver;
import com.lanlalin.center.provider.resolver.LanguageResolver;
import com.lanlalin.center.provider.resolver.ValueResolver;
import com.lanlalin.common.base.app.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class SandboxDataProvider extends ContentProvider {

    /**
     * Keyed by each resolver's getKey; registering a second resolver with the same key replaces
     * the first.
     */
    private Map<String, ValueResolver> resolvers = new HashMap<>();

    /**
     * Unknown keys fall back to defValue without calling any resolver.
     */
    private String resolveValue(Context context, final String key, String defValue) {
        ValueResolver resolver = resolvers.get(key);
        if (null != resolver) {
            return resolver.getValue(context);
        }
        return defValue;
    }

    /**
     * Uses the application context from BaseApplication, not the provider's own context.
     */
    private String resolveDefault(final String key, String defValue) {
        return resolveValue(BaseApplication.getContext(), key, defValue);
    }

    private void registerResolver(ValueResolver itemResolver) {
        resolvers.put(itemResolver.getKey(), itemResolver);
    }

    protected Cursor buildCursor(String[] projection, String[] values) {
        final MatrixCursor cursor = new MatrixCursor(projection, 1);
        cursor.addRow(values);
        return cursor;
    }

    /**
     * Registration must happen before any query, since an empty map makes every column resolve to
     * the default.
     */
    public boolean onCreate() {
        registerResolver(new AppInfoResolver());
        registerResolver(new LanguageResolver());
        return true;
    }

    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;

    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;

    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "content";
    }

    /**
     * The uri, selection and sort order are ignored. Projection {k, "x"} with only k registered
     * yields one row {value of k, ""}; a null or empty projection returns null instead of a
     * cursor.
     */
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        int count = projection != null ? projection.length : 0;
        if (count > 0) {
            String[] items = new String[count];
            for (int i = 0; i < count; i++) {
                items[i] = resolveDefault(projection[i], "");
            }
            return buildCursor(projection, items);
        }
        return null;
    }
}
