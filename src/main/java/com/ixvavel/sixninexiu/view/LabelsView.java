/*
 * setLabels rebuilds all child TextViews and the parallel list of data items in the same order.
 * onMeasure and onLayout then walk the children with the same wrap rule, so the measured height
 * matches where the labels are placed. Horizontal and vertical gaps and the label padding all come
 * from spacing, which is 8 dp converted to px. Selection is not stored here; setSelects sets each
 * child's selected state directly.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels (tags) laid out left to right, wrapping onto new lines. Each label is a TextView whose
 * text the LabelTextProvider gives; selected labels are marked with View.setSelected so their
 * background selector can show it.
 */
public class LabelsView extends ViewGroup {

    private final int spacing;
    /**
     * Holds the data items in child order and is cleared together with the views on each setLabels
     * call.
     */
    private final List<Object> labels = new ArrayList<>();
    private OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<String> labels) {
        // Each string is shown as it is.
        setLabels(labels, (label, position, data) -> data);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        this.labels.clear();
        // A null list leaves the view empty, since the old labels were already removed.
        for (int i = 0; labels != null && i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setPadding(spacing, spacing / 2, spacing, spacing / 2);
            label.setText(provider.getLabelText(label, i, data));
            // The index is copied into a final local so the click lambda reports this label's
            // position.
            final int position = i;
            label.setOnClickListener(v -> {
                if (onLabelClickListener != null) {
                    onLabelClickListener.onLabelClick(label, data, position);
                }
            });
            this.labels.add(data);
            addView(label);
        }
    }

    public <T> void setLabelItems(List<T> labels, LabelTextProvider<T> provider) {
        setLabels(labels, provider);
    }

    /** Marks the labels at these positions selected and all others not. */
    public void setSelects(List<Integer> positions) {
        // Positions past the last child are ignored, and a null list clears every selection.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(positions != null && positions.contains(i));
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so all labels stay on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The lineWidth > 0 test always places the first label of a line, even when it is
            // wider than maxWidth. Example with maxWidth 200 and spacing 16: labels of 90 and 90
            // fit (90+16+90=196), and a third of 50 wraps because 196+16+50 > 200.
            if (bounded && lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                // The finished line's height plus one spacing is added before the new line starts.
                height += lineHeight + spacing;
                width = Math.max(width, lineWidth);
                lineWidth = w;
                lineHeight = child.getMeasuredHeight();
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
        // The last line is never closed inside the loop, so its height and width are added here.
        height += lineHeight;
        width = Math.max(width, lineWidth);
        // resolveSize keeps the result within an EXACTLY or AT_MOST limit from the parent.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // x already includes the trailing spacing of the previous label, so this test is the
            // same as the one in onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
