/*
 * Handles the response to a request made for ZhiFuFastCDialog. A failure is logged and shown as a
 * toast. A success with status 200 saves the result and passes its data and banner list to the
 * dialog.
 */
package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.bean.Banner;
import com.ixvavel.sixninexiu.bean.Data;
import com.ixvavel.sixninexiu.bean.ZhiFuResult;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.view.UserZhiFuGsonHelper;

import java.util.List;

public final class ZhiFuResponseHandler extends OkHttpJsonResponseHandler<ZhiFuResult> {

    final ZhiFuFastCDialog dialog;

    ZhiFuResponseHandler(ZhiFuFastCDialog zhiFuFastCDialog) {
        this.dialog = zhiFuFastCDialog;
    }

    @Override
    public void onFailure(int i, @org.jetbrains.annotations.Nullable String str) {
        LogUtil2.log("ZhiFuActivity >> ", "status 0 : " + i);
        // A null message becomes empty toast text.
        ToastUtils.showToastMessage(str == null ? "" : str);
    }

    @Override
    public void onSuccess(int i, @org.jetbrains.annotations.Nullable String str, @org.jetbrains.annotations.Nullable String str2, @org.jetbrains.annotations.Nullable ZhiFuResult result) {
        LogUtil2.log("ZhiFuActivity >> ", "status : " + i);
        // A success with any other status is only logged.
        if (i == 200) {
            // This runs before the null check, so a null result is passed to saveZhiFu as well.
            UserZhiFuGsonHelper.INSTANCE.saveZhiFu(result);
            if (result != null) {
                Data data = result.getData();
                if (data != null) {
                    this.dialog.setData(data);
                }
            }
            Data bannerData = result != null ? result.getData() : null;
            List<Banner> banners = bannerData != null ? bannerData.getBanners() : null;
            // setBanner is called on every 200 response, with null when the result, its data or
            // its banners are missing, so the dialog must accept null.
            this.dialog.setBanner(banners);
        }
    }
}
