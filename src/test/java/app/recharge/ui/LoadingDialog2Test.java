package app.recharge.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;

import com.lanlalin.blockmango.EngineScreens;
import com.lanlalin.game.R;
import com.lanlalin.messager.Messager;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.AppTestRunner;

/**
 * The recharge loading dialog (nothing opens it): it spins until the app's close event.
 */
@RunWith(AppTestRunner.class)
public class LoadingDialog2Test {

    @Test
    public void spinsUntilTheAppClosesIt() {
        LoadingDialog2 dialog = new LoadingDialog2(EngineScreens.appScreen());
        dialog.show();
        assertTrue(((AnimationDrawable) dialog.findViewById(R.id.ivLoading).getBackground()).isRunning());

        Messager.getInstance().sendVoidEvent("com.lanlalin.editor.blockmaneditor.close.loading.dialog");
        EngineScreens.idle(300);
        assertFalse(dialog.isShowing());
    }
}
