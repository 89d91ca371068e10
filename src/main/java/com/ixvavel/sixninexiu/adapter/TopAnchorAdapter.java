/*
 * RecyclerView adapter showing anchors as head images, where the first three positions get
 * distinct border colors and crown badges. Positions 0 to 2 have their own view types so that
 * their styling stays with them, while all types share one layout.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.ArrayList;

public class TopAnchorAdapter extends RecyclerView.Adapter<TopAnchorAdapter.HeaderViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor argument; the list passed in is held, not copied.
     */
    private ArrayList<AnchorInfo> anchors = new ArrayList<>();

    public TopAnchorAdapter(Context context, ArrayList<AnchorInfo> anchors) {
        this.context = context;
        this.anchors = anchors;
        this.inflater = LayoutInflater.from(context);
    }

    private void reset() {
    }


    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        AnchorInfo item = anchors.get(position);
        // A null item leaves the holder's previous views untouched.
        if (holder != null && item != null) {
            if (position == 0) {
                holder.headView.setBorderColor(ContextCompat.getColor(context,R.color.color_F69B69));
                holder.rankBadge.setImageResource(R.drawable.paihangbang_huangguan3);
                // Only the first item has its margins zeroed; items 1 and 2 keep the margins from
                // the layout.
                setViewMargins(holder.rootLayout, 0, 0, 0, 0);
            }else if (position == 1){
                holder.headView.setBorderColor(ContextCompat.getColor(context,R.color.color_A0ABE8));
                holder.rankBadge.setImageResource(R.drawable.paihangbang_huangguan2);
            }else if (position == 2){
                holder.headView.setBorderColor(ContextCompat.getColor(context,R.color.color_FFAF2A));
                holder.rankBadge.setImageResource(R.drawable.paihangbang_huangguan1);
            }
            // Positions 3 and above get no border or badge change, only the head image.
            ImageLoader.loadHeadImage(context,item.getHeadimage120(),holder.headView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 each get their own type, so their styled holders are never reused
        // for another position.
        return position < 3 ? position : 3;
    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored here; it only keeps holders of positions 0 to 2 in separate
        // recycle pools.
        return new HeaderViewHolder(inflater.inflate(R.layout.layout_make_friends_header_item, parent, false));
    }

    public AnchorInfo getItem(int position){
        // No bounds check: a position outside 0..size-1 throws IndexOutOfBoundsException.
        return anchors.get(position);
    }


    /**
     * Holds the root, circular head and crown views, looked up once per inflated row.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private CircleImageFrameView headView;
        private ImageView rankBadge;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rl_item);
            headView = itemView.findViewById(R.id.iv_head);
            rankBadge = itemView.findViewById(R.id.iv_hg);
        }

    }

    /**
     * 设置view的上、下、左、右 外边距
     *
     * @param view view
     * @param left 左
     * @param top  上
     * @param right 右
     * @param bottom 下
     */
    public void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Only margin-capable layout params are changed; any other kind leaves the view as is.
        // requestLayout makes the new margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

}
