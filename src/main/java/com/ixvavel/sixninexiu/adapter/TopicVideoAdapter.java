/*
 * Drives a RecyclerView of topic anchor cards, each showing an avatar, a cover image and a click
 * action. clear empties the list and addData extends it; both recreate the list if it is null and
 * then refresh the whole adapter. On bind, images load through ImageLoader with their URLs stored
 * as view tags. The cover also gets a background color that is picked at random once per ImageView
 * and then kept under a separate tag key. Item view types come from each item's isAct value, while
 * every holder uses the same layout.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TopicVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_ACTIVE = 1;
    List<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
    OnItemActionListener listener;
    private int halfWidth;

    private Context context;

    public TopicVideoAdapter(List<VideoRoomBean.VideoInfo> videos, OnItemActionListener listener, Context context) {
        this.videos = videos;
        this.listener = listener;
        this.halfWidth = AppGlobals.getShortSide(AppGlobals.appContext) / 2;
        this.context = context;
    }

    /**
     * Callbacks supplied by the caller and held in the package-visible listener field.
     */
    public interface OnItemActionListener {
        void onItemClick(int position, VideoRoomBean.VideoInfo videoInfo);

        void onItemAction(int position);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private ImageView headImage;

        public ImageView coverImage;

        private TextView nickname, audienceCount;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            headImage = (ImageView) itemView.findViewById(R.id.iv_anchor_head);
            nickname = (TextView) itemView.findViewById(com.ixvavel.xjj.R.id.tv_nickname);
            audienceCount = (TextView) itemView.findViewById(R.id.audienceCount_tv);
            coverImage = (ImageView) itemView.findViewById(R.id.anchor_cover);

        }

        public View getItemView() {
            return itemView;
        }

    }

    public void clear() {
        if (this.videos == null) {
            videos = new ArrayList<>();
        }
        videos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so it stays the same across rebinds only as long as
        // VideoInfo's hashCode does.
        VideoRoomBean.VideoInfo videoInfo = videos.get(position);
        return videoInfo.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null list reports VIEW_TYPE_NORMAL; otherwise the item's isAct value is used
        // directly as the view type.
        return videos != null && videos.size() > 0 ? videos.get(position).getIsAct() : VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {

        final VideoRoomBean.VideoInfo videoInfo = videos.get(position);
        TopicVideoAdapter.VideoViewHolder holder = (TopicVideoAdapter.VideoViewHolder) rawHolder;
        if (holder.headImage.getTag() == null || !TextUtils.equals(videoInfo.getImageurl(), holder.headImage.getTag().toString())) {

            // Loads the avatar into the head view and records the avatar URL as that view's tag.
            ImageLoader.loadHeadImage(context, videoInfo.getHeadimage(), holder.headImage);
            holder.headImage.setTag(videoInfo.getHeadimage());
        }
        applyRandomBackground(holder.coverImage);
        // The cover tag keeps the last requested URL, so rebinding the same URL skips the reload;
        // otherwise the image loads over the mb_phonelive_bg placeholder.
        if (holder.coverImage.getTag() == null || !TextUtils.equals(videoInfo.getImageurl(), holder.coverImage.getTag().toString())) {
            ImageLoader.loadUrlWithResPlaceholder(context, videoInfo.getImageurl(), holder.coverImage,
                    R.drawable.mb_phonelive_bg);
            holder.coverImage.setTag(videoInfo.getImageurl());
        }
        // A new listener is created on every bind, capturing this position and item.
        holder.getItemView().setOnClickListener(new VideoItemClickListener(this, position, videoInfo));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TopicVideoAdapter.VideoViewHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ns_mv_topic_anchor_item, null, false);
        holder = new TopicVideoAdapter.VideoViewHolder(view);
        return holder;
    }

    /**
     * The incoming list must not be null, because addAll is called on it directly.
     */
    public void addData(List<VideoRoomBean.VideoInfo> moreAnchorInfos) {
        if (this.videos == null) {
            videos = new ArrayList<>();
        }
        videos.addAll(moreAnchorInfos);
        notifyDataSetChanged();
    }

    /**
     * Picks uniformly from the customizedColors int array: nextInt(length) gives an index from 0
     * to length - 1, and an empty array would make nextInt throw.
     */
    private int pickRandomColor(Activity activity) {
        Resources resources = activity.getResources();
        int[] customizedColors = resources
                .getIntArray(R.array.customizedColors);
        Random random = new Random();
        int index = random.nextInt(customizedColors.length);
        return customizedColors[index];
    }

    /**
     * Stores the chosen color under the tag_mico_video key, which is separate from the plain tag
     * holding the cover URL, so a recycled ImageView keeps its first color from then on. context
     * must be an Activity because it is cast for the color lookup.
     */
    private void applyRandomBackground(ImageView backgroundImage) {
        int color;
        Object tag = backgroundImage.getTag(R.id.tag_mico_video);
        if (tag == null) {
            // 如果未设置过背景色则设置一个背景色
            color = pickRandomColor((Activity) context);
            backgroundImage.setTag(R.id.tag_mico_video, color);
        } else {
            color = (int) tag;
        }
        backgroundImage.setBackgroundColor(color);
    }

}
