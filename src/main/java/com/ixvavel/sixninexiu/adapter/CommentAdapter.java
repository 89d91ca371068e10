/*
 * Renders video comments in a ListView and forwards row interactions to a CommentActionListener
 * given at construction. getView binds a recycled row from the comment list and attaches three
 * listeners, one for each gesture. Each listener holds this adapter and the row's comment, and
 * calls back through the listener field. clearComments and addComments change the same list object
 * the caller passed in, then refresh the view.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoCommentBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.SmileyManager;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;

    private List<VideoCommentBean.DataBean.CommentListBean> comments;
    private SmileyManager formatter;

    CommentActionListener listener;

    public CommentAdapter(Context context, List<VideoCommentBean.DataBean.CommentListBean> comments,
                          CommentActionListener l) {
        this.context = context;
        this.comments = comments;
        listener = l;
        formatter = SmileyManager.getInstance();
    }

    @Override
    public int getCount() {
        // Assumes the constructor was given a non-null list.
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup container) {
        View result = contentView;
        CommentViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (contentView == null) {
            holder = new CommentViewHolder();
            result = View.inflate(context, R.layout.ns_micro_videocomment_item, null);
            holder.avatarView = (ImageView) result.findViewById(R.id.comment_icon);
            holder.nameView = (TextView) result.findViewById(R.id.tv_commentName);
            holder.replyView = (TextView) result.findViewById(R.id.tv_comment_replay);
            holder.contentView = (TextView) result.findViewById(R.id.tv_comment_content);
            holder.timeView = (TextView) result.findViewById(R.id.tv_comment_time);
            holder.infoLayout = (LinearLayout) result.findViewById(R.id.ll_commemt_info);
            result.setTag(holder);
        } else {
            holder = (CommentViewHolder) result.getTag();
        }

        VideoCommentBean.DataBean.CommentListBean bean = comments.get(position);
        if (bean != null) {
            // reload the avatar only when the head image changed
            if (holder.infoLayout.getTag() == null || !bean.getHeadimage().equals(holder.infoLayout.getTag().toString())) {
                ImageLoader.loadHeadImage(context, bean.getHeadimage(), holder.avatarView);
                holder.infoLayout.setTag(bean.getHeadimage());
            }
            holder.nameView.setText(bean.getNickname());

            // The content is wrapped in a SpannableStringBuilder so SmileyManager can return it as
            // text with smiley spans.
            SpannableStringBuilder spanText = new SpannableStringBuilder(bean.getContent());
            holder.contentView.setText(formatter.buildSmileySpansWithText(spanText));
            holder.timeView.setText(bean.getAddtime());

            // The reply prefix appears only when the comment names a target nickname. Otherwise
            // the view is set to GONE, so a recycled row does not keep an earlier prefix.
            if (!TextUtils.isEmpty(bean.getTonickname())) {
                holder.replyView.setVisibility(View.VISIBLE);
                holder.replyView.setText("回复" + bean.getTonickname() + ":");
            } else {
                holder.replyView.setVisibility(View.GONE);
            }

            // Listeners are replaced on each bind so they capture the comment now shown in this
            // row.
            holder.infoLayout.setOnClickListener(new CommentClickListener(this, bean));
            holder.infoLayout.setOnLongClickListener(new CommentLongClickListener(this, bean));
            holder.avatarView.setOnClickListener(new CommentReplyClickListener(this, bean));
        }
        return result;
    }

    public void clearComments() {
        // This also clears the caller's list, since the adapter holds that same object.
        comments.clear();
        notifyDataSetChanged();
    }

    public void addComments(List<VideoCommentBean.DataBean.CommentListBean> data) {
        comments.addAll(data);
        notifyDataSetChanged();
    }

    private class CommentViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView replyView;
        public TextView contentView;
        public TextView timeView;
        public LinearLayout infoLayout;
    }

    public interface CommentActionListener {
        public void onCommentLongClick(VideoCommentBean.DataBean.CommentListBean bean);
        public void onCommentClick(VideoCommentBean.DataBean.CommentListBean bean);
        public void onAvatarClick(VideoCommentBean.DataBean.CommentListBean bean);
    }
}
