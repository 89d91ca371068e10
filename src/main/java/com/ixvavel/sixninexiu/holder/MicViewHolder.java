/*
 * On each bind the cell is resized to a share of its parent's laid-out size. The seat's head image
 * and nickname are loaded, and the hat shows only when the seat's uid equals the hat info's max
 * uid.
 */
package com.ixvavel.sixninexiu.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * One seat of the team PK mic grid. The cell takes 1/columns of the parent's width and 1/rows of
 * its height; the hat marks the seat of the round's top player.
 */
public class MicViewHolder extends BaseRecyclerViewHolder {

    private ImageView headView;

    private TextView nameView;

    private ImageView hatView;

    public MicViewHolder(@NonNull View itemView) {
        super(itemView);
        headView = itemView.findViewById(R.id.iv_mic_head);
        nameView = itemView.findViewById(R.id.tv_mic_name);
        hatView = itemView.findViewById(R.id.iv_mic_hat);
    }

    public void bind(List<MicBean> list, GrapHatInfoBean hatInfo, int position, int columns, int rows) {
        MicBean mic = list.get(position);
        // getParent is null before the cell is attached, and then the size stays as inflated;
        // before the parent is laid out its width and height are 0, and so are the sizes set here.
        View parent = (View) itemView.getParent();
        // Checking that columns and rows are above zero keeps the divisions below from dividing by
        // zero.
        if (parent != null && columns > 0 && rows > 0) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Integer division rounds down: a 1080 px wide parent with 4 columns gives 270 px
            // cells, and 1000 px with 3 columns gives 333 px, leaving 1 px unused.
            params.width = parent.getWidth() / columns;
            params.height = parent.getHeight() / rows;
            itemView.setLayoutParams(params);
        }
        ImageLoader.loadHeadImage(itemView.getContext(), mic.getHeadimage(), headView);
        nameView.setText(mic.getNickname());
        // TextUtils.equals counts two nulls as equal, so without the isEmpty check a seat with no
        // uid would match hat info that has no max uid.
        boolean hat = hatInfo != null && !TextUtils.isEmpty(mic.getUid()) && TextUtils.equals(hatInfo.getMaxUid(), mic.getUid());
        hatView.setVisibility(hat ? View.VISIBLE : View.GONE);
    }
}
