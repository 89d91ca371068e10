/*
 * Backs a ListView of anchor rows. getView casts each list element to
 * AttentionAnchorBean.AnchorInfo, reuses row views through an AttentionViewHolder kept in the
 * view's tag, and fills in the title, nickname, wealth-level icon and avatar. When the adapter is
 * built with the button flag, the follow button is styled from the anchor's isfollow value. Each
 * bind attaches new click listeners to the follow button and the row content, and both carry this
 * adapter and the row's item. requestFollow sends the follow or unfollow request and hands the
 * reply, with the same adapter and item, to FollowResponseHandler.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

public class AttentionUserAdapter extends BaseAdapter {

    private boolean showFollowButton;
    /**
     * The element type is unchecked: getView casts every element to
     * AttentionAnchorBean.AnchorInfo, so an element of any other type throws there.
     */
    private List<?> anchors;
    Context context;
    public AttentionUserAdapter(Context ctx, List<?> items, boolean showButton) {
        this.context = ctx;
        anchors = items;
        showFollowButton = showButton;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows instead of failing.
        return anchors == null ? 0 : anchors.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed here. Each row passes its item to its click listeners directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttentionAnchorBean.AnchorInfo item = (AttentionAnchorBean.AnchorInfo) anchors.get(position);
        AttentionViewHolder holder;
        // A row's views are inflated and looked up once, then the holder is stored as the tag. A
        // recycled convertView reuses its holder.
        if (convertView == null) {
            holder = new AttentionViewHolder();
            convertView = View.inflate(context, R.layout.ns_attention_user_item, null);
            holder.noDataText = (TextView) convertView.findViewById(R.id.no_data_text);
            holder.poster = (ImageView) convertView.findViewById(R.id.anthor_poster);
            holder.hostLevel = (ImageView) convertView.findViewById(R.id.host_level);
            holder.anchorName = (TextView) convertView.findViewById(R.id.anthor_name);
            holder.idText = (TextView) convertView.findViewById(R.id.tv_id);
            holder.subscribeButton = (TextView) convertView.findViewById(R.id.subscribe_btn);
            holder.line = convertView.findViewById(R.id.line);
            holder.contentLayout = convertView.findViewById(R.id.ll_content);
            holder.statusLayout = convertView.findViewById(R.id.rl_attention_status);
            holder.loveIcon = convertView.findViewById(R.id.iv_loveAnchor);
            convertView.setTag(holder);
        } else {
            holder = (AttentionViewHolder) convertView.getTag();
        }


        // A recycled row is made visible again before it is bound.
        holder.contentLayout.setVisibility(View.VISIBLE);
        holder.line.setVisibility(View.VISIBLE);


        // 设置回显示备注
        if (!TextUtils.isEmpty(item.getMobilelivetitle())) {
            holder.idText.setText(item.getMobilelivetitle());
        } else {
            // An empty or null live title falls back to the default description string.
            holder.idText.setText(context.getResources().getString(R.string.anthor_describe_moren));
        }

        // 设置昵称
        holder.anchorName.setText(item.getNickname());

        // 设置等级
        DialogUtils.setUserLevelIcon("" + item.getWealthlevel(), holder.hostLevel, item.getUid() + "", context);

        //设置头像
        ImageLoader.loadHeadImage(context, item.getHeadimage(), holder.poster);

        // The button state depends on isfollow. A value of 1 shows the followed text with the
        // added icon on gray, 2 shows mutual follow with no icon on gray, and any other value
        // shows follow with the add icon inside a red border. Each branch sets the text, color,
        // icon and background, so a recycled row keeps nothing from its previous item.
        if (showFollowButton) {
            holder.statusLayout.setVisibility(View.VISIBLE);
            if (item.getIsfollow() == 1) {
                holder.subscribeButton.setText("已关注");
                holder.subscribeButton.setTextColor(context.getResources().getColor(R.color.color_333333));
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_attention_added);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight());//这一步必须要做,否则不会显示.
                holder.subscribeButton.setCompoundDrawables(drawable, null, null, null);
                holder.statusLayout.setBackgroundResource(R.drawable.shape_gray_corner12);
            } else if (item.getIsfollow() == 2) {
                holder.subscribeButton.setText("互相关注");
                holder.subscribeButton.setTextColor(context.getResources().getColor(R.color.color_333333));
                // The icon is cleared explicitly because a recycled row may still carry an icon
                // from another state.
                holder.subscribeButton.setCompoundDrawables(null, null, null, null);
                holder.statusLayout.setBackgroundResource(R.drawable.shape_gray_corner12);
            } else {
                holder.subscribeButton.setText("关注");
                holder.subscribeButton.setTextColor(context.getResources().getColor(R.color.color_ff567b));
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_attention_add);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight());//这一步必须要做,否则不会显示.
                holder.subscribeButton.setCompoundDrawables(drawable, null, null, null);
                holder.statusLayout.setBackgroundResource(R.drawable.shape_red_corner12_border1);
            }
        } else {
            // Without the flag, the whole status area is hidden.
            holder.statusLayout.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, even when the button is hidden, so a recycled row
        // always acts on its current item.
        holder.subscribeButton.setOnClickListener(new FollowClickListener(this, item));

        holder.contentLayout.setOnClickListener(new AnchorProfileClickListener(this, item));
        return convertView;
    }

    /**
     * isFollow selects the follow endpoint or the cancel-follow endpoint. Both requests send the
     * anchor's uid as followuid, and the response handler receives the same flag and anchor.
     */
    final void requestFollow(boolean isFollow, final AttentionAnchorBean.AnchorInfo anchor) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", anchor.getUid());
        String url;
        if (isFollow) {
            url = "https://api.liveshow.example/dynamic/videoshort/followUser";
        } else {
            url = "https://api.liveshow.example/dynamic/videoshort/cancleFollowUser";
        }
        client.getWithParams(url, params, new FollowResponseHandler(this, isFollow, anchor));
    }

    /**
     * Per-row view references, cached in the row's tag by getView.
     */
    public class AttentionViewHolder {
        ImageView poster;
        ImageView hostLevel;
        TextView anchorName;
        TextView idText;
        TextView subscribeButton;
        View line;
        LinearLayout contentLayout;
        RelativeLayout statusLayout;
        TextView noDataText;
        ImageView loveIcon;
    }
}
