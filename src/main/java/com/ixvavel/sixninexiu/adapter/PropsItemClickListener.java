/*
 * A dropdown option click handler for MyPropsRvAdapter's holder. It dismisses the popup, shows the
 * chosen optionList entry as the selected text, then passes the holder's item to onOptionSelected,
 * in that order.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

class PropsItemClickListener implements View.OnClickListener {
    final MyPropsRvAdapter.PropsViewHolder holder;
    final int position;

    PropsItemClickListener(MyPropsRvAdapter.PropsViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.this$0.popupWindow.dismiss();
        holder.this$0.selectedView.setText((CharSequence) holder.this$0.optionList.get(position));
        holder.this$0.onOptionSelected(holder.item);
    }
}
