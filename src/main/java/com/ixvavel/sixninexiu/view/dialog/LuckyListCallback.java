/*
 * Fills the new-user egg dialog's scrolling winners ticker from a server response. On success with
 * code 200 and a non-null data list, it rebuilds the dialog's lucky list, one congratulation line
 * per item with the winner's name and gift name. It then gives that list to the autoTvLucky view
 * and starts the scroll. A failure only shows its message as a toast.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyBean;
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyDataBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.view.AutoVerticalTextview;

import java.util.Iterator;
import java.util.List;

import androidx.annotation.Nullable;

public final class LuckyListCallback extends OkHttpJsonResponseHandler<NewUserEggLuckyBean> {
    final NewUserEggDialog dialog;

    LuckyListCallback(NewUserEggDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int code, @Nullable String message, @Nullable String response, @Nullable NewUserEggLuckyBean bean) {
        List<NewUserEggLuckyDataBean> luckyData;
        // Logs the item count, or the text 'null' when the bean or its data is missing.
        Object dataSize = bean != null && (luckyData = bean.getData()) != null ? luckyData.size() : "null";
        LogUtil2.logWithTag("EggInterface : 跑马灯数据 -> ", String.valueOf(dataSize));
        if (code == 200 && bean != null && (luckyData = bean.getData()) != null) {
            // The shared list is cleared first, so each successful response replaces the earlier
            // lines instead of adding to them.
            this.dialog.getLuckyList().clear();
            Iterator<NewUserEggLuckyDataBean> iterator = luckyData.iterator();

            while (iterator.hasNext()) {
                NewUserEggLuckyDataBean item = iterator.next();
                String text = "恭喜 " + item.getName() + " 获得 [" + item.getGiftnamestr() + ']';
                this.dialog.getLuckyList().add(text);
            }

            ((AutoVerticalTextview)this.dialog.findViewById(R.id.autoTvLucky)).setTextList(this.dialog.getLuckyList());
            ((AutoVerticalTextview)this.dialog.findViewById(R.id.autoTvLucky)).startScroll();
        }

    }

    @Override
    public void onFailure(int code, @Nullable String message) {
        // A null message is shown as an empty toast text.
        if (message == null) {
            message = "";
        }

        ToastUtils.showToastMessage(message);
    }
}
