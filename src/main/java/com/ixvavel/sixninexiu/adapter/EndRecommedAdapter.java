/*
 * Binds recommended-anchor entries into a BaseQuickAdapter list, showing each anchor's hall poster
 * and a formatted viewer count.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.ixvavel.sixninexiu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

import java.util.List;

public class EndRecommedAdapter extends BaseQuickAdapter<AdviseAnchorInfo, BaseViewHolder> {

    private List<AdviseAnchorInfo> anchors;
    private Context mContext;

    public EndRecommedAdapter(Context cx, int layoutResId, @Nullable List<AdviseAnchorInfo> data) {
        super(layoutResId, data);
        mContext = cx;
        anchors = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, AdviseAnchorInfo item) {
        // Each row gets its poster image loaded through the application's image helper; the
        // numeric user count is turned into a string and passed to DialogUtils.formatCount for
        // display.
        ZalvoTiaApplication.loadImage(mContext, helper.getView(R.id.icon), item.getPhonehallposter());
        ((TextView) helper.getView(com.ixvavel.xjj.R.id.anchor_count)).setText(DialogUtils.formatCount(item.getUsercount() + ""));
    }
}
