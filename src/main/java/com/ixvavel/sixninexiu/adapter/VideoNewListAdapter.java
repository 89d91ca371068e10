/*
 * Feeds a RecyclerView with two kinds of rows from one list of VideoInfo. Anchor rows show a
 * cover, avatar, nickname and viewer count; hall rows show an image, viewer count and title. Each
 * item's getIsAct value becomes its view type, which onCreateViewHolder maps to a layout and
 * onBindViewHolder to a holder class. Image views keep their last URL in the plain view tag so a
 * rebind with the same URL skips the reload. A random placeholder color is kept under a separate
 * tag key. Taps reach listener through small click-listener classes.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.ixvavel.sixninexiu.common.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideoNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * TYPE_ANCHOR is also what getItemViewType returns for an empty list. Any type other than
     * TYPE_HALL builds an anchor row.
     */
    private static final int TYPE_ANCHOR = 0;
    private static final int TYPE_HALL = 1;
    List<VideoRoomBean.VideoInfo> videoInfos = new ArrayList<>();
    VideoItemListener listener;
    /**
     * Half of the screen's short side, computed once in the constructor; a short side of 1080 px
     * gives 540.
     */
    private int columnWidth;
    private Context context;

    /**
     * context must be an Activity, because setPlaceholderColor casts it to pick a color.
     */
    public VideoNewListAdapter(List<VideoRoomBean.VideoInfo> videoInfos,VideoItemListener listener,Context context) {
        this.videoInfos = videoInfos;
        this.listener = listener;
        columnWidth = AppGlobals.getShortSide(AppGlobals.appContext)/2;
        this.context = context;
    }
    /**
     * Leaves an empty, non-null list behind even when the list was null, then redraws every row.
     */
    public void clearItems() {
        if (videoInfos == null) {
            videoInfos = new ArrayList<>();
        }
        videoInfos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videoInfos == null ? 0 : videoInfos.size();
    }

    @Override
    public long getItemId(int position) {
        return videoInfos.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The size check keeps an empty list from being indexed. Otherwise the item's getIsAct
        // value is the view type, so 1 selects a hall row.
        if (videoInfos  != null && videoInfos.size()>0){
            return videoInfos.get(position).getIsAct();
        }
        return TYPE_ANCHOR;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AnchorViewHolder) {
            VideoRoomBean.VideoInfo anchorInfo = videoInfos.get(position);
            AnchorViewHolder viewHolder = (AnchorViewHolder) holder;

            viewHolder.nicknameView.setText(anchorInfo.getNickname());
            // load avatarView
            if (viewHolder.avatarView.getTag() == null || !TextUtils.equals(anchorInfo.getHeadimage(), viewHolder.avatarView.getTag().toString())) {
                ZalvoTiaApplication.loadImage(context, viewHolder.avatarView, anchorInfo.getHeadimage());
                viewHolder.avatarView.setTag(anchorInfo.getHeadimage());
            }
            // set placeholder color
            setPlaceholderColor(viewHolder.coverView);
            // load coverView
            if (viewHolder.coverView.getTag() == null || !TextUtils.equals(anchorInfo.getImageurl(), viewHolder.coverView.getTag().toString())) {
                ImageLoadUtil.loadImage(context, anchorInfo.getImageurl(), viewHolder.coverView);
                ViewGroup.LayoutParams layoutParams = viewHolder.coverView.getLayoutParams();
                viewHolder.coverView.setLayoutParams(layoutParams);
                viewHolder.coverView.setTag(anchorInfo.getImageurl());
            }
            //<editor-fold desc="人数">
            String countText;
            countText = AppUtils.formatCountW(anchorInfo.getViewnum()) + "人围观";
            viewHolder.audienceView.setText(countText);
            //</editor-fold>
            viewHolder.getItemView().setOnClickListener(new VideoNewListInfoClickListener(this,position,anchorInfo));
        } else {
            // Any holder that is not an AnchorViewHolder is cast to HallViewHolder.
            HallViewHolder hallViewHolder = (HallViewHolder) holder;
            VideoRoomBean.VideoInfo videoInfo = videoInfos.get(position);
            setPlaceholderColor(hallViewHolder.avatarView);
            if (hallViewHolder.avatarView.getTag() == null || !TextUtils.equals(videoInfo.getImageurl(), hallViewHolder.avatarView.getTag().toString())) {
                ImageLoadUtil.loadImageWithPlaceholder(context, videoInfo.getImageurl(), hallViewHolder.avatarView,R.drawable.mb_phonelive_bg);

                hallViewHolder.avatarView.setTag(videoInfo.getImageurl());

                ViewGroup.LayoutParams layoutParams = hallViewHolder.avatarView.getLayoutParams();
                hallViewHolder.avatarView.setLayoutParams(layoutParams);
            }

            String msg = "已有"+AppUtils.formatCountW(videoInfo.getViewnum()) + "人围观";
            hallViewHolder.peopleCountView.setText(msg);

            hallViewHolder.titleView.setText(videoInfo.getActitle() + "");

            hallViewHolder.getItemView().setOnClickListener(new VideoNewListTopicClickListener(this,videoInfo));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only TYPE_HALL gets the hall layout; every other type gets the anchor layout. Inflating
        // with a null parent means the root's own layout_* attributes are not applied.
        if (viewType == TYPE_HALL) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ns_microvideo_hall_activity_item, null, false);
            return new HallViewHolder(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ns_video_new_list_anchor_item, null, false);
        return new AnchorViewHolder(view);
    }

    /**
     * Appends after the existing items and redraws every row rather than only the inserted range.
     */
    public void addItems(List<VideoRoomBean.VideoInfo> videoInfos) {
        if (this.videoInfos == null) {
            this.videoInfos = new ArrayList<>();
        }
        this.videoInfos.addAll(videoInfos);
        notifyDataSetChanged();
    }


    /**
     * Anchor rows call onItemClick with their bound position and item. Hall rows call onTopicClick
     * with the item's topic id only.
     */
    public interface VideoItemListener{
         void onItemClick(int position, VideoRoomBean.VideoInfo roomBean);
        void onTopicClick(int id);
    }
    class HallViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        public ImageView avatarView;
        private TextView peopleCountView;
        private TextView titleView;

        public HallViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = (ImageView) itemView.findViewById(R.id.iv_anchor_head);
            peopleCountView = (TextView) itemView.findViewById(R.id.people_count);
            titleView = (TextView) itemView.findViewById(R.id.actvity_title);
        }

        public View getItemView() {
            return itemView;
        }
    }
    class AnchorViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView avatarView;
        private TextView nicknameView;
        private TextView audienceView;
        public ImageView coverView;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = (ImageView) itemView.findViewById(R.id.iv_anchor_head);
            nicknameView = (TextView) itemView.findViewById(com.ixvavel.xjj.R.id.tv_nickname);
            audienceView = (TextView) itemView.findViewById(R.id.audienceCount_tv);
            coverView = (ImageView) itemView.findViewById(R.id.anchor_cover);
        }

        public View getItemView() {
            return itemView;
        }
    }
    /**
     * Picks one color at random from the customizedColors array. The array must not be empty,
     * since nextInt(0) throws.
     */
    private int randomColorOf(Activity activity) {
        int[] colors = activity.getResources().getIntArray(R.array.customizedColors);
        Random random = new Random();
        return colors[random.nextInt(colors.length)];
    }

    /**
     * The color is stored under tag_mico_video, apart from the URL tag. The first bind of a view
     * picks a color, and every later bind of that view reuses it.
     */
    private void setPlaceholderColor(ImageView view) {
        Object tag = view.getTag(R.id.tag_mico_video);
        int color;
        if (tag == null) {
            color = randomColorOf((Activity) context);
            view.setTag(R.id.tag_mico_video, color);
        } else {
            color = (int) tag;
        }
        view.setBackgroundColor(color);
    }
}
