/*
 * Shows a list of short-video entries in a RecyclerView, drawing each entry as an anchor video
 * cell or, when its isAct flag is 1, as an activity cell. The adapter works directly on the list
 * passed to its constructor, so addVideos and clearVideos change that same list. Cells are forced
 * to a width of half the screen's short side, and taps go to the OnVideoItemClickListener: anchor
 * cells through VideoInfoClickListener, and activity cells through VideoTopicClickListener, which
 * calls onVideoRemove with the topic id.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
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
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The constructor overwrites this with the caller's list, which may be null; the null checks in
   * getItemCount, clearVideos and addVideos cover that case.
   */
  List<VideoRoomBean.VideoInfo> videos = new ArrayList<>();
  private Context context;

  private static final int TYPE_ANCHOR = 0;
  private static final int TYPE_ACTIVITY = 1;
  private int itemWidth;//主播封面以及活动背景等宽度

  public VideoRoomAdapter(Context context, List<VideoRoomBean.VideoInfo> videos, OnVideoItemClickListener listener) {
    this.context = context;
    this.videos = videos;
    this.listener = listener;

    // Half the short side; e.g. a short side of 1080 px gives 540 px per cell.
    itemWidth = AppGlobals.getShortSide(AppGlobals.appContext) / 2;
  }

  /**
   * Empties the list without any notify call, so rows already shown stay until the view is
   * refreshed.
   */
  public void clearVideos() {
    if (videos == null) {
      videos = new ArrayList<>();
    }
    videos.clear();
  }

  @Override
  public int getItemCount() {
    return videos != null ? videos.size() : 0;
  }

  @Override
  public long getItemId(int position) {
    return videos.get(position).hashCode();
  }

  @Override
  public int getItemViewType(int position) {
    // Any isAct value other than 1 falls back to the anchor cell type.
    return videos.get(position).getIsAct() == TYPE_ACTIVITY ? TYPE_ACTIVITY : TYPE_ANCHOR;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof AnchorViewHolder) {
      VideoRoomBean.VideoInfo item = videos.get(position);
      AnchorViewHolder holder = (AnchorViewHolder) viewHolder;
      //重置宽度
      ViewGroup.LayoutParams params = holder.coverImage.getLayoutParams();
      params.width = itemWidth;
      holder.coverImage.setLayoutParams(params);

      holder.nicknameText.setText(item.getNickname());
      ZalvoTiaApplication.loadImage(context, holder.headImage, item.getHeadimage());//头像
      ImageLoader.loadHeadImage(context, item.getImageurl(), holder.coverImage);//封面大图
      holder.audienceCountText.setText(DialogUtils.formatCountW(item.getViewnum()) + "人围观");
      // A new listener is created on each bind so it carries this row's position and item.
      holder.getItemView().setOnClickListener(new VideoInfoClickListener(this, position, item));
    } else if (viewHolder instanceof ActivityViewHolder) {
      VideoRoomBean.VideoInfo item = videos.get(position);
      ActivityViewHolder holder = (ActivityViewHolder) viewHolder;
      //重置宽度
      ViewGroup.LayoutParams params = holder.headImage.getLayoutParams();
      params.width = itemWidth;
      holder.headImage.setLayoutParams(params);

      ImageLoader.loadHeadImage(context, item.getImageurl(), holder.headImage);//封面大图

      holder.peopleCountText.setText("已有" + DialogUtils.formatCountW(item.getViewnum()) + "人围观");
      holder.titleText.setText("" + item.getActitle());
      holder.getItemView().setOnClickListener(new VideoTopicClickListener(this, item));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    if (i == TYPE_ACTIVITY) {
      return new ActivityViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ns_microvideo_hall_activity_item, viewGroup, false));//加载活动
    }
    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ns_microvideo_hall_anchor_item, viewGroup, false);

    return new AnchorViewHolder(itemView);//加载主播小视频
  }

  /**
   * 更新data
   */
  public void addVideos(List<VideoRoomBean.VideoInfo> data) {
    if (videos == null) {
      videos = new ArrayList<>();
    }
    // data must be non-null; after appending, the whole list is redrawn.
    videos.addAll(data);

    notifyDataSetChanged();
  }

  class AnchorViewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    public ImageView coverImage;//封面大图
    private TextView nicknameText;//主播昵称
    private TextView audienceCountText;//围观人数
    private ImageView headImage;//主播头像


    public AnchorViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      headImage = (ImageView) itemView.findViewById(R.id.iv_anchor_head);
      nicknameText = (TextView) itemView.findViewById(com.ixvavel.xjj.R.id.tv_nickname);
      audienceCountText = (TextView) itemView.findViewById(R.id.audienceCount_tv);
      coverImage = (ImageView) itemView.findViewById(R.id.anchor_cover);

    }

    public View getItemView() {
      return itemView;
    }
  }

  class ActivityViewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    public ImageView headImage;
    private TextView peopleCountText;//围观人数
    private TextView titleText;//活动标题

    public ActivityViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      // The activity background image uses the iv_anchor_head view id.
      headImage = (ImageView) itemView.findViewById(R.id.iv_anchor_head);
      peopleCountText = (TextView) itemView.findViewById(R.id.people_count);
      titleText = (TextView) itemView.findViewById(R.id.actvity_title);
    }

    public View getItemView() {
      return itemView;
    }
  }

  OnVideoItemClickListener listener;
  /**
   * onVideoClick is fired for anchor cells with their position and entry; onVideoRemove receives
   * an activity's topic id.
   */
  public interface OnVideoItemClickListener {
    void onVideoClick(int position, VideoRoomBean.VideoInfo roomInfo);
    void onVideoRemove(int id);
  }

}
