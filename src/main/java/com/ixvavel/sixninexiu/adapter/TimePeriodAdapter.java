/*
 * Shows time periods to pick for a booking, one text row per TimePeriod. Clicks go to a
 * TimePeriodClickListener built with this adapter and the row position. Rows with status 1 are
 * drawn in grey and all others in black. The CallBack passed to the constructor is kept in a
 * package-visible field.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.CallBack;
import com.ixvavel.sixninexiu.bean.TimePeriod;

import java.util.List;

/***
 * 预约时间选择
 */
public class TimePeriodAdapter extends BaseAdapter{

    List<TimePeriod> timePeriods;
    private Context context;
    CallBack callBack;
    public TimePeriodAdapter(Context context,List<TimePeriod> timePeriods, CallBack callBack){
        this.timePeriods = timePeriods;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return timePeriods == null ? 0 : timePeriods.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the period's time string, or an empty string when the list is null.
        return timePeriods == null ? "" : timePeriods.get(position).getTime();
    }

    @Override
    public long getItemId(int position) {
        return timePeriods == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimePeriodHolder holder;
        if(convertView == null ){
            // The row is inflated against the parent without being attached, so it keeps the
            // parent's layout params. A recycled row reuses the holder stored in its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_superaccount_dialog_list_item,parent,false);
            holder = new TimePeriodHolder();
            holder.timeView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }else{
            holder = (TimePeriodHolder) convertView.getTag();
        }
        holder.timeView.setText(timePeriods.get(position).getTime());
        // The text colour is set in both branches, because a recycled row may still show the
        // colour of the other status.
        if(timePeriods.get(position).getStatus() == 1){
            holder.timeView.setTextColor(context.getResources().getColor(R.color.grey_2));
        }else{
            holder.timeView.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.timeView.setOnClickListener(new TimePeriodClickListener(this, position));
        return convertView;
    }

    static class TimePeriodHolder{
        TextView timeView;
    }
}
