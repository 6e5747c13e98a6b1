/*
 * Schedules the splash screen's hand-off to the update-check page. gotoCheckUpdateFragmentByAnim
 * measures the time since App.launchTime and picks a delay of 1000 to 1500 ms. After that delay it
 * posts onAnimationFinished, which swaps the splash fragment in its container for a new
 * CheckUpdateFragment.
 */
package com.lanlalin.blockmaneditor.view.fragment.splash;

import android.os.Handler;

import com.lanlalin.blockmaneditor.App;
import com.lanlalin.blockmaneditor.utils.FragmentStackUtils;
import com.lanlalin.blockmaneditor.view.fragment.checkupdate.CheckUpdateFragment;
import com.lanlalin.common.base.app.TemplateFragment;
import com.lanlalin.common.log.Logger;

public class SplashScreenModel {

    private static final long ANIM_LONG_DURATION = 1500;
    //splash 动画时长
    private static final long ANIM_SHORT_DURATION = 1000;

    //达到 splash 动画时间预估花费，则加个补救的时间
    private static final long TIME_FINISH_ANIMATE_EXPECT = 2500;


    private void onAnimationFinished(TemplateFragment splashScreenFragment) {
        //动画播放结束后，切换到更新检测页面
        gotoNextPage(splashScreenFragment);
        Logger.e("gotoCheckUpdateFragmentByAnim: splash 动画完，花费时间" + (System.currentTimeMillis() - App.launchTime));
    }

    private void gotoNextPage(TemplateFragment fragment) {
        FragmentStackUtils.replaceFragmentInContainerOf(fragment, new CheckUpdateFragment(), false);
    }

    public void gotoCheckUpdateFragmentByAnim(TemplateFragment fragment) {
        long costTimeInit = System.currentTimeMillis() - App.launchTime;
        Logger.e("gotoCheckUpdateFragmentByAnim: 进行动画前花费的时间 " + costTimeInit);
        long delay;
        // The delay aims to end about 2500 ms after launch but is clamped to 1000..1500 ms. A cost
        // of 800 leaves 1700, which is capped to 1500. A cost of 1200 gives 1300. A cost of 2000
        // leaves 500, which is raised to 1000. A cost of 2500 or more takes the else branch and
        // uses 1000.
        if (costTimeInit < TIME_FINISH_ANIMATE_EXPECT) {
            long remainTime = TIME_FINISH_ANIMATE_EXPECT - costTimeInit;

            if (remainTime > ANIM_LONG_DURATION) {
                delay = ANIM_LONG_DURATION;
            } else if (remainTime < ANIM_SHORT_DURATION) {
                delay = ANIM_SHORT_DURATION;
            } else {
                delay = remainTime;
            }
        } else {
            delay = ANIM_SHORT_DURATION;
        }

        // The no-argument Handler posts to the calling thread's Looper, so this method must be
        // called on a thread that has one.
        new Handler().postDelayed(() -> onAnimationFinished(fragment), delay);
    }


}
