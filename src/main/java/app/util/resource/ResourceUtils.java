/*
 * Looks up a mipmap resource id by name in the application's own package.
 */
package app.util.resource;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.common.base.app.BaseApplication;

public class ResourceUtils {
    public static int getMipmapId(String name) {
        Context context = BaseApplication.getContext();
        // The result is 0 when the context is null, when the name is empty, or when no mipmap of
        // that name exists, because getIdentifier returns 0 when nothing is found.
        int i = 0;
        if (context != null) {
            if (TextUtils.isEmpty(name)) {
                return 0;
            }
            int j = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            i = j;
            if (j == 0) {
                return 0;
            }
        }
        return i;
    }
}
