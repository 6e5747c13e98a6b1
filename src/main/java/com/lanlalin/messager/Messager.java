/*
 * Delivers named events within one app. A send call packs a tag and an optional MessageData into a
 * Message, a private HandlerThread turns it into a package-scoped broadcast, and EventReceiver
 * matches the tag against registered callbacks. init must run first: registrations and sends are
 * silently dropped while receiver is null, and destroy clears the receiver, handler and context.
 * The registration lists are shared between caller threads and the receiver, and every access
 * locks on Messager.class. For example, sendDataEvent("Login", d) reaches a data callback
 * registered under "login", since tags compare ignoring case.
 */
package com.lanlalin.messager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.lanlalin.messager.model.DataCallback;
import com.lanlalin.messager.model.DataRegistration;
import com.lanlalin.messager.model.MessageData;
import com.lanlalin.messager.model.VoidCallback;
import com.lanlalin.messager.model.VoidRegistration;

import java.util.ArrayList;
import java.util.List;

public class Messager {

    private Context context;
    private EventReceiver receiver;
    private Handler handler;

    /**
     * Entries are matched by tag on delivery and removed by id; data entries are removed by their
     * type value.
     */
    private List<VoidRegistration> voidRegistrations = new ArrayList<>();
    private List<DataRegistration> dataRegistrations = new ArrayList<>();

    class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            // After destroy the context is null, so messages still queued are dropped instead of
            // broadcast.
            if (context == null) {
                return;
            }

            final Intent sendIntent = new Intent(getActionName());
            // Limiting the broadcast to this package keeps other apps from receiving it; its
            // action is the package name, which is also the receiver's filter action.
            sendIntent.setPackage(context.getPackageName());
            Bundle bundle = msg.getData();
            sendIntent.putExtras(bundle);
            context.sendBroadcast(sendIntent);
        }
    }

    class EventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || !action.equalsIgnoreCase(getActionName())) {
                return;
            }
            // Setting the class loader lets the "data" extra be unparcelled as MessageData.
            intent.setExtrasClassLoader(EventReceiver.class.getClassLoader());
            String name = intent.getStringExtra("message.class");
            MessageData messageData = intent.getParcelableExtra("data");
            if (name == null || name.length() <= 0) {
                return;
            }
            synchronized (Messager.class) {
                // A payload selects only data callbacks, and its absence only void callbacks.
                // Within that list, every entry whose tag equals the event tag ignoring case is
                // called in registration order while the lock is held.
                if (messageData != null) {
                    for (int i = 0; i < dataRegistrations.size(); i++) {
                        if(dataRegistrations.get(i).getTag() != null && dataRegistrations.get(i).getTag().equalsIgnoreCase(name)) {
                            dataRegistrations.get(i).getCallback().onCall(messageData);
                        }
                    }
                } else {
                    for (int i = 0; i < voidRegistrations.size(); i++) {
                        if(voidRegistrations.get(i).getTag() != null && voidRegistrations.get(i).getTag().equalsIgnoreCase(name)) {
                            voidRegistrations.get(i).getCallback().onCall();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns "" when no context is set.
     */
    private String getActionName() {
        if (this.context == null) {
            return "";
        }
        return this.context.getPackageName();
    }

    /**
     * The single instance is created on the first getInstance call, and class initialization makes
     * that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final Messager instance = new Messager();
    }

    public static Messager getInstance() {
        return InstanceHolder.instance;
    }

    private void dispatch(String type, MessageData data) {
        Bundle bundle = new Bundle();
        bundle.putString("message.class", type);
        if (data != null) {
            bundle.putParcelable("data", data);
        }
        // The bundle travels to the handler thread, where handleMessage copies it into the
        // broadcast extras under the same keys the receiver reads.
        Message msg = Message.obtain();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Must run before any register or send call, since those return silently until receiver is
     * set. Each call registers another receiver. The handler thread is started once until destroy.
     */
    public void init(Context context) {
        this.context = context;
        receiver = new EventReceiver();
        IntentFilter filter = new IntentFilter(getActionName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }

        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("MessagerThreadHelper");
            handlerThread.start();
            handler = new MessageHandler(handlerThread.getLooper());
        }
    }

    /**
     * The id is what unregisterByType later removes by, and the tag is what incoming events are
     * matched against. Duplicates are kept, so registering twice calls the callback twice.
     */
    public void registerVoidCallback(int id, String tag, VoidCallback callback) {
        if (receiver == null) {
            return;
        }
        synchronized (Messager.class) {
            voidRegistrations.add(new VoidRegistration(id, tag, callback));
        }
    }

    public void registerDataCallback(int id, String tag, DataCallback callback) {
        if (receiver == null) {
            return;
        }
        synchronized (Messager.class) {
            dataRegistrations.add(new DataRegistration(id, tag, callback));
        }
    }

    /**
     * Dropped without error unless init has run and destroy has not.
     */
    public void sendVoidEvent(String type) {
        if (receiver == null || this.context == null) {
            return;
        }
        dispatch(type, null);
    }

    public void sendDataEvent(String type, MessageData data) {
        if (receiver == null || this.context == null) {
            return;
        }
        dispatch(type, data);
    }

    public void destroy(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        if (handler != null) {
            // Quitting the looper ends the handler thread, so a later init starts a fresh one.
            handler.getLooper().quit();
            handler = null;
        }
        this.context = null;
    }

    /**
     * Removes every void registration whose id, and every data registration whose type, equals the
     * given value. Matches are collected first, so a list is not changed while it is walked.
     */
    public void unregisterByType(int type) {
        synchronized (Messager.class) {
            List<VoidRegistration> registrations1 = new ArrayList<>();
            for (int i = 0; i < voidRegistrations.size(); i++) {
                if (voidRegistrations.get(i).getId() == type) {
                    registrations1.add(voidRegistrations.get(i));
                }
            }
            voidRegistrations.removeAll(registrations1);

            List<DataRegistration> registrations2 = new ArrayList<>();
            for (int i = 0; i < dataRegistrations.size(); i++) {
                if (dataRegistrations.get(i).getType() == type) {
                    registrations2.add(dataRegistrations.get(i));
                }
            }
            dataRegistrations.removeAll(registrations2);
        }
    }
}
