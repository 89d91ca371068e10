/*
 * Drives the red-packet widget in a live room. It takes the room's packet, binds the icon,
 * countdown and count views, and redraws them in refreshView from the remaining downtime. While
 * the countdown runs, refreshView posts a one-second message to timerHandler, and it asks the
 * server for the time again at 90 and at 10 seconds. Tapping the icon once it is clickable sends a
 * grab request; a verification result is later submitted through receiveRedPacket, and
 * showResultDialog shows the outcome. Packets that arrive while another is active are queued by
 * key, and closing the live room clears pending timer messages and unregisters the receiver.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.RedPacket;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.CaptchaVerifier;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

public class RedPacketController extends BaseBroadcastReceiverHolder implements View.OnClickListener {
    /**
     * 抢红包开奖延时
     */
    private static int ROB_PACKET_DELAY = 10000;
    private ImageView ivRedPacket;
    private TextView tvDownTime;
    private TextView tvRedPacketCount;
    private AnimationDrawable openingAnim;
    private RoomInfo mRoomInfo;
    /**
     * Packet currently shown; while null the widget stays gone and no grab request is sent.
     */
    RedPacket redPacket;
    /**
     * Reset to false on every refreshView; onClick sends a grab request only while it is false.
     */
    boolean isRobed = false;
    AlertDialog robDialog;
    TextView btnLl;
    /**
     * Packets whose key differs from the current one, at most one entry per key, with the most
     * recently received last.
     */
    List<RedPacket> cacheRedpackets = new ArrayList<>();

    CaptchaVerifier captchaVerifier;
    Context context;
    View view;
    String redKey = "";
    int count = 5;
    int lastRequestCheckTime = 0;
    /**
     * Gets delayed messages with what 1 (one second later) and what 3 (ROB_PACKET_DELAY later)
     * from refreshView; all of them are removed when the live room closes.
     */
    Handler timerHandler = new RedPacketHandler(this);
    int packetIndex;
    /**
     * 结束后获得的金额
     */
    private long number = 0;

    CaptchaVerifier.ValidateListener validateListener = new ShuMeiCallback(this);

    /**
     * The packet is taken from the room info when present; without a view, binding and drawing are
     * skipped and the widget fields stay null.
     */
    public RedPacketController(Context context, View view, RoomInfo mRoomInfo) {

        this.context = context;
        this.view = view;
        this.mRoomInfo = mRoomInfo;
        if (mRoomInfo != null) {
            if (mRoomInfo.getRedbag() != null) {
                redPacket = mRoomInfo.getRedbag();
            }
        }
        if (view == null) {
            return;
        }
        bindViews();
        refreshView();
    }

    /**
     * Both the icon and its layout send clicks here, but onClick acts only on the icon id, so a
     * click on the layout has no effect.
     */
    private void bindViews() {
        tvDownTime = (TextView) view.findViewById(R.id.tv_redpacket_downtime);
        ivRedPacket = (ImageView) view.findViewById(R.id.iv_redpacket);
        tvRedPacketCount = (TextView) view.findViewById(R.id.tv_redpacket_count);
        LinearLayout ly_redpacket = (LinearLayout) view.findViewById(R.id.ly_redpacket);
        ApplicationHelper.getInstance().adjustViewGroup(ly_redpacket);
        ivRedPacket.setOnClickListener(this);
        ly_redpacket.setOnClickListener(this);
    }

    /**
     * Sends the room id, the packet key and the device id to the grab endpoint;
     * RobRedPacketResponseHandler handles the reply for this controller.
     */
    private void robRedPacket() {
        LogUtil2.debug("----robRedPacket---start---");
        if (redPacket == null) return;
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", mRoomInfo.getRid());
        params.put("key", redPacket.getRedbag_key());
        params.put("shuMeiDeviceId", ZalvoTiaApplication.shuMeiDeviceId);
        httpClient.getWithParams("https://api.redpacket.example/api/redbag/grab", params, new RobRedPacketResponseHandler(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_redpacket:
                // Rapid repeat taps are dropped before the grab check, so a double tap sends at
                // most one request.
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                if (!isRobed) {
                    robRedPacket();
                }
                break;
        }
    }

    /**
     * Removing with a null token clears every pending timer message, so no countdown tick fires
     * after the room closes; onRegistered then unregisters the receiver.
     */
    @Override
    public void onReceive(String action, int error, Bundle bundle) {
        super.onReceive(action, error, bundle);
        if ("action_closeing_liveroom".equals(action)) {
            timerHandler.removeCallbacksAndMessages(null);
            onRegistered();
        }
    }

    /**
     * Unregisters this holder's receiver from the broadcast manager; because shouldRegister
     * returns true, every call unregisters.
     */
    @Override
    public void onRegistered() {
        if (shouldRegister()) {
            BroadcastHelper.getInstance().getBroadcastManager().unregisterReceiver(this.receiver);
        }
    }

    public void release() {
        if (context != null) {
            context = null;
        }
        onRegistered();
    }


    @Override
    public boolean shouldRegister() {
        return true;
    }

    @Override
    public void configureFilter(IntentFilter filter) {
        super.configureFilter(filter);
        filter.addAction("action_closeing_liveroom"); //关闭直播间
    }

    // 提交验证结果并领取红包
    void receiveRedPacket(String validate) {
        // Without a room or a logged-in user no request is sent and no result is shown.
        if (mRoomInfo != null && AppGlobals.currentUser != null) {
            NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
            NSRequestParams params = new NSRequestParams();
            params.put("rid", mRoomInfo.getRid());
            params.put("uid", AppGlobals.currentUser.getUid());
            // Sends the stored redKey field, not the key of the current packet.
            params.put("redkey", redKey);
            params.put("validate", validate);
            httpClient.getWithParams("https://api.redpacket.example/api/redbag/reveiveRedPack", params, new RedPacketResponseHandler(this));
        }
    }

    /**
     * Called from refreshView only while a packet exists, at downtime 90 or 10; RedbagTimeHandler
     * handles the server's reply.
     */
    private void requestCheckTime() {
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", mRoomInfo.getRid());
        params.put("key", redPacket.getRedbag_key());
        httpClient.getWithParams("https://api.redpacket.example/api/redbag/checkTime", params, new RedbagTimeHandler(this));
    }

    /**
     * Redraws from the packet's downtime. For example, 120 shows the static icon, not clickable,
     * and posts a tick in one second; 45 runs the opening animation and posts a tick; 0 or less
     * shows the clickable grab button and posts message 3 after 10000 ms.
     */
    final void refreshView() {
        isRobed = false;
        if (redPacket == null) {
            onRobStateChanged(false);
            ViewUtils.setGone(view);
        } else {
            onRobStateChanged(true);
            ViewUtils.setVisible(view);

            if (tvRedPacketCount != null) {
                // A count of 1 or less makes the badge invisible, so it keeps its layout space;
                // 1500 is shown as " 999+ ".
                if (redPacket.getRedbag_count() > 1) {
                    ViewUtils.setVisible(tvRedPacketCount);
                    String count = redPacket.getRedbag_count() + "";

                    if (redPacket.getRedbag_count() > 999) {
                        count = " 999+ ";
                    }
                    tvRedPacketCount.setText(count);
                } else {
                    ViewUtils.setInvisible(tvRedPacketCount);
                }
            }
            if (tvDownTime != null) {
                if (redPacket.getRedbag_downtime() > 0) {
                    tvDownTime.setVisibility(View.VISIBLE);
                    tvDownTime.setText(redPacket.getRedbag_downtime() + "s");
                } else {
                    tvDownTime.setVisibility(View.GONE);
                }
            }
            if (ivRedPacket != null) {
                if (redPacket.getRedbag_downtime() <= 0) {
                    // Stops further countdown ticks, because the countdown has ended.
                    timerHandler.removeMessages(1);
                    //如果在动画中 停掉动画
                    if (openingAnim != null && openingAnim.isRunning()) {
                        openingAnim.stop();
                    }
                    ivRedPacket.setImageResource(R.drawable.rob_redpacket_buttom);
                    ivRedPacket.setClickable(true);
                    timerHandler.sendEmptyMessageDelayed(3, ROB_PACKET_DELAY);
                    // Returns early so that neither of the countdown branches below reposts a
                    // tick.
                    return;
                }
                if (redPacket.getRedbag_downtime() <= 90 && redPacket.getRedbag_downtime() > 0) {
                    // The animation starts only when none exists or it has stopped, so a tick each
                    // second does not restart it from its first frame.
                    if (openingAnim == null) {
                        ivRedPacket.setClickable(false);
                        ivRedPacket.setImageResource(R.drawable.redpacket_opening_anim);
                        openingAnim = (AnimationDrawable) ivRedPacket.getDrawable();
                        openingAnim.start();
                    } else if (!openingAnim.isRunning()) {
                        ivRedPacket.setClickable(false);
                        ivRedPacket.setImageResource(R.drawable.redpacket_opening_anim);
                        openingAnim = (AnimationDrawable) ivRedPacket.getDrawable();
                        openingAnim.start();
                    }
                    //如果当前时间为90.,或者10 重新check一下时间
                    if (redPacket.getRedbag_downtime() == 90 || redPacket.getRedbag_downtime() == 10) {

                        requestCheckTime();
                    }

                    // The old tick is removed before the new one is posted, so at most one what-1
                    // message is pending.
                    timerHandler.removeMessages(1);
                    Message msg = timerHandler.obtainMessage();
                    msg.what = 1;
                    timerHandler.sendMessageDelayed(msg, 1000);
                } else if (redPacket.getRedbag_downtime() > 90) {
                    if (openingAnim != null && openingAnim.isRunning()) {
                        openingAnim.stop();
                    }
                    ivRedPacket.setClickable(false);
                    ivRedPacket.setImageResource(R.drawable.redpacket_icon_1);
                    timerHandler.removeMessages(1);
                    Message msg = timerHandler.obtainMessage();
                    msg.what = 1;
                    timerHandler.sendMessageDelayed(msg, 1000);
                }
            }


        }

    }

    final void onRobStateChanged(boolean isAvailable) {
    }

    /**
     * No current packet: adopt this one and draw it. Same key: replace it so the new countdown is
     * drawn. Other key: queue it, first removing an older copy with that key; for example, cache
     * [A, B] plus a new A gives [B, A].
     */
    public void setRedPacket(RedPacket redPacket) {
        if (this.redPacket == null) {
            this.redPacket = redPacket;
            refreshView();
        } else {
            if (!(this.redPacket.getRedbag_key().equals(redPacket.getRedbag_key()))) { //如果不是原先那个红包就加入队列
                for (int i = 0; i < cacheRedpackets.size(); i++) {
                    if (cacheRedpackets.get(i).getRedbag_key().equals(redPacket.getRedbag_key())) {
                        cacheRedpackets.remove(i);
                        break;
                    }
                }
                cacheRedpackets.add(redPacket);
            } else {
                this.redPacket = redPacket;
                refreshView();
            }


        }


    }

    /**
     * 显示结果弹框
     */
    public void showResultDialog(final Context context, final boolean isDisableY, final long number, String msg) {
        // With a null context nothing happens, and the earnings amount is not stored.
        if (context == null) {
            return;
        }
        this.number = number;
        // The dialog is shown before its window content is replaced with the custom layout below.
        robDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        robDialog.show();
        // Back and outside taps do not close it, so it is closed through the close icon, the
        // button area or the key listener.
        robDialog.setCancelable(false);
        robDialog.setCanceledOnTouchOutside(false);
        Window window = robDialog.getWindow();
        View popView = LayoutInflater.from(context).inflate(R.layout.rob_redpacket_pop, null);
        window.setContentView(popView);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tvTittle = (TextView) popView.findViewById(R.id.tv_rob_redPacket_title);
        TextView tvResult = (TextView) popView.findViewById(R.id.tv_rob_redPacket_content);
        TextView tvprompt = (TextView) popView.findViewById(R.id.tv_rob_redPacket_des);
        View llbtntypebg = popView.findViewById(R.id.ll_btn_type_bg);
        View yidunico = popView.findViewById(R.id.yidun_ico);
        View redDelet = popView.findViewById(R.id.red_delet);
        redDelet.setOnClickListener(new RedPacketCloseListener(this, isDisableY));
        btnLl = (TextView) popView.findViewById(R.id.ll_btn_type);
        // An amount of 0 shows the failure text, using msg when it is not empty and a default line
        // otherwise.
        if (number == 0) {
            tvprompt.setVisibility(View.GONE);
            tvTittle.setText("很遗憾");
            tvResult.setText(TextUtils.isEmpty(msg) ? "红包擦肩而过" : msg);
            btnLl.setText("确定");

        } else {
            tvTittle.setText("恭喜您");
            // With isDisableY set, the verify icon and prompt are shown and the button asks the
            // user to verify; otherwise the button says the amount has been credited.
            if (isDisableY) {
                yidunico.setVisibility(View.VISIBLE);
                tvprompt.setVisibility(View.VISIBLE);
                tvResult.setText("恭喜您获得\n" + number + "九点");
                btnLl.setText("点击完成验证");
            } else {
                yidunico.setVisibility(View.GONE);
                tvprompt.setVisibility(View.GONE);
                tvResult.setText("恭喜您获得\n" + number + "九点");
                btnLl.setText("已发放到账户");
            }
        }
        // The click goes on the button's background view, not on the btnLl text, and isDisableY is
        // passed along as with the close icon.
        llbtntypebg.setOnClickListener(new RobDialogClickListener(this, isDisableY));
        robDialog.setOnKeyListener(new DialogKeyListener(this));
    }

}
