/*
 * Backs a live room's viewer avatar list, kept sorted richest first by WealthComparator. addViewer
 * and replaceViewer take in a newcomer only if it is wealthy enough and not already present by
 * uid, then re-sort and notify. removeViewer drops a uid. The adapter changes the caller's list in
 * place, and getView marks the top three positions with a crown and a coloured border.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveViewerListAdapter extends BaseAdapter {

    private WealthComparator wealthComparator;
    private List<UserBase> viewers;
    private Context context;

    /** Orders viewers by wealth level, richest first. */
    public class WealthComparator implements Comparator<UserBase> {


        /**
         * Ranks higher wealth levels first: levels 5 and 3 give -1, so 5 sorts ahead. Equal levels
         * give 0 and keep their relative order, since Collections.sort is stable.
         */
        @Override
        public int compare(UserBase lhs, UserBase rhs) {
            if (lhs.getWealthlevel() > rhs.getWealthlevel()) {
                return -1;
            } else if (lhs.getWealthlevel() < rhs.getWealthlevel()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * The list is kept by reference, so the add, replace and remove methods change the caller's
     * list.
     */
    public LiveViewerListAdapter(Context context, List<UserBase> viewers) {
        this.context = context;
        this.viewers = viewers;
        this.wealthComparator = new WealthComparator();
    }

    public void addViewer(UserBase viewer) {
        if (viewers == null) {
            return;
        }

        // Once the list holds more than seven viewers, a newcomer whose wealth level is below the
        // seventh entry's (index 6) is dropped. With eight viewers and index 6 at level 10, a
        // level 5 newcomer is ignored and a level 10 one is kept.
        if (viewers.size() > 7) {
            if (viewers.get(6).getWealthlevel() > viewer.getWealthlevel()) {
                return;
            }
        }

        // A viewer already present with the same uid is not added a second time.
        for (UserBase user : viewers) {
            if (viewer.getUid() == user.getUid()) {
                return;
            }
        }
        // The newcomer is appended and the whole list is re-sorted; nothing is trimmed, so the
        // list can grow past eight.
        viewers.add(viewer);
        Collections.sort(viewers, wealthComparator);
        notifyDataSetChanged();
    }

    public void replaceViewer(UserBase viewer) {
        if (viewers == null) {
            return;
        }

        // Same wealth gate as addViewer, but checked against the third entry (index 2) once more
        // than three viewers are present.
        if (viewers.size() > 3) {
            if (viewers.get(2).getWealthlevel() > viewer.getWealthlevel()) {
                return;
            }
        }

        for (UserBase user : viewers) {
            if (viewer.getUid() == user.getUid()) {
                return;
            }
        }
        // The entry at index 2 is swapped for the newcomer, so the size stays the same. The list
        // needs at least three entries, or remove(2) throws IndexOutOfBoundsException. After
        // sorting, a newcomer richer than the top viewer moves to position 0.
        viewers.remove(2);
        viewers.add(viewer);
        Collections.sort(viewers, wealthComparator);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return viewers.size();
    }

    @Override
    public Object getItem(int position) {
        return viewers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewerViewHolder holder;
        final UserBase viewer = viewers.get(position);

        if (view != null) {
            holder = (ViewerViewHolder) view.getTag();
        } else {
            holder = new ViewerViewHolder();
            view = View.inflate(context, R.layout.mb_item_liveroom_viewer_list, null);
            holder.avatarView = view.findViewById(R.id.iv_viewer_avatar);
            holder.crownView = view.findViewById(R.id.iv_crown);
            view.setTag(holder);
        }

            // Visibility is set again on each call because rows are recycled. A view that showed a
            // crown at position 0 may be reused at position 5, where the else branch hides the
            // crown and clears the border.
            holder.crownView.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.crownView.setImageResource(R.drawable.ic_live_auditorium_1);
                holder.avatarView.setBorderColor(context.getResources().getColor(R.color.mb_audience_list_crown_1));
            } else if (position == 1) {
                holder.crownView.setImageResource(R.drawable.ic_live_auditorium_2);
                holder.avatarView.setBorderColor(context.getResources().getColor(R.color.mb_audience_list_crown_2));
            } else if (position == 2) {
                holder.crownView.setImageResource(R.drawable.ic_live_auditorium_3);
                holder.avatarView.setBorderColor(context.getResources().getColor(R.color.mb_audience_list_crown_3));
            } else {
                holder.crownView.setVisibility(View.GONE);
                holder.avatarView.setBorderColor(context.getResources().getColor(R.color.transparent));
            }
            

        ImageLoader.displayFrameAvatar(context, viewer.getHeadimage120(), holder.avatarView);
        return view;
    }

    public void removeViewer(long uid) {
        if (viewers == null) {
            return;
        }
        UserBase viewer = null;
        // The scan runs to the end, so if a uid appears twice, the last match is the one removed.
        for (int i = 0; i < viewers.size(); i++) {
            if (viewers.get(i).getUid() == uid) {
                viewer = viewers.get(i);
            }
        }
        // An unknown uid leaves the list unchanged and skips the refresh.
        if (viewer == null) return;
        viewers.remove(viewer);
        notifyDataSetChanged();
    }

    public class ViewerViewHolder {
        CircleImageFrameView avatarView;
        ImageView crownView;
    }
}
