// Stands in for the asset listing of Robolectric's AssetManager (nativeList): Robolectric lists the
// files below a folder with their sub-paths ("Media/engineVersion.json"), where Android lists only
// the folder's own entries ("Media"). Code that walks the assets folder by folder (the engine
// resource copy) needs Android's answer. Registered in robolectric.properties.
package standin.shadows;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetList extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] list = ShadowArscAssetManager14.nativeList(ptr, path);
        if (list == null) {
            return null;
        }
        Set<String> names = new LinkedHashSet<>();
        for (String name : list) {
            int slash = name.indexOf('/');
            names.add(slash < 0 ? name : name.substring(0, slash));
        }
        return names.toArray(new String[0]);
    }
}
