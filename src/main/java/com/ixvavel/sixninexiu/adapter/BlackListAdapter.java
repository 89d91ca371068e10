/*
 * Shows the signed-in user's blacklist as list rows and sends the requests that take a user off it
 * or set their block state. getView fills each row from a BlackItem, with different level icons
 * and online details for anchors (getIsanchor() not 0) than for ordinary users. Each row's button
 * gets a BlacklistRemoveClickListener built from this adapter and the row position. The two static
 * methods look up the entry by index in the list passed in, so that list and index must match the
 * one on screen. They hand the list, index and Handler to a response handler that runs when the
 * server replies.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BlackItem;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.DateTimeUtils;
import com.ixvavel.sixninexiu.view.SwipeView;

import java.util.ArrayList;

/**
 * Holds the shared list by reference, so removals by the response handlers show up here after the
 * list view redraws.
 */
public class BlackListAdapter extends BaseAdapter {
    Handler handler;
    ArrayList<BlackItem> blackList;
    Context context;

    public BlackListAdapter(Context context, ArrayList<BlackItem> blackList, Handler handler) {
        this.context = context;
        this.blackList = blackList;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing, so the adapter can be built before data
        // arrives.
        return blackList == null ? 0 : blackList.size();
    }

    @Override
    public Object getItem(int position) {
        return blackList == null ? null : blackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change when an earlier entry is removed.
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Reads the entry before inflating, so position must be within the list.
        BlackItem info = blackList.get(position);
        // Inflates and looks up every child only for a new row; recycled rows reuse the ViewHolder
        // stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.blacklist_item, null);
            holder.swipeView = (SwipeView) view.findViewById(R.id.swipeView);
            holder.cancelButton = (TextView) view.findViewById(R.id.cacel_black);
            holder.contentLayout = (LinearLayout) view.findViewById(R.id.context_layout);

            holder.levelView = (ImageView) view.findViewById(R.id.anthor_level);
            holder.nameView = (TextView) view.findViewById(com.ixvavel.xjj.R.id.anchor_name);
            holder.onlineLayout = (LinearLayout) view.findViewById(R.id.ll_online);
            holder.subscribeLayout = (LinearLayout) view.findViewById(R.id.ll_subscribe_btn);
            holder.subscribeButton = (TextView) view.findViewById(R.id.ns_live_subscribe_btn);
            holder.startTimeView = (TextView) view.findViewById(R.id.anchor_start_time);
            holder.accountNumView = (TextView) view.findViewById(R.id.anchor_account_num);
            holder.avatarView = (ImageView) view.findViewById(R.id.ns_live_subscribe_avatar);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Ordinary users get the wealth-level icon and never show the online row. Anchors get the
        // credit-level icon and a clickable content area.
        if (info.getIsanchor() == 0) {
            holder.onlineLayout.setVisibility(View.GONE);
            DialogUtils.setUserLevelIcon(info.getWealthlevel() + "", holder.levelView, info.getUid() + "", context);
        } else {
            // Only status 1 shows the broadcast duration and viewer count; any other status hides
            // that row, so a recycled row never keeps old values visible.
            if (info.getStatus() == 1) {
                holder.onlineLayout.setVisibility(View.VISIBLE);
                holder.startTimeView.setText("开播" + DateTimeUtils.formatDurationCn(info.getTimeLength()));
                holder.accountNumView.setText(info.getUsercount());
            } else {
                holder.onlineLayout.setVisibility(View.GONE);
            }
            DialogUtils.setHostLevelIcon(info.getCreditlevel() + "", holder.levelView);
            holder.contentLayout.setOnClickListener(new BlacklistItemClickListener(this, info));
        }

        ImageLoader.loadHeadImage(context, info.getHeadimage(), holder.avatarView);

        holder.nameView.setText(info.getNickName());
        // Swiping is turned off on every bind, so the remove action goes through the subscribe
        // layout and not the swipe menu.
        holder.swipeView.setCanSwipe(false);
        holder.subscribeLayout.setVisibility(View.VISIBLE);
        // The listener holds the position from this bind; a later change to the list without a
        // redraw would leave it pointing at a different entry.
        holder.subscribeLayout.setOnClickListener(new BlacklistRemoveClickListener(this, position));

        return view;
    }

    /**
     * Caches child views so each bind skips findViewById.
     */
    class ViewHolder {
        SwipeView swipeView;
        TextView cancelButton;

        LinearLayout contentLayout;
        LinearLayout onlineLayout;
        LinearLayout subscribeLayout;
        ImageView levelView;
        TextView nameView;
        TextView subscribeButton;
        TextView startTimeView;
        TextView accountNumView;
        ImageView avatarView;
    }

    /**
     * Only swaps the reference; no redraw is triggered here, so the caller must request one.
     */
    public void setBlackList(ArrayList<BlackItem> blackList) {
        this.blackList = blackList;
    }

    /**
     * Returns after a toast when nobody is logged in, so no request goes out and the list is left
     * unchanged.
     */
    public static void removeFromBlackList(int position, ArrayList<BlackItem> blackList, Handler handler) {
        if (AppGlobals.currentUser == null) {
            ToastUtil2.showToastWithContext(AppGlobals.appContext, "请先登录！");
            return;
        }
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();

        NSRequestParams requestParams = new NSRequestParams();

        // The target is the uid of the entry at position, read now, before the request is sent.
        requestParams.put("dstuid", blackList.get(position).getUid());

        String url = "https://api.liveapp.example/tcmsg/tim/delBlackStaus";

        client.postParams(url, requestParams, new RemoveBlacklistResponseHandler(blackList, position, handler));
    }

    /**
     * Sends the uid and the caller's type as query parameters of a GET. On a "200" reply,
     * BlackRemoveResponseHandler removes the entry and sends message 0 to the handler.
     */
    public static void setBlockState(int type, int position, ArrayList<BlackItem> blackList, Handler handler) {
        if (AppGlobals.currentUser == null) {
            ToastUtil2.showToastWithContext(AppGlobals.appContext, "请先登录！");
            return;
        }
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();

        NSRequestParams requestParams = new NSRequestParams();

        requestParams.put("uid", blackList.get(position).getUid());
        requestParams.put("type", type);

        String url = "https://api.liveapp.example/user/setBlack";

        client.getWithParams(url, requestParams, new BlackRemoveResponseHandler(blackList, position, handler));
    }

}
