/*
 * Binds the steps of a logout process in a recycler list. Each row shows a title, content with one
 * coloured range, and a ProcessView whose connecting line is hidden on the last row.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LogoutProcessBean;
import com.ixvavel.sixninexiu.common.recycler.RecyclerBaseAdapter;
import com.ixvavel.sixninexiu.common.recycler.RecyclerViewHolder;
import com.ixvavel.sixninexiu.view.ProcessView;

import java.util.List;

public class LogoutProcessAdapter extends RecyclerBaseAdapter<LogoutProcessBean> {

    /**
     * Colour applied to the highlighted part of the content.
     */
    private int textColor = Color.parseColor("#1A1A1A");

    public LogoutProcessAdapter(List<LogoutProcessBean> items, Context context) {
        super(items, context);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_logout_process;
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, int position, LogoutProcessBean item) {
        TextView title = (TextView) holder.getView(R.id.tv_title);
        ProcessView pv = (ProcessView) holder.getView(R.id.pv);
        TextView content = (TextView) holder.getView(R.id.tv_content);

        title.setText(item.getTitle());

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(item.getContent());
        // start and end index into the content, and an end of 0 or less means no highlight. The
        // range must lie within the content, or setSpan throws IndexOutOfBoundsException. Example:
        // content "abcdef" with start 1 and end 3 colours "bc".
        if (item.getEnd() > 0){
            spannableBuilder.setSpan(new ForegroundColorSpan(textColor),item.getStart(),item.getEnd(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        content.setText(spannableBuilder);

        // Both branches set the flag because holders are recycled. A holder reused from the last
        // row would otherwise keep its line hidden.
        if (position == getItems().size() - 1) {
            pv.setHideLine(true);
        }else {
            pv.setHideLine(false);
        }
    }
}
