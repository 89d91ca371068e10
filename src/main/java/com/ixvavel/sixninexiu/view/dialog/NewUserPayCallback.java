/*
 * Handles the response for the new-user pay dialog's gift data. onSuccess logs the list size. On
 * code 200 with a non-empty list it replaces the dialog's payData, updates its rule text and
 * preselects the item worth 100, or else the first item. It then passes that item's money and
 * price to the dialog, refreshes both adapters and scrolls the gift list to the item. Any other
 * success response shows msg as a toast, and onFailure shows content.
 */
package com.ixvavel.sixninexiu.view.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean;
import com.ixvavel.sixninexiu.bean.NewUserPayResult;
import com.ixvavel.sixninexiu.bean.NewUserPayResultBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class NewUserPayCallback extends OkHttpJsonResponseHandler<NewUserPayResultBean> {

    final /* synthetic */ NewUserPayDialog dialog;

    @Override
    public void onSuccess(int code, @Nullable String content, @Nullable String msg, @Nullable NewUserPayResultBean data) {
        NewUserPayResult result;
        String ruleContent;
        List<NewUserGiftResultDataBean> dateBean;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("size : ");
        // The logged size is "null" when data, its result or the list is missing at any level.
        Object size = (data == null || (result = data.getData()) == null || (dateBean = result.getData()) == null) ? "null" : Integer.valueOf(dateBean.size());
        LogUtil2.log("NewUserPayDialog : 获取首充数据 : ", stringBuilder.append(size).toString());
        Collection<NewUserGiftResultDataBean> giftList = null;
        // Code 200 with an empty or missing list still falls through to the toast below.
        if (code == 200 && data != null) {
            NewUserPayResult payResult = data.getData();
            if (payResult != null) {
                giftList = payResult.getData();
            }
            if (!(giftList == null || giftList.isEmpty())) {
                // Cleared before addAll, so a repeated response replaces the list instead of
                // growing it.
                this.dialog.getPayData().clear();
                result = data.getData();
                if (result != null) {
                    dateBean = result.getData();
                    if (dateBean != null) {
                        this.dialog.getPayData().addAll(dateBean);
                    }
                }
                result = data.getData();
                if (result != null) {
                    ruleContent = result.getContent();
                    if (ruleContent != null) {
                        // A null content keeps the rule text the dialog already had.
                        this.dialog.setRuleContent(ruleContent);
                    }
                }
                // index is the position of the selected item, 0 by default. Example: moneys 30,
                // 100, 200 select the item at index 1 and set pay money 100; moneys 30, 50 select
                // index 0.
                int index = 0;
                if (this.dialog.getPayData().size() > 0) {
                    Iterable payData = (Iterable) this.dialog.getPayData();
                    Collection filtered = (Collection) new ArrayList();
                    for (Object element : payData) {
                        if (((NewUserGiftResultDataBean) element).getMoney() == 100) {
                            filtered.add(element);
                        }
                    }
                    List filter100 = (List) filtered;
                    if (!filter100.isEmpty()) {
                        // When several items are worth 100, the first of them is selected.
                        index = this.dialog.getPayData().indexOf(filter100.get(0));
                        ((NewUserGiftResultDataBean) filter100.get(0)).setSelected(true);
                        this.dialog.setPayMoney(((NewUserGiftResultDataBean) filter100.get(0)).getMoney());
                    } else {
                        this.dialog.getPayData().get(0).setSelected(true);
                        this.dialog.setPayMoney(this.dialog.getPayData().get(0).getMoney());
                    }
                }
                NewUserGiftResultDataBean firstNewUserGiftResultDataBean = this.dialog.getPayData().get(index);
                if (firstNewUserGiftResultDataBean != null) {
                    Integer price = firstNewUserGiftResultDataBean.getPrice();
                    // The price is set only when the selected item has one; otherwise the dialog
                    // keeps its current price.
                    if (price != null) {
                        this.dialog.setPrice(this.dialog.getPayData().get(index).getMoney(), price);
                    }
                }
                if (this.dialog.getTitleAdapter() != null) {
                    RecyclerView.Adapter adapter = this.dialog.getTitleAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (this.dialog.getUserGiftAdapter() != null) {
                    RecyclerView.Adapter adapter = this.dialog.getUserGiftAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                BaseQuickAdapter baseQuickAdapter = this.dialog.getUserGiftAdapter();
                // Scrolls only when the gift adapter holds more than index items; a missing
                // adapter counts as 0 items.
                if ((baseQuickAdapter != null ? baseQuickAdapter.getItemCount() : 0) > index) {
                    ((RecyclerView) this.dialog.findViewById(R.id.recyGift)).scrollToPosition(index);
                    // Both returns skip the toast, which shows only for responses that were not
                    // applied.
                    return;
                }
                return;
            }
        }
        // A null msg is shown as an empty toast rather than passed on as null.
        if (msg == null) {
            msg = "";
        }
        ToastUtils.showToastMessage(msg);
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
        // A null content is likewise replaced by an empty string before the toast.
        if (content == null) {
            content = "";
        }
        ToastUtils.showToastMessage(content);
    }

    NewUserPayCallback(NewUserPayDialog dialog) {
        this.dialog = dialog;
    }
}
