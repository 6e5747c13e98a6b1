package com.lanlalin.center.provider.resolver;

import android.content.Context;

/**
 * Answers one column of SandboxDataProvider: the column name is the key.
 */
public interface ValueResolver {

    String getKey();

    String getValue(Context context);
}
