/*
 * Binds video comments into list rows that reuse inflated views through a holder kept in each
 * row's tag. Each bind fills avatar, name, smiley-processed content and time. It shows the delete
 * button unless mode is 0, and shows an "@name" reply line only when the comment has a target
 * nickname. It also attaches fresh delete and reply listeners carrying that comment.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorViedoComment;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.fragment.VideoInfoFragment;

import java.util.List;

public class AnchorCommentAdapter extends BaseAdapter{

	Context context;
	private List<AnchorViedoComment> comments;
	/**
	 * 0 hides the delete button on every row; any other value shows it.
	 */
	private int mode;
	private SmileyManager emojiParser;
	VideoInfoFragment fragment;
	public AnchorCommentAdapter(VideoInfoFragment fragment,Context context,List<AnchorViedoComment> comments,int mode){
		this.fragment=fragment;
		this.context = context;
		this.comments = comments;
		this.mode = mode;
		emojiParser = SmileyManager.getInstance();
	}
	@Override
	public int getCount() {
		return comments.size();
	}
	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		
		// A new row is inflated and its child views are looked up once; recycled rows take them
		// from the tag instead.
		if(convertView == null){
			holder = new CommentViewHolder();
			convertView = View.inflate(context, R.layout.ns_anchorvideocomment_item, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.comment_icon);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_commentName);
			holder.replyNameView = (TextView)convertView.findViewById(R.id.tv_comment_replay);
			holder.contentView = (TextView)convertView.findViewById(R.id.tv_comment_content);
			holder.timeView = (TextView)convertView.findViewById(R.id.tv_comment_time);
			holder.deleteButton = (ImageView)convertView.findViewById(R.id.iv_comment_del);
			holder.replyButton = (ImageView)convertView.findViewById(R.id.iv_comment_rep);
			convertView.setTag(holder);
		}else{
			holder = (CommentViewHolder) convertView.getTag();
		}
		
		AnchorViedoComment comment = comments.get(position);
		// A null entry skips all binding, so the row keeps whatever a recycled view last held.
		if(comment!=null){
		
			ImageLoader.loadHeadImage(context, comment.getHeadimage(), holder.icon);
			holder.nameView.setText(comment.getNickname());
            // The content is wrapped in a builder so the smiley manager can add its spans to it; a
            // null content would throw here.
            SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(comment.getContent());
			holder.contentView.setText(emojiParser.buildSmileySpansWithText(spannableStringBuilder));
			holder.timeView.setText(comment.getTimes());
			if(0 == mode){
				holder.deleteButton.setVisibility(View.GONE);
			}else{
				holder.deleteButton.setVisibility(View.VISIBLE);
			}
			// For a tonickname of "abc" the line reads "@abc ". Both branches set visibility
			// because a recycled row may have shown the line before.
			if(!TextUtils.isEmpty(comment.getTonickname())){
				holder.replyNameView.setVisibility(View.VISIBLE);
				holder.replyNameView.setText("@"+comment.getTonickname()+" ");
			}else{
				holder.replyNameView.setVisibility(View.GONE);
			}
			
			// Listeners are replaced on every bind so a recycled row acts on its current comment.
			holder.deleteButton.setOnClickListener(new CommentDeleteClickListener(this, comment));

			holder.replyButton.setOnClickListener(new AnchorCommentUserClickListener(this, comment));

		}
		return convertView;
	}
	
	private class CommentViewHolder{
		public ImageView icon;
		public TextView nameView;
		public TextView replyNameView;
		public TextView contentView;
		public TextView timeView;
		public ImageView deleteButton;
		public ImageView replyButton;
	}

}
