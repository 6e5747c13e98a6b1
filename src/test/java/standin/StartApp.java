package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlalin.blockymods.view.activity.host.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: the app from its launcher intent against the stand-in server, until the
 * start screen shows; prints the visible texts and writes target/start-screen.png.
 * Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Runs the main looper, its clock moving with the real one (the server and the worker threads
     * run for real), until a fragment of that class shows.
     */
    public static boolean runUntilShown(FragmentActivity activity, String fragmentClass, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.getClass().getSimpleName().equals(fragmentClass) && fragment.isVisible()) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    public static ActivityController<HostActivity> launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), HostActivity.class);
        return Robolectric.buildActivity(HostActivity.class, launcher).setup();
    }

    @Test
    public void start() throws Exception {
        HostActivity activity = launch().get();
        boolean shown = runUntilShown(activity, "StartGameFragment", 60_000);
        View root = activity.getWindow().getDecorView();
        System.out.println("start screen shown: " + shown);
        for (String text : visibleTexts(root)) {
            System.out.println("  " + text);
        }
        screenshot(activity, new File("target/start-screen.png"));
        System.out.println("server saw: " + standin.server.GameServer.shared().state.requests);
        if (!shown) {
            throw new AssertionError("the start screen did not show");
        }
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
