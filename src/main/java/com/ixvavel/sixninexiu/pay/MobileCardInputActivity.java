/*
 * initViews reads the pay type extra and the three inputs, and the confirm button runs submitCard.
 * submitCard checks the inputs, shows a loading dialog and posts the card to the create-order URL,
 * with ChargeOrderResponseHandler taking the reply. checkOrder starts payUtil's polling with
 * OrderCheckListener and uiHandler, a ChargeResultHandler bound to this activity. notifyUserInfo
 * fetches the balance into the current user through MobileCardBalanceCallback. clearEditText,
 * showChargeRewardDialog and the fields without private are package-private, open to those
 * same-package classes, and onDestroy ends the polling and the handler's queue.
 */
package com.ixvavel.sixninexiu.pay;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.PhoneBindDialog;
import com.ixvavel.sixninexiu.common.util.ToastHelper;

/**
 * 充值卡充值: the user enters a phone recharge card (face value, number, password). The card is
 * sent as a charge order of the pay type given in the "type" extra; the order then counts as paid
 * only when the server's order check says so.
 */
public class MobileCardInputActivity extends BaseActivity {

    /**
     * submitCard and checkOrder each overwrite this reference, so dismissing it closes only the
     * latest loading dialog.
     */
    Dialog mDialog;
    String orderID;
    /**
     * Created with the activity; onDestroy clears its pending callbacks and messages so none reach
     * a destroyed activity.
     */
    final Handler uiHandler = new ChargeResultHandler(this);
    final PayOrderManager payUtil = new PayOrderManager();
    PhoneBindDialog boundDialogUtils;
    Dialog chargeRewardDialog;

    /**
     * Pay type from the launching intent's "type" extra, 0 when the extra is absent; it is sent as
     * the order's "type" parameter.
     */
    private int cardType;
    private EditText etCardMoney;
    private EditText etCardNum;
    private EditText etCardPwd;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_mobile_card_input);
    }

    @Override
    protected void initViews() {
        cardType = getIntent().getIntExtra("type", 0);
        etCardMoney = (EditText) findViewById(R.id.et_card_money);
        etCardNum = (EditText) findViewById(R.id.et_card_num);
        etCardPwd = (EditText) findViewById(R.id.et_card_pwd);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.btn_card_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCard();
            }
        });
    }

    private void submitCard() {
        // Trimmed first, so a field holding only spaces counts as empty and triggers the toast
        // below.
        String money = etCardMoney.getText().toString().trim();
        String cardNum = etCardNum.getText().toString().trim();
        String cardPwd = etCardPwd.getText().toString().trim();
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(cardNum) || TextUtils.isEmpty(cardPwd)) {
            ToastHelper.showToast("请填写完整的充值卡信息");
            return;
        }
        // Without a user or token the tap does nothing and shows no toast; this check runs before
        // the loading dialog, so no dialog is left open.
        if (AppGlobals.currentUser == null || AppGlobals.currentUser.getToken() == null) {
            return;
        }
        mDialog = AppUtils.createLoadingDialog(this, "请稍候...", true);
        mDialog.show();
        NSRequestParams params = new NSRequestParams();
        params.put("amount", money);
        params.put("type", cardType);
        params.put("cardnum", cardNum);
        params.put("cardpwd", cardPwd);
        // The create-order path is resolved against the pay domain by DomainConfigManager before
        // posting.
        NSAsyncHttpClient.getInstance().postParams(
                DomainConfigManager.Companion.getInstance().toPayUrl(PayOrderManager.CREATE_ORDER_URL),
                params, new ChargeOrderResponseHandler(this));
    }

    /** Polls orderID; the results reach uiHandler as message 4 (paid) or 5 (failed). */
    void checkOrder() {
        mDialog = AppUtils.createLoadingDialog(this, "正在充值……", true);
        mDialog.show();
        payUtil.startPolling(new OrderCheckListener(this), 5000, 1000, 20, uiHandler);
    }

    /**
     * The face value is kept and only the card number and password are cleared, so a second card
     * of the same value needs no retyping.
     */
    void clearEditText() {
        etCardNum.setText("");
        etCardPwd.setText("");
    }

    void notifyUserInfo() {
        PayOrderManager.fetchUserInfo(AppGlobals.currentUser, new MobileCardBalanceCallback(this));
    }

    /** Shows the first-charge reward the order check reported; nothing when there is none. */
    void showChargeRewardDialog(int reward) {
        // Example: a reward of 0 returns here with no dialog; a reward of 50 shows "首充奖励：50".
        if (reward <= 0) {
            return;
        }
        chargeRewardDialog = new Dialog(this, R.style.CustomBgTransparentDialog);
        chargeRewardDialog.setContentView(R.layout.dialog_charge_reward);
        ((TextView) chargeRewardDialog.findViewById(R.id.tv_charge_reward)).setText("首充奖励：" + reward);
        chargeRewardDialog.findViewById(R.id.tv_reward_close).setOnClickListener(new DismissRewardDialogListener(this));
        chargeRewardDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Polling stops first so nothing new is posted, then the messages already queued are
        // removed.
        payUtil.stopPolling();
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
