/*
 * Keeps one process-wide controller that, after initClient, reports the game's ping to the
 * Messager event bus every 30 seconds. newInstance creates the single instance or rebinds its
 * context, and getMe returns it, or null before creation or after stopClient. Timing uses delayed
 * messages: initClient posts 10088 at once and the first 10089 after 10 s, and handleMessage
 * answers each 10089 by sending both pings and posting the next one. Both ping getters return -1
 * when no reading is available, and the report methods send only non-negative values.
 */
package com.lanlalin.blocky.router;

import android.content.Context;
import android.os.Message;

import com.lanlalin.blockmango.EchoesActivity;
import com.lanlalin.blockmango.EchoesRenderer;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.common.log.Logger;
import com.lanlalin.messager.Messager;
import com.lanlalin.messager.model.MessageData;

public class RealmsController extends Controller {
    /**
     * Shared static instance, which newInstance and setMe assign and stopClient clears.
     */
    private static RealmsController mMe;

    private RealmsController(Context ct) {
        super(ct);
    }

    public static RealmsController getMe() {
        return mMe;
    }

    /**
     * Repeat calls keep the existing instance and swap only its context, so queued messages and
     * isInit carry over.
     */
    public static RealmsController newInstance(Context ctx) {
        if (mMe == null) {
            mMe = new RealmsController(ctx);
        } else {
            mMe.setContext(ctx);
        }
        return mMe;
    }

    private void reportPing() {
        try {
            if (mContext == null) {
                return;
            }
            int ping = getPing();
            // The -1 from getPing means no reading, so no event is sent, although the value is
            // still logged.
            if (ping > -1) {
                MessageData messageData = new MessageData();
                messageData.putInt("game.ping", ping);
                Messager.getInstance().sendDataEvent("com.lanlalin.editor.blockmaneditor.game.ping", messageData);
            }
            Logger.d("reportPing", "game ping = " + ping);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void reportRaknetPing() {
        try {
            if (mContext == null) {
                return;
            }
            // Same flow as reportPing, but it reads the RakNet ping and uses a different event
            // name; the log line is identical.
            int ping = getRaknetPing();
            if (ping > -1) {
                MessageData messageData = new MessageData();
                messageData.putInt("game.ping", ping);
                Messager.getInstance().sendDataEvent("com.lanlalin.editor.blockmaneditor.game.raknet.ping", messageData);
            }
            Logger.d("reportPing", "game ping = " + ping);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setMe(RealmsController ctr) {
        mMe = ctr;
    }

    @Override
    public int getPing() {
        if (mContext instanceof EchoesActivity) {
            return EchoesRenderer.getPing();
        }
        return -1;
    }

    @Override
    public int getRaknetPing() {
        // Gives -1 unless the engine type in use is 1, before the context is even checked.
        if (EngineEnv.getCurUseEngineTypeInGame() != 1) {
            return -1;
        }
        if (mContext instanceof EchoesActivity) {
            return EchoesRenderer.nativeGetRaknetPing();
        }
        return -1;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Rescheduling inside the handler forms the loop: with init at time 0, reports run at 10
        // s, 40 s, 70 s, and so on, until stopClient removes pending 10089 messages.
        if (msg.what == 10089) {
            reportPing();
            reportRaknetPing();
            sendEmptyMessageDelayed(10089, 30000L);
        }
    }

    @Override
    protected void initClient() {
        // The guard keeps a second call from posting a second 10089 chain, which would double the
        // report rate.
        if (isInit) {
            return;
        }

        isInit = true;
        sendEmptyMessageDelayed(10088, 0);
        sendEmptyMessageDelayed(10089, 10*1000);

    }

    @Override
    protected void stopClient() {
        // The static reference is cleared and the ping loop stops. isInit stays as it is.
        mMe = null;
        // Since isInit stays true, a later initClient call on this instance returns early and does
        // not restart the loop.
        removeMessages(10089);
    }
}
