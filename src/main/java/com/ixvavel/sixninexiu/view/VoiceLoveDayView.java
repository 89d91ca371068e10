/*
 * Shows one love-wall entry as a user label and an anchor label in a horizontal scroll row. The
 * view starts hidden, and updateLoveWall is what shows or hides it. The click handlers read the
 * latest entry from current, so they always act on what is shown. The listener is held through a
 * SoftReference and looked up on each click, so clicks do nothing once it is gone.
 */
package com.ixvavel.sixninexiu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.LoveQiangDataBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;

import java.lang.ref.SoftReference;

/**
 * The voice room's love-day bar: who is paired with which anchor, in one scrolling line. A tap on
 * the user opens their card; a tap on the anchor offers a jump to the anchor's room.
 */
public class VoiceLoveDayView extends FrameLayout {
    /**
     * Package-private, like contentWidth and maxScrollX, so the ScrollOffsetTask given this view
     * can reach it.
     */
    final HorizontalScrollView scrollView;
    private final LinearLayout content;
    private final TextView userText;
    private final TextView anchorText;
    int contentWidth;
    int maxScrollX;
    private Activity activity;
    private String roomId;
    private RoomInfo roomInfo;
    /**
     * Held softly, so the view does not keep its listener alive. listener() returns null when it
     * was never set or has been cleared.
     */
    private SoftReference<LoveDayListener> listenerRef;
    /**
     * The entry shown now; both click handlers ignore taps while it is null.
     */
    private LoveQiangDataBean.LoveGBQBean current;

    public VoiceLoveDayView(Context context) {
        this(context, null);
    }

    public VoiceLoveDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(content);
        userText = new TextView(context);
        userText.setTextColor(Color.WHITE);
        anchorText = new TextView(context);
        anchorText.setTextColor(Color.WHITE);
        content.addView(userText);
        content.addView(anchorText);
        // Needs both a live listener and a current entry; otherwise the tap is dropped.
        userText.setOnClickListener(v -> {
            LoveDayListener listener = listener();
            if (listener != null && current != null) {
                listener.openUserCard(current);
            }
        });
        anchorText.setOnClickListener(v -> {
            LoveDayListener listener = listener();
            if (listener != null && current != null) {
                listener.jumpToAnchorRoom(current);
            }
        });
        setVisibility(View.GONE);
    }

    public void init(Activity activity, String roomId, RoomInfo roomInfo) {
        this.activity = activity;
        this.roomId = roomId;
        this.roomInfo = roomInfo;
    }

    public void setSoftReference(LoveDayListener listener) {
        this.listenerRef = new SoftReference<>(listener);
    }

    private LoveDayListener listener() {
        return listenerRef == null ? null : listenerRef.get();
    }

    /** Shows the pair in bean, or hides the bar when there is none. */
    public void updateLoveWall(LoveQiangDataBean.LoveGBQBean bean) {
        current = bean;
        // Without an activity from init, or once that activity is finishing, the bar hides as it
        // does for a null entry.
        if (current == null || activity == null || activity.isFinishing()) {
            setVisibility(View.GONE);
            return;
        }
        userText.setText(current.getUname() + " ❤ ");
        anchorText.setText(current.getName());
        setVisibility(View.VISIBLE);
        // Measuring with UNSPECIFIED gives the row its full natural width, even when that is wider
        // than the screen, and stores it before the posted task runs.
        content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentWidth = content.getMeasuredWidth();
        // Posted so the task runs after the scroll view has processed the new text and visibility.
        scrollView.post(new ScrollOffsetTask(this));
    }

    public interface LoveDayListener {
        void openUserCard(LoveQiangDataBean.LoveGBQBean bean);

        void jumpToAnchorRoom(LoveQiangDataBean.LoveGBQBean bean);
    }
}
