/*
 * Guide component whose view is an inflated layout with a close text that runs the configured
 * click listener.
 */
package com.lanlalin.blockmaneditor.view.widget.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.lang.LangViews;

public class CloseBtnComponent extends BaseComponent {

    private CloseBtnComponent() {}

    /**
     * Returns a fresh instance on every call, not a shared one.
     */
    public static CloseBtnComponent getInstance() {
        return new CloseBtnComponent();
    }

    @Override
    public View getView(LayoutInflater inflater) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.app_guide_component_btn_close, null);
        TextView view = (TextView) layout.findViewById(R.id.txCloseText);
        // Reads the listener now, so setting it after getView leaves this view unchanged.
        view.setOnClickListener(listener);
        LangViews.setTextViewText(view, R.string.app_guide_btn_close);
        return layout;
    }
}
