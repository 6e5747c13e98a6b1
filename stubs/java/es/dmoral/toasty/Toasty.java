// Stands in for Toasty (es.dmoral.toasty, not served by any registry): builds a toast whose text
// sits on a rounded, tinted background.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public final class Toasty {
    private Toasty() {
    }

    /** Colours given as resources. The toast is returned unshown. */
    public static Toast custom(Context context, int message, Drawable icon, int tintColorRes, int textColorRes,
                               int duration, boolean withIcon, boolean shouldTint) {
        return custom(context, context.getString(message), icon, ContextCompat.getColor(context, tintColorRes),
                ContextCompat.getColor(context, textColorRes), duration, withIcon, shouldTint);
    }

    /** Colours given as values. The toast is returned unshown. */
    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int textColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setGravity(Gravity.CENTER_VERTICAL);
        int padH = (int) (24 * density);
        int padV = (int) (12 * density);
        text.setPadding(padH, padV, padH, padV);
        if (shouldTint) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(24 * density);
            background.setColor(tintColor);
            text.setBackground(background);
        }
        if (withIcon && icon != null) {
            text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            text.setCompoundDrawablePadding((int) (8 * density));
        }
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }
}
