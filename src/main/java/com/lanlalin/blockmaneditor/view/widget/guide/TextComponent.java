/*
 * Builds a guide tip bubble that shows a string resource, optionally without its indicator, with a
 * smaller text size outside Chinese.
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

public class TextComponent extends BaseComponent {

    /**
     * String resource id shown in the tip.
     */
    private int textId;
    /**
     * When true, the indicator view is removed from the layout.
     */
    private boolean hideIndicator;

    private TextComponent(int textId) {
        this(textId, false);
    }

    public static TextComponent getInstance(int textId) {
        return new TextComponent(textId);
    }

    /**
     * Replaces the text id after creation and returns this for chaining.
     */
    public TextComponent textId(int textId) {
        this.textId = textId;
        return this;
    }

    private TextComponent(int textId, boolean hideIndicator) {
        this.textId = textId;
        this.hideIndicator = hideIndicator;
    }

    public static TextComponent getInstance(int textId, boolean hideIndicator) {
        return new TextComponent(textId, hideIndicator);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Orientation 0 picks the left tip layout; any other value picks the right one.
        LinearLayout lay = (LinearLayout) inflater.inflate((orientation == 0 ? R.layout.app_guide_left_tip_component : R.layout.app_guide_right_tip_component), null);
        if (hideIndicator) {
            // GONE rather than INVISIBLE, so the indicator takes no space in the bubble.
            lay.findViewById(R.id.ivGuideIndicator).setVisibility(View.GONE);
        }
        TextView tvGuideTip = lay.findViewById(R.id.tvGuideTip);
        LangViews.setTextViewText(tvGuideTip, R.string.app_guide_home_tip_create_game_text);
        // Chinese keeps the layout's size; Russian gets the size-8 helper value, other languages
        // the size-10 value, both in pixels.
        if (!UiHelper.isChinese()) {
            tvGuideTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.isRussian() ?
                    UiHelper.getTextSize8(BaseApplication.getContext()) :
                    UiHelper.getTextSize10(BaseApplication.getContext()));
        }
        // This runs after the fixed string above, so textId is the text that ends up shown.
        tvGuideTip.setText(textId);
        if (listener != null) {
            lay.setOnClickListener(listener);
        }
        return lay;
    }
}
