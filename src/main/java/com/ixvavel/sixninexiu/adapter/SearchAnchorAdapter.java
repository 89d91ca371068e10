/*
 * Fills a ListView with anchor search results, one row per AnchorInfo, built through a ViewHolder
 * cached in the row's tag. A row shows the poster, the name and a level icon unless
 * anchor_level_show is 1. When status is 1 it shows the online count and a label tag; otherwise it
 * shows the fan count and hides the tag. The follow button text comes from isfollow. appendAnchors
 * and setAnchors change the list without notifying. subscribe sends a follow or unfollow request
 * whose reply is applied by SearchAnchorFollowResponseHandler.
 */
package com.ixvavel.sixninexiu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.FollowHelper;
import com.ixvavel.sixninexiu.common.util.RoomWidgetController;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongViewCast")
public class SearchAnchorAdapter extends BaseAdapter {

    /**
     * The constructor stores the caller's list itself. setAnchors clears and refills that same
     * object, so the caller's list changes with it.
     */
    private List<AnchorInfo> anchors = new ArrayList<AnchorInfo>();
    Activity activity;
    private Dialog dialog;

    public SearchAnchorAdapter(List<AnchorInfo> data, Activity context) {
        activity = context;
        anchors = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if(anchors == null) return 0;
        return anchors.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads rows from anchors by position rather than through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.ns_livehall_attentionlist_item, null);
            holder.posterView = (ImageView) view.findViewById(R.id.recommend_anthor_poster);
            holder.nameView = (TextView) view.findViewById(R.id.recommend_anthor_name);
            holder.tagView = (TextView) view.findViewById(R.id.recommend_anthor_Tag);
            holder.describeView = (TextView) view.findViewById(R.id.recommend_anthor_describe);
            holder.onlineView = (TextView) view.findViewById(R.id.recommend_anthor_online);
            holder.levelIcon = (ImageView) view.findViewById(R.id.user_level_icon);
            holder.contextLayout = view.findViewById(R.id.context_layout);
            holder.subscribeButton = (TextView) view.findViewById(R.id.subscribe_btn);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        AnchorInfo anchor = anchors.get(position);
        // The row layout is made visible on every bind, whatever state a recycled row had.
        holder.contextLayout.setVisibility(View.VISIBLE);
        if(anchor.getAnchor_level_show() != 1) {
            DialogUtils.setHostLevelIcon(anchor.getCredit(), holder.levelIcon);
            ViewFitterUtilKt.setVisibleOrGoneSafe(holder.levelIcon, true);
        } else {
            ViewFitterUtilKt.setVisibleOrGoneSafe(holder.levelIcon, false);
        }
        holder.nameView.setText(anchor.getNickname());
        // Status 1 chooses the online branch. Each label branch sets the tag VISIBLE again,
        // because the offline branch hides it and the row may be recycled. Labels 1 to 3 get a
        // colored tag with text, 4 gets a drawable with empty text, and any other value gets the
        // default tag.
        if(anchor.getStatus() == 1) {
            holder.onlineView.setText("在线:" + anchor.getUsercount());
            if(anchor.getLabel() == 1){
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setBackgroundColor(activity.getResources().getColor(R.color.anchor_lable_shape1));
                holder.tagView.setText("周星");
            }else if(anchor.getLabel() == 2){
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setBackgroundColor(activity.getResources().getColor(R.color.anchor_lable_shape2));
                holder.tagView.setText("魅力");
            }else if(anchor.getLabel() == 3){
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setBackgroundColor(activity.getResources().getColor(R.color.anchor_lable_shape3));
                holder.tagView.setText("好声音");
            }else if(anchor.getLabel() == 4){
                // Label 4 uses a background drawable instead of a color. The color branches
                // replace it when a recycled row is rebound.
                holder.tagView.setBackgroundResource(R.drawable.fragment_nvtuan_icon);
                holder.tagView.setText("");
                holder.tagView.setVisibility(View.VISIBLE);
            }
            else {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText("直播");
                holder.tagView.setBackgroundColor(activity.getResources().getColor(R.color.anchor_lable_shape4));
            }
        } else {
            holder.onlineView.setText("粉丝:" + anchor.getFanscount());
            holder.tagView.setVisibility(View.GONE);
        }
        // An empty or null notice shows the default description string. Visibility is only set in
        // the non-empty branch.
        if(TextUtils.isEmpty(anchor.getPublicnotice())) {
            holder.describeView.setText(activity.getResources().getString(R.string.anthor_describe_moren));
        } else {
            holder.describeView.setVisibility(View.VISIBLE);
            holder.describeView.setText(anchor.getPublicnotice());
        }
        // Only isfollow 0 shows the follow text; any other value shows the followed text.
        if(anchor.getIsfollow() == 0) {
            holder.subscribeButton.setText("关注");
        } else {
            holder.subscribeButton.setText("已关注");
        }
        // Listeners are rebuilt on each bind with the current anchor and holder, so a recycled row
        // acts on its present item.
        holder.subscribeButton.setOnClickListener(new SearchAnchorFollowClickListener(this, anchor, holder));
        holder.contextLayout.setOnClickListener(new SearchAnchorClickListener(this, anchor));
        ZalvoTiaApplication.loadImage(activity, holder.posterView, anchor.getPhonehallposter());
        return view;
    }

    /**
     * The list is created when null and the items are added at the end. Callers must notify the
     * list view themselves.
     */
    public void appendAnchors(List<AnchorInfo> items) {
        if (anchors == null) {
            anchors = new ArrayList<AnchorInfo>();
        }
        anchors.addAll(items);
    }

    /**
     * The list is created when it is null, as in appendAnchors.
     */
    public void setAnchors(List<AnchorInfo> items) {
        if (anchors == null) {
            anchors = new ArrayList<AnchorInfo>();
        }
        anchors.clear();
        anchors.addAll(items);
    }

    public List<AnchorInfo> getAnchors() {
        return anchors;
    }

    class ViewHolder {
        public View contextLayout;
        public TextView subscribeButton;
        public ImageView posterView;
        public TextView nameView;
        public TextView tagView;
        public TextView describeView;
        public TextView onlineView;
        public ImageView levelIcon;
    }

    /**
     * Inside subscribe, the callback parameter shadows this field, so the request uses the
     * callback passed in.
     */
    FollowHelper.FollowCallback callback = new AttentionResultListener(this);

    NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();

    /**
     * When isFollow is true an unfollow is sent, otherwise a follow. SearchAnchorFollowResponseHandler
     * applies the result to the views and the anchor passed in.
     */
    public void subscribe(String followUid, TextView textView, Boolean isFollow, LinearLayout listLayout,
                          TextView listCountView,
                          RoomWidgetController controller,
                          FollowHelper.FollowCallback callback, AnchorInfo anchor) {
        // URL encoding is switched off on the client before each request.
        httpClient.setURLEncodingEnabled(false);

        NSRequestParams requestParams = new NSRequestParams();

        requestParams.put("followuid", followUid);
        // 2 cancels an existing follow, 1 follows
        requestParams.put("identify", isFollow ? 2 : 1);

        String url = "https://api.liveapp.example/user/subscribeFollow";

        httpClient.getWithParams(url, requestParams, new SearchAnchorFollowResponseHandler(this, listLayout, listCountView,
                controller, isFollow, textView, callback, anchor));
    }
}
