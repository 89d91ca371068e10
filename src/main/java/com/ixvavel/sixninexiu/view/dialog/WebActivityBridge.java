/*
 * Receives page bridge calls and applies them to a WebActivityDialog. It loads or reloads the web
 * view, resizes it, closes it, shares, opens pay, ad and full-screen pages, and reads or saves
 * sweet-hand guide flags in AppConfig. Height requests are written into the dialog's heightRatio
 * and onRefersh fields, and WebActivityViewClient reads them when a page finishes.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.LiveRoomWebCenterDialogActivity;
import com.ixvavel.sixninexiu.bean.SweetHandGuideBean;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.WebAppBridge;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

import org.json.JSONException;
import org.json.JSONObject;

class WebActivityBridge extends WebAppBridge {
    final WebActivityDialog dialog;

    WebActivityBridge(WebActivityDialog dialog, Activity activity, String roomId, int showType) {
        super(activity, roomId, showType);
        this.dialog = dialog;
    }

    @Override
    public void backLoadUrl(String data) {
        Log.e("backLoadUrl", "backLoadUrl: " + data);
        if (dialog.mWebView == null) {
            return;
        }
        // Loading goes through post so it runs on the web view's thread. A dialog without a web
        // view ignores the request.
        dialog.mWebView.post(new LoadUrlTask(this, data));
    }

    @Override
    public void resetWebViewBackground() {
        if (dialog.mWebView == null) {
            return;
        }
        dialog.mWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void closeWebViewPage() {
        dialog.dismiss();
    }

    @Override
    public void doShareavascript(String data) {
        dialog.shareAdvertise(data);
    }


    @Override
    public void goQuicklyPay() {
        // Only an Activity context can host the fast-pay dialog. The dialog is shown on the UI
        // thread, and its dismiss callback reloads the web view if it still exists.
        if (dialog.mContext instanceof Activity) {
            ((Activity) dialog.mContext).runOnUiThread(() -> ZhiFuFastCDialog.Companion.show(dialog.mContext, () -> {
                if (dialog.mWebView != null) {
                    dialog.mWebView.reload();
                }
            }));

        }
    }

    @Override
    public void getRefershHeight(String refershActName) {
        super.getRefershHeight(refershActName);
        // Stores the activity name that should take the refresh height. WebActivityViewClient
        // compares it with mActivityinfo's activity name.
        dialog.onRefersh = refershActName;
        LogUtil2.log("WebActivityDialog : ", refershActName);
    }

    @Override
    public void setHeightRatio(String ratio) {
        LogUtil2.print("setHeightRatio  ratio=" + ratio);
        // A null or non-numeric ratio throws here. A positive ratio makes the dialog height equal
        // long side times ratio: 0.6 on a 2000-pixel side gives 1200.
        dialog.heightRatio = Double.parseDouble(ratio);
    }

    @Override
    public void startAdvertise(String aid, String actTitle) {
        AdvertiseActivity.start(dialog.getContext(), false, actTitle, aid);
    }

    @Override
    public void pushWebview(String data) {
        super.pushWebview(data);
        AdvertiseActivity.start(dialog.mContext, false, data);
    }

    @Override
    public void showFullScreenDialog(String h5pageKey) {
        super.showFullScreenDialog(h5pageKey);
        if (dialog.mContext != null) {
            Intent intent = new Intent(dialog.mContext, LiveRoomWebCenterDialogActivity.class);
            try {
                // A non-numeric room id is swallowed, so the roomId extra is left unset while url
                // and show_type 2 are still passed.
                intent.putExtra("roomId", Integer.parseInt(dialog.mRoomId));
            } catch (Exception e) {
            }
            intent.putExtra("url", h5pageKey);
            intent.putExtra("show_type", 2);
            dialog.mContext.startActivity(intent);
        }
    }

    @Override
    public String getSweetHandShowGuide() {
        // When the activity info has a positive web view height, a posted task measures the web
        // view with unspecified specs (0, 0) and resets the dialog to that height. The guide JSON
        // is returned in either case.
        if (dialog.mActivityinfo.getWebViewHeight() > 0) {
            dialog.mWebView.post(() -> {
                dialog.mWebView.measure(0, 0);
                int measuredHeight = dialog.mWebView.getMeasuredHeight();
                dialog.resetDialogHeight(measuredHeight);
                Log.i("zzz", "measuredHeight=" + measuredHeight);
            });

        }
        LogUtil2.print("js获取信息");
        SweetHandGuideBean bean = new SweetHandGuideBean(AppConfig.getInstance().getFirstSweetHand(), AppConfig.getInstance().getFirstSweetHandRank(), AppConfig.getInstance().getSweetHandRemindState());
        return new Gson().toJson(bean);
    }

    @Override
    public void setSweetHandGuide(String json) {
        try {
            // Malformed JSON is only printed. Each present key is applied on its own, so
            // {"todayNum":3} updates only the remind count.
            JSONObject jsonObject1 = new JSONObject(json);
            int isNew = jsonObject1.optInt("isNew", -1);
            int explainNum = jsonObject1.optInt("explainNum", -1);
            int todayNum = jsonObject1.optInt("todayNum", -1);
            // -1, or a missing key, leaves the stored value unchanged.
            if(isNew != -1){
                AppConfig.getInstance().setFirstSweetHand(isNew);
            }
            if(explainNum != -1){
                AppConfig.getInstance().setFirstSweetHandRank(explainNum);
            }
            if(todayNum != -1){
                AppConfig.getInstance().saveSweetHandRemind(todayNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
