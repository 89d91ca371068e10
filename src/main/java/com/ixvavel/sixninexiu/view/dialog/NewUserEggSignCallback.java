/*
 * Handles the new-user egg sign-in response and picks one of two outcomes for the dialog. When the
 * data reports isGame 0, it shows a CurrencyDialog with only a confirm button, titled with the
 * server message or a fallback text. Otherwise it passes the rule content to the egg dialog; on
 * code 200 with data, it also updates the twist permission and refreshes the egg data. A missing
 * bean or data counts as the game being open. A failure only shows its message as a toast.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.bean.NewUserEggBean;
import com.ixvavel.sixninexiu.bean.NewUserEggDataBean;
import com.ixvavel.sixninexiu.bean.NewuserEggListDataBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import java.util.List;

import androidx.annotation.Nullable;

public final class NewUserEggSignCallback extends OkHttpJsonResponseHandler<NewUserEggBean> {
    final NewUserEggDialog dialog;

    NewUserEggSignCallback(NewUserEggDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int code, @Nullable String message, @Nullable String response, @Nullable NewUserEggBean bean) {
        NewUserEggDataBean listData;
        List<NewuserEggListDataBean> list;
        Object listSize = bean != null && (listData = bean.getData()) != null && (list = listData.getList()) != null ? list.size() : "null";
        LogUtil2.logWithTag("EggInterface : 扭蛋签到和天数 -> ", String.valueOf(listSize));
        NewUserEggDataBean gameData;
        // Starts at 1, so a null bean or null data takes the open-game branch, where setGameRule
        // receives null.
        int isGame = 1;
        if (bean != null && (gameData = bean.getData()) != null) {
            isGame = gameData.isGame();
        }

        if (isGame == 0) {
            // The confirm dialog is built on the egg dialog's context, and its click callback
            // wraps this handler.
            CurrencyDialog currencyDialog = CurrencyDialog.create(this.dialog.getContext());
            NewUserEggDataBean messageData;
            String title;
            if (bean == null || (messageData = bean.getData()) == null || (title = messageData.getMessage()) == null) {
                title = "当前游戏暂不开放";
            }
            // goneCancelBt leaves the confirm text as the only button.
            currencyDialog.setTitleText(title).setCurrencyText("确认").goneCancelBt().setOnDismiss()
                    .setOnClickCallback(new DialogTypeClickListener(this)).show();
        } else {
            NewUserEggDialog eggDialog = this.dialog;
            NewUserEggDataBean contentData;
            String content;
            if (bean != null && (contentData = bean.getData()) != null) {
                content = contentData.getContent();
            } else {
                // setGameRule is still called when the content is null, so it must accept null.
                content = null;
            }

            eggDialog.setGameRule(content);
            // canNiu is updated only on code 200 with data, and is true only when istwist is false.
            if (code == 200 && bean != null && bean.getData() != null) {
                NewUserEggDataBean twistData = bean.getData();
                boolean canTwist = !twistData.getIstwist();
                this.dialog.setCanNiu(canTwist);
                // updateEggData runs after setCanNiu, so any read of that flag during the refresh
                // sees the new value.
                this.dialog.updateEggData();
            }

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
