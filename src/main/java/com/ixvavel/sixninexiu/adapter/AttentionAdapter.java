/*
 * Shows a list of followed anchors, building one reusable row per anchor and opening that anchor's
 * personal page when the row's content area is tapped. getView inflates item_attention_user once
 * per row and caches its child views in an AttentionViewHolder kept as the row's tag, so recycled
 * rows skip the findViewById lookups. Each item is filled from an AttentionAnchorBean.AnchorInfo
 * in the list given to the constructor. The position, toggle, love-icon and enabled setters only
 * store their values on the adapter.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

public class AttentionAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is typed loosely, but getView casts each element to AttentionAnchorBean.AnchorInfo,
     * so it must hold only that type.
     */
    private List<?> items;
    private boolean enabled = false;
    private OnToggleListener toggleListener;
    private boolean showLoveIcon;
    private OnPositionClickListener positionListener;

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

    public void setOnPositionClickListener(OnPositionClickListener listener) {
        this.positionListener = listener;
    }

    public void setShowLoveIcon(boolean show) {
        this.showLoveIcon = show;
    }

    public AttentionAdapter(Context context, List<?> list, boolean enabled, boolean showLoveIcon) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttentionViewHolder holder;
        View itemView;
        // A null convertView means no row is available for reuse, so one is inflated and its views
        // are looked up once; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            holder = new AttentionViewHolder();
            itemView = View.inflate(this.context, R.layout.item_attention_user, null);
            holder.posterView = (ImageView) itemView.findViewById(R.id.anthor_poster);
            holder.levelView = (ImageView) itemView.findViewById(R.id.host_level);
            holder.nameView = (TextView) itemView.findViewById(R.id.anthor_name);
            holder.idView = (TextView) itemView.findViewById(R.id.tv_id);
            holder.contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
            holder.loveView = (ImageView) itemView.findViewById(R.id.iv_loveAnchor);
            holder.statusLayout = (RelativeLayout) itemView.findViewById(R.id.rl_attention_status);
            holder.statusView = (TextView) itemView.findViewById(R.id.tv_attention_status);
            itemView.setTag(holder);
        } else {
            holder = (AttentionViewHolder) convertView.getTag();
            itemView = convertView;
        }
        AttentionAnchorBean.AnchorInfo info = (AttentionAnchorBean.AnchorInfo) this.items.get(position);
        if (info != null) {
            // An empty or null live title falls back to the default description string, so
            // recycled rows never show another anchor's title.
            if (!TextUtils.isEmpty(info.getMobilelivetitle())) {
                holder.idView.setText(info.getMobilelivetitle());
            } else {
                holder.idView.setText(this.context.getResources().getString(R.string.anthor_describe_moren));
            }
            holder.nameView.setText(info.getNickname());
            // Both branches set visibility because a reused row may still carry the icon state of
            // the anchor shown before.
            if (info.getIs_love() == 1) {
                holder.loveView.setVisibility(View.VISIBLE);
            } else {
                holder.loveView.setVisibility(View.GONE);
            }
            // The credit level is turned into text by concatenation, so a level of 3 is passed as
            // "3".
            DialogUtils.setAnchorLevelIcon("" + info.getCreditlevel(), holder.levelView);
            ImageLoader.loadAvatar(this.context, info.getHeadimage(), holder.posterView);
            // The listener is set again on every bind so a recycled row opens the anchor now
            // shown, passing true only when getAnchor() returns 1.
            holder.contentLayout.setOnClickListener(v -> PersonalInforActivity.start(this.context, info.getAnchor() == 1, info.getUid()));
        }
        return itemView;
    }

    /**
     * Holds the looked-up child views of one inflated row, stored as that row's tag.
     */
    public class AttentionViewHolder {
        ImageView levelView;
        ImageView posterView;
        TextView idView;
        TextView nameView;
        TextView statusView;
        ImageView loveView;
        LinearLayout contentLayout;
        RelativeLayout statusLayout;
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.toggleListener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface OnToggleListener {
        void onToggle(boolean isAddedToBlacklist, int position);
    }
}
