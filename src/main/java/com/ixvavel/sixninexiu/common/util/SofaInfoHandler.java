/*
 * Initializes four sofa slots of an MBLiveSofaManager from an HTTP text response. A response with
 * code "200" updates, for each of the ids 2000018 to 2000021, an entry in icoUrl and a pair of
 * counts, then calls setCrown. Any other code shows a retry toast, and request failures are
 * ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

// 初始化沙发信息处理器
class SofaInfoHandler extends TextHttpResponseHandler {
    final MBLiveSofaManager sofaManager;
    
    SofaInfoHandler(MBLiveSofaManager sofaManager) {
        this.sofaManager = sofaManager;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String code = jsonObject.optString("code");
                // The code is compared as a string; optString turns a numeric 200 into "200", so
                // it still matches.
                if ("200".equals(code)) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONObject item;
                    if (data != null && data.has("2000018")) {
                        item = data.optJSONObject("2000018");
                        // A slot whose srcUidStatus is 1 gets a null icon, otherwise its
                        // srcheadimage120 URL.
                        if (item.optInt("srcUidStatus") == 1) {
                            this.sofaManager.icoUrl.put(Integer.valueOf(2000018), null);
                        } else {
                            this.sofaManager.icoUrl.put(Integer.valueOf(2000018), item.getString("srcheadimage120"));
                        }
                        // count1 is one above the stored gift count and currentCount1 equals it,
                        // e.g. giftcount 5 gives 6 and 5; a missing giftcount reads as 0 and gives
                        // 1 and 0.
                        this.sofaManager.count1 = item.optInt("giftcount") + 1;
                        this.sofaManager.currentCount1 = item.optInt("giftcount");
                    } else {
                        // An absent slot sets both counts to 1, unlike a present slot with zero
                        // gifts, which gives 1 and 0.
                        this.sofaManager.count1 = 1;
                        this.sofaManager.currentCount1 = 1;
                    }
                    // The other three slots repeat the same rules, each writing its own count and
                    // currentCount fields.
                    if (data != null && data.has("2000019")) {
                        item = data.optJSONObject("2000019");
                        if (item.optInt("srcUidStatus") == 1) {
                            this.sofaManager.icoUrl.put(Integer.valueOf(2000019), null);
                        } else {
                            this.sofaManager.icoUrl.put(Integer.valueOf(2000019), item.getString("srcheadimage120"));
                        }
                        this.sofaManager.count2 = item.optInt("giftcount") + 1;
                        this.sofaManager.currentCount2 = item.optInt("giftcount");
                    } else {
                        this.sofaManager.count2 = 1;
                        this.sofaManager.currentCount2 = 1;
                    }
                    if (data != null && data.has("2000020")) {
                        item = data.optJSONObject("2000020");
                        if (item.optInt("srcUidStatus") == 1) {
                            this.sofaManager.icoUrl.put(Integer.valueOf(2000020), null);
                        } else {
                            this.sofaManager.icoUrl.put(Integer.valueOf(2000020), item.getString("srcheadimage120"));
                        }
                        this.sofaManager.count3 = item.optInt("giftcount") + 1;
                        this.sofaManager.currentCount3 = item.optInt("giftcount");
                    } else {
                        this.sofaManager.count3 = 1;
                        this.sofaManager.currentCount3 = 1;
                    }
                    if (data != null && data.has("2000021")) {
                        item = data.optJSONObject("2000021");
                        if (item.optInt("srcUidStatus") == 1) {
                            this.sofaManager.icoUrl.put(Integer.valueOf(2000021), null);
                        } else {
                            this.sofaManager.icoUrl.put(Integer.valueOf(2000021), item.getString("srcheadimage120"));
                        }
                        this.sofaManager.count4 = item.optInt("giftcount") + 1;
                        this.sofaManager.currentCount4 = item.optInt("giftcount");
                    } else {
                        this.sofaManager.count4 = 1;
                        this.sofaManager.currentCount4 = 1;
                    }
                    // setCrown runs only after all four slots are read; if getString throws for a
                    // missing srcheadimage120, the catch skips it and earlier slots keep their new
                    // values.
                    this.sofaManager.setCrown();
                } else {
                    ToastUtils.showToastWithContext(this.sofaManager.mContext, "初始化沙发信息失败，请重试");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Request failures leave the manager's state unchanged.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
    }
}
