// Stands in for the game engine's GL surface (native engine, not in this tree): a plain view that
// draws nothing. Engine commands are only recorded in `commands`. Its first onResume plays the
// engine's start through the listener EchoesHelper.init registered: DoMainInit, and once the
// activity's handler answers with CopyComplete, the "map loaded" callback (onLoadMapComplete in
// the editor, RemoveLoadingView in a game). Engine work runs on the main looper. The server URL and
// the main handler go unused: this stand-in connects nowhere and raises no dialogs.
package com.lanlalin.blockmango;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class EchoesGLSurfaceView extends View {
    private static EchoesGLSurfaceView sInstance;

    public EchoesRenderer mEchoesRenderer;
    public final List<String> commands = new ArrayList<>();
    private final Handler engineHandler = new Handler(Looper.getMainLooper());
    private boolean started = false;

    public EchoesGLSurfaceView(Context context) {
        this(context, null);
    }

    public EchoesGLSurfaceView(Context context, String serverURL) {
        super(context);
        sInstance = this;
    }

    public static EchoesGLSurfaceView getInstance() {
        return sInstance;
    }

    public void setEchoesRenderer(EchoesRenderer renderer) {
        mEchoesRenderer = renderer;
    }

    public void SetMainHandler(EchoesHandler handler) {
    }

    public void queueEvent(Runnable runnable) {
        engineHandler.post(runnable);
    }

    public void onResume() {
        if (!started) {
            started = true;
            queueEvent(() -> {
                EchoesHelper.EchoesHelperListener listener = EchoesHelper.getListener();
                if (listener != null) {
                    listener.DoMainInit();
                }
            });
        }
    }

    public void onPause() {
    }

    public void onDestroy() {
        engineHandler.removeCallbacksAndMessages(null);
        if (sInstance == this) {
            sInstance = null;
        }
    }

    /**
     * Called by EchoesHandler when the game's resources are in place.
     */
    public void onCopyComplete(String gameFlavor) {
        queueEvent(() -> {
            EchoesHelper.EchoesHelperListener listener = EchoesHelper.getListener();
            if (listener == null) {
                return;
            }
            if ("editor".equals(gameFlavor)) {
                listener.onLoadMapComplete();
            } else {
                listener.RemoveLoadingView();
            }
        });
    }

    public void onGameActionTrigger(int action) {
        commands.add("onGameActionTrigger " + action);
    }

    public void onRechargeResult(int type, int result) {
        commands.add("onRechargeResult " + type + " " + result);
    }

    public void onWatchAdResult(int type, String params, int result) {
        commands.add("onWatchAdResult " + type + " " + params + " " + result);
    }

    public void onWatchAdSuccess(int place) {
        commands.add("onWatchAdSuccess " + place);
    }

    public void onCloseAd(int place) {
        commands.add("onCloseAd " + place);
    }

    public void hideRechargeBtn() {
        commands.add("hideRechargeBtn");
    }

    public void gameExit() {
        commands.add("gameExit");
    }

    public void onFriendOperationForAppHttpResult(int operation, long userId) {
        commands.add("onFriendOperationForAppHttpResult " + operation + " " + userId);
    }
}
