// Stands in for the avatar engine's GL surface (native engine, not in this tree): a plain view that
// draws no avatar. Its first onResume reports the GL side ready (message 4 to the main handler);
// initGame then reports the avatar loaded (message 3). The avatar changes are only recorded in
// `commands`.
package com.lanlalin.clothes;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class EchoesGLSurfaceView extends View {
    private EchoesRenderer renderer;
    private Handler mainHandler;
    private boolean started = false;
    public final List<String> commands = new ArrayList<>();

    public EchoesGLSurfaceView(Context context) {
        super(context);
    }

    public void setEchoesRenderer(EchoesRenderer renderer) {
        this.renderer = renderer;
    }

    public void setMainHandler(Handler handler) {
        mainHandler = handler;
    }

    public EchoesRenderer getRenderer() {
        return renderer;
    }

    public void onResume() {
        if (!started && mainHandler != null) {
            started = true;
            mainHandler.sendEmptyMessage(4);
        }
    }

    public void onDestroy() {
        mainHandler = null;
    }

    public void initGame(String resPath, String configPath, String resourceKey, String resourceName, int width, int height, int initType) {
        commands.add("initGame " + width + "x" + height + " " + initType);
        if (mainHandler != null) {
            mainHandler.sendEmptyMessage(3);
        }
    }

    public void changeBackgroundImage(String image) {
        commands.add("changeBackgroundImage " + image);
    }

    public void changeSex(int sex) {
        commands.add("changeSex " + sex);
    }

    public void changePosition(float x, float y, float z) {
        commands.add("changePosition " + x + " " + y + " " + z);
    }

    public void changeChangeDefaultIdle(int idle) {
        commands.add("changeChangeDefaultIdle " + idle);
    }

    public void changeParts(String part, String resource) {
        commands.add("changeParts " + part + " " + resource);
    }

    public void changeSkinColor(float r, float g, float b, float a) {
        commands.add("changeSkinColor " + r + " " + g + " " + b + " " + a);
    }
}
