/*
 * Binds a list of short videos to RecyclerView items that all share one ZalvoTiaVideoView and one
 * content view, which moves into whichever holder is current. onBindViewHolder stores each item's
 * video and cover URLs and tags the item view with its position. The controller finds an item by
 * that tag, sets it as current and calls startPlayback, which moves the content view in, stops the
 * player, sets the new URL and prepares with the player hidden. preloadVideos keeps a window of
 * URLs registered with the player around the current position, and records them in
 * preloadedIndices so setVideoList can unregister them later. videoType 2 selects a different URL
 * getter, a different layout and aspect-fill scaling.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Binds short-video items that all share one ZalvoTiaVideoView. Only the current holder hosts the
 * player's content view at any time.
 */
public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.VideoViewHolder> {
    private ArrayList<VideoRoomBean.VideoInfo> videoList;
    private ZalvoTiaVideoView videoView;
    /**
     * Stays -1 until preloadVideos first runs and then becomes 0; together with position it
     * selects the first-load branch there.
     */
    private int preloadStatus = -1;
    private int position = -1;
    /**
     * Holder that currently hosts the shared content view; set by setCurrentHolder and by
     * onViewAttachedToWindow, and each playback method does nothing while it is null.
     */
    private VideoViewHolder currentHolder;
    private Context context;
    /**
     * View passed to attachVideoView and moved between items; the controller supplies the header
     * layout that wraps the player.
     */
    private View itemView;
    /**
     * List positions whose URLs are currently registered with addPreloadUrl, used to skip
     * duplicate adds and to know which URLs to remove.
     */
    private HashSet<Integer> preloadedIndices = new HashSet<>();
    /**
     * 2 picks getVideo_url, item_home_short_video and aspect-fill; any other value uses
     * getVideourl and item_short_video.
     */
    private int videoType = 0;

    public ShortVideoAdapter(ArrayList<VideoRoomBean.VideoInfo> videoList,
                             ZalvoTiaVideoView videoView, Boolean loop,
                             Context context, View itemView, int videoType) {
        this.videoList = videoList;
        this.videoView = videoView;
        // Player settings apply only when a player is given; a true loop flag mutes the player
        // with volume 0 and does not turn on looping here.
        if (this.videoView != null) {
            this.videoView.setPreloadCount(1);
            if (videoType==2){
                this.videoView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
            }
            if (loop) {
                videoView.setVolume(0);
            }
        }
        this.context = context;
        this.itemView = itemView;
        this.videoType = videoType;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int i) {
        // Each early return leaves the holder with whatever URLs and position it held before.
        if (holder == null) {
            return;
        }
        if (videoList == null || videoList.isEmpty()) {
            return;
        }
        if (i <= videoList.size()) {
            VideoRoomBean.VideoInfo videoInfo = videoList.get(i);
            if (videoInfo == null) {
                return;
            }
            // Must use the same getter as preloadVideos and setVideoList, so the URL played
            // matches the URL preloaded.
            if (this.videoType==2){
                holder.videoUrl = videoInfo.getVideo_url();
            }else{
                holder.videoUrl = videoInfo.getVideourl();
            }

            holder.coverUrl = videoInfo.getImageurl();
            ImageLoader.loadUrlNoDiskCache(this.context, holder.coverUrl, holder.coverImage);
            // holder.position centres the preload window, and the tag lets the controller find
            // this item with findViewWithTag(position).
            holder.position = i;
            holder.itemView.setTag(i);
        }
    }

    /**
     * 预加载
     */
    public void preloadVideos() {
        if (videoView == null) {
            return;
        }
        // On the first call, registers positions current-1 through current+3, clipped to the list;
        // for example, current 0 adds 0, 1, 2 and 3. currentHolder must already be set, because
        // its position is read without a null check.
        if (preloadStatus == -1 && position == -1) {
            // 首次加载
            for (int i =currentHolder.position - 1 ; i <= currentHolder.position + 3; i++) {
                if (i >= 0 && i < videoList.size() && !preloadedIndices.contains(i)) {
                    if(this.videoType==2){
                        videoView.addPreloadUrl(videoList.get(i).getVideo_url());
                    }else{
                        videoView.addPreloadUrl(videoList.get(i).getVideourl());
                    }

                    preloadedIndices.add(i);
                }
            }
            preloadStatus = 0;
        } else {
            // Later calls first drop the two entries just outside the new window, current-2 and
            // current+4, which are the ones left behind by a move of one item. Moving from 5 to 6
            // removes 4 and then adds 9. Only these two edges are pruned, so a jump of several
            // items leaves older entries registered until setVideoList clears them.
            if ((currentHolder.position - 2) >= 0 && (currentHolder.position - 2) < videoList.size()
            && preloadedIndices.contains(currentHolder.position - 2)) {
                if(this.videoType==2){
                    videoView.removePreloadUrl(videoList.get(currentHolder.position - 2).getVideo_url());
                }else{
                    videoView.removePreloadUrl(videoList.get(currentHolder.position - 2).getVideourl());
                }

                preloadedIndices.remove(currentHolder.position - 2);
            }
            if ((currentHolder.position+4) >= 0 && (currentHolder.position+4)  < videoList.size()
                    && preloadedIndices.contains(currentHolder.position+4)) {
                if(this.videoType==2){
                    videoView.removePreloadUrl(videoList.get(currentHolder.position+4).getVideo_url());
                }else{
                    videoView.removePreloadUrl(videoList.get(currentHolder.position+4).getVideourl());
                }

                preloadedIndices.remove(currentHolder.position+4);
            }
            for (int i = currentHolder.position - 1; i <= currentHolder.position + 3; i++) {
                if (i >= 0 && i < videoList.size() && !preloadedIndices.contains(i)) {
                    if(this.videoType==2){
                        videoView.addPreloadUrl(videoList.get(i).getVideo_url());
                    }else{
                        videoView.addPreloadUrl(videoList.get(i).getVideourl());
                    }

                    preloadedIndices.add(i);
                }
            }
        }
    }

    public void setCurrentHolder(VideoViewHolder currentHolder) {
        this.currentHolder = currentHolder;
    }

    /**
     * 暂停显示
     */
    public void pausePlayback() {
        if (currentHolder == null || videoView == null) {
            return;
        }
        videoView.pause();
    }

    /**
     * 开始播放
     */
    public void startPlayback() {
        if (currentHolder == null || videoView == null) {
            return;
        }
        // 将播放器添加到当前条目
        currentHolder.attachVideoView(videoView, itemView);
        if (videoView != null) {
            LogUtil2.logWithTag("ZalvoTiaVideoView","startCurVideoView   stop video");
            // Stops whatever was playing so the player can take the new data source.
            videoView.stop();
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(currentHolder.videoUrl);
        videoView.setDataSource(urlSource);
        LogUtil2.logWithTag("HomeShortVideoListAdapter","视频隐藏");
        // The player stays invisible until the controller's onRenderingStart sets alpha back to 1
        // after the first frame.
        videoView.setAlpha(0);
        // Playback does not start here; the controller's onPrepared listener calls start.
        videoView.prepare();
    }

    public void resumePlayback() {

        if (currentHolder == null || videoView == null) {
            return;
        }
        videoView.start();
    }

    public void stopIfPlaying() {
        if (currentHolder == null || videoView == null) {
            return;
        }
        // Stops only while the player is playing, so a paused or still-preparing player is left as
        // it is.
        if (videoView.isPlaying()) {
            videoView.stop();
        }
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; the controller creates the adapter only after its list has been
        // set.
        return videoList.size();
    }

    public void resetHolder() {
        if (currentHolder != null) {
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = null;
        if (videoType==2){
            itemView = layoutInflater.inflate(R.layout.item_home_short_video,
                    viewGroup, false);
        }else{
            itemView = layoutInflater.inflate(R.layout.item_short_video,
                    viewGroup, false);
        }
        return new VideoViewHolder(itemView);
    }

    public void setVideoList(ArrayList<VideoRoomBean.VideoInfo> videoList) {
        if (videoView != null && this.videoList != null) {
            // Indices in preloadedIndices point into the list currently held, so they are resolved
            // against it before it is replaced, and each is bounds-checked first.
            for (Integer idx : preloadedIndices) {
                if (idx < this.videoList.size() && this.videoList.get(idx) != null) {
                    VideoRoomBean.VideoInfo info = this.videoList.get(idx);
                    videoView.removePreloadUrl(this.videoType == 2 ? info.getVideo_url() : info.getVideourl());
                }
            }
        }
        preloadedIndices.clear();
        this.videoList = videoList;
        // Rebinds every item so holders pick up the URLs and tags from the new list.
        this.notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(VideoViewHolder holder) {
        LogUtil2.logWithTag("HomeShortVideoListAdapter","onViewAttachedToWindow"+holder.toString());
        // Each newly attached holder becomes current even before it plays; autoPlayVisibleItem
        // later sets the holder that actually plays.
        currentHolder = holder;
    }

    @Override
    public void onViewDetachedFromWindow(VideoViewHolder holder) {
        LogUtil2.logWithTag("HomeShortVideoListAdapter","onViewDetachedFromWindow"+holder.toString());
        // A detached holder gives up the shared content view unless it is the current one, so the
        // view has no parent and can be attached to another item.
        if (holder != this.currentHolder) {
            holder.removeVideoView();
        }
    }


    /**
     * Inner class; position and the two URLs are filled by onBindViewHolder, and videoContent
     * stays null until attachVideoView runs.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        FrameLayout textureContainer;
        ImageView coverImage;
        View itemView;
        String videoUrl;
        String coverUrl;
        ZalvoTiaVideoView playerView;
        View videoContent;
        int position;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textureContainer = itemView.findViewById(R.id.video_texture_view);
            coverImage = itemView.findViewById(R.id.cover_image);
        }

        public void removeVideoView() {
            textureContainer.removeView(videoContent);
        }

        public void attachVideoView(ZalvoTiaVideoView playerView, View videoContent) {
            this.playerView = playerView;
            this.videoContent = videoContent;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            layoutParams.gravity = Gravity.CENTER;
            // A view can have only one parent, so addView would throw if the content view were
            // still inside another holder; in that case it is left where it is.
            if (this.videoContent.getParent() == null) {
                textureContainer.addView(this.videoContent, layoutParams);
            }
        }
    }
}
