/*
 * Lists rooms from MyManagerRoomInfo, each with the anchor's avatar, name, level, follower count
 * and live status, plus a status-coloured button. getItemViewType splits rows by whether the room
 * has a usable head frame, so getView builds either a plain avatar or a HeadBoxView around the
 * same image view and keeps the result in a RoomViewHolder tag. Each bind creates a
 * RoomClickListener for the status button and a RoomEnterClickListener for the row body, both
 * holding the current room.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MyManagerRoomInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.HeadBoxView;

import java.util.List;

public class RoomListAdapter extends BaseAdapter {
    Context context;
    private List<MyManagerRoomInfo.DataBean.RoomListBean> rooms;


    public RoomListAdapter(Context context, List<MyManagerRoomInfo.DataBean.RoomListBean> rooms) {
        super();
        this.context = context;
        this.rooms = rooms;
    }

    @Override
    public int getCount() {
        // rooms must be non-null; getView and getItemViewType also read it by position.
        return rooms.size();
    }

    @Override
    public Object getItem(int index) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty head frame, or the literal strings "false" or "null", counts as no frame and
        // gives type 0; anything else is type 1 and gets a framed avatar.
        if (TextUtils.isEmpty(rooms.get(position).getHeadframe()) || rooms.get(position).getHeadframe().equals("false") || rooms.get(position).getHeadframe().equals("null")) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // With two types the list recycles a view only into a row of the same type, so a type 0
        // holder always has avatar set and a type 1 holder always has headBox set.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        RoomViewHolder holder = new RoomViewHolder();
        MyManagerRoomInfo.DataBean.RoomListBean bean = rooms.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ns_manager_room_item, null);
            holder.cancelAttention = convertView.findViewById(R.id.cacel_attention);
            holder.contextLayout = convertView.findViewById(R.id.context_layout);
            holder.anchorLevel = convertView.findViewById(R.id.anthor_level);
            holder.anchorName = convertView.findViewById(com.ixvavel.xjj.R.id.anchor_name);
            holder.onlineLayout = convertView.findViewById(R.id.ll_online);
            holder.startTime = convertView.findViewById(R.id.start_time);
            holder.accountNum = convertView.findViewById(R.id.account_num);
            holder.subscribeButton = convertView.findViewById(R.id.ns_live_subscribe_btn);
            ImageView mHeadImg = (ImageView) convertView.findViewById(R.id.ns_managr_room_avatar);
            // For type 1 the image view is handed to a HeadBoxView, and later reads of it go
            // through that box rather than the avatar field.
            if (type == 0) {
                holder.avatar = mHeadImg;
            } else {
                holder.headBox = new HeadBoxView(context);
                holder.headBox.setHeadImage(mHeadImg);
            }

            holder.liveStatusOn = convertView.findViewById(R.id.iv_live_status_on);
            holder.liveStatusOff = convertView.findViewById(R.id.iv_live_status_off);
            convertView.setTag(holder);
        } else {
            holder = (RoomViewHolder) convertView.getTag();
        }

        // Status "1" shows the start time and the live marker, "2" shows a closed room, and any
        // other value counts as not yet live; every branch sets the online layout, start time,
        // marker and button views, so recycled rows carry nothing over. getStatus() must not be
        // null.
        if (bean.getStatus().equals("1")) {
            holder.onlineLayout.setVisibility(View.VISIBLE);
            holder.startTime.setVisibility(View.VISIBLE);
            holder.startTime.setText("开播时间：" + bean.getTimestr());
            holder.accountNum.setText("" + bean.getFollownum());
            holder.liveStatusOff.setVisibility(View.GONE);
            holder.liveStatusOn.setVisibility(View.VISIBLE);
            holder.subscribeButton.setTextColor(context.getResources().getColor(R.color.my_manage_room_living));
            holder.subscribeButton.setText("直播中");
        } else if (bean.getStatus().equals("2")) {
            holder.onlineLayout.setVisibility(View.VISIBLE);
            holder.startTime.setVisibility(View.GONE);
            holder.accountNum.setText("" + bean.getFollownum());
            holder.liveStatusOn.setVisibility(View.GONE);
            holder.liveStatusOff.setVisibility(View.VISIBLE);
            holder.subscribeButton.setText("房间已关闭");
            holder.subscribeButton.setTextColor(context.getResources().getColor(R.color.chat_input_hint));
        } else {
            holder.onlineLayout.setVisibility(View.VISIBLE);
            holder.startTime.setVisibility(View.GONE);
            holder.startTime.setText("" + bean.getTimestr());
            holder.accountNum.setText("" + bean.getFollownum());
            holder.subscribeButton.setText("未开播");
            holder.subscribeButton.setTextColor(context.getResources().getColor(R.color.chat_input_hint));
            holder.liveStatusOn.setVisibility(View.GONE);
            holder.liveStatusOff.setVisibility(View.VISIBLE);
        }

        ImageView headImg;
        if (type == 0) {
            headImg = holder.avatar;
        } else {
            headImg = holder.headBox.getIv_head();
        }
        //头像
        if (headImg.getTag() == null || !headImg.getTag().equals(bean.getHeadimage())) {
            ImageLoader.loadHeadImage(context, bean.getHeadimage(), headImg);
            if (type == 1) {
                holder.headBox.loadBoxImage(bean.getHeadframe());
            }
            headImg.setTag(bean.getHeadimage());
        }

        holder.anchorName.setText(bean.getNickname());
        AppUtils.setHostLevelIcon("" + bean.getLevel(), holder.anchorLevel);
        // New listeners on each bind make taps act on this position's room, not the room the view
        // first showed.
        holder.subscribeButton.setOnClickListener(new RoomClickListener(this, bean));
        holder.contextLayout.setOnClickListener(new RoomEnterClickListener(this, bean));
        return convertView;
    }

    public class RoomViewHolder {
        public TextView cancelAttention;
        public LinearLayout contextLayout;
        public ImageView anchorLevel;
        public ImageView avatar;
        public TextView anchorName;
        public LinearLayout onlineLayout;
        public TextView startTime;
        public TextView accountNum;
        public ImageView liveStatusOn;
        public ImageView liveStatusOff;
        public TextView subscribeButton;
        public HeadBoxView headBox;
    }
}
