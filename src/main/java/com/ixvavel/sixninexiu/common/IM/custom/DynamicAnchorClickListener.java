/*
 * Opens an anchor's detail page when a dynamic-message item is clicked, after recording a
 * statistics event.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatDynamicData;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;

final class DynamicAnchorClickListener implements View.OnClickListener {
    final ChatDynamicData data;
    final Context context;

    @Override
    public final void onClick(View view) {
        StatisticsUtil.recordEventWithLog("999267");

        AnchorInfo currentAnchor = new AnchorInfo();
        // The rid becomes a string by concatenation, and the entry source is set to this page's
        // fixed label before the detail page opens.
        currentAnchor.setRid(data.getRid() + "");
        currentAnchor.setEnterFrom("主播消息页");
        AppUtils.openAnchorDetail(context, currentAnchor);
    }

    DynamicAnchorClickListener(ChatDynamicData data, Context context) {
        this.data = data;
        this.context = context;
    }
}
