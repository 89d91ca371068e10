/*
 * Lists the anchors from a search result so that each can be added to the PK blacklist. Each row
 * shows the anchor's avatar, level icon and nickname, plus a button whose text and colour follow
 * the anchor's isBlack flag. A BlacklistAddClickListener is built for each row's button from the
 * adapter, the button and the row position. addToBlackList posts the anchor's uid and passes the
 * same button and position to BlacklistAddCallback.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SearchResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RequestHelper;

import java.util.HashMap;
import java.util.List;

public class AddBlackListAdapter extends BaseAdapter {

    /**
     * Rows come straight from the search result's list, which is read once in the constructor;
     * getCount calls size() on it, so the list must be non-null.
     */
    List<AnchorInfo> anchors;

    Context context;

    public AddBlackListAdapter(Context context, SearchResultInfo searchResultInfo) {
        this.context = context;
        anchors = searchResultInfo.getData().getList();
    }

    @Override
    public int getCount() {
        return anchors.size();
    }

    @Override
    public Object getItem(int position) {
        return anchors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so no earlier row's
        // button text or colour carries over.
        convertView = View.inflate(context, R.layout.add_balck_list_item, null);
        ImageView hostImageView = (ImageView) convertView.findViewById(R.id.iv_user_image);
        TextView tvName = (TextView) convertView.findViewById(com.ixvavel.xjj.R.id.tv_user_name);
        ImageView sign = (ImageView) convertView.findViewById(R.id.iv_cancel_item_ico);
        ImageView level = (ImageView) convertView.findViewById(R.id.iv_anchor_grade);
        final TextView tvBlack = (TextView) convertView.findViewById(R.id.tv_add_black);
        ImageLoader.loadHeadImage(context, anchors.get(position).getPhonehallposter(), hostImageView);
        AppUtils.setHostLevelIcon(String.valueOf(anchors.get(position).getCreditLevel()), level);
        tvName.setText(anchors.get(position).getNickname());
        // The cancel icon of the shared row layout is always hidden in this list.
        sign.setVisibility(View.INVISIBLE);
        tvBlack.setOnClickListener(new BlacklistAddClickListener(this, tvBlack, position));
        // isBlack 1 gives the grey "已加入" label; any other value, such as 0, gives the pink add
        // label.
        if (anchors.get(position).getIsBlack() == 1) {
            tvBlack.setText("已加入");
            tvBlack.setBackgroundColor(Color.parseColor("#cccccc"));
        } else {
            tvBlack.setText("加入黑名单");
            tvBlack.setBackgroundColor(Color.parseColor("#ff638a"));
        }

        return convertView;
    }

    /**
     * Used for the row at position: tvBlack is that row's button, and both are handed to the
     * callback so it can update the same row.
     */
    final void addToBlackList(int position, TextView tvBlack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dstuid", anchors.get(position).getUid());
        // The request carries only dstuid, the anchor's uid.
        RequestHelper.postRequest("https://api.liveapp.example/live/roompk/addPkBlack", new BlacklistAddCallback(this, tvBlack, position), params, null);
        // The loading dialog is shown after the request is queued, and its message names the
        // anchor.
        RequestHelper.showLoadingDialog(context, "正在将" + anchors.get(position).getNickname() + "加入黑名单", false);
    }

}
