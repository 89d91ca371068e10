/*
 * Drives the on-screen panel for recording a room video, with a start/stop button, a progress bar
 * and an elapsed-time label, and reports recording events to the live server. A tap on the button
 * either schedules a delayed start task or cancels pending tick messages and sends the stop
 * report. The progress handler and the delayed task share this object's fields, such as
 * elapsedTime, handler and container, and they call updateProgress. That method hides the panel
 * and sends the same report once the maximum duration is reached. Each network call is sent to a
 * response handler that is given this controller.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.CountdownViewController;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.view.MyRoundCornerProgressBar;

public class RecordVideoController implements View.OnClickListener {

    /**
     * Message codes for the progress handler; the stop branch removes pending MSG_TICK messages.
     */
    static final int MSG_START_RECORD = 5004;
    static final int MSG_TICK = 5005;
    String title;
    private MyRoundCornerProgressBar progressBar;
    private TextView endTimeText;
    private RoomInfo roomInfo;
    public boolean recording = false;
    /**
     * Maximum recording length in seconds: 10 × 60 = 600.
     */
    int maxDuration = 10 * 60;
    int elapsedTime = 0;
    TextView actionButton;
    Activity activity;
    FrameLayout container;
    CountdownViewController host;
    /**
     * Created at field initialisation, so it is bound to the thread that constructs the
     * controller.
     */
    Handler handler = new RecordProgressHandler(this);

    public RecordVideoController(Activity context, FrameLayout view, RoomInfo info, CountdownViewController controller) {
        container = view;
        activity = context;
        roomInfo = info;
        host = controller;
        // The view lookups need the container, so the container must be assigned before this call.
        bindViews(container);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_mv_button) {
            // The button is disabled before either branch runs, so a quick second tap cannot start
            // or stop the recording twice.
            actionButton.setClickable(false);
            if (!recording) {
                // The counter restarts from zero, and the recording actually begins only when the
                // posted task runs one second later.
                elapsedTime = 0;
                actionButton.setText("停止");
                v.postDelayed(new DelayedMessageTask(this), 1000);
            } else {
                // Any queued tick messages are cancelled, so the progress stops advancing before
                // the panel is hidden.
                handler.removeMessages(MSG_TICK);
                actionButton.setText("开始");
                container.setVisibility(View.GONE);
                sendVideoTime(2);
            }
        }
    }

    /**
     * Sends the room id and the current title, which is cleared by checkRecordTimes and otherwise
     * set elsewhere. Nothing is sent when no user is logged in.
     */
    final void uploadVideo() {
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomInfo.getRid());
        params.put("title", title);
        client.getWithParams("https://api.live.example/live/recordvideo/sendVideo", params,
                new SaveMvHandler(this));
    }

    /**
     * Resets the counter, the bar and the label the same way show() does, but leaves the panel
     * hidden.
     */
    public void hide() {
        elapsedTime = 0;
        container.setVisibility(View.GONE);
        progressBar.setProgress(0);
        endTimeText.setText("00:00");
        actionButton.setText("开始");
    }

    public void show() {
        elapsedTime = 0;
        container.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        endTimeText.setText("00:00");
        actionButton.setText("开始");
    }

    public boolean isShown() {
        return container.getVisibility() == View.VISIBLE;
    }

    private void bindViews(View view) {
        endTimeText = (TextView) view.findViewById(R.id.tv_mv_endTime);
        progressBar = (MyRoundCornerProgressBar) view.findViewById(R.id.pb_anchor_uplevel_progress);
        actionButton = (TextView) view.findViewById(R.id.tv_mv_button);

        // The panel starts hidden, so it appears only after show().
        container.setVisibility(View.GONE);
        actionButton.setOnClickListener(this);
    }

    /**
     * The bar uses elapsedTime while the label and the limit check use total. With integer math,
     * an elapsedTime of 150 gives 150 × 100 / 600 = 25 percent, and 599 gives 99.
     */
    final void updateProgress(int total) {
        progressBar.setProgress(elapsedTime * 100 / maxDuration);
        endTimeText.setText(AppUtils.formatTimerUnderHour(total));
        // When the limit is reached, the panel is hidden and the same report as a manual stop
        // (type 2) is sent.
        if (total >= maxDuration) {
            container.setVisibility(View.GONE);
            sendVideoTime(2);
        }
    }

    public void checkRecordTimes() {
        // The title is cleared even when no user is logged in and the request is skipped.
        title = "";
        if (AppGlobals.currentUser == null) {
            return;
        }
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomInfo.getRid());
        params.put("uid", AppGlobals.currentUser.getUid());
        client.getWithParams("https://api.live.example/live/recordvideo/checkTimes", params,
                new MvRecordCheckHandler(this));
    }

    /**
     * Unlike the other requests, this one sends no user id and runs without a logged-in user. The
     * title is passed to the handler so the response can be matched to it.
     */
    public void checkTitle(String title) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("title", title);
        client.getWithParams("https://api.live.example/live/recordvideo/checkTitle", params,
                new BaseResultResponseHandler(this, title));
    }

    /**
     * The type value is sent both to the server and to the response handler; this class only ever
     * passes 2.
     */
    void sendVideoTime(int type) {
        if (AppGlobals.currentUser == null) {
            return;
        }

        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomInfo.getRid());
        params.put("type", type);
        params.put("uid", AppGlobals.currentUser.getUid());
        client.getWithParams("https://api.live.example/live/recordvideo/setVideoTime", params,
                new MvRecordResponseHandler(this, type));
    }
}
