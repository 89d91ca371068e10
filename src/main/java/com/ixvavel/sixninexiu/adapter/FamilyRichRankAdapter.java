/*
 * Shows a ranked list of Family entries in a ListView, with nickname, level icon and avatar on
 * each row. getView reuses row views through a holder kept in the view's tag. The first three rows
 * show a medal image in place of the rank number, and later rows show the number on a gray circle.
 * The list is held by the reference the caller passed, so later changes to it appear after a
 * data-set refresh.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;

public class FamilyRichRankAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Family> families;
    private Bitmap defaultBitmap;

    @Override
    public int getCount() {
        return families.size();
    }

    @Override
    public Family getItem(int position) {
        return families.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    public FamilyRichRankAdapter(Activity context, ArrayList<Family> families) {
        this.context = context;
        this.families = families;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final Family family = families.get(position);
        FamilyViewHolder holder;
        // Looks up the child views only when a row is first inflated; recycled rows reuse the
        // holder from the tag.
        if (view == null) {
            holder = new FamilyViewHolder();
            view = View.inflate(context, R.layout.family_richrank_list_item, null);
            holder.rankIcon = (ImageView) view.findViewById(R.id.iv_ranking);
            holder.identityView = (ImageView) view.findViewById(R.id.iv_identity);
            holder.avatarView = (ImageView) view.findViewById(R.id.iv_poster2);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.rankNumView = (TextView) view.findViewById(R.id.tv_rank_num2);

            view.setTag(holder);
        } else {
            holder = (FamilyViewHolder) view.getTag();
        }
        // The rank shown is one-based: position 0 is rank 1.
        holder.rankNumView.setText(String.valueOf(position + 1));
        holder.nameView.setText(family.getNickname());
        // Level and uid are passed as strings built by concatenation.
        AppUtils.setUserLevelIcon(""+family.getLevel(), holder.identityView,""+family.getUid(),context);
        ImageLoader.loadHeadImage(context, family.getAvatar(), holder.avatarView);

        // Both branches set the visibility of the number and the medal, because a recycled row may
        // come from the other branch. For example, position 2 shows the third medal and hides the
        // number, while position 3 shows "4" on a gray circle and hides the medal.
        if (position < 3) {
            holder.rankNumView.setVisibility(View.GONE);
            holder.rankIcon.setVisibility(View.VISIBLE);
            switch (position) {
                case 0:
                    holder.rankIcon.setImageResource(R.drawable.one);
                    break;
                case 1:
                    holder.rankIcon.setImageResource(R.drawable.two);
                    break;
                case 2:
                    holder.rankIcon.setImageResource(R.drawable.three);
                    break;
            }
        } else {
            holder.rankNumView.setBackgroundResource(R.drawable.gray_circle);
            holder.rankNumView.setText(String.valueOf(position + 1));
            holder.rankNumView.setVisibility(View.VISIBLE);
            holder.rankIcon.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds a row's child views so getView skips findViewById on recycled rows.
     */
    public class FamilyViewHolder {
        public ImageView rankIcon;
        public ImageView identityView;
        public ImageView avatarView;
        public TextView nameView;
        public TextView rankNumView;
    }
}
