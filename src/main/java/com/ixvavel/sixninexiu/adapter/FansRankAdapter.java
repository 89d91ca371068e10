/*
 * A fan ranking adapter that shows each UserBase with rank, avatar, nickname, level icon, family
 * badge and total price. It uses two view types that differ only in how the avatar is held. Type 0
 * uses the plain avatar view. Type 1 wraps that same avatar view in a HeadBoxViewCircle so a head
 * frame can be drawn around it. getView picks the type, builds or reuses the holder, then styles
 * the top three ranks with crowns and colored borders and the later ranks with a number.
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
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.HeadBoxViewCircle;

import java.util.List;

public class FansRankAdapter extends BaseAdapter {

    /**
     * The backing list may be null for getCount, but getItem, getItemViewType and getView index it
     * directly.
     */
    private List<UserBase> users;
    private Context context;


    public FansRankAdapter(Context context, List<UserBase> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 3 and above can be type 1, so the top three always use the plain avatar. A
        // frame that is empty, "false" or "null" counts as no frame. For example, index 5 with
        // frame "false" gives type 0.
        if (position > 2) {
            if (!TextUtils.isEmpty(users.get(position).getHeadframe()) && !users.get(position).getHeadframe().equals("false") && !users.get(position).getHeadframe().equals("null")) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        FansRankViewHolder holder;
        int type = getItemViewType(i);
        UserBase user = users.get(i);
        if (convertView == null) {
            holder = new FansRankViewHolder();
            convertView = View.inflate(context, R.layout.mb_fans_rank_item, null);
            holder.rankCount = convertView.findViewById(R.id.mb_rank_count);
            // A convertView is reused only for the same view type because getViewTypeCount reports
            // 2, so a holder built here always matches the type decided above.
            if (type == 0) {
                holder.avatar = convertView.findViewById(R.id.mb_rank_avatar);
            } else {
                // For type 1 the inflated avatar is handed to a new HeadBoxViewCircle, and the
                // holder reaches it only through headBox; avatar stays null.
                CircleImageFrameView mb_rank_avatar = convertView.findViewById(R.id.mb_rank_avatar);
                holder.headBox = new HeadBoxViewCircle(context);
                holder.headBox.setHeadImage(mb_rank_avatar);

            }
            holder.nickname = convertView.findViewById(R.id.mb_rank_nickname);
            holder.level = convertView.findViewById(R.id.mb_rank_level);
            holder.badge = convertView.findViewById(R.id.mb_rank_badge);
            holder.badgeLayout = convertView.findViewById(R.id.ll_audience_badge);
            holder.coin = convertView.findViewById(R.id.mb_rank_coin);
            holder.crown = convertView.findViewById(R.id.iv_crown);
            convertView.setTag(holder);
        } else {
            holder = (FansRankViewHolder) convertView.getTag();
        }
        CircleImageFrameView headimage;
        if (type == 0) {
            headimage = holder.avatar;
        } else {
            // The frame is reloaded on every bind, so a recycled type 1 row shows the current
            // user's frame.
            headimage = holder.headBox.getIv_head();
            holder.headBox.loadBoxImage(user.getHeadframe());
        }
        // Indices 0 to 2 are ranks one to three. A crown drawable replaces the rank number, and
        // the border takes that rank's color.
        if (i == 0) {
            holder.crown.setVisibility(View.VISIBLE);
            holder.crown.setBackgroundResource(R.drawable.ic_live_auditorium_1);
            holder.rankCount.setText("");
            headimage.setBorderColor(context.getResources().getColor(R.color.mb_audience_list_first));
        } else if (i == 1) {
            holder.crown.setVisibility(View.VISIBLE);
            holder.crown.setBackgroundResource(R.drawable.ic_live_auditorium_2);
            holder.rankCount.setText("");
            headimage.setBorderColor(context.getResources().getColor(R.color.mb_audience_list_second));
        } else if (i == 2) {
            holder.crown.setVisibility(View.VISIBLE);
            holder.crown.setBackgroundResource(R.drawable.ic_live_auditorium_3);
            holder.rankCount.setText("");
            headimage.setBorderColor(context.getResources().getColor(R.color.mb_audience_list_third));
        } else {
            holder.crown.setVisibility(View.GONE);
            // Index i shows as rank i + 1, so index 3 shows "4".
            holder.rankCount.setText((i + 1) + "");
            headimage.setBorderColor(context.getResources().getColor(R.color.white));
            // The rank text background and color are set only here, since top-three rows show no
            // number.
            holder.rankCount.setBackgroundResource(R.drawable.transparent);
            holder.rankCount.setTextColor(context.getResources().getColor(R.color.mb_live_float_tab_default));
        }
        // Level and badge are set before the nickname check so the branch below can override the
        // level icon and hide the badge.
        DialogUtils.setUserLevelIcon(user.getUid() + "", user.getWealth() + "", holder.level);
        DialogUtils.setFamilyBadge(holder.badgeLayout, holder.badge, user.getFamilyBadge(), user.getMemberType());
        // A user whose nickname equals this fixed literal gets fixed level and head drawables
        // instead of a loaded head image, and the badge is hidden.
        if (TextUtils.equals(user.getNickname(), "神秘人")) {
            holder.badge.setVisibility(View.GONE);
            holder.level.setImageResource(R.drawable.mystery_level_icon);
            headimage.setImageResource(R.drawable.sendgift_mystery_head_icon);

        } else {
            ImageLoader.loadHeadImage(context, user.getHeadimage120(), headimage);
        }
        // A null or empty nickname is shown as empty text.
        holder.nickname.setText(!TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : "");
        holder.coin.setText(user.getTotalprice() + "");
        return convertView;

    }


    /**
     * Type 0 rows fill avatar and type 1 rows fill headBox; the other of the two stays null.
     */
    class FansRankViewHolder {
        TextView rankCount;
        HeadBoxViewCircle headBox;
        CircleImageFrameView avatar;
        TextView nickname;
        TextView badge;
        LinearLayout badgeLayout;
        ImageView level;
        TextView coin;
        ImageView crown;
    }
}
