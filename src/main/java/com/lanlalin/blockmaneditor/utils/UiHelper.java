/*
 * Static UI helpers for the editor. They cover screen-safe dialog and toast display, dimension
 * lookups in pixels, background and icon setters, language checks via LangManager, list-refresh
 * checks on IListModel, and a RadioGroup-based popup menu. showPopupMenu builds its items with ids
 * 659+i, so the change listener can turn a checked id back into a position. It uses
 * highlightChecked to move the rounded background and tick from the old item to the new one.
 * Several helpers return without effect on null, non-Activity or finishing contexts, and callers
 * get no signal that nothing was shown.
 */
package com.lanlalin.blockmaneditor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.view.dialog.JoinGroupTipDialog;
import com.lanlalin.blockmaneditor.view.widget.EmptBottomTipSmartFooter;
import com.lanlalin.common.base.model.IListModel;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.widget.rv.pagerv.PageRecyclerView;
import com.lanlalin.lang.LangManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import es.dmoral.toasty.Toasty;
import rx.Observable;
import rx.functions.Action1;

public class UiHelper
{

    public static void showJoinGroupTip(Context context, String qqKey, Runnable run)
    {
        // The context must also be a FragmentActivity, since the dialog is shown through its
        // support fragment manager. The finishing check avoids showing a dialog on a closing
        // screen.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing())
        {
            ((Activity) context).runOnUiThread(() -> new JoinGroupTipDialog(qqKey, run).show(((FragmentActivity) context).getSupportFragmentManager(),
                    "JoinGroupTipDialog"));
        }
    }

    public static float getTextSize10(Context context)
    {
        // getDimension returns the dimen already converted to pixels for the current density, so
        // pass these values with COMPLEX_UNIT_PX (see setTextSizePx).
        return getDimensionPx(context, R.dimen.textSize10Sp);
    }

    //获取12的字体大小
    public static float getTextSize12(Context context)
    {
        return context.getResources().getDimension(R.dimen.textSize12Sp);
    }

    public static float getTextSize14(Context context)
    {
        return context.getResources().getDimension(R.dimen.textSize14Sp);
    }

    public static float getTextSize8(Context context)
    {
        return getDimensionPx(context, R.dimen.textSize8Sp);
    }

    public static void setupEmptyFooter(PageRecyclerView rv)
    {
        if (rv != null && rv.getContext() != null)
        {
            // The lookup is posted to rv's message queue, so it runs after the current layout pass
            // rather than during setup. srlHorizontal must exist inside rv's hierarchy when it
            // runs.
            rv.post(() -> {
                RefreshLayout srlHorizontal = (RefreshLayout) rv.findViewById(R.id.srlHorizontal);
                srlHorizontal.setRefreshFooter(new EmptBottomTipSmartFooter(rv.getContext()));
            });
        }
    }

