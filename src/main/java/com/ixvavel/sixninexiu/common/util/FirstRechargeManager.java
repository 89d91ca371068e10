/*
 * Manages the first-recharge offer: it shows a FirstRechargeDialog and leads from it to the pay
 * dialog. It closes the offer when broadcasts report a payment, a user update or the live room
 * closing. The base holder listens for the actions added in configureFilter, and onReceive reacts
 * to them. The dialog is created once and reused until the room-closing broadcast drops it.
 * showNoviceReward switches a reward view to its result state, and showBuyOneRmbDialog opens a
 * typed prompt whose buttons go to DialogCallbackAdapter.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeDialog;
import com.ixvavel.sixninexiu.view.dialog.PayDialog;

public class FirstRechargeManager extends BaseBroadcastReceiverHolder  {
    AlertDialog alertDialog;
    /**
     * 是否已经展示新手大礼
     */
    private boolean rewardShown = false;
    private View rootView;
    private FirstRechargeDialog firstRechargeDialog;
    private final SharedPrefsHelper storage = new SharedPrefsHelper(AppGlobals.appContext, "nslive");
    private static final String userKey;

    static {
        // Built once when the class loads, from the current user's uid (empty when no user) and
        // today's date. Being static final, it does not follow a later change of user or day
        // within the same process.
        userKey = (AppGlobals.currentUser == null ? "" : AppGlobals.currentUser.getUid()) + "-" + CommonUtil.getTodayDate();
    }

    @Override
    public void configureFilter(IntentFilter intent) {
        // Adds the five actions that onReceive handles to the filter prepared by the base holder.
        super.configureFilter(intent);
        intent.addAction("action_closeing_liveroom");
        intent.addAction("navice_pay_succeed");
        intent.addAction("action_on_ar_pay_succes");
        intent.addAction("com.zalvotia.login");
        intent.addAction("action_updataed_userbase_for_livedialog");
    }

    @Override
    public boolean shouldRegister() {
        // Always asks the base holder to register the receiver.
        return true;
    }

    @Override
    public void onRegistered() {
        // Unregisters the receiver from the broadcast manager. onReceive calls this when the live
        // room closes, so no later broadcasts are handled.
        BroadcastHelper.getInstance().getBroadcastManager().unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(String action, int flags, Bundle extras) {
        super.onReceive(action, flags, extras);
        if ("navice_pay_succeed".equals(action)) {

            // After a successful payment, superDismiss closes the dialog only if it is showing.
            if (firstRechargeDialog != null && firstRechargeDialog.isShowing()) {
                firstRechargeDialog.superDismiss();
            }
        } else if ("action_closeing_liveroom".equals(action)) {
            // Stops listening and drops the dialog, so the next showFirstRecharge builds a new
            // one.
            onRegistered();
            if (firstRechargeDialog != null) {
                firstRechargeDialog = null;
            }
        } else if (TextUtils.equals("action_updataed_userbase_for_livedialog", action)) {
            // When the current user's isOneBag is 0, the same value showNoviceReward sets, a
            // showing offer is closed.
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIsOneBag() == 0) {
                if (firstRechargeDialog != null && firstRechargeDialog.isShowing()) {
                    firstRechargeDialog.superDismiss();
                }
            }
        }
    }

    public void release() {
        // Releases the dialog's own resources but keeps the reference.
        if (firstRechargeDialog != null) {
            firstRechargeDialog.release();
        }
    }

    public void showFirstRecharge(Activity context, String payItemId, final boolean isReceived) {
        // Nothing is shown for a null or finishing activity. The same check guards the click
        // callback, which may fire later.
        if (context == null || context.isFinishing()) {
            return;
        }
        // An existing dialog is reused, so new payItemId and isReceived values do not reach it
        // until it has been dropped.
        if (firstRechargeDialog == null) {
            firstRechargeDialog = new FirstRechargeDialog(context, payItemId, isReceived);
        }
        firstRechargeDialog.show();
        // The callback is set after show and replaced on every call; every click type does the
        // same thing.
        firstRechargeDialog.setOnClickCallback(new FirstRechargeDialog.OnClickCallback() {
            @Override
            public void onClickType(int type) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // Broadcasts a request to remove dialog messages, then opens the pay dialog.
                // Integer.parseInt throws on a non-numeric payItemId.
                BroadcastHelper.getInstance().sendBroadcast("action_remove_dialog_msg");
                showPayDialog(context, Integer.parseInt(payItemId), "");
            }

        });
    }

    /**
     * 展示pay 支付界面
     */
    public void showPayDialog(Context context, int fromType, String strings) {
        String payType;
        int payFrom;
        // Only the exact string "oneAr" selects type oneAr with source 10003. An empty or any
        // other string gives onePackage with 10002, e.g. "" becomes onePackage/10002.
        if (TextUtils.isEmpty(strings) || !TextUtils.equals(strings, "oneAr")) {
            payType = "onePackage";
            payFrom = 10002;
        } else {
            payType = "oneAr";
            payFrom = 10003;
        }
        PayDialog.Companion.show3(context, fromType, 1, payFrom, payType, "");
    }

    /**
     * 展示新手奖励结果
     *
     * @param rewardAmount 获得的九币数量
     */
    public void showNoviceReward(int rewardAmount) {
        // The flag and the user's isOneBag are updated even when no view is bound, so
        // AppGlobals.currentUser must be non-null here.
        rewardShown = true;
        AppGlobals.currentUser.setIsOneBag(0);
        // Without a bound view, only the state above changes.
        if (rootView == null) {
            return;
        }
        // Hides the token area, the first title, the first button and the first icon row, then
        // shows the second set, which puts the view in its result state.
        rootView.findViewById(R.id.rl_novice_token).setVisibility(View.GONE);
        rootView.findViewById(R.id.iv_dialog_novice_title).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.dialog_novice_rechrge_btn).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.ll_icos).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.iv_dialog_novice_title2).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.dialog_novice_rechrge_btn_2).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ll_icos_2).setVisibility(View.VISIBLE);
        TextView textView = rootView.findViewById(R.id.tv_text_number_token);
        textView.setText("恭喜您随机获得"+rewardAmount+"九币");
        // The second recharge button sends its clicks to NoviceRechargeClick, which receives this
        // manager.
        rootView.findViewById(R.id.dialog_novice_rechrge_btn_2).setOnClickListener(new NoviceRechargeClick(this));

    }

    public void showBuyOneRmbDialog(Context context, int fromType, final PayCallback payCallback) {
        String buyguanbi = context.getResources().getString(R.string.dialog_buy_one_rmb_ar_cancle);
        String buytv = "";
        buytv = context.getResources().getString(R.string.dialog_buy_one_rmb_ar_sure_gold);
        String buyjs = context.getResources().getString(R.string.dialog_buy_one_rmb_ar_live);
        // Loads the cancel, confirm and live labels from resources and shows a typed prompt.
        // DialogCallbackAdapter receives this manager together with payCallback.
        DialogUtils.showTypedPromptDialog(context,buyguanbi,buytv,buyjs,1,1,false,new DialogCallbackAdapter(this, payCallback));

    }

    /**
     * Passed to showBuyOneRmbDialog; the adapter reports either a result value or a cancellation
     * through it.
     */
    public interface PayCallback {
        void onResult(Object what);
        void onCancel();
    }

}
