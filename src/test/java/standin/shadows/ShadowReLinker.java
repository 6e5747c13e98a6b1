// Stands in for loading the engine's native libraries (ReLinker.loadLibrary, used by EngineEnv):
// there are no native libraries under Robolectric, so loading one does nothing. Registered in
// robolectric.properties.
package standin.shadows;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReLinker.class)
public class ShadowReLinker {

    @Implementation
    protected static void loadLibrary(Context context, String library) {
    }
}
