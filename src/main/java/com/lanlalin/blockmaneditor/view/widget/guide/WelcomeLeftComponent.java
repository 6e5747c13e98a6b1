/*
 * Builds the welcome-message bubble for the first guide step, with placement fixed in its
 * overridden getters rather than set through chained setters.
 */
package com.lanlalin.blockmaneditor.view.widget.guide;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.lang.LangViews;

public class WelcomeLeftComponent extends BaseComponent {

    public WelcomeLeftComponent() {

    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Unlike the other components, the layout is fixed and no orientation is read.
        LinearLayout lay = (LinearLayout) inflater.inflate(R.layout.app_guide_component_welcome, null);
        TextView tvGuideTip = lay.findViewById(R.id.tvGuideWelcomeTip);
        LangViews.setTextViewText(tvGuideTip, R.string.app_guide_home_tip_welcome_text);
        // Same sizing as TextComponent: Russian uses the size-8 text size, other non-Chinese
        // languages the size-10 text size, in pixels.
        if (!UiHelper.isChinese()) {
            tvGuideTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.isRussian() ?
                    UiHelper.getTextSize8(BaseApplication.getContext()) :
                    UiHelper.getTextSize10(BaseApplication.getContext()));
        }
        if (listener != null) {
            lay.setOnClickListener(listener);
        }
        return lay;
    }

    /**
     * Always returns 1, whatever anchor was set.
     */
    @Override
    public int getAnchor() {
        return 1;
    }

    /**
     * Always returns 32.
     */
    @Override
    public int getFitPosition() {
        return 32;
    }

    /**
     * The horizontal offset depends on the UI language: Chinese 70, Russian 100, Portuguese 120,
     * any other 110.
     */
    @Override
    public int getXOffset() {
        if (UiHelper.isChinese()) {
            return 70;
        } else if (UiHelper.isRussian()) {
            return 100;
        } else if (UiHelper.isPortuguese()) {
            return 120;
        } else {
            return 110;
        }
    }

    /**
     * Always returns -30.
     */
    @Override
    public int getYOffset() {
        return -30;
    }
}
