/*
 * Parses the raw response body instead of the typed result. On HTTP 200 with a JSON code of 200
 * and data.isShow other than 0, it reads kingMotherLive and kingMotherTotalLive from data.data
 * into a QiXiBloodArticleBean and passes the bean to the view's updateBlood. Failures show the
 * message as a toast.
 */
package com.ixvavel.sixninexiu.view;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.QiXiBloodArticleBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

import org.json.JSONObject;

class QixiBloodArticleCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final QixiBloodArticleView view;

    QixiBloodArticleCallback(QixiBloodArticleView view) {
        this.view = view;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        ToastUtils2.showToast(message);
    }

    @Override
    public void onSuccess(int statusCode, String response, String msg, BaseResultInfo obj) {
        if (statusCode == 200) {
            try {
                JSONObject result = new JSONObject(response);
                if (result.optInt("code") == 200) {
                    JSONObject data = result.optJSONObject("data");
                    // A missing isShow reads as 0 and ends here. If data itself is absent,
                    // optJSONObject gives null and this call throws into the catch below.
                    if (data.optInt("isShow") == 0) {
                        return;
                    }
                    JSONObject bloodData = data.optJSONObject("data");
                    // optLong gives 0 for a missing field, so absent counts reach the bean as 0.
                    long kingMotherLive = bloodData.optLong("kingMotherLive");
                    long kingMotherTotalLive = bloodData.optLong("kingMotherTotalLive");
                    QiXiBloodArticleBean bean = new QiXiBloodArticleBean();
                    bean.setKingMotherLive(kingMotherLive);
                    bean.setKingMontherTotalLive(kingMotherTotalLive);
                    this.view.updateBlood(bean);
                }
            } catch (Exception e) {
                // Any parse error is printed and swallowed, and the view is left unchanged.
                e.printStackTrace();
            }

        }

    }
}
