// Stands in for the end of the game process: EchoesActivity.onDestroy ends with
// Process.killProcess and System.exit(0), because on a device the engine runs in a process of its
// own. Under Robolectric the whole run shares one JVM, so the activity's own onDestroy runs here
// unchanged with a SecurityManager that refuses the exit; the refused exit ends onDestroy as the
// process end would, and the run goes on. (Robolectric's ShadowProcess records the kill.)
// Registered in robolectric.properties.
package standin.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.lanlalin.blockmango.EchoesActivity;

import java.security.Permission;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(EchoesActivity.class)
public class ShadowEchoesActivity extends ShadowActivity {
    @RealObject
    private EchoesActivity realEchoesActivity;
    private boolean destroying = false;

    @Implementation
    @Override
    protected void onDestroy() {
        // Robolectric calls shadow methods virtually, so Activity.onDestroy, reached from the
        // activity's super.onDestroy(), comes here too: it gets ShadowActivity's own handling.
        if (destroying) {
            super.onDestroy();
            return;
        }
        destroying = true;
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitRefused());
        try {
            reflector(EchoesActivityReflector.class, realEchoesActivity).onDestroy();
        } catch (ProcessEnd e) {
            // the game process would have ended here
        } finally {
            System.setSecurityManager(previous);
            destroying = false;
        }
    }

    @ForType(EchoesActivity.class)
    interface EchoesActivityReflector {
        @Direct
        void onDestroy();
    }

    private static class ProcessEnd extends SecurityException {
    }

    private static class ExitRefused extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new ProcessEnd();
        }

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }
    }
}
