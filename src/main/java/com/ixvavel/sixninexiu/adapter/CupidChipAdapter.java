/*
 * Supplies the rows of a chip picker list: each row shows a chip's icon and its label followed by
 * a short count text, with the count part colored. Rows are reused through the ListView
 * convertView pattern, keeping the looked-up views in a ChipViewHolder stored as the view's tag.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.game.CupidView;

import java.util.List;

/**
 * 筹码数值数据源
 */

public class CupidChipAdapter extends BaseAdapter {


  private Context context;
  private List<CupidView.Chip> chips;

  public CupidChipAdapter(Context context, List<CupidView.Chip> chips) {
    this.context = context;
    this.chips = chips;
  }
  @Override
  public int getCount() {
    return chips == null ? 0 : chips.size();
  }

  /**
   * 获取某一位置的数据
   */
  @Override
  public CupidView.Chip getItem(int position) {
    return chips == null ? null : chips.get(position);
  }

  /**
   * 获取唯一标识
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CupidView.Chip chip = chips.get(position);
    ChipViewHolder holder = null;
    // A recycled row already carries its holder as its tag, so its views are not looked up again;
    // a new row is inflated and tagged once.
    if (convertView != null) {
      holder = (ChipViewHolder) convertView.getTag();
    } else {
      holder = new ChipViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.pop_beton_list_item, null);
      holder.icon = (ImageView) convertView.findViewById(R.id.iv_chip_icon);
      holder.descText = (TextView) convertView.findViewById(R.id.tv_chip_desc);
      convertView.setTag(holder);
    }
    holder.icon.setImageResource(chip.iconRes);

    bindChipText(holder.descText, chip);

    return convertView;
  }

  /**
   * 绑定描述文本
   */
  private void bindChipText(TextView descText, CupidView.Chip chip) {
    // Builds the label, a space and the count text; e.g. label "Gold" with count 1000 gives "Gold
    // 1千".
    SpannableStringBuilder builder = new SpannableStringBuilder(chip.label + " "
        + formatCount(chip.count));
    // The span starts after the label and the space, so only the count is colored; for a
    // 4-character label it starts at index 5 and runs to the end.
    int startIndex = chip.label.length() + 1;
    int endIndex = builder.length();
    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)),
        startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    descText.setText(builder);
  }

  /**
   * 格式化为： 1百 1千 1万 10万
   */
  private String formatCount(int num) {
    // Only the exact values 100, 1000, 10000 and 100000 map to their own text; any other value,
    // such as 500, yields 1百.
    if (num == 100) {
      return "1百";
    } else if (num  == 1000) {
      return "1千";
    } else if (num  == 10000) {
      return "1万";
    } else if (num  == 100000) {
      return "10万";
    }

    return "1百";
  }

  class ChipViewHolder {
    private ImageView icon;//筹码图标
    private TextView descText;//筹码数量描述

  }
}
