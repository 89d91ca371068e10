/*
 * Shows a ranking list in a RecyclerView, with an optional header view in front of the RankInfo
 * rows. When a header is set it takes adapter position 0, so getItemCount, getItemViewType and
 * getDataPosition all shift data rows by one, and onBindViewHolder reads rankList through that
 * shifted index. Each bound row sets a rank number, name, plain or framed avatar, a score label,
 * and either a playing indicator or a follow button, with the branch chosen by the type field.
 * Clicks go to separate listener objects built from this adapter and either the data index or the
 * RankInfo itself.
 */
package com.ixvavel.sixninexiu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RankInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.HeadBoxView;

import java.util.ArrayList;

public class AnchorDayRankAdapter extends RecyclerView.Adapter<AnchorDayRankAdapter.AnchorDayViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    OnItemClickListener listener;
    Context context;
    private LayoutInflater inflater;
    private ArrayList<RankInfo> rankList = new ArrayList<>();
    /**
     * Values 1 and 2 share one layout branch in onBindViewHolder, and any other value takes the
     * identity-based branch. The default is 1.
     */
    int type = 1;

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }

    /**
     * When non-null, this view occupies position 0 and makes the list one row longer. The holder
     * built for it skips every findViewById lookup.
     */
    private View headerView;

    public AnchorDayRankAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Indexes rankList directly, so when a header is present the caller must pass a data index,
     * not an adapter position.
     */
    public RankInfo getItem(int pos) {
        return rankList.get(pos);
    }

    @Override
    public int getItemCount() {
        // Example: 10 ranks with a header give 11 rows.
        return headerView == null ? rankList.size() : rankList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_ITEM;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * appear until setData runs again. A null argument throws in addAll.
     */
    public void setData(ArrayList<RankInfo> list) {
        rankList.clear();
        rankList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Reports one insert at position 0. onCreateViewHolder later wraps this same view instance in
     * the header holder.
     */
    public void setHeaderView(View view) {
        headerView = view;
        notifyItemInserted(0);
    }

    /**
     * Rows are not refreshed here, so the new type applies the next time rows are bound.
     */
    public void setType(int type) {
        this.type = type;
    }

    public View getHeaderView() {
        return headerView;
    }

    class AnchorDayViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLayout;
        private TextView numView;
        private ImageView headView;
        private ImageView frameView;
        private TextView nameView;
        private TextView charmView;
        private TextView followView;
        private LinearLayout playingLayout;
        private ImageView playingIcon;
        private HeadBoxView headBox;
        public AnchorDayViewHolder(View itemView) {
            super(itemView);
            // Every field stays null for the header holder, which is why onBindViewHolder returns
            // before touching them for the header type.
            if (itemView == headerView) {
                return;
            }
            itemLayout = itemView.findViewById(R.id.ll_item);
            numView = itemView.findViewById(R.id.tv_num);
            frameView = itemView.findViewById(R.id.iv_att_head_frame);
            headView = itemView.findViewById(R.id.iv_att_head);
            nameView = itemView.findViewById(R.id.tv_name);
            charmView = itemView.findViewById(R.id.tv_charm_value);
            followView = itemView.findViewById(R.id.tv_follow);
            playingLayout = itemView.findViewById(R.id.ll_playing);
            playingIcon = itemView.findViewById(R.id.iv_playing);
            // Each row gets its own HeadBoxView wired to frameView, and loadBoxImage later draws
            // the frame through it.
            headBox = new HeadBoxView(context);
            headBox.setHeadImage(frameView);
        }
    }


    @Override
    public AnchorDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder is returned only when a header exists and the type asks for it. Every
        // other case inflates a ranking row.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new AnchorDayViewHolder(headerView);
        }

        return new AnchorDayViewHolder(inflater.inflate(R.layout.item_anchor_day, parent, false));
    }

    @Override
    public void onBindViewHolder(AnchorDayViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if(getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Uses the holder's layout position rather than the position argument, minus one when
        // there is a header. Example: with a header, layout position 3 maps to rankList index 2.
        int realPos = getDataPosition(holder);
        RankInfo info = rankList.get(realPos);
        if(info == null) {
            return;
        }
        // Numbering starts at 4: data index 0 shows 4, and index 6 shows 10.
        holder.numView.setText(String.valueOf(realPos + 4));
        holder.nameView.setText(!TextUtils.isEmpty(info.getNickname()) ? info.getNickname() : "");
        // State 0 shows the plain avatar. State 1 hides it and shows the framed view, loading the
        // frame from getHeadframe.
        if (getHeadframeState(info) == 0) {
            holder.headView.setVisibility(View.VISIBLE);
            holder.frameView.setVisibility(View.GONE);
        } else {
            holder.headView.setVisibility(View.GONE);
            holder.frameView.setVisibility(View.VISIBLE);
            holder.headBox.loadBoxImage(info.getHeadframe());
        }
        if(context != null) {
            // Both avatar views get the same image, so whichever one is visible is already loaded.
            // Loading is skipped when context is null.
            ImageLoader.loadHeadImage(context,info.getHeadimage120(), holder.headView);
            ImageLoader.loadHeadImage(context,info.getHeadimage120(), holder.frameView);
        }

        // Reset to VISIBLE first because a recycled row may have been made INVISIBLE by an earlier
        // bind. INVISIBLE keeps the row's space in the layout.
        holder.charmView.setVisibility(View.VISIBLE);
        if (type == 1 || type == 2) {
            if(!TextUtils.isEmpty(info.getScore()))
                holder.charmView.setText("魅力值："+info.getScore());
            else
                holder.charmView.setVisibility(View.INVISIBLE);
        } else {
            // The first else pairs with the identity check and the second with the uid check. An
            // empty uid therefore hides the label, identity "2" shows the charm label, and any
            // other identity shows the contribution label, both with getScore.
            if(!TextUtils.isEmpty(info.getUid()))
                if (TextUtils.equals("2",info.getIdentity())){
                    holder.charmView.setText("魅力值："+ info.getScore());
                }else {
                    holder.charmView.setText("贡献值："+ info.getScore());
                }else {
                holder.charmView.setVisibility(View.INVISIBLE);
            }
        }

        if (type == 1 || type == 2) {

            // Status "1" swaps the follow button for the playing layout. Otherwise the follow
            // button shows as selected, with the followed text, when follow is "1".
            if (TextUtils.equals("1", info.getStatus())) {
                holder.followView.setVisibility(View.GONE);
                holder.playingLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadResourceImage(context, R.drawable.attentandrecomment_item_being, holder.playingIcon);
            } else {
                holder.followView.setVisibility(View.VISIBLE);
                holder.playingLayout.setVisibility(View.GONE);
                if (TextUtils.equals("1", info.getFollow())) {
                    holder.followView.setSelected(true);
                    holder.followView.setText(R.string.mbop_has_attention);

                } else {
                    holder.followView.setSelected(false);
                    holder.followView.setText(R.string.mbop_attention);
                }
                // The listener gets realPos, a data index, not the adapter position.
                holder.followView.setOnClickListener(new ActionClickListener(this, realPos));
            }
        } else {
            // In this branch the playing layout needs both identity "2" and status "1". Every
            // other row shows the follow button, whose clicks go to ItemActionClickListener
            // instead of ActionClickListener.
            if (TextUtils.equals("2",info.getIdentity()) && TextUtils.equals("1", info.getStatus())) {
                holder.followView.setVisibility(View.GONE);
                holder.playingLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadResourceImage(context, R.drawable.attentandrecomment_item_being, holder.playingIcon);
            } else {
                holder.followView.setVisibility(View.VISIBLE);
                holder.playingLayout.setVisibility(View.GONE);
                if (TextUtils.equals("1", info.getFollow())) {
                    holder.followView.setSelected(true);
                    holder.followView.setText(R.string.mbop_has_attention);

                } else {
                    holder.followView.setSelected(false);
                    holder.followView.setText(R.string.mbop_attention);
                }
                holder.followView.setOnClickListener(new ItemActionClickListener(this, realPos));
            }

        }

        // Row clicks carry the RankInfo object itself rather than its index.
        holder.itemLayout.setOnClickListener(new AnchorDayRankClickListener(this,info));
    }


    /**
     * With a header present, the header row itself maps to -1.
     */
    public int getDataPosition(RecyclerView.ViewHolder viewHolder) {
        int pos = viewHolder.getLayoutPosition();
        return headerView != null ? pos - 1 : pos;
    }

    private int getHeadframeState(RankInfo item) {
        // Empty text and the literal strings "false" and "null" all count as no frame (0). Any
        // other value is passed on to loadBoxImage (1).
        if (TextUtils.isEmpty(item.getHeadframe()) || TextUtils.equals("false", item.getHeadframe()) || TextUtils.equals("null", item.getHeadframe())) {
            return 0;
        }

        return 1;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
