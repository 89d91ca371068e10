/*
 * Handles the reply that lists user-return live items and refreshes the owner fragment's list. The
 * server message is toasted on both success and failure, and a null message becomes an empty
 * string.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.UserReturnLiveBean;
import com.ixvavel.sixninexiu.bean.UserReturnLiveItem;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class UserReturnLiveResponseHandler extends OkHttpJsonResponseHandler<UserReturnLiveBean> {

    final UserReturnLiveFragment owner;

    UserReturnLiveResponseHandler(UserReturnLiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String message, @Nullable UserReturnLiveBean entity) {

        ToastUtils.showToastMessage(message == null ? "" : message);
        // Items are replaced only when the status is 200 and data is non-null; in any other case
        // the current list and adapter stay unchanged.
        if (statusCode == 200) {
            List<UserReturnLiveItem> items;
            // Logs the item count, or the word empty when the entity or its data is null.
            LogUtil2.log("UserReturnLiveFragment >> ", "size : " + (entity == null || entity.getData() == null ? " empty " : entity.getData().size()));
            if (entity != null && (items = entity.getData()) != null) {
                owner.getItems().clear();
                owner.getItems().addAll(items);
                owner.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String response) {
        ToastUtils.showToastMessage(response == null ? "": response);
    }
}
