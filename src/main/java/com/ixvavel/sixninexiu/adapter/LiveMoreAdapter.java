/*
 * Builds the grid of extra live-room actions from parallel icon and label lists, where each cell's
 * icon resource id decides how it is drawn. The task cell shows a completion badge when the
 * current user's task status is 1. The audio/video switch cell and the chat-only cell keep their
 * current mode as a drawable id in the item view's tag_live_more tag, and getView redraws them
 * from that tag instead of from the lists. Every other cell writes its own icon id into that tag,
 * so a recycled view never carries a stale mode into a different cell type.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.view.ScaleLinearLayout;

import java.util.List;

public class LiveMoreAdapter extends BaseAdapter {
    /**
     * Only picks the starting state of the chat-only cell when that cell's view has no chat-only
     * state tag yet.
     */
    boolean showAll =true;
    /**
     * Icons and labels are read at the same position, so labels must be at least as long as icons;
     * getCount counts icons only.
     */
    private Context context;
    private List<Integer> icons;
    private List<String> labels;

    public LiveMoreAdapter(Context context,List<Integer> icons, List<String> labels, boolean showAll) {
        this.context = context;
        this.icons = icons;
        this.labels = labels;
        this.showAll = showAll;
    }

    private ScaleLinearLayout.OnLayoutClickListener selectListener;

    public void setSelectListener(ScaleLinearLayout.OnLayoutClickListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        return icons.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.live_more_grid_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.more_icon);
            holder.text = (TextView) convertView.findViewById(R.id.more_text);
            holder.completeBadge = convertView.findViewById(R.id.tv_has_commplete);
            holder.item = (ScaleLinearLayout) convertView.findViewById(R.id.more_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ///////任务完成小红点
        if (icons.get(position) == R.drawable.live_more_task) {
            UserBase currentUser = AppGlobals.currentUser;
            // A null current user hides the badge, as does any task status other than 1.
            if(null != currentUser && currentUser.getTaskStatus() == 1){
                holder.completeBadge.setVisibility(View.VISIBLE);
            }else{
                holder.completeBadge.setVisibility(View.GONE);
            }
        }else {
            // Hidden on all other cells because a recycled view may still show it from the task
            // cell.
            holder.completeBadge.setVisibility(View.GONE);
        }

        ///////点击切换音视频
        if (icons.get(position) == R.drawable.live_more_switch_audio) {
            // The mode lives under the keyed tag, so it does not disturb the holder stored as the
            // view's unkeyed tag.
            Object tag = holder.item.getTag(R.id.tag_live_more);
            if (tag == null) {
                holder.item.setTag(R.id.tag_live_more,R.drawable.live_more_switch_audio);
                holder.icon.setImageResource(icons.get(position));
                holder.text.setText(labels.get(position));
            } else if ((int) tag != R.drawable.live_more_switch_video) {
                holder.item.setTag(R.id.tag_live_more,R.drawable.live_more_switch_audio);
                holder.icon.setImageResource(icons.get(position));
                holder.text.setText(labels.get(position));
            } else {
                // Only a tag that already holds the video drawable keeps the video look; this
                // method never switches to it on its own, and it uses the fixed label "视频" instead
                // of labels.get(position).
                holder.item.setTag(R.id.tag_live_more,R.drawable.live_more_switch_video);
                holder.icon.setImageResource(R.drawable.live_more_switch_video);
                holder.text.setText("视频");
            }

        } else if (icons.get(position) == R.drawable.mb_live_only_chat_btn) {
            Object tag = holder.item.getTag(R.id.tag_live_more);
            // A missing tag, or one written by another cell type before recycling, means no
            // chat-only state yet.
            if (tag == null || ((int) tag != R.drawable.mb_live_only_chat_btn && (int) tag != R.drawable.mb_live_show_all_btn)){
                // showAll matters only while the view holds no chat-only state; after that the stored tag wins.
                if (showAll){
                    holder.item.setTag(R.id.tag_live_more,R.drawable.mb_live_only_chat_btn);
                    holder.icon.setImageResource(icons.get(position));
                    holder.text.setText(labels.get(position));
                }else {
                    holder.item.setTag(R.id.tag_live_more,R.drawable.mb_live_show_all_btn);
                    holder.icon.setImageResource(R.drawable.mb_live_show_all_btn);
                    holder.text.setText("显示全部");
                }
            }else if ((int) tag == R.drawable.mb_live_only_chat_btn){
                holder.item.setTag(R.id.tag_live_more,R.drawable.mb_live_only_chat_btn);
                holder.icon.setImageResource(icons.get(position));
                holder.text.setText(labels.get(position));
            }else {
                holder.item.setTag(R.id.tag_live_more,R.drawable.mb_live_show_all_btn);
                holder.icon.setImageResource(R.drawable.mb_live_show_all_btn);
                holder.text.setText("显示全部");
            }


        }else {
            // Storing the cell's own icon means a view later reused for the switch cell falls to
            // the audio default, and one reused for the chat-only cell falls back to showAll.
            holder.item.setTag(R.id.tag_live_more,icons.get(position));
            holder.icon.setImageResource(icons.get(position));
            holder.text.setText(labels.get(position));
        }

        holder.item.setLongClickable(true);

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here; the position, as returned by getItemId, is the only
        // identity.
        return null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Cached child views of one grid cell, kept as the view's unkeyed tag so recycled views skip
     * findViewById.
     */
    static class ViewHolder
    {
        public ImageView icon;
        public TextView text;
        public TextView completeBadge;
        public ScaleLinearLayout item;
    }

}
