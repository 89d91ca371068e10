/*
 * List adapter for a PK rank list: each row shows a 1-based rank, the user's nickname, score and
 * avatar, and rows are reused through a ViewHolder stored as the row's tag.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PkUserThmeBean;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.ArrayList;

class PkRankAdapter extends BaseAdapter {
    /**
     * Raw list whose elements getView casts to PkUserThmeBean; the caller's list is kept as given,
     * not copied.
     */
    final ArrayList items;

    final Context context;

    PkRankAdapter(ArrayList list, Context context) {
        super();

        this.items = list;
        this.context = context;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int index) {
        return this.items.get(index);
    }

    public long getItemId(int index) {
        return index;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        PkRankAdapter.ViewHolder holder;
        View itemView;
        // A recycled row brings back its ViewHolder through getTag, so child views are looked up
        // only when a row is inflated.
        if(convertView == null) {
            holder = new ViewHolder();
            itemView = View.inflate(this.context, R.layout.mvp_pk_rank_item, (android.view.ViewGroup)null);
            holder.numberText = (TextView)itemView.findViewById(R.id.tv_user_number);
            holder.avatarView = (CircleImageFrameView)itemView.findViewById(R.id.iv_user_image);
            // The name view id comes from a different R class than the other ids.
            holder.nameText = (TextView)itemView.findViewById(com.ixvavel.xjj.R.id.tv_user_name);
            holder.scoreText = (TextView)itemView.findViewById(R.id.tv_numericl);
            // This avatar tag is set only when a row is first inflated, so after recycling it
            // still holds the nickname of the row it was created for.
            holder.avatarView.setTag((((PkUserThmeBean) this.items.get(position))).getNickname());
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (PkRankAdapter.ViewHolder)convertView.getTag();
        }
        // Rank is position plus one: position 0 shows 1.
        holder.numberText.setText(position + 1 + "");
        holder.nameText.setText((((PkUserThmeBean) this.items.get(position))).getNickname() + "");
        holder.scoreText.setText((((PkUserThmeBean) this.items.get(position))).getScore() + "");



        // An entry whose nickname equals the fixed mystery-user name gets a local head image; any
        // other entry loads its head image URL with a default placeholder.
        if (null != this.items.get(position) && !TextUtils.isEmpty(((PkUserThmeBean) this.items.get(position)).getNickname()) && TextUtils.equals((((PkUserThmeBean) this.items.get(position))).getNickname(), "神秘人")){
            holder.avatarView.setImageResource(R.drawable.sendgift_mystery_head_icon);
        }else {
            ImageLoader.loadUrlWithResPlaceholder(this.context, (((PkUserThmeBean) this.items.get(position))).getHeadimage(), holder.avatarView, R.drawable.icon_head_default);
        }

        return itemView;
    }

    class ViewHolder {
        TextView numberText;

        CircleImageFrameView avatarView;

        TextView nameText;

        TextView scoreText;
    }
}
