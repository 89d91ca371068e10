/*
 * HTTP text handler that loads the four sofa seats of MBLiveSofaManager from a JSON reply and
 * fills in each seat's name, avatar, frame and vote count. The reply must have code "200". Its
 * data object holds one entry per seat under the ids 2000018 to 2000021, which map to seats one to
 * four and to the owner's numbered views and counters. Seats are filled in that order, and
 * setCrown runs only after all four.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.R;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class SofaInfoResponseHandler extends TextHttpResponseHandler {
    final MBLiveSofaManager owner;

    SofaInfoResponseHandler(MBLiveSofaManager mBLiveSofaManager) {
        this.owner = mBLiveSofaManager;
    }

    /**
     * A failed request leaves the seats unchanged.
     */
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
    }

    public void onSuccess(int i, Header[] headerArr, String str) {
        // A null body is ignored. Any exception while parsing or filling seats is printed; seats
        // not yet reached keep their old state, and setCrown is skipped.
        if (str != null) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                if ("200".equals(jSONObject.optString("code"))) {
                    // Seat and head click handlers are attached only when owner.isShow is true and
                    // owner.isSelef is false; otherwise the views keep whatever listeners they
                    // had.
                    if (this.owner.isShow && !this.owner.isSelef) {
                        this.owner.occupy1.setOnClickListener(this.owner);
                        this.owner.occupy2.setOnClickListener(this.owner);
                        this.owner.occupy3.setOnClickListener(this.owner);
                        this.owner.occupy4.setOnClickListener(this.owner);
                        this.owner.headLayout1.setOnClickListener(this.owner);
                        this.owner.headLayout2.setOnClickListener(this.owner);
                        this.owner.headLayout3.setOnClickListener(this.owner);
                        this.owner.headLayout4.setOnClickListener(this.owner);
                    }
                    // The data object may be absent; it is then null, and every seat takes the
                    // empty-seat branch.
                    JSONObject optJSONObject = jSONObject.optJSONObject("data");
                    // Empty seat: count1 and currentCount1 are both 1 and the seat status gets an
                    // empty name, so the label reads "票数:1".
                    if (optJSONObject == null || !optJSONObject.has("2000018")) {
                        this.owner.count1 = 1;
                        this.owner.currentCount1 = 1;
                        this.owner.setSeatStatus(this.owner.sofa1, "");
                    } else {
                        // jSONObject and str are reused for the seat entry and its nickname, since
                        // the top-level reply is no longer needed. getString throws if
                        // srcnickname, srcheadimage120 or headframe is missing, which aborts the
                        // rest of the handler.
                        jSONObject = optJSONObject.optJSONObject("2000018");
                        str = jSONObject.getString("srcnickname");
                        this.owner.textView1.setText(str);
                        this.owner.setSeatStatus(this.owner.sofa1, str);
                        // srcUidStatus 1 loads an empty URL so the default audit drawable shows,
                        // and records null as the seat's icon URL; any other value loads
                        // srcheadimage120 with its head frame and records that URL.
                        if (jSONObject.optInt("srcUidStatus") == 1) {
                            ImageLoader.loadUrlWithPlaceholderAndError(this.owner.mContext, "", this.owner.image1.getIv_head(), R.drawable.family_audit_default);
                            this.owner.icoUrl.put(2000018, null);
                        } else {
                            ImageLoader.loadUrlWithPlaceholderAndError(this.owner.mContext, jSONObject.getString("srcheadimage120"), this.owner.image1.getIv_head(), R.drawable.family_audit_default);
                            this.owner.image1.setHeadFrame(jSONObject.getString("headframe"));
                            this.owner.icoUrl.put(2000018, jSONObject.getString("srcheadimage120"));
                        }
                        // A taken seat shows one more than its gift count: giftcount 5 gives
                        // count1 6, currentCount1 5 and the label "票数:6". A missing giftcount
                        // counts as 0.
                        this.owner.count1 = jSONObject.optInt("giftcount") + 1;
                        this.owner.currentCount1 = jSONObject.optInt("giftcount");
                    }
                    this.owner.tv_num1.setText("票数:" + this.owner.count1);
                    // Seat two repeats the seat-one steps with key 2000019, textView2, image2,
                    // sofa2 and count2.
                    if (optJSONObject == null || !optJSONObject.has("2000019")) {
                        this.owner.count2 = 1;
                        this.owner.currentCount2 = 1;
                        this.owner.setSeatStatus(this.owner.sofa2, "");
                    } else {
                        jSONObject = optJSONObject.optJSONObject("2000019");
                        str = jSONObject.getString("srcnickname");
                        this.owner.textView2.setText(jSONObject.getString("srcnickname"));
                        this.owner.setSeatStatus(this.owner.sofa2, str);
                        if (jSONObject.optInt("srcUidStatus") == 1) {
                            ImageLoader.loadUrlWithPlaceholderAndError(this.owner.mContext, "", this.owner.image2.getIv_head(), R.drawable.family_audit_default);
                            this.owner.icoUrl.put(2000019, null);
                        } else {
                            ImageLoader.loadUrlWithPlaceholderAndError(this.owner.mContext, jSONObject.getString("srcheadimage120"), this.owner.image2.getIv_head(), R.drawable.family_audit_default);
                            this.owner.image2.setHeadFrame(jSONObject.getString("headframe"));
                            this.owner.icoUrl.put(2000019, jSONObject.getString("srcheadimage120"));
                        }
                        this.owner.count2 = jSONObject.optInt("giftcount") + 1;
                        this.owner.currentCount2 = jSONObject.optInt("giftcount");
                    }
                    this.owner.tv_num2.setText("票数:" + this.owner.count2);
                    // Seat three uses key 2000020 and the third set of views and counters.
                    if (optJSONObject == null || !optJSONObject.has("2000020")) {
                        this.owner.count3 = 1;
                        this.owner.currentCount3 = 1;
                        this.owner.setSeatStatus(this.owner.sofa3, "");
                    } else {
                        jSONObject = optJSONObject.optJSONObject("2000020");
                        str = jSONObject.getString("srcnickname");
                        this.owner.textView3.setText(str);
                        this.owner.setSeatStatus(this.owner.sofa3, str);
                        if (jSONObject.optInt("srcUidStatus") == 1) {
                            ImageLoader.loadUrlWithPlaceholderAndError(this.owner.mContext, "", this.owner.image3.getIv_head(), R.drawable.family_audit_default);
                            this.owner.icoUrl.put(2000020, null);
                        } else {
                            ImageLoader.loadUrlWithPlaceholderAndError(this.owner.mContext, jSONObject.getString("srcheadimage120"), this.owner.image3.getIv_head(), R.drawable.family_audit_default);
                            this.owner.image3.setHeadFrame(jSONObject.getString("headframe"));
                            this.owner.icoUrl.put(2000020, jSONObject.getString("srcheadimage120"));
                        }
                        this.owner.count3 = jSONObject.optInt("giftcount") + 1;
                        this.owner.currentCount3 = jSONObject.optInt("giftcount");
                    }
                    this.owner.tv_num3.setText("票数:" + this.owner.count3);
                    // Seat four uses key 2000021 and the fourth set of views and counters.
                    if (optJSONObject == null || !optJSONObject.has("2000021")) {
                        this.owner.count4 = 1;
                        this.owner.currentCount4 = 1;
                        this.owner.setSeatStatus(this.owner.sofa4, "");
                    } else {
                        jSONObject = optJSONObject.optJSONObject("2000021");
                        str = jSONObject.getString("srcnickname");
                        this.owner.textView4.setText(str);
                        this.owner.setSeatStatus(this.owner.sofa4, str);
                        if (jSONObject.optInt("srcUidStatus") == 1) {
                            ImageLoader.loadUrlWithPlaceholderAndError(this.owner.mContext, "", this.owner.image4.getIv_head(), R.drawable.family_audit_default);
                            this.owner.icoUrl.put(2000021, null);
                        } else {
                            ImageLoader.loadUrlWithPlaceholderAndError(this.owner.mContext, jSONObject.getString("srcheadimage120"), this.owner.image4.getIv_head(), R.drawable.family_audit_default);
                            this.owner.image4.setHeadFrame(jSONObject.getString("headframe"));
                            this.owner.icoUrl.put(2000021, jSONObject.getString("srcheadimage120"));
                        }
                        this.owner.count4 = jSONObject.optInt("giftcount") + 1;
                        this.owner.currentCount4 = jSONObject.optInt("giftcount");
                    }
                    this.owner.tv_num4.setText("票数:" + this.owner.count4);
                    this.owner.setCrown();
                    return;
                }
                // Any code other than "200", including a missing code, shows a retry toast and
                // leaves the seats as they were.
                ToastUtils.showToastWithContext(this.owner.mContext, "初始化沙发信息失败，请重试");
            } catch (Exception e) {
                Exception exception = e;
                exception.printStackTrace();
            }
        }
    }
}
