/*
 * Handles the reply to a token request for the voice engine. A 200 reply has its token read from
 * the data object of the raw JSON and passed to the engine's renewToken. A failed request is
 * dropped without any action.
 */
package com.ixvavel.sixninexiu.thirdfunc.micconnect;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

class AgoraTokenHandler extends JsonResponseHandler<BaseResultInfo> {
   AgoraTokenHandler(MicConnectManager manager){this.connection = manager;}
   @Override
   public void onFailure(int statusCode, String errorMsg) {
   }

   @Override
   public void onSuccess(int statusCode, String rawJsonResponse, BaseResultInfo info) {
      LogUtil2.logDebug(MicConnectManager.TAG, "getAgoraToken  rawJsonResponse----" + rawJsonResponse);
      if(info != null && info.getCode() == 200) {
         try {
            // If the reply has no data object, optJSONObject returns null and the chained
            // optString throws NullPointerException, which the generic catch below absorbs.
            String token = new JSONObject(rawJsonResponse).optJSONObject("data").optString("token");
            // An empty token or a missing engine leaves the current token in place.
            if(!TextUtils.isEmpty(token) && this.connection.engine != null) {
               this.connection.engine.renewToken(token);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   final MicConnectManager connection;
}
