package com.ixvavel.sixninexiu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * Requests to join the voice room: each row shows the user and two buttons, connect / hang up
 * (selected while connected, connectStatus 1) and mic on / off (selected while the mic is open,
 * isVoice 1). Taps on both reach the item child click listener.
 */
public class MoreVoiceAnchorAdapter extends BaseQuickAdapter<MoreVoiceUserInfo, BaseViewHolder> {

    public MoreVoiceAnchorAdapter(List<MoreVoiceUserInfo> data) {
        super(R.layout.item_lian_mai_user, data);
    }

    public void setDataList(List<MoreVoiceUserInfo> list) {
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreVoiceUserInfo item) {
        ImageLoader.loadHeadImage(mContext, item.getHeadimage(), (ImageView) helper.getView(R.id.iv_lian_mai_head));
        helper.setText(R.id.tv_lian_mai_name, item.getNikename());
        helper.getView(R.id.iv_lian_mai_status_icon_bg).setSelected(item.getConnectStatus() == 1);
        helper.getView(R.id.iv_sound_status_icon_bg).setSelected(item.isVoice == 1);
        helper.addOnClickListener(R.id.iv_lian_mai_status_icon_bg, R.id.iv_sound_status_icon_bg);
    }
}
