package com.lanlalin.common.binding.adapter;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanlalin.common.command.ReplyCommand;

public class ViewBindingAdapters {

    /**
     * Clicks closer together than this are dropped when throttled.
     */
    private static final long THROTTLE_MILLIS = 500;

    /**
     * Runs the command on each click; with throttle set, a click coming within 500 ms of the last
     * one that ran is dropped, so a double tap does not open a page twice. A null command clears
     * the listener.
     */
    public static void clickCommand(View view, ReplyCommand clickCommand, boolean throttle) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick = -THROTTLE_MILLIS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (throttle && now - lastClick < THROTTLE_MILLIS) {
                    return;
                }
                lastClick = now;
                clickCommand.execute();
            }
        });
    }

    /**
     * Starts the animation after startOffset ms; with fillAfter the view stays as the animation
     * ends.
     */
    public static void onAnimate(View view, int animRes, long startOffset, boolean fillAfter) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
        animation.setStartOffset(startOffset);
        animation.setFillAfter(fillAfter);
        view.startAnimation(animation);
    }
}
