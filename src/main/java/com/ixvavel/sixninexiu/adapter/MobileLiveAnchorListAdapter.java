/*
 * Shows anchors in a ListView, one row each with a square cover, a round head image, nickname,
 * province, an optional live title, a styled online count and a promotion tag. getView reuses rows
 * through the AnchorViewHolder kept in each row's tag. It also keeps the last loaded image URL in
 * each image view's tag, so a recycled row skips reloading a picture that has not changed. Rows
 * are read by position straight from the list the caller passed in.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.List;

public class MobileLiveAnchorListAdapter extends BaseAdapter {

    private Context context;
    private List< AnchorInfo> anchors;

    public MobileLiveAnchorListAdapter(Context context, List<AnchorInfo> anchors){
        this.context = context;
        this.anchors = anchors;

    }


    @Override
    public int getCount() {
        return anchors.size();
    }

    @Override
    public Object getItem(int position) {
        return anchors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnchorInfo anchorInfo = anchors.get(position);
        AnchorViewHolder vh;
        // A recycled row already carries its holder in its tag. A new row is inflated, its child
        // views are looked up once, and the holder is stored in the tag.
        if(convertView != null){
            vh = (AnchorViewHolder) convertView.getTag();
        }else{
            vh = new AnchorViewHolder();
            convertView = View.inflate(context, R.layout.mb_item_anchorlist, null);
            vh.headerView = (CircleImageFrameView) convertView.findViewById(R.id.iv_player_header);
            vh.coverView = (ImageView) convertView.findViewById(R.id.iv_player_cover);
            vh.nameView = (TextView) convertView.findViewById(R.id.iv_player_name);
            vh.locationView = (TextView) convertView.findViewById(R.id.iv_player_location);
            vh.viewerCountView = (TextView) convertView.findViewById(R.id.iv_player_viewer_count);
            vh.descView = (TextView) convertView.findViewById(R.id.tv_player_content_desc);
            vh.recommendTagView = (ImageView) convertView.findViewById(R.id.recommend_anthor_Tag);

            convertView.setTag(vh);
        }

        // Width and height are both set to the same value, so the cover is always square whatever
        // the layout file says.
        ViewGroup.LayoutParams lp = vh.coverView.getLayoutParams();
        lp.width = AppGlobals.getShortSide(context);
        lp.height = lp.width;

        vh.coverView.setLayoutParams(lp);

        // The mobile live image is preferred, and the hall poster is used only when it is empty.
        // The shown URL is stored in the cover's tag, and a load happens only when the URL differs
        // from the tag. For example, a recycled row whose tag already holds the same URL keeps its
        // picture without a new request.
        if(TextUtils.isEmpty(anchorInfo.getMobileliveimg())){
            if(vh.coverView.getTag() == null || !vh.coverView.getTag().equals(anchorInfo.getPhonehallposter())){
                ZalvoTiaApplication.loadImage(context, vh.coverView, anchorInfo.getPhonehallposter());
                vh.coverView.setTag(anchorInfo.getPhonehallposter());
            }
        }else{
            if(vh.coverView.getTag() == null || !vh.coverView.getTag().equals(anchorInfo.getMobileliveimg())){
                ZalvoTiaApplication.loadImage(context, vh.coverView, anchorInfo.getMobileliveimg());
                vh.coverView.setTag(anchorInfo.getMobileliveimg());
            }
        }

        // The head image uses the same tag check, keyed on its own URL.
        if(vh.headerView.getTag() == null || !vh.headerView.getTag().equals(anchorInfo.getHeadimage120())){
            ImageLoader.loadHeadImage(context, anchorInfo.getHeadimage120(), vh.headerView);
            vh.headerView.setTag(anchorInfo.getHeadimage120());
        }
        vh.nameView.setText(anchorInfo.getNickname());
        // An empty title hides the description line. The else branch makes it visible again,
        // because a recycled row may have been hidden earlier.
        if(TextUtils.isEmpty(anchorInfo.getMobilelivetitle())){
            vh.descView.setVisibility(View.GONE);
        }else{
            vh.descView.setVisibility(View.VISIBLE);
            vh.descView.setText(anchorInfo.getMobilelivetitle());
        }
        vh.locationView.setText(anchorInfo.getProvince());
        // Only the number gets the colour and the 16dp size; the trailing 在线 keeps the default
        // style. For a count of "1234" the text is "1234在线" and both spans cover indexes 0 to 4.
        // getUsercount must not be null, because its length is read.
        String viewers = anchorInfo.getUsercount() + "在线";
        SpannableStringBuilder builder = new SpannableStringBuilder(viewers);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.public_selece_textcolor));
        builder.setSpan(colorSpan, 0, anchorInfo.getUsercount().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(CommonUtil.dpToPx(context,16)), 0, anchorInfo.getUsercount().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        vh.viewerCountView.setText(builder);


        if(anchorInfo.getStatus() == 0) {
            vh.recommendTagView.setVisibility(View.GONE);
        } else if(anchorInfo.getStatus() == 1) {
            vh.recommendTagView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds one row's child views so that getView looks them up only once per inflated row.
     */
    public class AnchorViewHolder {
        CircleImageFrameView headerView;
        ImageView coverView;
        TextView nameView;
        TextView locationView;
        TextView viewerCountView;
        TextView descView;

        //推广占位图
        ImageView recommendTagView;
    }

}
