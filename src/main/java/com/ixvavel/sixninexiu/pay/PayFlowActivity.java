/*
 * initDatas loads the package list for the current user's phone, and FlowListResponseHandler takes
 * the reply. fillViewData draws the rows; a tap stores the product in selectFlow and redraws both
 * the list and the buy panel. The buy button opens a confirmation whose 购买 button posts the
 * product id and phone, with BuyFlowResponseHandler taking the reply. getUserInfo asks the server
 * for the user again through UserInfoResponseHandler. The fields without private are
 * package-private, open to those same-package handler classes.
 */
package com.ixvavel.sixninexiu.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.bean.FlowListResult;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量充值: lists the mobile data packages offered for the user's phone number and buys the chosen
 * one with coins; the coin balance is read again from the server after a purchase.
 */
public class PayFlowActivity extends BaseActivity {

    private static final String FLOW_LIST_URL = "https://api.liveapp.example/flow/getproductlist";
    private static final String BUY_FLOW_URL = "https://api.liveapp.example/flow/buyproduct";
    private static final String USER_INFO_URL = "https://api.liveapp.example/user/getuserinfo";

    /**
     * Row taps index into this list, so it must hold the same items in the same order as the list
     * given to fillViewData.
     */
    final List<FlowListResult.FlowProduct> flowBeanList = new ArrayList<FlowListResult.FlowProduct>();
    /**
     * Null until a row is tapped; showBuyDialog returns while it is null, so buyFlow never reads
     * it unset.
     */
    FlowListResult.FlowProduct selectFlow;
    Dialog mDilaog;
    AlertDialog popbuy;
    TextView tv_money;

    private LinearLayout llFlowList;
    private TextView tvFlowName;
    private TextView tvFlowPrice;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_flow);
    }

    @Override
    protected void initViews() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        llFlowList = (LinearLayout) findViewById(R.id.ll_flow_list);
        tvFlowName = (TextView) findViewById(R.id.tv_flow_name);
        tvFlowPrice = (TextView) findViewById(R.id.tv_flow_price);
        if (AppGlobals.currentUser != null) {
            // The + "" makes the balance text; passing an int to setText would be taken as a
            // string resource id.
            tv_money.setText(AppGlobals.currentUser.getMoney() + "");
        }
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.btn_buy_flow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyDialog();
            }
        });
    }

    @Override
    protected void initDatas() {
        NSRequestParams params = new NSRequestParams();
        // Without a current user the list is requested with no phone parameter.
        if (AppGlobals.currentUser != null) {
            params.put("phone", AppGlobals.currentUser.getPhone());
        }
        NSAsyncHttpClient.getInstance().postParams(FLOW_LIST_URL, params, new FlowListResponseHandler(this));
    }

    /** One row per package; the row at selected is marked, and a tap selects another. */
    void fillViewData(List<FlowListResult.FlowProduct> list, int selected) {
        // Every call rebuilds all rows, so a tap redraws the whole list with the new highlight.
        llFlowList.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // A final copy of i, so each row's listener keeps its own index rather than the loop
            // counter.
            final int position = i;
            TextView item = new TextView(this);
            item.setText(list.get(i).getProductName());
            item.setBackgroundColor(i == selected ? Color.LTGRAY : Color.TRANSPARENT);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping the third row selects flowBeanList.get(2), redraws with
                    // that row light grey, and shows its name and price below.
                    selectFlow = flowBeanList.get(position);
                    fillViewData(flowBeanList, position);
                    fillBuyView(selectFlow);
                }
            });
            llFlowList.addView(item);
        }
    }

    void fillBuyView(FlowListResult.FlowProduct flow) {
        tvFlowName.setText(flow.getProductName());
        tvFlowPrice.setText(flow.getPrice() + "");
    }

    /** The popup stays open while the purchase runs; BuyFlowResponseHandler closes it on success. */
    private void showBuyDialog() {
        if (selectFlow == null) {
            return;
        }
        popbuy = new AlertDialog.Builder(this)
                .setMessage("购买" + selectFlow.getProductName() + "，需要" + selectFlow.getPrice() + "金币")
                .setPositiveButton("购买", null)
                .setNegativeButton("取消", null)
                .show();
        // Set on the shown button because getButton returns null before show(), and a builder
        // listener would close the dialog as soon as it is tapped.
        popbuy.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyFlow();
            }
        });
    }

    private void buyFlow() {
        mDilaog = AppUtils.createLoadingDialog(this, "请稍候...", true);
        mDilaog.show();
        NSRequestParams params = new NSRequestParams();
        // Uses the selection at the moment 购买 is tapped, since the confirmation is modal over the
        // list.
        params.put("productId", selectFlow.getProductId());
        if (AppGlobals.currentUser != null) {
            params.put("phone", AppGlobals.currentUser.getPhone());
        }
        NSAsyncHttpClient.getInstance().postParams(BUY_FLOW_URL, params, new BuyFlowResponseHandler(this));
    }

    void getUserInfo() {
        // No user fields are added here; the reply goes to UserInfoResponseHandler.
        NSAsyncHttpClient.getInstance().postParams(USER_INFO_URL, new NSRequestParams(), new UserInfoResponseHandler(this));
    }
}