    private static void highlightChecked(RadioGroup menuList, final int[] checkedPos)
    {
        // checkedPos[0] must be a valid child index, or getChildAt gives null and the cast item
        // cannot be styled.
        RadioButton checkedItem = ((RadioButton) menuList.getChildAt(checkedPos[0]));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(5);
        gradientDrawable.setColor(Color.parseColor("#80C2E3CD"));
        checkedItem.setBackground(gradientDrawable);
        //添加 √
        checkedItem.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(menuList.getContext(), R.mipmap.icon_item_checked), null);
    }

    public static void setBackgroundByState(AppCompatTextView textView, boolean isViewed)
    {
        // A null view or context leaves everything unchanged. Otherwise a viewed item gets the
        // yellow hollow background and an unviewed one the green.
        Context context = textView != null ? textView.getContext() : null;
        if (textView != null && context != null)
        {
            if (isViewed)
            {
                textView.setBackground(AppCompatResources.getDrawable(context, R.drawable.app_bg_tx_hollow_yellow));
            }
            else
            {

                textView.setBackground(AppCompatResources.getDrawable(context, R.drawable.app_bg_tx_hollow_green));
            }
        }
    }


    public static void setIconRight(TextView textView, @DrawableRes int iconRes)
    {
        Drawable iconRightDrawable = AppCompatResources.getDrawable(textView.getContext(), iconRes);
        // Replaces all four compound drawables, so any left, top or bottom icon set earlier is
        // cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, iconRightDrawable, null);
    }

    public static Activity getActivity(Context ctx)
    {
        // Walks down the ContextWrapper chain until an Activity is found. A chain ending at a
        // non-Activity base, such as the application context, yields null.
        while (!(ctx instanceof Activity) && ctx instanceof ContextWrapper)
        {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return (ctx instanceof Activity) ? (Activity) ctx : null;
    }


    public static String getLang2()
    {
        return LangManager.getInstance().getAvailableCurrentLang().getLang();
    }

    private static float getDimensionPx(Context context, @DimenRes int dimenRes)
    {
        return context.getResources().getDimension(dimenRes);
    }

    public static boolean isListEmpty(IListModel listModel)
    {
        // listModel must be non-null; refreshIfEmpty checks this before calling.
        return listModel.getData() == null || listModel.getData().size() == 0;
    }


    public static boolean isPortuguese()
    {
        // The language checks compare the bare code from getLang2 with literal codes such as "pt",
        // "ru" and "zh".
        return "pt".equals(getLang2());
    }


    public static boolean isRussian()
    {
        return "ru".equals(getLang2());
    }

    public static boolean isChinese()
    {
        return "zh".equals(getLang2());
    }

    public interface OnCheckListener
    {
        void onCheck(int checkedPosition);
    }

    /**
     * @param anchor         锚点
     * @param list           列表文字内容
     * @param checkedPos     默认选中值,也可以看做默认位置
     * @param onCheckListener 选中事件监听
     * @param relativeRight  弹框比锚点宽时是否与锚点右对齐
     */
    public static PopupWindow showPopupMenu(View anchor, List<String> list, int checkedPos, OnCheckListener onCheckListener,
                                            boolean relativeRight)
    {
        //设置其id为RadioGroup起始id+position
        int id0 = 659;
        // Each item's id is 659 plus its position, so the checked-change listener recovers the
        // position as checkedId - 659. For example, id 661 gives position 2.
        int size = list.size();
        int[] ids = new int[size];
        for (int i = 0; i < size; i++)
        {
            ids[i] = id0 + i;
        }
        Context context = anchor.getContext();
        RadioGroup menuList = new RadioGroup(context);
        menuList.setBackground(AppCompatResources.getDrawable(context, R.drawable.app_bg_shader_popup_menu));
        menuList.setLayoutParams(new RadioGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        float textSize12 = getTextSize12(context);
        for (int i = 0; i < list.size(); i++)
        {
            String s = list.get(i);
            RadioButton item = new RadioButton(context);
            item.setText(s);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel value returned by
            // getTextSize12.
            item.setTextSize(0, textSize12);
            item.setTextColor(AppCompatResources.getColorStateList(context, R.color.app_tx_green_item));

            RadioGroup.MarginLayoutParams layoutParams = new RadioGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            item.setLayoutParams(layoutParams);

            item.setId(ids[i]);

            item.setPadding(28, 24, 22, 24);
            // android:button="@null"作用：为了隐藏RadioButton原本的按钮样式
            item.setButtonDrawable(null);

            menuList.addView(item);
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        //通过滚动视图包裹选项列表
        ScrollView scrollView = new ScrollView(context);
        // The RadioGroup is wrapped in a ScrollView, so a long list scrolls inside the popup
        // instead of running off screen.
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(menuList);

        //设置弹框
        PopupWindow popupWindowMen = new PopupWindow(scrollView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background plus focusable and outside-touchable lets a tap outside the
        // popup dismiss it.
        popupWindowMen.setBackgroundDrawable(new ColorDrawable(0x00));
        popupWindowMen.setFocusable(true);
        popupWindowMen.setOutsideTouchable(true);


        // measure(0, 0) measures with UNSPECIFIED specs, giving the list's natural width before it
        // is shown. anchor.getMeasuredWidth() below needs the anchor to be laid out already.
        menuList.measure(0, 0);
        Logger.d("弹框的宽度->" + menuList.getMeasuredWidth());
        int popupWidth;
        int anchorWidth = anchor.getMeasuredWidth();
        // Width rule: anchor width + 20, widened to menu width + 60 when that is larger, then +90
        // for Russian. Example: anchor 200 and menu 250 give 310, or 400 in Russian.
        popupWidth = anchorWidth + 20;
        if (menuList.getMeasuredWidth() > 0 && menuList.getMeasuredWidth() + 60 > popupWidth)
        {
            popupWidth = menuList.getMeasuredWidth() + 60;
        }
        int x = location[0];
        int y = location[1];
        int anchorHeight = anchor.getMeasuredHeight();
        int xOffset = 0;
        if (isRussian())
        {
            popupWidth = popupWidth + 90;
        }
        popupWindowMen.setWidth(popupWidth);
        // Example: popup 310 and anchor 200 give xOffset -110, so the popup's right edge lines up
        // with the anchor's instead of overhanging to the right.
        if (relativeRight && popupWidth > anchorWidth)
        {
            Logger.d("popupWindowMen: 弹框内容的宽度比锚点的宽度大");
            //内容物的长度比锚点的长, 相对其x轴右对齐
            xOffset = -(popupWidth - anchorWidth);
        }

        popupWindowMen.showAsDropDown(anchor, xOffset, 4);
        //记录选中的位置，而不是id
        final int[] checkedPosition = {checkedPos};

        menuList.setOnCheckedChangeListener((group, checkedId) -> {
            // The previously highlighted item is cleared before the new one is styled, so only one
            // item ever shows the tick and background.
            RadioButton checkedItem = ((RadioButton) menuList.getChildAt(checkedPosition[0]));
            checkedItem.setCompoundDrawables(null, null, null, null);
            checkedItem.setBackgroundColor(0);

            checkedPosition[0] = checkedId - id0;
            highlightChecked(menuList, checkedPosition);
            if (onCheckListener != null)
            {
                Logger.d("popupWindowMen: 触发点击事件");
                onCheckListener.onCheck(checkedPosition[0]);
            }
            //延迟消失提现效果
            menuList.postDelayed(() -> {
                //消失
                popupWindowMen.dismiss();
            }, 200);

        });
        // The initial highlight is posted so it runs after the popup has been shown. It needs
        // checkedPos to be within 0..list.size()-1.
        menuList.post(() -> highlightChecked(menuList, checkedPosition));
        return popupWindowMen;
    }

    public static void showPopupMenuWithDismiss(View anchor, List<String> list, int checkedPos, OnCheckListener onCheckListener,
                                                boolean relativeRight, PopupWindow.OnDismissListener dismissListener)
    {
        PopupWindow popupWindow =
                showPopupMenu(anchor, list, checkedPos, onCheckListener, relativeRight);
        // A null listener leaves the popup's dismiss listener as it was.
        if (dismissListener != null)
        {
            popupWindow.setOnDismissListener(dismissListener);
        }
    }


    public static void delayAction(Context context, long delay, Action1<Boolean> action)
    {
        // The delay is in seconds. RxJava's delay emits on its computation scheduler, so action
        // runs off the main thread and must post to it for any view work.
        Observable.just(true).delay(delay, TimeUnit.SECONDS).subscribe(action);
    }

    public static void refreshIfEmpty(IListModel listModel)
    {
        if (listModel == null)
        {
            return;
        }

        //分页列表为空时, 重新刷新一下
        if (isListEmpty(listModel) && listModel.getViewModel() != null)
        {
            Logger.d("onResume: 刷新列表->" + listModel.getClass().getName());
            listModel.getViewModel().onRefresh();
        }
    }

    public static void runOnUiThreadSafe(Context context, Runnable runnable)
    {
        if (context != null && context instanceof Activity)
        {
            Activity activity = (Activity) context;
            if (!activity.isFinishing())
            {
                // isDestroyed() exists only from API 17, so below that the finishing check is the
                // only guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                {
                    if (activity.isDestroyed())
                    {
                        return;
                    }
                }
                // Nothing runs and nothing is reported when the context is not an Activity or the
                // screen is closing, so callers cannot rely on runnable having run.
                activity.runOnUiThread(() -> runnable.run());
            }
        }
    }

    public static void setTextSizePx(TextView textView, float textSize)
    {

        // The size is taken as raw pixels, so values from getDimension are not scaled by density a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public static void showToastRes(Context context, int StringRes)
    {
        UiHelper.showToastResWithOffset(context, StringRes, 0);
    }

    @SuppressLint("ResourceType")
    private static void showToastResWithOffset(Context context, @StringRes int StringRes, int yOffset)
    {
        // Passes the resource ids for the toast's background and text colours. The toast is then
        // placed at the top of the screen, 150 px down.
        Toast toast = Toasty.custom(context, StringRes, null,
                R.color.app_bg_toast, R.color.white, 0,
                false, true);
        toast.setGravity(Gravity.TOP, 0, 150);
        toast.show();
    }

    public static void showToast(Context context, String content)
    {

        // Unlike showToastResWithOffset, this passes parsed colour ints: a translucent black
        // background and white text, placed at the top and 150 px down.
        Toast toast = Toasty.custom(context, content, null, Color.parseColor("#aa000000"),
                Color.parseColor("#ffffff"), 0, false,
                true);
        toast.setGravity(Gravity.TOP, 0, 150);
        toast.show();
    }

}
