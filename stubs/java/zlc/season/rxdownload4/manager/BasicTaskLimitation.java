// Stands in for RxDownload4's BasicTaskLimitation (zlc.season.rxdownload4.manager, not served by
// any registry): lets at most maxTaskNumber managed downloads run at once and queues the others.
package zlc.season.rxdownload4.manager;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public class BasicTaskLimitation {
    public static final Companion Companion = new Companion();

    private static BasicTaskLimitation instance;

    private final int maxTaskNumber;
    private final Set<TaskManager> running = new HashSet<>();
    private final Deque<TaskManager> waiting = new ArrayDeque<>();

    private BasicTaskLimitation(int maxTaskNumber) {
        this.maxTaskNumber = maxTaskNumber;
    }

    public static final class Companion {
        private Companion() {
        }

        /** One limitation for the whole process: the first call sets the number. */
        public BasicTaskLimitation of(int maxTaskNumber) {
            synchronized (BasicTaskLimitation.class) {
                if (instance == null) {
                    instance = new BasicTaskLimitation(maxTaskNumber);
                }
                return instance;
            }
        }
    }

    /** True when the manager may run now; otherwise it is queued. */
    synchronized boolean acquire(TaskManager manager) {
        if (running.contains(manager) || running.size() < maxTaskNumber) {
            running.add(manager);
            return true;
        }
        if (!waiting.contains(manager)) {
            waiting.add(manager);
        }
        return false;
    }

    synchronized void remove(TaskManager manager) {
        waiting.remove(manager);
    }

    /** Frees the manager's slot and hands it to the first queued manager, which is returned. */
    synchronized TaskManager release(TaskManager manager) {
        running.remove(manager);
        TaskManager next = waiting.poll();
        if (next != null) {
            running.add(next);
        }
        return next;
    }
}
