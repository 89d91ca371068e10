/*
 * Parses the update check response into UpdateInfo and decides what follows. A newer version code
 * shows the update dialog unless that version is ignored and the check is not forced; every other
 * outcome calls notifyCallback. The optional listener gets onReqFinish on both success and
 * failure.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UpdateInfo;
import com.ixvavel.sixninexiu.common.AppConfig;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class UpdateCheckHandler extends BaseJsonHttpResponseHandler<UpdateInfo> {

    final AppUpdateChecker updateManager;

    final AppUpdateChecker.OnReqFinishListener callback;

    final Context context;

    UpdateCheckHandler(AppUpdateChecker updateManager, AppUpdateChecker.OnReqFinishListener callback, Context context) {
        this.updateManager = updateManager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected UpdateInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        UpdateInfo updateInfo = null;
        // Returns null for an invalid string or any code other than "200"; optString also turns a
        // numeric 200 into "200".
        if (AppUtils.isValidString(rawJsonData)) {
            JSONObject jsonObject = new JSONObject(rawJsonData);
            String s = jsonObject.optString("code");
            if ("200".equals(s)) {
                JSONObject factoryJsonObject = jsonObject.optJSONObject("data");
                updateInfo = new UpdateInfo();
                updateInfo.setVersion(factoryJsonObject.optString("version_code"));
                updateInfo.setDownloadUrl(factoryJsonObject.optString("app_download_url"));
                updateInfo.setContent(factoryJsonObject.optString("version_info"));
                updateInfo.setApp_size(factoryJsonObject.optString("app_size"));
                updateInfo.setApp_version(factoryJsonObject.optString("app_version"));
                UpdateInfo updateInfo1 = updateInfo;
                // A missing is_force_update reads as 0 through optInt, so the update is not
                // forced.
                if (factoryJsonObject.optInt("is_force_update") == 0) {
                    updateInfo1.setForceUpdate(false);
                } else {
                    updateInfo1.setForceUpdate(true);
                }
            }
        }

        return updateInfo;
    }

    @Override
    public void onSuccess(int n, Header[] headers, String rawJsonResponse, UpdateInfo updateInfo) {
        // onReqFinish runs before the version check on success, but after notifyCallback on
        // failure.
        if (this.callback != null) {
            this.callback.onReqFinish();
        }

        if (updateInfo == null) {
            updateManager.notifyCallback();
        } else {
            try {
                // A non-numeric version throws and ends in the catch, which calls notifyCallback.
                int tag = Integer.valueOf(updateInfo.getVersion());
                // Strictly greater only, e.g. 105 over updateTag 104 is new, while 104 is treated
                // as current.
                if (tag > updateManager.updateTag) {
                    // The new-user version state is set only when the stored status neither
                    // contains the device info id nor equals that id followed by "1".
                    if (!AppConfig.getInstance().getMineUpdateStatus().contains(MiitHelper.getInstance().info.getId())
                            && !TextUtils.equals(AppConfig.getInstance().getMineUpdateStatus(), MiitHelper.getInstance().info.getId() + "1")) {
                        AppConfig.getInstance().setNewUserVersionState(1);
                    }

                    // The dialog path returns without notifyCallback; an ignored version with no
                    // force update falls through to notify.
                    if (updateManager.forceUpdate || !ZalvoTiaApplication.isIgnoreVersionCode(updateInfo.getVersion())) {
                        updateManager.showUpdateDialog(context, updateInfo);
                        return;
                    }

                    updateManager.notifyCallback();
                    return;
                }

                updateManager.notifyCallback();
                // The "已经是最新版本" toast appears only when the check is forced.
                if (updateManager.forceUpdate) {
                    ToastUtils2.showToast("已经是最新版本");
                }
                return;
            } catch (Exception e) {
                LogUtil2.log("update" + "  info  = " + e.toString());
                updateManager.notifyCallback();
            }
        }
    }

    @Override
    public void onFailure(int n, Header[] headers, Throwable throwable, String rawJsonData, UpdateInfo errorResponse) {
        updateManager.notifyCallback();
        if (this.callback != null) {
            this.callback.onReqFinish();
        }
    }
}
