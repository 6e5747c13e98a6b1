/*
 * Fills a RadioGroup with one generated RedPointRadioButton per item. Button ids run consecutively
 * from idBtnStart, and checks can be reported to a listener as (button, position). Protected hooks
 * set the background, layout params, text colour, dividers, item height and check listener. Three
 * nested variants override them for horizontal tabs, vertical tabs and vertical announce lists.
 * generateTabHor does all the building and listener wiring and should be called once after
 * construction.
 */
package com.lanlalin.blockmaneditor.entity.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.LayoutParams;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.view.widget.RedPointRadioButton;
import com.lanlalin.common.utils.SizeUtil;

import java.util.List;

public class RadioGroupBuilder<T extends BaseRadioItem> {
    protected Context context;
    private RadioGroup group;
    private List<T> items;
    /**
     * Buttons get ids idBtnStart to idBtnStart+n-1, which must not clash with other view ids in
     * the group.
     */
    private int idBtnStart;
    /**
     * Static, so one divider drawable is loaded from the first context that needs it and shared by
     * every builder.
     */
    private static Drawable mDrawableDivider;

    public RadioGroupBuilder(RadioGroup group, List<T> items, int idBtnStart) {
        this.group = group;
        this.context = group.getContext();
        this.items = items;
        this.idBtnStart = idBtnStart;
    }

    protected Drawable getDefaultBackground() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    protected LayoutParams getDefaultLayoutParams() {
        // Full width; the height is getItemHeight in dp converted to px, 40 dp by default.
        return new LayoutParams(LayoutParams.MATCH_PARENT, (int) SizeUtil.dp2px(context, getItemHeight()));
    }

    protected ColorStateList getDefaultTextColor() {
        return AppCompatResources.getColorStateList(context, R.color.app_tx_green_nor);
    }

    protected boolean addDivider() {
        return true;
    }

    protected int getItemHeight() {
        return 40;
    }

    /**
     * Returning null means generateTabHor installs no check listener; override to receive checks.
     */
    protected RadioGroupBuilder.OnItemCheckListener getCheckListener() {
        return null;
    }

    private void onRadioChecked(RadioGroup group, int checkId) {
        // Maps the view id back to an item index; for example, idBtnStart 100 and a checked id of
        // 102 give position 2. getCheckListener is called again here, so it must keep returning
        // the same non-null listener.
        int pos = checkId - idBtnStart;
        RadioButton rb = group.findViewById(checkId);
        getCheckListener().onCheck(rb, pos);
    }

    private static View generateLineView(Context context) {
        View view = new View(context);
        // A 2 px high, full-width line view used as a divider.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, 2));
        if (mDrawableDivider == null)
            mDrawableDivider = AppCompatResources.getDrawable(context, R.drawable.app_divider_line_item);
        view.setBackground(mDrawableDivider);
        return view;
    }

    private AppCompatRadioButton generateRadioButton(Context context) {
        RedPointRadioButton view = new RedPointRadioButton(context);
        view.setLayoutParams(getDefaultLayoutParams());
        // Removing the button drawable hides the radio circle, so only the text and background
        // show. The text size is read as a pixel dimension and applied with COMPLEX_UNIT_PX, so it
        // is scaled only once.
        view.setButtonDrawable(null);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getDefaultTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.textSize12Sp));
        view.getPaint().setFakeBoldText(true);
        return view;
    }

    public interface OnItemCheckListener {
        void onCheck(RadioButton rb, int position);
    }

    /**
     * When resourceCategory is true and UiHelper.isChinese returns false, every button except the
     * first is widened to 150 dp. Each button has its own params from getDefaultLayoutParams, so
     * the change affects only that button.
     */
    public <T extends BaseRadioItem> void generateTabHor(boolean resourceCategory) {
        int pos = idBtnStart;
        for (int i = 0; i < items.size(); i++) {
            RadioButton rb = generateRadioButton(context);
            if (resourceCategory && !UiHelper.isChinese() && i != 0) {
                rb.getLayoutParams().width = (int)SizeUtil.dp2px(context, 150);
            }
            rb.setText(items.get(i).getShowName());
            rb.setId(pos);
            rb.setBackground(getDefaultBackground());
            group.addView(rb);
            // Dividers go only between items, never after the last. They shift child indexes,
            // which is why positions come from ids, not indexes.
            if (addDivider() && i != items.size() - 1)
                group.addView(generateLineView(context));
            // pos advances once per item, not per child view, so ids stay consecutive even with
            // dividers.
            pos++;
        }

        // The listener is attached only if the hook returns non-null at build time.
        if (getCheckListener() != null) {
            group.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(group, checkedId));
        }
    }

    /**
     * Tabs 80 dp wide with a 10 dp right margin and no dividers. The height is match-parent, so
     * getItemHeight has no effect in this variant.
     */
    public static class HorizontalRadioGroupBuilder<T extends BaseRadioItem> extends RadioGroupBuilder {
        public HorizontalRadioGroupBuilder(RadioGroup group, List list, int idBtnStart) {
            super(group, list, idBtnStart);
        }

        @Override
        protected Drawable getDefaultBackground() {
            return AppCompatResources.getDrawable(context, R.drawable.app_bg_tab_horizontal);
        }

        @Override
        protected LayoutParams getDefaultLayoutParams() {
            LayoutParams layoutParam = new LayoutParams((int) SizeUtil.dp2px(context, 80), LayoutParams.MATCH_PARENT);
            layoutParam.rightMargin = (int) SizeUtil.dp2px(context, 10);
            return layoutParam;
        }

        @Override
        protected ColorStateList getDefaultTextColor() {
            return context.getResources().getColorStateList(R.color.app_txcolor_tab_horizontal);
        }

        @Override
        protected boolean addDivider() {
            return false;
        }
    }

    /**
     * Keeps the default full-width 40 dp rows with dividers; only the background and text colour
     * change.
     */
    public static class VerticalRadioGroupBuilder<T extends BaseRadioItem> extends RadioGroupBuilder {
        public VerticalRadioGroupBuilder(RadioGroup group, List list, int idBtnStart) {
            super(group, list, idBtnStart);
        }

        @Override
        protected Drawable getDefaultBackground() {
            return AppCompatResources.getDrawable(context, R.drawable.app_bg_tab_vertical);
        }

        @Override
        protected ColorStateList getDefaultTextColor() {
            return context.getResources().getColorStateList(R.color.app_txcolor_tab_green);
        }
    }

    /**
     * Full-width 30 dp rows with a 10 dp bottom margin, white text and no dividers.
     */
    public static class VerticalAnnounceBuilder<T extends BaseRadioItem> extends RadioGroupBuilder {
        public VerticalAnnounceBuilder(RadioGroup group, List list, int idBtnStart) {
            super(group, list, idBtnStart);
        }

        @Override
        protected Drawable getDefaultBackground() {
            return AppCompatResources.getDrawable(context, R.drawable.app_bg_tab_vertical_announce);
        }

        @Override
        protected LayoutParams getDefaultLayoutParams() {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) SizeUtil.dp2px(context, getItemHeight()));
            layoutParams.bottomMargin = (int) SizeUtil.dp2px(context, 10);
            return layoutParams;
        }

        @Override
        protected ColorStateList getDefaultTextColor() {
            return context.getResources().getColorStateList(R.color.white);
        }

        @Override
        protected boolean addDivider() {
            return false;
        }

        /**
         * Read by this variant's getDefaultLayoutParams, so each row is 30 dp high.
         */
        @Override
        public int getItemHeight() {
            return 30;
        }
    }
}
