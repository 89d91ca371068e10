/*
 * Lists pending local videos in a RecyclerView, with covers scaled to half the screen's short
 * side, and keeps a checked state per position for an edit mode. checkedMap is keyed by list
 * position: initCheckState and binding fill it with false, selectAll sets every entry to true, and
 * toggleChecked flips one entry. In edit mode the check box is shown and a row click goes to
 * PendingVideoEmptyClickListener; otherwise PendingVideoClickListener handles it. Callers read
 * getCheckedMap and isEditMode to act on the selection.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PendingVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this with the caller's list by reference, and addVideos and
     * clearVideos change that same list.
     */
    List<NativeVideo> videos = new ArrayList<>();
    boolean editMode = false;
    /**
     * Keys are adapter positions; videos added later get their entries, set to false, when they
     * are bound.
     */
    Map<Integer, Boolean> checkedMap = new HashMap<>();
    OnItemCheckedListener listener;
    private int itemWidth;
    /**
     * True only from selectAll until the next initCheckState; while set, check boxes bound in edit
     * mode start out checked.
     */
    private boolean allChecked = false;

    public PendingVideoAdapter(List<NativeVideo> videos, OnItemCheckedListener listener,Context mContext) {
        this.context = mContext;
        this.videos = videos;
        // Every cover is drawn at this width, half the screen's short side.
        itemWidth = AppGlobals.getShortSide(AppGlobals.appContext) / 2;
        initCheckState();
        this.listener = listener;
    }

    private void initCheckState() {
        for (int i = 0; i < videos.size(); i++) {
            checkedMap.put(i, false);
        }
        allChecked = false;
    }
    /**
     * 获取选中状态的map
     */
    public Map<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }
    /**
     * 当前是否是可编辑模式
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 全选
     */
    public void selectAll() {
        for (int i = 0; i < videos.size(); i++) {
            checkedMap.put(i, true);
        }
        allChecked = true;
        notifyDataSetChanged();
    }

    /**
     * 切换可编辑模式
     */
    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (videos != null) {
            count = videos.size();
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return videos.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final NativeVideo video = videos.get(position);
        // A missing dimension defaults to 480, so a video with neither value gets a square cover.
        double videoWidth = 480;
        if (!TextUtils.isEmpty(video.getW())) {
            videoWidth = Long.parseLong(video.getW());
        }
        double videoHeight = 480;
        if (!TextUtils.isEmpty(video.getH())) {
            videoHeight = Long.parseLong(video.getH());
        }
        // The height keeps the video's aspect ratio at itemWidth: with itemWidth 540 and a
        // 720x1280 video, the scale is 0.75 and the cover is 960 high.
        double scale = itemWidth * 1.0 / videoWidth;
        int imageHeight = (int) (scale * videoHeight);
        final VideoViewHolder holder = (VideoViewHolder) viewHolder;
        ViewGroup.LayoutParams lp = holder.coverView.getLayoutParams();
        lp.width = itemWidth;
        lp.height = imageHeight;
        holder.coverView.setLayoutParams(lp);
        // The stored image path is loaded as a file URL.
        ImageLoader.loadUrlWithResPlaceholder(context, "file:///" + video.getImage(), holder.coverView, R.drawable.anthor_moren);
        // Whichever branch below runs replaces this listener.
        holder.getRootView().setOnClickListener(new NativeVideoClickListener(this, video));
        if (editMode) {
            // Raised above the cover so the box stays visible on top of it.
            holder.checkBox.bringToFront();
            holder.checkBox.setVisibility(View.VISIBLE);
            if (allChecked) {
                holder.checkBox.setChecked(true);
            }
            holder.getRootView().setOnClickListener(new PendingVideoEmptyClickListener(this));
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.getRootView().setOnClickListener(new PendingVideoClickListener(this, video));
        }
        // Attached before setChecked, so restoring a recycled box to this position's state reaches
        // this listener whenever the state changes.
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
        // Positions added after construction have no entry until first bound; this fills them with
        // false.
        if (checkedMap.get(position) == null) {
            checkedMap.put(position, false);
        }
        holder.checkBox.setChecked(checkedMap.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ns_microvideo_pedding_item, viewGroup, false);
        return new VideoViewHolder(view);
    }
    /**
     * onBindViewHolder uses only coverView, checkBox and the root view.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = itemView.findViewById(R.id.iv_anchor_head);

            nicknameView = itemView.findViewById(com.ixvavel.xjj.R.id.tv_nickname);

            audienceView = itemView.findViewById(R.id.audienceCount_tv);
            coverView = itemView.findViewById(R.id.anchor_cover);

            checkBox = itemView.findViewById(R.id.cb_btn);

        }

        public View getRootView() {
            return itemView;
        }

        private View itemView;
        private ImageView avatarView;

        private TextView nicknameView;

        public ImageView coverView;

        private TextView audienceView;
        private CheckBox checkBox;

    }

    /**
     * Appended videos get their check entries only when bound, and allChecked keeps its current
     * value.
     */
    public void addVideos(List<NativeVideo> results) {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        videos.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * The list is empty before initCheckState runs, so only allChecked is reset. Existing
     * checkedMap keys are removed with the videos.
     */
    public void clearVideos() {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        videos.clear();
        checkedMap.clear();
        notifyDataSetChanged();
        initCheckState();
    }

    public interface OnItemCheckedListener {
        void onItemChecked(NativeVideo video, boolean isChecked);

        void onVideoClick(NativeVideo video, boolean editMode);
    }

    /**
     * Flips one position's state and rebinds only that row; the position must already have an
     * entry, and allChecked is not changed.
     */
    public void toggleChecked(int position) {
        if (checkedMap.get(position)) {
            checkedMap.put(position, false);
        } else {
            checkedMap.put(position, true);
        }
        notifyItemChanged(position);
    }
}
