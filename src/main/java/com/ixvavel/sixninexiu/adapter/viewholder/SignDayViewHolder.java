/*
 * ViewHolder for one day of a sign-in grid: it looks up the day label, award icon and background,
 * award amount and name, selection background, result button and content container once, when the
 * row is built. Taps on the root view are reported to the OnItemClickListener passed in, along
 * with the holder's current adapter position and the tapped view. A null listener makes taps do
 * nothing.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.callback.OnItemClickListener;

/**
 * 签到日期项
 */
public class SignDayViewHolder extends RecyclerView.ViewHolder
  implements View.OnClickListener {

  public View rootView = null;                      //当前视图根视图
  public TextView signDayText;                    //签到天
  public TextView awardValue;                     //奖品数量
  public ImageView awardIcon;                     //奖品icon
  public TextView awardLabel;                     //奖品名字
  public ImageView awardIconBg;                     //奖品icon背景
  public ImageView selectBg;                      //选择背景icon
  public ImageButton signResultButton;            //签到结果按钮
  public View contentView;                             //内容视图容器

  /**
   * Set only in the constructor; it may be null.
   */
  private OnItemClickListener listener;

  public SignDayViewHolder(View rootView, OnItemClickListener listener) {
    super(rootView);
    this.rootView = rootView;
    this.listener = listener;
    this.signDayText = (TextView) this.rootView.findViewById(R.id.tv_sign_day_id);
    this.awardIcon = (ImageView) this.rootView.findViewById(R.id.iv_day_award_icon);
    this.awardValue = (TextView) this.rootView.findViewById(R.id.tv_day_award_value);
    this.awardLabel = (TextView) this.rootView.findViewById(R.id.tv_day_award);
    this.selectBg = (ImageView) this.rootView.findViewById(R.id.iv_select_bg);
    this.signResultButton = (ImageButton) this.rootView.findViewById(R.id.iv_sign_result);
    this.contentView = this.rootView.findViewById(R.id.cv_content);
    this.awardIconBg = (ImageView) this.rootView.findViewById(R.id.iv_day_award_icon_bg);

    // Only the root view is wired, so taps on child views that handle clicks themselves, such as
    // the result button, are not reported here.
    this.rootView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (listener != null) {
      // Uses the position at tap time rather than bind time, so it stays correct after inserts or
      // moves; it can be RecyclerView.NO_POSITION (-1) while an adapter update is pending.
      listener.onItemClick(getAdapterPosition(), v);
    }
  }
}
