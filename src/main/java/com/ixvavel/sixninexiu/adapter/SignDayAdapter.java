/*
 * Fills a seven-cell sign-in grid from a list of sign cell records. Each bind first sizes the cell
 * by its position, then sets the day label, award icon, name and count, and picks overlays from
 * the award type and sign state. Clicks are handled by the view holder, which receives the
 * listener when it is created.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.viewholder.SignDayViewHolder;
import com.ixvavel.sixninexiu.bean.SignCellInfo;
import com.ixvavel.sixninexiu.common.callback.OnItemClickListener;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

import java.util.List;

/**
 * 连续签到的表格展示
 */
public class SignDayAdapter extends RecyclerView.Adapter<SignDayViewHolder> {


    /**
     * Held by reference and read by position during binding, so it needs an entry for each of the
     * seven cells.
     */
    private List<SignCellInfo> signCells;
    private OnItemClickListener listener;
    private Context context;
    private boolean pending = false;


    public SignDayAdapter(Context context, List<SignCellInfo> signCellInfoList, OnItemClickListener listener) {
        this.context = context;
        this.signCells = signCellInfoList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SignDayViewHolder signDayViewHolder, int i) {
        // With an empty list nothing is bound, and cells keep their inflated content.
        if (signCells.size() > 0) {
            SignCellInfo signCellInfo = signCells.get(i);
            // Size is applied on every bind because holders are recycled between positions.
            applyCellLayout(i, signDayViewHolder);

            signDayViewHolder.signDayText.setText(signCellInfo.getSignDayId());
            signDayViewHolder.awardIcon.setImageResource(signCellInfo.getAwardResId());
            signDayViewHolder.awardLabel.setText(signCellInfo.getSignAwardName());
            // Concatenation makes the count a String, so setText treats it as text.
            signDayViewHolder.awardValue.setText(signCellInfo.getSignAwardCount() + "");

            //奖励类型为0时显示数值
            if (signCellInfo.getSignAwardType() == 0) {
                signDayViewHolder.awardValue.setVisibility(View.VISIBLE);
            } else {
                signDayViewHolder.awardValue.setVisibility(View.GONE);
            }

            // State 2 shows the selected background and icon backdrop; every other state hides
            // both, which also clears them from a recycled cell.
            if (signCellInfo.getSignState() == 2) {
                signDayViewHolder.selectBg.setVisibility(View.VISIBLE);
                signDayViewHolder.awardIconBg.setVisibility(View.VISIBLE);
            } else {
                signDayViewHolder.selectBg.setVisibility(View.GONE);
                signDayViewHolder.awardIconBg.setVisibility(View.GONE);
            }


            // States 1 and -1 show the signed icon, 0 shows the buy-day icon, and any other value,
            // such as 2, hides the button.
            if (signCellInfo.getSignState() == 1 || signCellInfo.getSignState() == -1) {
                signDayViewHolder.signResultButton.setVisibility(View.VISIBLE);
                signDayViewHolder.signResultButton.setImageResource(R.drawable.ic_sign_over_sign);
            } else if (signCellInfo.getSignState() == 0) {
                signDayViewHolder.signResultButton.setVisibility(View.VISIBLE);
                signDayViewHolder.signResultButton.setImageResource(R.drawable.ic_sign_buy_day);
            } else {
                signDayViewHolder.signResultButton.setVisibility(View.GONE);
            }
        }

    }

    @NonNull
    @Override
    public SignDayViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the cell RecyclerView layout
        // params, which applyCellLayout later resizes.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.sign_day_cell, viewGroup, false);
        return new SignDayViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at seven cells whatever the list's size.
        return 7;
    }


    /**
     * 根据位置改变单元格的大小
     *
     * @param position 当前绑定的item
     * @param holder   当前单元格的ViewHolder
     */
    private void applyCellLayout(int position, SignDayViewHolder holder) {
        // The seventh cell (position 6) is twice a normal cell's 69 dp, at 138 dp with 126 dp
        // content, and its day label moves to the start edge with a 12 dp margin.
        if (position == 6) {
            ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
            layoutParams.width = CommonUtil.dpToPx(context, 138);
            holder.rootView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = holder.contentView.getLayoutParams();
            layoutParams1.width = CommonUtil.dpToPx(context, 126);
            holder.contentView.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.signDayText.getLayoutParams();
            // Centering is removed first so it does not apply together with the start alignment.
            layoutParams2.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams2.leftMargin = CommonUtil.dpToPx(context, 12);
            holder.signDayText.setLayoutParams(layoutParams2);

        } else {
            ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
            layoutParams.width = CommonUtil.dpToPx(context, 69);
            holder.rootView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = holder.contentView.getLayoutParams();
            layoutParams1.width = CommonUtil.dpToPx(context, 58);
            holder.contentView.setLayoutParams(layoutParams1);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.signDayText.getLayoutParams();
            // The start rule and margin are undone here because a recycled holder may last have
            // been laid out as the wide seventh cell.
            layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams2.leftMargin = 0;
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.signDayText.setLayoutParams(layoutParams2);
        }

    }
}
