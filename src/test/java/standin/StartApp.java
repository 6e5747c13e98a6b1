package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalin.blockmaneditor.binding.StartGameBindingBase;
import com.lanlalin.blockmaneditor.view.activity.homepage.HomeActivity;
import com.lanlalin.blockymods.view.activity.host.HostActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.GameServer;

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

    /** Activities that launch() and enterHome() started, for closeActivities(). */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static ActivityController<HostActivity> launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), HostActivity.class);
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class, launcher).setup();
        started.add(controller);
        return controller;
    }

    /**
     * Destroys the activities launch() and enterHome() started that are not destroyed yet, as
     * Android does when their task ends: the app's own statics (page cache, message bus
     * registrations) outlive a test otherwise. Call it after each test that starts the app.
     */
    public static void closeActivities() {
        List<ActivityController<?>> open = new ArrayList<>(started);
        started.clear();
        for (ActivityController<?> controller : open) {
            // An activity of an earlier test's application went with that test's process.
            if (!controller.get().isDestroyed() && controller.get().getApplication() == RuntimeEnvironment.getApplication()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Logs in from the launcher as that user, whose profile is done (a device of theirs gets the
     * user from auth-token), taps the start screen's enter button (the whole screen) and opens
     * HomeActivity from the intent the tap started; returns it once its home page shows.
     */
    public static HomeActivity enterHome(GameServer.User user) throws Exception {
        String device = "device-" + user.userId;
        user.profileDone = true;
        GameServer.shared().state.devices.put(device, user.userId);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        ActivityController<HostActivity> hostController = launch();
        HostActivity host = hostController.get();
        if (!runUntilShown(host, "StartGameFragment", 120_000)) {
            throw new AssertionError("the start screen did not show");
        }
        bindingOf(shownFragment(host, "StartGameFragment").getView(), StartGameBindingBase.class).getRoot().performClick();
        Intent home = null;
        for (long end = System.currentTimeMillis() + 30_000; home == null && System.currentTimeMillis() < end; ) {
            runUntilShown(host, "-", 100);
            home = shadowOf(host).getNextStartedActivity();
        }
        if (home == null || !HomeActivity.class.getName().equals(home.getComponent().getClassName())) {
            throw new AssertionError("enter did not open HomeActivity: " + home);
        }
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        started.add(controller);
        // Android destroys the host that Enter finished (its start screen leaves the message bus
        // then); Robolectric leaves a finished activity alive.
        if (host.isFinishing()) {
            hostController.pause().stop().destroy();
        }
        HomeActivity activity = controller.get();
        if (!runUntilShown(activity, "HomeFragment", 60_000)) {
            throw new AssertionError("the home page did not show");
        }
        return activity;
    }

    /** Runs the main looper as runUntilShown does until the condition holds; false on time-out. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return true;
    }

    /** FileDownloader's download service, one for the JVM as for the app's process. */
    private static IBinder downloadService;

    /**
     * Binds FileDownloader's download service as Android would (Robolectric gives bindService no
     * binder unless told one), so that downloads through UpdateManager run. The service is made
     * once: FileDownloader keeps its connection and message flow in statics that outlive a test.
     */
    public static void bindDownloadService() {
        ComponentName service = new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        if (downloadService == null) {
            downloadService = Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent().setComponent(service));
        }
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, downloadService);
    }

    /** The text of the latest toast that TipToast showed, or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView text = toast.getView().findViewById(com.lanlalin.center.R.id.tv_tip_content);
        return text == null ? null : text.getText().toString();
    }

    /** A finger down and up on the middle of the view, through its window, as a user taps. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first shown view under root whose text is that text, or null. */
    public static View viewWithText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The item view of the list that shows that text, scrolled into view, or null once the time
     * is out.
     */
    public static View listItemWithText(RecyclerView list, String text, long timeoutMs) throws InterruptedException {
        View[] item = new View[1];
        runUntil(() -> {
            for (int position = 0; item[0] == null && list.getAdapter() != null && position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                for (int i = 0; item[0] == null && i < list.getChildCount(); i++) {
                    if (viewWithText(list.getChildAt(i), text) != null) {
                        item[0] = list.getChildAt(i);
                    }
                }
            }
            return item[0] != null;
        }, timeoutMs);
        return item[0];
    }

    /** The visible fragment of that class, or null. */
    public static Fragment shownFragment(FragmentActivity activity, String fragmentClass) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals(fragmentClass) && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** The data binding of that type on the view or its nearest descendant that has one. */
    public static <T extends ViewDataBinding> T bindingOf(View view, Class<T> type) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (type.isInstance(binding)) {
            return type.cast(binding);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = bindingOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
