/*
 * Shows one-off bubble tips anchored to views, and keeps flags in shared preferences recording
 * whether each guide has been triggered and shown. Each show*Tip method checks that its guide was
 * triggered and not yet marked shown, then asks the single TipViewManagerImpl to pop a PopupWindow
 * with an animated SVGA bounce view, keyed by a fixed tag. Open popups stay in a static map until
 * cleanupTips dismisses them all, so a tag shows at most once between cleanups. The mark* methods
 * set the flags, and entering a game from an online test also records the template id.
 */
package com.lanlalin.blockmaneditor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.lang.LangViews;
import com.lanlalin.svga.svgaplayer.SVGAImageView;

import java.util.HashMap;
import java.util.Map;

public class TipGuideUtils {

    public interface TipViewManager {

        void cleanup();

        void popup(Activity activity, View anchorView, String tag, int textId);
    }

    static class TipViewManagerImpl implements TipViewManager {

        /**
         * Static, so open tips are shared across instances; entries stay until cleanup, which is
         * the only place they are removed.
         */
        private static HashMap<String, PopupWindow> activeTips = new HashMap<>();

        /**
         * Stops and clears each bounce animation before hiding and dismissing its popup, then
         * empties the map so the same tags can pop again.
         */
        @Override
        public void cleanup() {
            if (activeTips.size() == 0) {
                return;
            }

            for (Map.Entry<String, PopupWindow> entry : activeTips.entrySet()) {
                PopupWindow popupWindow = entry.getValue();
                getBounceView(popupWindow.getContentView()).stopAnimation();
                getBounceView(popupWindow.getContentView()).clearAnimation();
                popupWindow.getContentView().setVisibility(View.GONE);
                popupWindow.dismiss();
                Logger.d("cleanupTipViews: 隐藏提示框");
            }
            activeTips.clear();
        }

        @Override
        public void popup(Activity activity, final View anchorView, String tag, int textId) {

            // A tag already in the map is ignored even if its popup was dismissed by other means,
            // because only cleanup removes entries.
            if (activeTips.containsKey(tag)) {
                Logger.d("popupTipView: 已经在显示提示框了");
                return;
            }

            View view = createTipView(activity, textId);

            // Measured with UNSPECIFIED so the pre-KitKat branch can read the content's measured
            // size; the anchor is measured too when it hasn't been laid out, so the offsets aren't
            // computed from zero.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            if (anchorView.getMeasuredWidth() <= 0) {
                anchorView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            }

            // The wrap-content size is replaced right after by the fixed dimen sizes, which the
            // KitKat offsets use.
            final PopupWindow popupWindow = new PopupWindow(
                    view,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    false
            );

