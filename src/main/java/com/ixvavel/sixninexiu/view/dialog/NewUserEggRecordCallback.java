/*
 * Network callback that shows the user's egg record list in NewUserEggRecordDialog. Each response
 * first logs the record count. A 200 status with a non-empty list replaces the dialog's list,
 * refreshes its adapter and shows the list. A 200 with a null or empty list shows the empty-state
 * view instead. Any other status, or a failure, shows the server message as a toast.
 */
package com.ixvavel.sixninexiu.view.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyBean;
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyDataBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class NewUserEggRecordCallback extends OkHttpJsonResponseHandler<NewUserEggLuckyBean> {
    final NewUserEggRecordDialog dialog;

    NewUserEggRecordCallback(NewUserEggRecordDialog newUserEggRecordDialog) {
        this.dialog = newUserEggRecordDialog;
    }

    @Override // com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
    public void onSuccess(int statusCode, @Nullable String json, @Nullable String message, @Nullable NewUserEggLuckyBean newUserEggLuckyBean) {
        Collection data;
        // The logged count is the text null when the bean or its data is missing, otherwise the
        // list size, for example 3.
        Object count = "null";
        if (newUserEggLuckyBean != null) {
            List<NewUserEggLuckyDataBean> data2 = newUserEggLuckyBean.getData();
            if (data2 != null) {
                count = Integer.valueOf(data2.size());
            }
        }
        LogUtil2.log("EggInterface : \u4e2a\u4eba\u8bb0\u5f55 -> ", String.valueOf(count));
        // z starts true, meaning empty, and turns false only for a non-null list with at least one
        // entry.
        boolean z = true;
        if (statusCode == 200) {
            if (newUserEggLuckyBean != null) {
                data = newUserEggLuckyBean.getData();
            } else {
                data = null;
            }
            if (data != null) {
                if (data != null && !data.isEmpty()) {
                    z = false;
                }
                if (!z) {
                    // Clear then addAll replaces the old records rather than appending, so a later
                    // response with 2 records leaves exactly 2 rows.
                    this.dialog.list.clear();
                    this.dialog.list.addAll(data);
                    RecyclerView.Adapter adapter = this.dialog.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    ViewFitterUtilKt.setVisibleOrGoneSafe((ConstraintLayout) this.dialog.findViewById(R.id.constraintEmpty), false);
                    RecyclerView recyclerView = (RecyclerView) this.dialog.findViewById(R.id.recyRecord);
                    if (recyclerView != null) {
                        ViewFitterUtilKt.setVisibleOrGoneSafe(recyclerView, true);
                    }
                    return;
                }
            }
            // Reached for a 200 with no records: the empty view is shown and the list is hidden.
            ViewFitterUtilKt.setVisibleOrGoneSafe((ConstraintLayout) this.dialog.findViewById(R.id.constraintEmpty), true);
            RecyclerView recyclerView2 = (RecyclerView) this.dialog.findViewById(R.id.recyRecord);
            if (recyclerView2 != null) {
                ViewFitterUtilKt.setVisibleOrGoneSafe(recyclerView2, false);
                return;
            }
            return;
        }
        // Non-200 statuses show the server message; null is passed on as an empty string.
        if (message == null) {
            message = "";
        }
        ToastUtils.showToastMessage(message);
    }

    @Override // com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
    public void onFailure(int i, @Nullable String str) {
        if (str == null) {
            str = "";
        }
        ToastUtils.showToastMessage(str);
    }
}
