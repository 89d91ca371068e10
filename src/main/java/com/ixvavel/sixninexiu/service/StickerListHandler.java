/*
 * Handles the sticker-config request for DownLoadSpecialService. parseResponse turns the body into
 * a PasterEffectResp through the service. On success with code 200, the punish list and then the
 * gift list are each passed to downloadStickerList. Any other code, or a network failure, shows a
 * toast in the application context.
 */
package com.ixvavel.sixninexiu.service;

import android.text.TextUtils;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.PasterEffectResp;
import com.ixvavel.sixninexiu.bean.SpecialBean;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 贴纸配置请求的响应处理
 */
class StickerListHandler extends BaseJsonHttpResponseHandler<PasterEffectResp> {

    final DownLoadSpecialService service;

    StickerListHandler(DownLoadSpecialService downLoadService) {
        service = downLoadService;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, PasterEffectResp response) {
        if (null != rawJsonResponse) {
            int code = response.getCode();
            if (code == 200) {
                // The raw JSON is saved to AppConfig only when it differs from
                // service.lastStickerDatas, so an unchanged config is not rewritten; the lists are
                // downloaded either way.
                if (!TextUtils.equals(service.lastStickerDatas, rawJsonResponse)) {
                    AppConfig.getInstance().setArEffectDts(rawJsonResponse);
                }
                //惩罚贴纸列表
                ArrayList<SpecialBean> punishList = response.getData().getPunishList();
                service.downloadStickerList(punishList);
                //礼物贴纸列表
                ArrayList<SpecialBean> giftList = response.getData().getGiftList();
                service.downloadStickerList(giftList);
            } else {
                ToastUtils.showToastInContext(AppGlobals.appContext, "获取贴纸失败 错误=" + code);
            }
        }
    }

    @Override
    protected PasterEffectResp parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // Called for both success and failure bodies; isFailure is not used to choose how to
        // parse.
        return service.parseJson(rawJsonData);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, PasterEffectResp errorResponse) {
        ToastUtils.showToastInContext(AppGlobals.appContext, "网络连接失败 ");
    }
}
