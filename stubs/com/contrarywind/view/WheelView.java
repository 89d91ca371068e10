// Stand-in for the contrarywind WheelView library (com.contrarywind), which no registry serves here:
// a vertical wheel that shows a few items around the selected one, scrolls and flings by touch,
// settles on an item and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Draws a vertical wheel of adapter items whose position is one pixel offset, with item i centred
 * at i times the item height, which is the text height times the spacing multiplier. Drags move
 * the offset through the gesture detector, and flings hand it to the OverScroller. Each onDraw
 * takes the scroller's current value and draws the items within half the visible count of the
 * centre. When items are present, the scroller is idle and no finger is down, onDraw then calls
 * settle. settle either starts a short scroll to the nearest item or, once within a pixel, fixes
 * the offset there and posts the new index to the listener if it changed. When cyclic, positions
 * wrap modulo the item count, so position -1 of 5 items draws item 4; otherwise the offset is
 * clamped between the first and last item.
 */
public class WheelView extends View {
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int itemsVisible = 11;
    private float lineSpacingMultiplier = 1.6f;
    private boolean alphaGradient;
    private int gravity = Gravity.CENTER;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /** Scroll offset in pixels; item i is centred at offset i * itemHeight. */
    private float offset;
    private int selectedItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        dividerPaint.setColor(dividerColor);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offset = clamp(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxOffset();
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        this.itemsVisible = Math.max(3, visibleCount);
        requestLayout();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
        }
    }

    public final void setTextSize(float sizeSp) {
        if (sizeSp > 0) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
            requestLayout();
        }
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
    }

    public void setTextColorOut(int color) {
        this.textColorOut = color;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        dividerPaint.setColor(color);
    }

    public final void setCurrentItem(int currentItem) {
        selectedItem = currentItem;
        scroller.forceFinished(true);
        offset = currentItem * itemHeight();
        invalidate();
    }

    public final int getCurrentItem() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return 0;
        }
        return selectedItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private float maxOffset() {
        return Math.max(0, count() - 1) * itemHeight();
    }

    private float clamp(float value) {
        return cyclic ? value : Math.max(0, Math.min(maxOffset(), value));
    }

    private int indexAt(int position) {
        int n = count();
        if (n == 0) {
            return -1;
        }
        if (cyclic) {
            return ((position % n) + n) % n;
        }
        return position >= 0 && position < n ? position : -1;
    }

    private String textOf(Object item) {
        if (item == null) {
            return "";
        }
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        if (count() == 0 || itemHeight <= 0) {
            return;
        }
        int center = Math.round(offset / itemHeight);
        int half = itemsVisible / 2 + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int position = center - half; position <= center + half; position++) {
            int index = indexAt(position);
            if (index < 0) {
                continue;
            }
            float y = centerY + position * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            paint.setColor(distance < 0.5f ? textColorCenter : textColorOut);
            if (alphaGradient) {
                paint.setAlpha((int) (255 * Math.max(0.1f, 1f - distance / half)));
            }
            String text = textOf(adapter.getItem(index));
            float width = paint.measureText(text);
            float x;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    x = getPaddingLeft();
                    break;
                case Gravity.RIGHT:
                    x = getWidth() - getPaddingRight() - width;
                    break;
                default:
                    x = (getWidth() - width) / 2f;
            }
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, paint);
        }
        if (scroller.isFinished() && !dragging) {
            settle();
        }
    }

    private boolean dragging;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        dragging = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (!dragging) {
            invalidate();
        }
        return handled || super.onTouchEvent(event);
    }

    /** Snaps to the nearest item and reports it when it changed. */
    private void settle() {
        float itemHeight = itemHeight();
        int position = Math.round(offset / itemHeight);
        float target = position * itemHeight;
        if (Math.abs(target - offset) > 1f) {
            scroller.startScroll(0, Math.round(offset), 0, Math.round(target - offset), 150);
            postInvalidateOnAnimation();
            return;
        }
        offset = target;
        int index = indexAt(position);
        if (index >= 0 && index != selectedItem) {
            selectedItem = index;
            if (onItemSelectedListener != null) {
                final int selected = index;
                post(() -> onItemSelectedListener.onItemSelected(selected));
            }
        }
    }
}
