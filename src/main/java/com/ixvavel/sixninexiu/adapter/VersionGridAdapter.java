/*
 * Fills a grid with Version entries, each cell showing an icon, the game name, an optional
 * click-hint icon and an optional countdown number. The number of cells is capped by two static
 * flags shared by every instance, and the constructor turns showFirstThree on. Cells keep their
 * views in a VersionViewHolder set as the view's tag. Every cell gets the same layout click
 * listener, with its position stored on the clickable item.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.view.ScaleLinearLayout;

import java.util.List;

public class VersionGridAdapter extends BaseAdapter {

    private List<Version> versions;
    private Context context;
    private ScaleLinearLayout.OnLayoutClickListener layoutClickListener;

    public void setOnLayoutClickListener(ScaleLinearLayout.OnLayoutClickListener layoutClickListener) {
        this.layoutClickListener = layoutClickListener;
    }

    public VersionGridAdapter(Context context, List<Version> versions) {
        this.context = context;
        this.versions = versions;
        // Writing the static flag here affects every instance, including ones built earlier.
        this.showFirstThree = true;
    }

    @Override
    public int getCount() {
        // showFirstSix caps the count at 3; failing that, showFirstThree caps it at 6. Example: 8
        // versions with only showFirstThree set give 6 cells, and 2 versions give 2 under either
        // cap.
        if (showFirstSix){
            return versions.size()<3?versions.size():3;
        }
        if (showFirstThree){
            return versions.size()<6 ? versions.size():6;
        }
        return versions.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VersionViewHolder holder;
        // Views are looked up once per inflated cell and reused through the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.live_more_grid_item_bottom, null);
            holder = new VersionViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.more_icon);
            holder.gameClickIcon = (ImageView) convertView.findViewById(R.id.iv_game_click);
            holder.moreText = (TextView) convertView.findViewById(R.id.more_text);
            holder.moreItem = (ScaleLinearLayout) convertView.findViewById(R.id.more_item);
            // 倒计时文本控件
            holder.countDownText = (TextView) convertView.findViewById(R.id.tv_count_down);
            convertView.setTag(holder);
        } else {
            holder = (VersionViewHolder) convertView.getTag();
        }
        // Every cell shares one layoutClickListener, so this position tag is what tells the cells
        // apart.
        holder.moreItem.setTag(R.id.tag_live_more_game,position);
        // Below, the click hint shows only for that exact game name while AppConfig allows it;
        // otherwise it is hidden so a recycled cell does not keep it.
        Version version = versions.get(position);
        // 设置甜蜜牵手游戏点击图标是否显示
        if (TextUtils.equals(version.getGame_name(), "甜蜜牵手") && AppConfig.getInstance().shouldShowGameClickIcon()) {
            holder.gameClickIcon.setVisibility(View.VISIBLE);
        } else {
            holder.gameClickIcon.setVisibility(View.GONE);
        }

        if (holder.icon.getTag() == null || !TextUtils.equals((String) holder.icon.getTag(),version.getIcon_url())){
            // Reached only when the icon tag differs from this version's URL; the name is written
            // here together with the new icon, not on every bind.
            ZalvoTiaApplication.loadImage(context, holder.icon, version.getIcon_url());
            holder.icon.setTag(version.getIcon_url());
            holder.moreText.setText(version.getGame_name());
        }

        // A positive remaining time is shown as a plain number and raised above sibling views;
        // zero or less hides it.
        if (version.getRemainTime() > 0) {
            Log.e("RRRRRR","name =="+version.getGame_name()+" time ="+version.getRemainTime() + " position ="+position);
            holder.countDownText.setVisibility(View.VISIBLE);
            holder.countDownText.bringToFront();
            holder.countDownText.setText(version.getRemainTime() + "");
        } else {
            holder.countDownText.setVisibility(View.GONE);
        }

        holder.moreItem.setOnLayoutClickListener(layoutClickListener);

        return convertView;
    }

    static class VersionViewHolder {
        public ImageView icon;
        public ImageView gameClickIcon;
        public TextView moreText;
        public ScaleLinearLayout moreItem;
        public TextView countDownText;
    }

    /**
     * Static, so shared by all instances and readable by code outside this adapter.
     */
    public static boolean showFirstThree;
    public static boolean showFirstSix;
}
