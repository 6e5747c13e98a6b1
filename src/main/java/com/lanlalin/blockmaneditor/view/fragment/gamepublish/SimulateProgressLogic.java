/*
 * Simulates upload progress from elapsed time when no real progress feedback is available, and
 * reports it through an UpdateProgressListener. init() starts a Timer that fires at once and then
 * every 1000 ms. By default each tick adds 1000 ms to currentConsume and passes the time-based
 * share of simulateRatio to updateProgress. If loop(task) was called before init(), each tick runs
 * that task instead. updateProgress is public, so callers can also feed in real progress. It
 * forwards only values that rise above lastProgress, so once a real value overtakes the
 * simulation, the next tick stops the timer.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamepublish;

import com.lanlalin.common.log.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 模拟进度上传器
 * 在没有实际进度变化和反馈的情况下,按时间模拟显示上传进度
 */
public class SimulateProgressLogic {
    /**
     * Cap on simulated progress: with defaults the listener never gets more than 0.3 from the
     * simulation alone.
     */
    private static final float DEFAULT_SIMULATE_RATIO = 0.3f;
    /**
     * Time to reach the cap; with 1000 ms ticks that is 10 ticks.
     */
    private static final int DEFAULT_SIMULATETIME_CONSUME = 10 * 1000;
    private static final int UPDATE_INTERVAL = 1000;
    //模拟占比,就是 在真实上传过程中, 某一模拟过程占比多少
    private float simulateRatio = DEFAULT_SIMULATE_RATIO;
    //模拟预期所耗费总时长
    private float simulateTimeConsume = DEFAULT_SIMULATETIME_CONSUME;

    //当前已经耗费多少了
    private float currentConsume = 0;

    //上次真实进度
    private float lastProgress = 0;
    private TimerTask taskImpl;
    private Timer timer;
    private UpdateProgressListener progressListener;

    /**
     * Read only by init(), so loop() must be called before init() to take effect.
     */
    private boolean isLoop = false;

    private TimerTask taskProxy;

    public interface UpdateProgressListener{
        void updateRatio(float ratio);
    }

    class ProgressTimerTask extends TimerTask{

        @Override
        public void run() {
            // Elapsed time is counted by ticks, not read from the clock; the first tick runs
            // immediately, so the first value is 1000/10000 × 0.3 = 0.03.
            currentConsume += UPDATE_INTERVAL;
            //按时间占比来模拟上传比例上传进度值
            float currentSimulateProgress = getCurrentSimulateProgress();

            // Only a strictly smaller value stops the timer; once capped at 0.3 with lastProgress
            // also 0.3, later ticks continue and updateProgress ignores them.
            if (currentSimulateProgress < lastProgress) {
                //上次进度如果比当前模拟算出来的进度还大,直接停止掉即可
                cacelTimeTask();
                return;
            }

            updateProgress(currentSimulateProgress);
        }
    }

    public SimulateProgressLogic(UpdateProgressListener listener){
        this.progressListener = listener;
    }

    /**
     * 获取当前模拟进度
     */
    private float getCurrentSimulateProgress(){
        // With defaults, 5000 ms gives 0.5 × 0.3 = 0.15. The result is capped at
        // simulateRatio.
        return Math.min((currentConsume / simulateTimeConsume) * simulateRatio, simulateRatio);
    }

    /**
     * Nulling the timer makes a second call a no-op.
     */
    public synchronized void cacelTimeTask() {
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }


    // 初始化 Timer 用于定时更新进度
    public void init() {
        timer = new Timer();
        taskImpl = null;
        if(isLoop){
            taskImpl = new TimerTask() {
                @Override
                public void run() {
                    // With no task given, loop ticks do nothing.
                    if(taskProxy!=null){
                        taskProxy.run();
                    }
                }
            };
        }else{
            taskImpl =new ProgressTimerTask();
        }
        timer.schedule(taskImpl, 0, UPDATE_INTERVAL);
    }


    /**
     * Returns this so it can be chained as loop(task).init().
     */
    public SimulateProgressLogic loop(TimerTask task){
        isLoop = true;
        taskProxy = task;
        return this;
    }


    /**
     * Listeners see only strictly increasing values that are at most 1. For example, with
     * lastProgress at 0.15, another 0.15 is logged and dropped, and 0.2 is forwarded.
     */
    public synchronized void updateProgress(float progress) {
        // 进度值有效性检查
        if (progress > 1.0f) {
            Logger.e("updateProgress: 进度大于1");
            return;
        }

        if (progress > lastProgress) {
            if (progressListener != null) {
                progressListener.updateRatio(progress);
            }
            lastProgress = progress;
        } else {
            Logger.d("updateProgress: 被忽略的上传进度" + progress);
        }
    }
}
