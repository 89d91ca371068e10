package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.HeadBoxView;

import java.util.List;

/**
 * Recent-chat user list with two row layouts: a plain avatar (type 0) or an avatar inside a head
 * frame (type 1).
 */
public class LatelyUserAdapter extends BaseAdapter {

    private Context context;
    private List<UserBase> users;
    private Drawable stealthIcon;

    class ViewHolder {
        HeadBoxView headBox;
        ImageView avatar;//头像图
        TextView nickname;//用户昵称
        TextView lastMessage;//最后一个消息
        TextView msgTime; //时间
        TextView unreadCount;// 数量
    }

    public LatelyUserAdapter(Context context, List<UserBase> users) {
        this.context = context;
        this.users = users;
        // Loaded once and shared by every stealth row.
        stealthIcon = context.getResources().getDrawable(R.drawable.mystery_level_icon);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType returns (0 and 1), so a recycled row is
        // only reused for the same type.
        return 2;
    }

    /**
     * 判断该type 头像框显示
     */
    @Override
    public int getItemViewType(int position) {

        // Type 1 needs a head frame that is non-empty, not the literal text "false" or "null", and
        // a stealth card other than 1. For example, a headframe of "null" gives 0.
        Log.d("getItemViewType","getItemViewType: "+users.get(position).getHeadframe());
        //隐身状态不显示
        return !TextUtils.isEmpty(users.get(position).getHeadframe()) &&
                users.get(position).getStealthCard() != 1 &&
                ! users.get(position).getHeadframe().equals("false") &&
                ! users.get(position).getHeadframe().equals("null") ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Type is fixed before the reuse check; a recycled convertView has the same type, so the
        // matching avatar or headBox field is set.
        int type = getItemViewType(position);
        UserBase info = users.get(position);
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.mblive_latelyuser_list_item, null);

            ImageView headImage = convertView.findViewById(R.id.iv_header);
            if (type == 0) {
                holder.avatar = headImage;
            } else {
                // The frame wraps the layout's own iv_header view instead of adding a new one.
                holder.headBox = new HeadBoxView(context);
                holder.headBox.setHeadImage(headImage);
            }

            holder.nickname = convertView.findViewById(R.id.user_nickname);
            holder.lastMessage = convertView.findViewById(R.id.lately_msgContent);
            holder.msgTime = convertView.findViewById(R.id.msg_time);
            holder.unreadCount = convertView.findViewById(R.id.tv_unreader);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nickname.setText(info.getNickname());
        holder.unreadCount.setText(info.getUnRead() + "");
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without unread
        // messages line up.
        holder.unreadCount.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.INVISIBLE);

        ImageView headImage;
        if (type == 0) {
            headImage = holder.avatar;
        } else {
            headImage = holder.headBox.getIv_head();
            holder.headBox.loadBoxImage(info.getHeadframe());
        }
        if (info.getStealthCard() == 1) {
            ZalvoTiaApplication.loadImage(context, headImage, "");
            headImage.setImageResource(R.drawable.mystery_head_icon);
            holder.nickname.setCompoundDrawables(stealthIcon, null, null, null);
        } else {
            // Non-stealth rows load the 120 head image into either the plain avatar or the frame's
            // inner view.
            ImageLoader.loadHeadImage(context, info.getHeadimage120(), headImage);
        }

        return convertView;
    }

}
