/*
 * Fills an AdapterView with one row per guard entry, showing the name, avatar, wealth level icon,
 * guard level icon and optional badge. Each row is inflated once and its child views are cached in
 * a GuardViewHolder stored as the row's tag, so recycled rows skip the lookups. Every bind sets
 * the visibility of both the guard icon and the badge, so a reused row never keeps the previous
 * entry's icon or badge.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MyGuardInfo;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

public class GuardMeAdapter extends BaseAdapter {
    private Context context;
    private List<MyGuardInfo.DataBean> guards;

    public GuardMeAdapter(Context context, List<MyGuardInfo.DataBean> guards) {
        this.context = context;
        this.guards = guards;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list reference given to the constructor.
        return guards.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuardViewHolder holder;
        MyGuardInfo.DataBean guard = guards.get(position);

        if (convertView == null) {
            holder = new GuardViewHolder();

            convertView = View.inflate(context, R.layout.ns_guard_me_item, null);
            holder.guardLevel = convertView.findViewById(R.id.iv_guard_level);
            holder.avatar = convertView.findViewById(R.id.ns_guard_me_avatar);
            holder.nameText = convertView.findViewById(R.id.tv_name);
            holder.levelIcon = convertView.findViewById(R.id.iv_level);
            holder.badgeText = convertView.findViewById(R.id.tv_badge);
            convertView.setTag(holder);
        } else {
            holder = (GuardViewHolder)convertView.getTag();
        }

        holder.nameText.setText(guard.getNickname());
        ImageLoader.loadHeadImage(context, guard.getHeadimage(), holder.avatar);
        // The wealth level is turned into text because setHostLevelIcon takes the level as a
        // string.
        DialogUtils.setHostLevelIcon("" + guard.getWealthlevel(), holder.levelIcon);

        // gid must be a decimal integer string, or parseInt throws NumberFormatException and the
        // row fails to bind. A returned 0 means there is no icon for that gid and level pair, so
        // the view is hidden.
        int guardIcon = DialogUtils.getGuardLevelIcon(Integer.parseInt(guard.getGid()), guard.getLevel());
        if (guardIcon != 0) {
            holder.guardLevel.setImageResource(guardIcon);
            holder.guardLevel.setVisibility(View.VISIBLE);
        } else {
            holder.guardLevel.setVisibility(View.GONE);
        }
        // The badge view is shown only for non-empty text; null or empty text hides it.
        if (!TextUtils.isEmpty(guard.getFbadge())) {
            holder.badgeText.setVisibility(View.VISIBLE);
            holder.badgeText.setText(guard.getFbadge());
        } else {
            holder.badgeText.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches a row's child views, so getView looks them up only when it inflates a new row.
     */
    public class GuardViewHolder {
        public ImageView avatar;
        public ImageView guardLevel;
        public TextView nameText;
        public ImageView levelIcon;
        public TextView badgeText;
    }
}
