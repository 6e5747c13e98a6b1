/*
 * Runs the decoration GL startup on this handler's thread. Message 4 makes sure the config
 * directory exists and starts a thread that posts message 2 back here. Message 2 then calls
 * initGame on the attached view with the private resource directory, the config directory, the
 * key, the name, the renderer's surface size and the init type. Message 3 broadcasts a finish
 * token, message 1 does nothing, and detachView makes later starts skip the view.
 */
package com.lanlalin.clothes;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.PathHelper;

import java.io.File;

public class GlDecorationHandler extends Handler {

    /**
     * Cleared by detachView; startGame checks for null before each use, so a start after detaching
     * does nothing.
     */
    private EchoesGLSurfaceView glView;
    private Context appContext;
    private int initType = 1;
    private String resourceKey;
    private String resourceName;

    public GlDecorationHandler(Context context, EchoesGLSurfaceView glView ,String resourceKey, String resourceName, int initType) {
        this.appContext = context.getApplicationContext();
        this.glView = glView;
        this.initType = initType;
        this.resourceKey = resourceKey;
        this.resourceName = resourceName;
    }

    private void handleStart() {
    }

    private void startGame() {
        if (glView != null) {
            // The surface size is read from the renderer when message 2 is handled, not when the
            // handler was built.
            glView.initGame(getResourcePath(), getConfigPath() , resourceKey, resourceName, glView.getRenderer().getSurfaceWidth(), glView.getRenderer().getSurfaceHeight(), initType);
        }
    }

    private void sendInitGameMessage() {
        // message 2 runs startGame() on this handler's thread
        Message msg = new Message();
        msg.what = 2;
        sendMessage(msg);
    }

    private String getConfigPath() {
        String path = getRootPath() + "/clothes/config/";
        return path;
    }

    private String getResourcePath() {
        // getDir with mode 0 (private) creates the folder if needed; the slash is appended so file
        // names can be joined directly.
        return appContext.getDir("resources", 0).getPath() + "/";
    }

    private String getRootPath(){
        return PathHelper.getRootPathBlockMan();
    }

    private void onGlInitDone() {
        String configPath = getConfigPath();
        Logger.d("onGLInitDone: 装饰 GL 初始化完成\n configPath地址->" + configPath);
        File file = new File(configPath);
        // mkdirs also creates any missing parent folders under the root path.
        if (!file.exists()) {
            file.mkdirs();
        }

        (new InitThread()).start();
    }

    public void detachView() {
        glView = null;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                handleStart();
                break;

            case 2:
                startGame();
                break;

            case 3:
                Messenger.getDefault().sendNoMsg("token.decoration.init.finish");
                break;

            // There is no break here, so control falls into default, which only breaks.
            case 4:
                onGlInitDone();
            default:
                break;
        }
    }

    /**
     * Its only job is to post message 2, so startGame runs on this handler's looper rather than on
     * this thread.
     */
    class InitThread extends Thread {
        InitThread() {
        }

        @Override
        public void run() {
            sendInitGameMessage();
        }
    }
}
