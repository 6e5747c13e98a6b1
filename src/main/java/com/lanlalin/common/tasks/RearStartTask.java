/*
 * Runs a Runnable on the main thread once one or several start-task classes report that they are
 * finished. start() hands runTask to the BaseApplication thread pool. runTask finds each class's
 * public isTaskFinish method by reflection and calls it with a null receiver, so it must be
 * static. It then polls every 50 ms on that pool thread until the check returns true, and posts
 * the task through MultiThreadHelper. Each constructor sets only one of dependsTask or
 * dependsTaskLists and leaves the other null.
 */
package com.lanlalin.common.tasks;

import android.os.SystemClock;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.MultiThreadHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RearStartTask {

    private Runnable task;
    private final Class<? extends BaseAppStartTask> dependsTask;
    private final List<Class<? extends BaseAppStartTask>> dependsTaskLists;

    public RearStartTask(Class<? extends BaseAppStartTask> dependsTask, Runnable task) {
        this.task = task;
        this.dependsTask = dependsTask;
        dependsTaskLists = null;
    }

    public RearStartTask(List<Class<? extends BaseAppStartTask>> dependsTaskLists, Runnable task) {
        this.task = task;
        this.dependsTaskLists = dependsTaskLists;
        dependsTask = null;
    }

    /**
     * Returns true only when every method returns true, stopping at the first false, and returns
     * true at once for an empty list. If a call throws an access or invocation exception, the
     * trace is printed and the result is true, so the whole list counts as finished.
     */
    private boolean getTaskResult(List<Method> list) {
        try {
            for (Method method : list) {
                /**
                 * 断言任务是否已经完成，如果没有完成就循环阻塞不继续处理
                 */
                if (!(boolean) method.invoke(null)) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return true;
    }

    private void handleTask(Method method) {
        try {
            boolean taskResult = (boolean) method.invoke(null);
            if (taskResult) {
                /**
                 * 切换到主线程处理
                 */
                MultiThreadHelper.postOnMainThread(task);
            } else {
                // This loop holds a pool thread until the check passes, with no limit. For
                // example, if the check turns true at 120 ms, checks run at about 0, 0, 50, 100
                // and 150 ms, and the task is posted after the last one.
                while (true) {
                    taskResult = (boolean) method.invoke(null);
                    if (taskResult) {
                        MultiThreadHelper.postOnMainThread(task);
                        break;
                    } else {
                        /**
                         * 阻塞0.05s
                         */
                        SystemClock.sleep(50L);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void handleTaskList(List<Method> list) {
        boolean taskResult = getTaskResult(list);
        if (taskResult) {
            /**
             * 切换到主线程处理
             */
            MultiThreadHelper.postOnMainThread(task);
        } else {
            while (true) {
                taskResult = getTaskResult(list);
                if (taskResult) {
                    MultiThreadHelper.postOnMainThread(task);
                    break;
                } else {
                    /**
                     * 阻塞0.05s
                     */
                    SystemClock.sleep(50L);
                }
            }
        }
    }

    private void runTask() {
        try {
            /**
             * 处理单个任务
             */
            if (dependsTask != null) {
                // getMethod finds only public methods, inherited ones included. A missing method
                // throws NoSuchMethodException, which is caught below, so the task is never
                // posted.
                Method isTaskFinish = dependsTask.getMethod("isTaskFinish");
                handleTask(isTaskFinish);
            }
            /**
             * 处理任务列表
             */
            else if (dependsTaskLists != null) {
                // All methods are looked up before any polling starts, so one missing method stops
                // the whole list.
                List<Method> list = new ArrayList<>();
                for (Class<? extends BaseAppStartTask> dependsTaskList : dependsTaskLists) {
                    Method isTaskFinish = dependsTaskList.getMethod("isTaskFinish");
                    list.add(isTaskFinish);
                }
                handleTaskList(list);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        // Returns at once. Each call submits its own runTask, so calling start twice posts the
        // task twice.
        BaseApplication.getThreadPool().execute(() -> runTask());
    }
}
