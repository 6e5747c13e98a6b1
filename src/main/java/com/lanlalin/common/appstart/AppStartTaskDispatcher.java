/*
 * start() sorts the added tasks, gives each task class a latch counting its added dependencies and
 * records which classes wait on it. runTask waits on its own latch, runs the task, then counts
 * down its dependents' latches and, for needWait tasks, the latch that await() blocks on. All this
 * state is keyed by task class and rebuilt on each start().
 */
package com.lanlalin.common.appstart;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;
import com.wxy.appstartfaster.b.a_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the start-up tasks in dependency order: a task starts once every task of its
 * getDependsTaskList that was added has finished. Main-thread tasks run on the main thread (in
 * place when start() is called there), the others on BaseApplication's thread pool. await()
 * blocks until every task whose needWait() is true has finished.
 */
public class AppStartTaskDispatcher {

    private static final String TAG = "AppStartTask";

    private static AppStartTaskDispatcher instance;

    private Context context;
    private boolean showLog;
    private final List<a_2> tasks = new ArrayList<>();
    /**
     * Per task class, a latch set to the number of its added dependencies; runTask waits on it
     * before running the task.
     */
    private final Map<Class<? extends a_2>, CountDownLatch> dependsLatches = new HashMap<>();
    /**
     * Per task class, the classes that depend on it; when it finishes, each of their latches drops
     * by one.
     */
    private final Map<Class<? extends a_2>, List<Class<? extends a_2>>> children = new HashMap<>();
    private CountDownLatch waitLatch = new CountDownLatch(0);

    public static synchronized AppStartTaskDispatcher getInstance() {
        if (instance == null) {
            instance = new AppStartTaskDispatcher();
        }
        return instance;
    }

    public AppStartTaskDispatcher setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public AppStartTaskDispatcher setContext(Context context) {
        this.context = context;
        return this;
    }

    public AppStartTaskDispatcher addAppStartTask(a_2 task) {
        tasks.add(task);
        return this;
    }

    /**
     * Dispatches the tasks added so far, once; later tasks need another start().
     */
    public AppStartTaskDispatcher start() {
        // sort throws on a dependency circle before anything is cleared or run, so the added tasks
        // then stay in the list.
        List<a_2> sorted = sort(new ArrayList<>(tasks));
        tasks.clear();
        dependsLatches.clear();
        children.clear();
        int waitCount = 0;
        for (a_2 task : sorted) {
            List<Class<? extends a_2>> depends = dependsOf(task, sorted);
            // Example: a task depending on A, B and C, where C was never added, gets a latch of 2
            // and does not wait for C.
            dependsLatches.put(task.getClass(), new CountDownLatch(depends.size()));
            for (Class<? extends a_2> depend : depends) {
                children.computeIfAbsent(depend, key -> new ArrayList<>()).add(task.getClass());
            }
            if (task.needWait()) {
                waitCount++;
            }
        }
        waitLatch = new CountDownLatch(waitCount);
        if (showLog) {
            Logger.d(TAG, "start " + sorted.size() + " tasks");
        }
        // Pool tasks are queued first: they wait for their dependencies on pool threads, while the
        // main-thread tasks, in dependency order, may wait only for tasks sorted before them.
        for (a_2 task : sorted) {
            if (!task.isRunOnMainThread()) {
                // Each pool task holds a pool thread while it waits; the cached pool adds threads
                // as needed, so ready tasks still run.
                BaseApplication.getThreadPool().execute(() -> runTask(task));
            }
        }
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        for (a_2 task : sorted) {
            if (task.isRunOnMainThread()) {
                if (onMainThread) {
                    // Runs in place, so start() returns only after these tasks end; one that
                    // depends on a pool task blocks the main thread meanwhile.
                    runTask(task);
                } else {
                    // Posts keep their order on the main looper, so these tasks still run in
                    // sorted order, after start() has returned.
                    new Handler(Looper.getMainLooper()).post(() -> runTask(task));
                }
            }
        }
        return this;
    }

    public void await() {
        try {
            waitLatch.await();
        } catch (InterruptedException e) {
            // The flag is set again and await() returns, though tasks may still be running.
            Thread.currentThread().interrupt();
        }
    }

    private void runTask(a_2 task) {
        try {
            dependsLatches.get(task.getClass()).await();
            long startTime = SystemClock.uptimeMillis();
            task.run();
            if (showLog) {
                Logger.d(TAG, task.getClass().getSimpleName() + " finished in "
                        + (SystemClock.uptimeMillis() - startTime) + " ms on " + Thread.currentThread().getName());
            }
        } catch (InterruptedException e) {
            // An interrupted wait skips the task, yet the finally block still releases its
            // dependents and the wait latch.
            Thread.currentThread().interrupt();
        } finally {
            // Runs also when task.run throws, so dependents and await() are not left waiting on
            // this task.
            List<Class<? extends a_2>> dependents = children.get(task.getClass());
            if (dependents != null) {
                for (Class<? extends a_2> dependent : dependents) {
                    dependsLatches.get(dependent).countDown();
                }
            }
            if (task.needWait()) {
                waitLatch.countDown();
            }
        }
    }

    /**
     * The task's dependencies among the added tasks; others are not waited for.
     */
    private static List<Class<? extends a_2>> dependsOf(a_2 task, List<a_2> added) {
        List<Class<? extends a_2>> depends = new ArrayList<>();
        if (task.getDependsTaskList() != null) {
            for (Class<? extends a_2> depend : task.getDependsTaskList()) {
                for (a_2 other : added) {
                    // The contains check counts a class once, even if it is listed twice or two
                    // added tasks share it.
                    if (other.getClass() == depend && !depends.contains(depend)) {
                        depends.add(depend);
                    }
                }
            }
        }
        return depends;
    }

    /**
     * Topological order, keeping the order of adding among tasks that are ready together.
     */
    private static List<a_2> sort(List<a_2> added) {
        Map<a_2, Integer> pending = new HashMap<>();
        for (a_2 task : added) {
            pending.put(task, dependsOf(task, added).size());
        }
        List<a_2> sorted = new ArrayList<>();
        Queue<a_2> ready = new ArrayDeque<>();
        for (a_2 task : added) {
            if (pending.get(task) == 0) {
                ready.add(task);
            }
        }
        while (!ready.isEmpty()) {
            a_2 done = ready.poll();
            sorted.add(done);
            for (a_2 task : added) {
                // Example: added C (depends on A), A, B: the queue starts as A, B; taking A drops
                // C to 0 behind B, giving A, B, C.
                if (pending.get(task) > 0 && dependsOf(task, added).contains(done.getClass())) {
                    pending.put(task, pending.get(task) - 1);
                    if (pending.get(task) == 0) {
                        ready.add(task);
                    }
                }
            }
        }
        // Tasks on a circle never reach zero, so fewer come out than went in.
        if (sorted.size() != added.size()) {
            throw new IllegalStateException("start-up tasks depend on each other in a circle");
        }
        return sorted;
    }
}
