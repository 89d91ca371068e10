/*
 * Each call to show builds a new vertical list of the four period labels and wraps it in a
 * focusable PopupWindow dropped below the anchor. It also lowers the host activity window's alpha
 * while the menu is up. A tap on an item hands its index and label to the listener, then dismisses
 * the menu. The dismiss listener is given this instance, and setBackgroundAlpha is package-visible
 * so it can be called from there. setActivity must come before show, or show does nothing.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Menu of the rank periods (0 day, 1 week, 2 month, 3 all time) dropped below an anchor; the rest
 * of the screen is dimmed while it shows. A pick reports its type and label and closes the menu.
 */
public class PopupDimmer {
    /**
     * The array index is the type number passed to onClickType, so reordering this array changes
     * what callers receive.
     */
    private static final String[] TYPES = {"日榜", "周榜", "月榜", "总榜"};
    private Activity activity;
    private PopupWindow popupWindow;
    private OnTypeClickListener typeClickListener;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param selected the type shown as chosen
     */
    public void show(View anchor, int selected) {
        // With no activity there is no window to attach the menu to or to dim. With a finishing
        // activity or a null anchor, nothing is shown and the alpha is left as it was.
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // This is 12 dp in pixels: at density 3 it is 36 px, so each item gets 72 px left and
        // right and 36 px top and bottom.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < TYPES.length; i++) {
            final int type = i;
            TextView item = new TextView(activity);
            item.setText(TYPES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            // A selected value outside 0..3 highlights no item.
            item.setTextColor(i == selected ? Color.parseColor("#FF4A8C") : Color.DKGRAY);
            item.setOnClickListener(v -> {
                if (typeClickListener != null) {
                    typeClickListener.onClickType(type, TYPES[type]);
                }
                // popupWindow is the window built by this call, assigned below before any item can
                // be tapped. The listener runs before the menu closes.
                popupWindow.dismiss();
            });
            list.addView(item);
        }
        // Every call replaces the field with a new window. The last argument makes it focusable,
        // so it takes key events such as back.
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new DimRestoreListener(this));
        // Dims before showing: 0.6 leaves the activity window at 60% opacity until its alpha is
        // set again.
        setBackgroundAlpha(0.6f);
        popupWindow.showAsDropDown(anchor);
    }

    public void showAt(View anchor, int selected) {
        show(anchor, selected);
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.typeClickListener = listener;
    }

    public void setTypeClickListener(OnTypeClickListener listener) {
        setOnTypeClickListener(listener);
    }

    void setBackgroundAlpha(float alpha) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public interface OnTypeClickListener {
        void onClickType(int type, String text);
    }
}
