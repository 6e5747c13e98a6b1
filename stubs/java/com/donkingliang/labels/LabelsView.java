// Stands in for LabelsView (com.donkingliang.labels, not served by any registry): shows a list of
// labels as text views that wrap onto new lines; a tap selects or unselects a label.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {
    private final int spacing;
    private final List<Object> labelDatas = new ArrayList<>();
    private final List<Integer> selects = new ArrayList<>();

    /** Gives the text shown for one item. */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public LabelsView(Context context) {
        this(context, null);
    }

    /**
     * The layout's styling attributes are not read here, so the label text size, colours, padding,
     * background and spacing are fixed. In the library, they come from XML attributes.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, (label, position, data) -> data);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        labelDatas.clear();
        selects.clear();
        if (labels == null) {
            return;
        }
        labelDatas.addAll(labels);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(Color.WHITE);
            int padH = (int) (8 * density);
            int padV = (int) (3 * density);
            label.setPadding(padH, padV, padH, padV);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(10 * density);
            background.setColor(0x66000000);
            label.setBackground(background);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            final int position = i;
            label.setOnClickListener(v -> setSelected(position, !selects.contains(position)));
            addView(label);
        }
    }

    /** Selects the labels at these positions and unselects the others. */
    public void setSelects(List<Integer> positions) {
        for (int i = 0; i < getChildCount(); i++) {
            setSelected(i, positions != null && positions.contains(i));
        }
    }

    /** The data of the selected labels, in label order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> result = new ArrayList<>();
        for (int i = 0; i < labelDatas.size(); i++) {
            if (selects.contains(i)) {
                result.add((T) labelDatas.get(i));
            }
        }
        return result;
    }

    private void setSelected(int position, boolean selected) {
        if (selected && !selects.contains(position)) {
            selects.add(position);
        } else if (!selected) {
            selects.remove(Integer.valueOf(position));
        }
        View label = getChildAt(position);
        ((GradientDrawable) label.getBackground()).setColor(selected ? 0xFF18AC79 : 0x66000000);
        label.setSelected(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (bounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
