/*
 * Shows one title chip, drawn white on a red gradient when its position equals the selected
 * position and dark on gray otherwise.
 */
package com.ixvavel.sixninexiu.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicTwoTitleBean;

import java.util.List;

public class TitleViewHolder extends BaseRecyclerViewHolder{

    private TextView titleView;

    private Context context;

    public TitleViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        titleView = itemView.findViewById(R.id.tv_new_dynamic);
    }

    /**
     * Both branches set the text, color and background, so a reused view never keeps the look of
     * its previous position. For example, position 2 with selection 2 is drawn as selected.
     */
    public void bind(List<DynamicTwoTitleBean> list, int position, int currentSelectPosition){
        DynamicTwoTitleBean titleBean = list.get(position);
        if(position == currentSelectPosition){
            titleView.setText(titleBean.getName());
            titleView.setTextColor(ContextCompat.getColor(context,R.color.white));
            titleView.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_gradient_red));
        }else {
            titleView.setText(titleBean.getName());
            titleView.setTextColor(ContextCompat.getColor(context,R.color.c_393a39));
            titleView.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_bg_gray));
        }
    }
}
