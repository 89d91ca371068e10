/*
 * Lays out anchor videos two per row, left then right, for a BaseAdapter list. getCount folds the
 * list into rows and pads it to at least minRows, getVideoAt maps a row and column back to a list
 * index, and bindVideo fills or hides each half. Each row view keeps a VideoRowHolder in its tag,
 * so recycled rows skip the lookups in initHolder. A mode of 0 shows the counts bar and wires
 * taps; any other value hides the bar and adds no click listeners.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorVideo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * 主播视频列表，每行显示两个视频
 */

public class AnchorVideoAdapter extends BaseAdapter {
    /**
     * Padded rows bind null videos, so their halves stay invisible.
     */
    private final int minRows = 3;
    Context context;
    private List<AnchorVideo> videos;
    private static final int COLUMN_LEFT = 1;
    private static final int COLUMN_RIGHT = 2;
    private int mode;


    public AnchorVideoAdapter(Context context, List<AnchorVideo> videos, int mode) {
        super();
        this.context = context;
        this.videos = videos;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // Rounds up to whole rows: 5 videos give 5/2+1 = 3 rows, 6 give 3 and 7 give 4; a null or
        // short list is raised to minRows.
        int count = 0;
        if (videos != null) {
            if (videos.size() % 2 == 0) {
                count = videos.size() / 2;
            } else {
                count = videos.size() / 2 + 1;
            }
        }
        if (count < minRows) {
            count = minRows;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is filled only for a new view; for a recycled view it is replaced by the
        // holder stored in the tag.
        VideoRowHolder holder = new VideoRowHolder();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ns_anchorvideo_childitem, null);
            // 加载左边item
            initHolder(holder.left, convertView.findViewById(R.id.item_left), getVideoAt(position, COLUMN_LEFT));

            // 加载右边item
            initHolder(holder.right, convertView.findViewById(R.id.item_right), getVideoAt(position, COLUMN_RIGHT));

            convertView.setTag(holder);
        } else {
            holder = (VideoRowHolder) convertView.getTag();
        }

        // 显示左边item
        bindVideo(getVideoAt(position, COLUMN_LEFT), holder.left);
        //显示右边item
        bindVideo(getVideoAt(position, COLUMN_RIGHT), holder.right);

        // Listeners are rebuilt on every bind so they carry the current row position, not the one
        // the view was first made for.
        if (mode == 0) {
            convertView.findViewById(R.id.item_left).setOnClickListener(new AnchorVideoClickListener(this, position));
            convertView.findViewById(R.id.item_right).setOnClickListener(new RightAnchorVideoClickListener(this, position));
        }

        return convertView;
    }

    private class VideoItemHolder {
        // 播放列表项
        public View container;

        // 封面
        public ImageView cover;

        // 观看数
        public TextView watchCount;

        // 热度
        public TextView hotCount;

        // 评论数
        public TextView commentCount;

        // 标题
        public TextView title;
        //底部控件
        public LinearLayout bottomLayout;

    }

    private final class VideoRowHolder {
        public VideoItemHolder left = new VideoItemHolder();
        public VideoItemHolder right = new VideoItemHolder();
    }

    private void bindVideo(AnchorVideo video, VideoItemHolder holder) {
        // A missing video, as in a padded row or the right half of an odd last row, is made
        // INVISIBLE rather than GONE, so its half keeps its space in the row.
        if (video == null) {
            holder.container.setVisibility(View.INVISIBLE);
            return;
        }
        holder.container.setVisibility(View.VISIBLE);
        // 封面
        ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
        // Only the cover height is changed, to the value from getCoverWidth; the width comes from
        // the layout.
        params.height = getCoverWidth();
        holder.cover.setLayoutParams(params);
        holder.cover.setTag(video.getImageurl());
        ImageLoader.loadUrlWithTagAndPlaceholder(context, video.getImageurl(), holder.cover, R.drawable.anthor_moren);
        if (mode == 0) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        // 标题
        holder.title.setText(video.getVideo_title());
        // Counts are turned into text first, because TextView.setText with a raw int reads it as a
        // string resource id.
        holder.watchCount.setText(video.getViewnum() + "");
        holder.hotCount.setText(AppUtils.formatCount(video.getVideoHot()));
        holder.commentCount.setText(video.getReplynum() + "");
    }

    private void initHolder(VideoItemHolder holder, View container, AnchorVideo video) {
        holder.container = container;

        holder.cover = (ImageView) container.findViewById(R.id.video_icon);
        holder.title = (TextView) container.findViewById(R.id.video_title);
        holder.bottomLayout = container.findViewById(R.id.ll_video_buttom);
        holder.watchCount = container.findViewById(R.id.tv_watchNumber);
        holder.hotCount = container.findViewById(R.id.tv_hotNumber);
        holder.commentCount = container.findViewById(R.id.tv_commentNumber);
    }

    AnchorVideo getVideoAt(int position, int clomn) {
        AnchorVideo video = null;

        switch (clomn) {
            case COLUMN_LEFT:
                // Row n takes index 2n on the left and 2n+1 on the right, so row 2 shows items 4
                // and 5; an index past the end, a null list or any other column value gives null.
                if (videos != null && videos.size() > (position * 2)) {
                    return videos.get(position * 2);
                }
                break;

            case COLUMN_RIGHT:
                if (videos != null && videos.size() > (position * 2 + 1)) {
                    return videos.get(position * 2 + 1);
                }
                break;
        }

        return video;
    }

    /**
     * Three eighths of the screen width less 10dp: on a 1080-pixel screen where 10dp is 30 pixels
     * this is (1080 - 30) * 3 / 8 = 393 after integer division. The context must be an Activity
     * for the cast to succeed.
     */
    private int getCoverWidth() {
        return (((Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth() - CommonUtil.dpToPx(context, 10.0F)) * 3 / 8;
    }
}
