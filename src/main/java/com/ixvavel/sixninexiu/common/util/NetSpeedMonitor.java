/*
 * Shows the app's received-data speed in a small overlay window. The constructor records the app's
 * uid and builds the text view and the window layout params. start adds the view to the
 * WindowManager, takes a received-bytes sample from TrafficStats and sends empty message 0 to
 * NetSpeedHandler. stop clears every pending handler message and removes the view. The added flag
 * gates both adding and removing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

public class NetSpeedMonitor {
    Context context;

    TextView speedView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private static final String TAG = "NetSpeedStatistics";

    /**
     * These are the two most recent TrafficStats readings for this uid; their difference is the
     * bytes received between the two samples.
     */
    long currentRxBytes = 0;
    long lastRxBytes = 0;
    int uid;
    private boolean added = false;
    Handler handler = new NetSpeedHandler(this);

    public NetSpeedMonitor(Context context) {
        this.context = context;
        added = true;
        uid = this.context.getApplicationInfo().uid;
        initView();
    }

    /**
     * The previous reading moves into lastRxBytes before the new total is read, so after the first
     * call lastRxBytes is still 0.
     */
    private void updateSpeed() {
        lastRxBytes = currentRxBytes;
        currentRxBytes = TrafficStats.getUidRxBytes(uid);
        handler.sendEmptyMessage(0);
    }

    public void start() {
        try {
            if (added) {
                windowManager.addView(speedView, layoutParams);
            }
            updateSpeed();
        } catch (Exception e) {
        }
    }

    public void initView() {
        View layout = View.inflate(context, R.layout.liveroom_netspeed_layout,
                null);
        speedView = layout.findViewById(R.id.tv_net_speed);
        // Both readings are still 0 here, so the first text shows 0; dividing by 1024 turns bytes
        // into units of 1024 bytes.
        speedView.setText(context.getResources().getString(R.string.net_speed, ((currentRxBytes - lastRxBytes) / 1024)));
        windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // the system overlay type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }
        // The window is neither focusable nor touchable, so it takes no input away from the screen
        // under it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The view starts one fifth of the display width from the left edge.
        layoutParams.x = windowManager.getDefaultDisplay().getWidth() / 5;
        // 以屏幕左上角为原点，设置x、y初始值
        layoutParams.y = 2;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }


    public void stop() {
        try {
            handler.removeCallbacksAndMessages(null);
            if (added) {
                windowManager.removeView(speedView);
            }
        } catch (Exception e) {
        }
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
