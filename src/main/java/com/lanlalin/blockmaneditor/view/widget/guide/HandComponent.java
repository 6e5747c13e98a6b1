/*
 * Builds the pointing-hand overlay piece of a guide page, choosing the left-hand or right-hand
 * layout by orientation.
 */
package com.lanlalin.blockmaneditor.view.widget.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlalin.blockmaneditor.R;

public class HandComponent extends BaseComponent {

    private HandComponent() {
    }

    /**
     * Each call returns a new instance.
     */
    public static HandComponent getInstance() {
        return new HandComponent();
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Orientation 0 picks the left-hand layout; any other value picks the right-hand one.
        LinearLayout ll = (LinearLayout) inflater.inflate((orientation == 0 ? R.layout.app_guide_left_hand_component : R.layout.app_guide_right_hand_component), null);
        if (listener != null) {
            ll.setOnClickListener(listener);
        }
        return ll;
    }

}
