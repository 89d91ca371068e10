/*
 * Lists subscribed anchors in a BaseAdapter, falling back to a single placeholder row when the
 * list is null or empty. getCount and getView test the same emptiness condition, so in that state
 * the placeholder is the only row. For each real anchor, getView fills in the title or a default
 * description, name, love icon, live or offline state, host level and avatar. It also attaches
 * separate listeners for the subscribe button and the content area, each holding the
 * SubscribeAnchorInfo.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SubscribeAnchorInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约主播列表展示
 */
public class SubscribeAnchorAdapter extends BaseAdapter {

    /**
     * Starts as an empty list but is replaced by the constructor argument, which may be null. Null
     * and empty are treated alike.
     */
    List<SubscribeAnchorInfo> anchors = new ArrayList<>();
    FollowListener listener;
    Context context;
    private View emptyView;
    private Dialog dialog;

    public SubscribeAnchorAdapter(List<SubscribeAnchorInfo> anchors, Context context,View emptyView) {
        this.anchors = anchors;
        this.context = context;
        this.emptyView = emptyView;
    }

    @Override
    public int getCount() {
        // Returns 1 for a null or empty list so that one placeholder row is drawn. Example: 0
        // anchors give 1 row, and 4 anchors give 4.
        if (anchors == null || anchors.size() == 0) {
            return 1;
        } else {
            return anchors.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnchorViewHolder holder = null;
        // Child views are inflated and looked up only for a fresh row view. Recycled views get
        // their holder back from the tag.
        if (convertView == null) {
            holder = new AnchorViewHolder();
            // Inflated without a parent, so the layout_* attributes on the item layout's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.ns_my_attention_item,null);
            // This lookup uses the R class of the com.ixvavel.xjj package, not this module's R.
            holder.noDataView = convertView.findViewById(com.ixvavel.xjj.R.id.no_data);
            holder.noDataText = convertView.findViewById(R.id.no_data_text);
            holder.posterView = (ImageView) convertView.findViewById(R.id.anthor_poster);
            holder.levelView = (ImageView) convertView.findViewById(R.id.host_level);
            holder.nameView = (TextView) convertView.findViewById(R.id.anthor_name);
            holder.idView = (TextView) convertView.findViewById(R.id.tv_id);
            holder.subscribeButton = (TextView) convertView.findViewById(R.id.subscribe_btn);
            holder.divider = convertView.findViewById(R.id.line);
            holder.offlineIcon = (ImageView) convertView.findViewById(R.id.iv_live_status_off);
            holder.liveIcon = (ImageView)convertView.findViewById(R.id.iv_live_status_on);
            holder.onlineText = (TextView) convertView.findViewById(R.id.tv_online);
            holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.ll_content);
            holder.loveIcon = (ImageView)convertView.findViewById(R.id.iv_loveAnchor);
            convertView.setTag(holder);
        } else {
            holder = (AnchorViewHolder) convertView.getTag();
        }
        // The placeholder row hides the content and the divider and shows noDataView.
        if (anchors == null || anchors.size() == 0) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.noDataView.setVisibility(View.VISIBLE);
        } else {
            // The position indexes anchors directly, since there is no header offset here.
            SubscribeAnchorInfo anchorInfo = anchors.get(position);
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.noDataView.setVisibility(View.GONE);

            //有直播标题时显示标题，否则显示默认描述
            if (!TextUtils.isEmpty(anchorInfo.getMobilelivetitle())){
                holder.idView.setText(anchorInfo.getMobilelivetitle());
            }else {
                holder.idView.setText(context.getResources().getString(R.string.anthor_describe_moren));
            }

            holder.nameView.setText(anchorInfo.getNickname());
            // Only the exact value 1 shows the love icon. Every other value hides it, which also
            // clears it on a recycled row.
            if (anchorInfo.getIs_love() == 1){
                holder.loveIcon.setVisibility(View.VISIBLE);
            }else {
                holder.loveIcon.setVisibility(View.GONE);
            }
            // getStatus must be non-null. Status "1" shows the live icon, the live text and its
            // color, and loads the live drawable. Any other status shows the offline icon with the
            // normal text color. Both branches set both icons' visibility, so a recycled row never
            // keeps the old state.
            if (anchorInfo.getStatus().equals("1")) {
                holder.onlineText.setText("直播中");
                holder.offlineIcon.setVisibility(View.GONE);
                holder.liveIcon.setVisibility(View.VISIBLE);
                holder.onlineText.setTextColor(context.getResources().getColor(R.color.attention_list_live_red));
                ImageLoader.loadResourceImage(context, R.drawable.attention_list_live, holder.liveIcon);
            } else {
                holder.onlineText.setText("未开播");
                holder.onlineText.setTextColor(context.getResources().getColor(R.color.public_normal_textcolor));
                holder.offlineIcon.setVisibility(View.VISIBLE);
                holder.liveIcon.setVisibility(View.GONE);
            }
            AppUtils.setHostLevelIcon(anchorInfo.getCreditlevel(),holder.levelView);

            // New listeners are made on each bind and carry the current SubscribeAnchorInfo, not a
            // position.
            holder.subscribeButton.setOnClickListener(new SubscribeFollowClickListener(this,anchorInfo));

            ImageLoader.loadHeadImage(context, anchorInfo.getHeadimage(), holder.posterView);
            holder.contentLayout.setOnClickListener(new SubscribeEnterClickListener(this,anchorInfo)
            );
        }
        return convertView;
    }

    public void setAnchors(List<SubscribeAnchorInfo> anchors) {
        this.anchors = anchors;
    }

    public List<SubscribeAnchorInfo> getAnchors() {
        return anchors;
    }

    public interface FollowListener {
        void onFollowChanged(int id, boolean isFollow);
    }

    /**
     * Built once per row view and reached afterwards through the view's tag.
     */
    class AnchorViewHolder {
        View noDataView;
        TextView noDataText;
        ImageView posterView;
        ImageView levelView;
        TextView nameView;
        TextView idView;
        TextView subscribeButton;
        View divider;
        private ImageView offlineIcon;
        private ImageView liveIcon;
        private TextView onlineText;
        private LinearLayout contentLayout;
        private ImageView loveIcon;
    }

    public void setListener(FollowListener listener) {
        this.listener = listener;
    }
}
