/*
 * RecyclerView adapter for a video hall list that mixes anchor cards and activity cards, chosen
 * per item by its isAct value. Each bind fills the text, loads the image only when the view's tag
 * differs from the image URL, and sets the image width to half of AppGlobals.getShortSide. The
 * image view also gets a random background color kept in a view tag. Clicks go to
 * VideoClickListener or VideoHallTopicClickListener objects built with this adapter, and the list
 * can be cleared or appended, each followed by a full refresh.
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
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideoHallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ANCHOR = 0;
    private static final int TYPE_ACTIVITY = 1;


    /**
     * The constructor replaces this with the caller's list, so clearVideos and addVideos change
     * that same list.
     */
    List<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
    VideoClickListener listener;

    /**
     * Computed once in the constructor; every image view bound here gets this width.
     */
    private int coverWidth;
    private Context context;

    public VideoHallAdapter(List<VideoRoomBean.VideoInfo> videos, VideoClickListener listener, Context context) {
        this.videos = videos;
        this.listener = listener;
        coverWidth = AppGlobals.getShortSide(AppGlobals.appContext) / 2;
        this.context = context;
    }


    public void clearVideos() {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        videos.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return videos != null ? videos.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's hashCode, so equal items get the same id.
        return videos.get(position).hashCode();
    }


    @Override
    public int getItemViewType(int position) {
        int itemType = 0;
        if (videos != null && videos.size() > 0) {
            // An isAct of 1 gives TYPE_ACTIVITY; any other value falls to the anchor layout in
            // onCreateViewHolder.
            itemType = videos.get(position).getIsAct();
        }
        return itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any holder that is not an anchor holder is treated as an activity holder.
        if (holder instanceof AnchorViewHolder) {
            AnchorViewHolder anchorViewHolder = ((AnchorViewHolder) holder);

            final VideoRoomBean.VideoInfo videoInfo = videos.get(position);

            anchorViewHolder.nickname.setText(videoInfo.getNickname());

            if (anchorViewHolder.avatar.getTag() != null && TextUtils.equals(videoInfo.getImageurl(), anchorViewHolder.avatar.getTag().toString())) {
                //走缓存
            } else {
                ZalvoTiaApplication.loadImage(context, anchorViewHolder.avatar, videoInfo.getHeadimage());
                anchorViewHolder.avatar.setTag(videoInfo.getHeadimage());
            }

            // The color is applied on every bind, even when the image load below is skipped.
            applyRandomColor(anchorViewHolder.cover);

            // The tag records the URL last loaded into this recycled view, so rebinding the same
            // item skips the reload and the width change.
            if (anchorViewHolder.cover.getTag() != null && TextUtils.equals(videoInfo.getImageurl(), anchorViewHolder.cover.getTag().toString())) {
                //走缓存
            } else {
                ImageLoader.loadHeadImage(context, videoInfo.getImageurl(), anchorViewHolder.cover);
                videoInfo.getW();
                ViewGroup.LayoutParams lp = anchorViewHolder.cover.getLayoutParams();
                lp.width = coverWidth;
                anchorViewHolder.cover.setLayoutParams(lp);
                anchorViewHolder.cover.setTag(videoInfo.getImageurl());
            }
            anchorViewHolder.audienceCount.setText(AppUtils.formatCountW(videoInfo.getViewnum()) + "人围观");
            // A new click object is made on each bind, with the position fixed at bind time.
            anchorViewHolder.getRootView().setOnClickListener(new com.ixvavel.sixninexiu.adapter.VideoClickListener(this, position, videoInfo));

        } else {
            ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
            final VideoRoomBean.VideoInfo videoInfo = videos.get(position);

            applyRandomColor(activityViewHolder.avatar);

            if (activityViewHolder.avatar.getTag() != null && TextUtils.equals(videoInfo.getImageurl(), activityViewHolder.avatar.getTag().toString())) {
                //走缓存
            } else {
                ImageLoader.loadHeadImage(context, videoInfo.getImageurl(), activityViewHolder.avatar);
                activityViewHolder.avatar.setTag(videoInfo.getImageurl());
                videoInfo.getW();
                ViewGroup.LayoutParams lp = activityViewHolder.avatar.getLayoutParams();
                lp.width = coverWidth;
                activityViewHolder.avatar.setLayoutParams(lp);
            }
            activityViewHolder.peopleCount.setText("已有" + AppUtils.formatCountW(videoInfo.getViewnum()) + "人围观");
            activityViewHolder.title.setText(videoInfo.getActitle() + "");
            activityViewHolder.getRootView().setOnClickListener(new VideoHallTopicClickListener(this, videoInfo));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ACTIVITY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ns_microvideo_hall_activity_item, null, false);
            return new ActivityViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ns_microvideo_hall_anchor_item, null, false);
            return new AnchorViewHolder(view);
        }
    }


    /**
     * Passing null makes addAll throw; the items are appended after the existing ones, and the
     * whole list is then refreshed.
     */
    public void addVideos(List<VideoRoomBean.VideoInfo> list) {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        videos.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Anchor card holder that keeps the avatar, nickname, audience count and cover views looked up
     * once.
     */
    class AnchorViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView avatar;
        private TextView nickname;
        private TextView audienceCount;
        public ImageView cover;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.avatar = (ImageView) itemView.findViewById(R.id.iv_anchor_head);
            this.nickname = (TextView) itemView.findViewById(com.ixvavel.xjj.R.id.tv_nickname);
            this.audienceCount = (TextView) itemView.findViewById(R.id.audienceCount_tv);
            this.cover = (ImageView) itemView.findViewById(R.id.anchor_cover);
        }

        public View getRootView() {
            return itemView;
        }
    }

    /**
     * Activity card holder; its avatar view is the one that gets the cover image, color and width.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        public ImageView avatar;
        private TextView peopleCount;
        private TextView title;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.avatar = (ImageView) itemView.findViewById(R.id.iv_anchor_head);
            this.peopleCount = (TextView) itemView.findViewById(R.id.people_count);
            this.title = (TextView) itemView.findViewById(R.id.actvity_title);
        }

        public View getRootView() {
            return itemView;
        }

    }

    public interface VideoClickListener {
        void onItemClick(int position, VideoRoomBean.VideoInfo videoInfo);

        void onItemMenu(int position);
    }

    /**
     * 从颜色数组中挑一个颜色
     */
    private int pickRandomColor(Activity context) {
        Resources res = context.getResources();
        int[] obtainTypedArray = res.getIntArray(R.array.customizedColors);

        Random ran = new Random();
        int index = ran.nextInt(obtainTypedArray.length);
        return obtainTypedArray[index];
    }

    /**
     * The first bind of a view picks a color and stores it under tag_mico_video, and later binds
     * reuse it, so a recycled view keeps its first color even when it shows another item. context
     * must be an Activity because of the cast.
     */
    private void applyRandomColor(ImageView imageView) {

        Object colorObj = imageView.getTag(R.id.tag_mico_video);
        int color = -1;
        if (colorObj == null) {
            color = pickRandomColor((Activity) context);
            imageView.setTag(R.id.tag_mico_video, color);

        } else {
            color = (int) colorObj;
        }
        imageView.setBackgroundColor(color);
    }
}
