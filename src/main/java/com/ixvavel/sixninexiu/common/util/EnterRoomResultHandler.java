/*
 * Handles the enter-room request. A loading dialog is shown while it runs; when it ends, the
 * dialog is dismissed and the parsed result becomes either onEnterRoomResult or onEnterRoomError
 * on the listener. Codes sent by the server are passed on as they are, while client-side cases use
 * codes 190 to 195.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;

import cz.msebera.android.httpclient.Header;

class EnterRoomResultHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {

    /**
     * Created lazily in onStart and reused on later requests through this handler; both completion
     * paths dismiss it.
     */
    private Dialog dialog;
    final EnterRoomListener this_;

    EnterRoomResultHandler(EnterRoomListener enterRoomListener) { this_ = enterRoomListener; }


    @Override
    protected EnterRoomResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // A JsonSyntaxException is printed and null is returned, which onSuccess maps to error
        // 194.
        EnterRoomResultInfo baseResultInfo = null;
        Gson gson = new GsonBuilder().create();
        try {
            baseResultInfo = gson.fromJson(rawJsonData, EnterRoomResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return baseResultInfo;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EnterRoomResultInfo baseResultInfo) { if(dialog  != null){ dialog.dismiss(); }
        if(baseResultInfo != null){
            // Only code 200 with non-null room data can succeed. The blocked flag is checked
            // before the kicked flag, so a room that reports both yields error 191.
            if(baseResultInfo.getCode() == 200){ RoomInfo roomInfo = baseResultInfo.getData();
                if(roomInfo == null){ this_.onEnterRoomError("190", "数据异常,初始化房间失败");
                    return; } if(roomInfo.isIs_block()){
                        this_.onEnterRoomError("191", "你已被封禁，请联系官方人员解禁"); return;
                    }else if(roomInfo.isIs_kicked()){ this_.onEnterRoomError("192", "你已被踢出房间");
                        return;
                    }
                    this_.onEnterRoomResult(baseResultInfo);
                }else if(baseResultInfo.getCode() == 4401){ this_.onEnterRoomError("4401", "已在黑名单");
                }else if(baseResultInfo.getCode() == 4402){ this_.onEnterRoomError("4402", "已在房间中");
                }else if(baseResultInfo.getCode() == 4000){ this_.onEnterRoomError("4000", "网络异常，请检查网络连接");
                } else { this_.onEnterRoomError("193", "初始化信息失败，请重试");
                }
            }else{
                // Reached when parseResponse returned null for malformed JSON.
                this_.onEnterRoomError("194", "数据解析异常，请重试");
            }
        }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EnterRoomResultInfo baseResultInfo) {
        if(dialog  != null){
            dialog.dismiss();
        }
        // Every transport failure, whatever its status code, is reported as 195.
        this_.onEnterRoomError("195", "网络连接超时，请检查网络");
    }

    @Override
    public void onStart() {
        super.onStart();
        if(dialog == null){
            dialog = AppUtils.createLoadingDialog(AppGlobals.appContext, "初始化房间信息……", false);
        }
        dialog.show();
    }
}