            popupWindow.setWidth((int) activity.getResources().getDimension(R.dimen.widthPopupWindow));
            popupWindow.setHeight((int) activity.getResources().getDimension(R.dimen.heightPopupWindow));
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));

            // Non-focusable, so the activity underneath keeps key input while the tip is up.
            popupWindow.setFocusable(false);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);

            // Registered before showing, so a repeat call with the same tag returns early even
            // while the pre-KitKat show is still posted.
            activeTips.put(tag, popupWindow);

            // showAsDropDown with a gravity argument needs API 19, hence the split.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // For an anchor of 300x100 and a popup of 200x80, xOffset = (300-200)/2 = 50 and
                // yOffset = -(75+80) = -155, shifting the drop-down position up by the popup
                // height plus three quarters of the anchor.
                int xOffset = (anchorView.getMeasuredWidth() - popupWindow.getWidth()) / 2;
                int yOffset = - (anchorView.getMeasuredHeight() * 3/4 + popupWindow.getHeight());
                popupWindow.showAsDropDown(anchorView, xOffset, yOffset, Gravity.CENTER);
                getBounceView(popupWindow.getContentView()).startAnimation();
            } else {
                // Posted so the anchor has been laid out and getLocationOnScreen returns real
                // coordinates before the popup is placed absolutely.
                anchorView.post(() -> {
                    int[] locations = new int[2];
                    anchorView.getLocationOnScreen(locations);
                    int x = locations[0];
                    int y = locations[1];
                    // With the anchor at (100, 500), sized 200x100, and content sized 150x80: x =
                    // 100 - 75 + 20 = 45 and y = 500 + 25 - 80 - 100 = 345, so the content ends 75
                    // px above the anchor's top. A negative x is clamped to 0; y is not clamped.
                    int xOffset = x - popupWindow.getContentView().getMeasuredWidth() / 2 + anchorView.getMeasuredWidth() / 10;
                    int yOffset = y + anchorView.getMeasuredHeight() / 4 - popupWindow.getContentView().getMeasuredHeight() - anchorView.getMeasuredHeight();
                    popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, xOffset >= 0 ? xOffset : 0, yOffset);
                    getBounceView(popupWindow.getContentView()).startAnimation();
                });
            }
        }
    }

    private static TipViewManager tipViewManager = new TipViewManagerImpl();

    public static void cleanupTips() {
        tipViewManager.cleanup();
    }

    private static SVGAImageView getBounceView(View contentView) {
        return contentView.findViewById(R.id.svTipBounce);
    }

    /**
     * Inflated with no parent; a textId of 0 hides the text view, so only the bounce animation
     * shows.
     */
    private static View createTipView(Activity activity, int textId) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.app_tip_operation, null);
        if (textId == 0) {
            view.findViewById(R.id.txTipContent).setVisibility(View.GONE);
        } else {
            TextView tipView = (TextView) view.findViewById(R.id.txTipContent);
            LangViews.setTextViewText(tipView, textId);
        }
        return view;
    }

    public static boolean isOnlineTestTriggered(Context context) {
        return SharedUtils.getBoolean(context, "TIP_GUIDE_ONLINE_TEST_GAME_TRIGGER");
    }

    public static boolean isCreateGameTriggered(Context context) {
        return SharedUtils.getBoolean(context, "TIP_GUIDE_CREATE_GAME_TRIGGER");
    }

    /**
     * Synchronized on the class together with markCreateGameGuideShown, so this read can't
     * interleave with that method's check-then-write.
     */
    public synchronized static boolean isCreateGameGuideShown(Context context) {
        return SharedUtils.getBoolean(context, "TIP_GUIDE_CREATE_GAME");
    }

    public static boolean isOnlineTestGuideShown(Context context) {
        return SharedUtils.getBoolean(context, "TIP_GUIDE_ONLINE_TEST_GAME");
    }

    public static boolean isPublishGuideShown(Context context) {
        return SharedUtils.getBoolean(context, "TIP_GUIDE_PUBLISH_GAME");
    }

    /**
     * True only when the create-game guide was triggered but not yet marked shown;
     * showOnlineTestTip and showPublishGameTip apply the same rule inline.
     */
    public static boolean shouldShowCreateGameGuide(Context context) {
        return !isCreateGameGuideShown(context) && isCreateGameTriggered(context);
    }

    public static boolean isPublishGuideTriggered(Context context) {
        return SharedUtils.getBoolean(context, "TIP_GUIDE_PUBLISH_GAME_TRIGGER");
    }

    /**
     * False for a null or empty id; otherwise true only when it equals the id stored by
     * markEnterGameFromOnlineTest.
     */
    public static boolean isSameAsLastOnlineTest(Context context, String templateId) {
        String last = SharedUtils.getString(context, "TAG_LAST_ONLINE_TEST_TEMPLATE_ID");
        return !TextUtils.isEmpty(templateId) && templateId.equals(last);
    }

    public static boolean isTemplateMatchDone(Context context) {
        return SharedUtils.getBoolean(context, "TAG_TEMPLATE_ID_MATCH_DONE");
    }

    public static void showTip(Activity activity,
                               View anchorView,
                               String tag,
                               int textId) {
        tipViewManager.popup(activity, anchorView, tag, textId);
    }

    /**
     * Writes only when the flag isn't set yet; the other mark* methods follow this pattern, except
     * markTemplateMatchDone, which always writes.
     */
    public static void markOnlineTestTriggered(Context context) {
        if (!isOnlineTestTriggered(context)) {
            SharedUtils.putBoolean(context, "TIP_GUIDE_ONLINE_TEST_GAME_TRIGGER", true);
        }
    }

    /**
     * Sets the create-game trigger, and keeps overwriting the last template id until the
     * create-game guide is marked shown; after that the stored id no longer changes.
     */
    public static void markEnterGameFromOnlineTest(Context context, String templateId) {
        if (!isCreateGameTriggered(context)) {
            SharedUtils.putBoolean(context, "TIP_GUIDE_CREATE_GAME_TRIGGER", true);
        }

        if (!isCreateGameGuideShown(context)) {
            Logger.d("setEnterGameFromOnlineTest: 记录模板id->" + templateId);
            SharedUtils.putString(context, "TAG_LAST_ONLINE_TEST_TEMPLATE_ID", templateId);
        }
    }

    public synchronized static void markCreateGameGuideShown(Context context) {
        if (!isCreateGameGuideShown(context)) {
            SharedUtils.putBoolean(context, "TIP_GUIDE_CREATE_GAME", true);
        }
    }

    public static void markOnlineTestGuideShown(Context context) {
        if (!isOnlineTestGuideShown(context)) {
            SharedUtils.putBoolean(context, "TIP_GUIDE_ONLINE_TEST_GAME", true);
        }
    }

    public static void markPublishGuideShown(Context context) {
        if (!isPublishGuideShown(context)) {
            SharedUtils.putBoolean(context, "TIP_GUIDE_PUBLISH_GAME", true);
        }
    }

    public static void markPublishGuideTriggered(Context context) {
        if (!isPublishGuideTriggered(context)) {
            SharedUtils.putBoolean(context, "TIP_GUIDE_PUBLISH_GAME_TRIGGER", true);
        }
    }

    public static void markTemplateMatchDone(Context context) {
        SharedUtils.putBoolean(context, "TAG_TEMPLATE_ID_MATCH_DONE", true);
    }

    /**
     * The fixed tag means repeated calls show one popup until cleanupTips runs.
     */
    public static void showCreateGameTip(Activity activity, View contentView) {
        if (TipGuideUtils.shouldShowCreateGameGuide(activity)) {
            TipGuideUtils.showTip(activity, contentView, "showGuidCreateGame", R.string.app_tip_bounce_create_game);
        }
    }

    public static void showOnlineTestTip(Activity activity, View contentView) {
        if (!TipGuideUtils.isOnlineTestGuideShown(activity) &&
                TipGuideUtils.isOnlineTestTriggered(activity)) {
            TipGuideUtils.showTip(activity, contentView,  "showGuidOnlineTest", R.string.app_tip_bounce_test_game);
        }
    }

    public static void showPublishGameTip(Activity activity, View contentView) {
        if (!TipGuideUtils.isPublishGuideShown(activity) &&
                TipGuideUtils.isPublishGuideTriggered(activity)) {
            TipGuideUtils.showTip(activity, contentView,  "showGuidPublishGame", R.string.app_tip_bounce_publish_game);
        }
    }
}
