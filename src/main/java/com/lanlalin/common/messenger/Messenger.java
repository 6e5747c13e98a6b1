package com.lanlalin.common.messenger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Token based event bus. A recipient registers an action under a token; sendNoMsg(token) runs the
 * actions registered without a type, send(message, token) runs those registered with a type the
 * message is an instance of. Actions run on the sender's thread, in registration order.
 * Recipients are compared by identity, tokens by equals.
 */
public class Messenger {

    private static final Messenger DEFAULT = new Messenger();

    private final List<Registration> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public void register(Object recipient, Object token, Action0 action) {
        add(new Registration(recipient, token, null, action, null));
    }

    public <T> void register(Object recipient, Object token, Class<T> tClass, Action1<T> action) {
        add(new Registration(recipient, token, tClass, null, action));
    }

    public void sendNoMsg(Object token) {
        for (Registration registration : snapshot(token)) {
            if (registration.action0 != null) {
                registration.action0.call();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void send(T message, Object token) {
        for (Registration registration : snapshot(token)) {
            if (registration.action1 != null && registration.tClass.isInstance(message)) {
                ((Action1<T>) registration.action1).call(message);
            }
        }
    }

    public synchronized void unregister(Object recipient) {
        Iterator<Registration> iterator = registrations.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().recipient == recipient) {
                iterator.remove();
            }
        }
    }

    public synchronized void unregister(Object recipient, Object token) {
        Iterator<Registration> iterator = registrations.iterator();
        while (iterator.hasNext()) {
            Registration registration = iterator.next();
            if (registration.recipient == recipient && registration.token.equals(token)) {
                iterator.remove();
            }
        }
    }

    public synchronized boolean isRegisterMessenger(Object recipient) {
        for (Registration registration : registrations) {
            if (registration.recipient == recipient) {
                return true;
            }
        }
        return false;
    }

    private synchronized void add(Registration registration) {
        registrations.add(registration);
    }

    /**
     * Copied under the lock so an action may register or unregister while the message is sent.
     */
    private synchronized List<Registration> snapshot(Object token) {
        List<Registration> matched = new ArrayList<>();
        for (Registration registration : registrations) {
            if (registration.token.equals(token)) {
                matched.add(registration);
            }
        }
        return matched;
    }

    private static class Registration {
        final Object recipient;
        final Object token;
        final Class<?> tClass;
        final Action0 action0;
        final Action1<?> action1;

        Registration(Object recipient, Object token, Class<?> tClass, Action0 action0, Action1<?> action1) {
            this.recipient = recipient;
            this.token = token;
            this.tClass = tClass;
            this.action0 = action0;
            this.action1 = action1;
        }
    }
}
