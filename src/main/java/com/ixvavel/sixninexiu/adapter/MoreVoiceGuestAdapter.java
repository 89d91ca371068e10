/*
 * An adapter for the guest seat strip in a multi-voice room, fixed at MAX_SIZE rows. The seat data
 * lives in a static list that the constructor clears and refills with blank guests, so every
 * instance shares those seats and resets them. setGuest, setCanQiangState and setWinSvgaPath
 * change that list and then call notifyDataSetChanged. getView resolves the row's guest, builds or
 * reuses a GuestViewHolder, stores both in fields, and binds the name, grab icon and avatar.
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
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.ArrayList;
import java.util.List;

public class MoreVoiceGuestAdapter extends BaseAdapter {

    /**
     * getCount always returns this value, so the list shows exactly this many rows whatever
     * GUEST_LIST holds.
     */
    private static final int MAX_SIZE = 1;
    /**
     * Being static, the list is shared across adapter instances and outlives any one of them.
     */
    private static final List<MoreVoiceUserInfo> GUEST_LIST = new ArrayList<>(MAX_SIZE);
    private Context context;
    private MoreVoiceUserInfo currentGuest;
    /**
     * This holds the holder of the row being bound; getView sets it just before bindGuest reads
     * it.
     */
    private GuestViewHolder holder;


    public MoreVoiceGuestAdapter(Context context) {
        this.context = context;
        initGuests();
    }

    private void initGuests() {
        GUEST_LIST.clear();
        for (int i = 0; i < MAX_SIZE; i++) {
            MoreVoiceUserInfo guest = new MoreVoiceUserInfo();
            // Blank seats have a null userId.
            guest.userId = null;
            GUEST_LIST.add(guest);
        }
    }

    // 0 不能，1 可以抢
    public void setCanQiangState(int type) {
        if (!GUEST_LIST.isEmpty()) {
            GUEST_LIST.get(0).setCanQiang(type == 1);
        }
        // The refresh is requested even when the list is empty.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return MAX_SIZE;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the list return a fresh MoreVoiceUserInfo(0) instead of throwing.
        return position < GUEST_LIST.size() ? GUEST_LIST.get(position) : new MoreVoiceUserInfo(0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < GUEST_LIST.size()) {
            currentGuest = GUEST_LIST.get(position);
        } else {
            currentGuest = new MoreVoiceUserInfo(0);
        }
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.live_more_voice_guest_item, null);
            holder = new GuestViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GuestViewHolder) convertView.getTag();
        }
        bindGuest(currentGuest);
        return convertView;
    }


    public void setGuest(MoreVoiceUserInfo guest, int position) {
        // position must be inside the current list size, since ArrayList.set throws otherwise.
        GUEST_LIST.set(position, guest);
        notifyDataSetChanged();
    }

    public void setWinSvgaPath(String winSvgaPath) {
        // A null or empty path keeps the stored path and skips the refresh.
        if (TextUtils.isEmpty(winSvgaPath)) {
            return;
        }
        if (GUEST_LIST == null || GUEST_LIST.size() <= 0) return;
        MoreVoiceUserInfo info = GUEST_LIST.get(0);
        info.setWinSvgaPath(winSvgaPath);
        // The seat is changed in place, so this set stores the same reference back.
        GUEST_LIST.set(0, info);
        notifyDataSetChanged();

    }

    private void bindGuest(MoreVoiceUserInfo guest) {
        if (guest == null) {
            return;
        }
        if (holder.keqiangIcon != null) {
            // A seat that cannot be grabbed uses INVISIBLE rather than GONE, so the icon keeps its
            // layout space.
            if (guest.isCanQiang()) {
                ViewFitterUtilKt.setVisibleOrGoneSafe(holder.keqiangIcon,true);
            } else {
                holder.keqiangIcon.setVisibility(View.INVISIBLE);
            }
        }
        // Stealth 1 shows a fixed hidden name. Otherwise an empty user name falls back to the
        // fixed seat label.
        if (guest.getIsStealth() == 1) {
            holder.nameView.setText("神秘人");
        } else {
            holder.nameView.setText(TextUtils.isEmpty(guest.userName) ? "贵宾位" : guest.userName);
        }
        holder.nameView.setSelected(true);
        // The avatar shows only when a head image URL exists. Any stealth value other than 0 shows
        // the fixed mystery drawable instead of loading the URL.
        if (!TextUtils.isEmpty(guest.headImage)) {
            holder.avatar.setVisibility(View.VISIBLE);
            if (guest.getIsStealth() == 0)
                ImageLoader.loadHeadImage(context, guest.headImage, holder.avatar);
            else
                holder.avatar.setImageResource(R.drawable.sendgift_mystery_head_icon);
        } else {
            holder.avatar.setVisibility(View.GONE);
        }
    }

    private class GuestViewHolder {
        View root;
        ImageView emptyIcon, notVoiceIcon, keqiangIcon;
        CircleImageFrameView avatar;
        TextView nameView;

        GuestViewHolder(View convertView) {
            root = convertView.findViewById(R.id.rl_root);
            nameView = convertView.findViewById(R.id.tv_bom_name);
            avatar = convertView.findViewById(R.id.user_icon);
            emptyIcon = convertView.findViewById(R.id.user_empty_icon);
            notVoiceIcon = convertView.findViewById(R.id.user_not_voice_icon);
            keqiangIcon = convertView.findViewById(R.id.iv_user_keqiang);
        }
    }


}
