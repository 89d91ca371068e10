/*
 * Shows incoming PK requests as list rows with sender nickname, type label, duration and time,
 * plus accept and refuse buttons. Each bind attaches new click listeners carrying that row's
 * request, and the refuse path reports the pk id with false to PkSelectListener. replaceItems
 * swaps in fresh data in place and redraws.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PKListBean;

import java.util.List;

public class PkMessageAdapter extends BaseAdapter {

    private Context context;
    private List<PKListBean.DataBean.PklistBean> items;

    PkSelectListener listener ;
    public PkMessageAdapter(Context context, List<PKListBean.DataBean.PklistBean> datas,PkSelectListener listener) {
        this.items = datas;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PKListBean.DataBean.PklistBean listBean = items.get(position);
        PkViewHolder holder;
        if (null == convertView) {
            holder = new PkViewHolder();
            // Inflated with no parent, so layout parameters on the item's root in XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.mbplay_pk_message_item, null);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_message_nickname);
            holder.durationView = (TextView) convertView.findViewById(R.id.tv_message_duration);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_message_type);
            holder.acceptButton = (Button) convertView.findViewById(R.id.bt_accept);
            holder.refuseButton = (Button) convertView.findViewById(R.id.bt_refuse);
            convertView.setTag(holder);
        } else {
            holder = (PkViewHolder) convertView.getTag();
        }
        // A null entry returns the row unchanged, keeping whatever a recycled view last showed.
        if (listBean == null)
            return convertView;

        holder.nicknameView.setText(listBean.getSrcnickname());

        // Type codes 3, 2, 1 and 8 each get their own label; any other code, such as 0, falls back
        // to the plain "PK" label.
        if (3 == listBean.getType())
            holder.typeView.setText("全平台PK");
        else if (2 == listBean.getType())
            holder.typeView.setText("同等级PK");
        else if (1 == listBean.getType())
            holder.typeView.setText("指定PK");
        else if (8 == listBean.getType()) {
            holder.typeView.setText("财神PK");
        } else {
            holder.typeView.setText("PK");
        }
        // A duration of 5, for example, shows as "5分钟".
        holder.durationView.setText(listBean.getDuration() + "分钟");
        holder.timeView.setText(listBean.getPktime());
        // Accept and refuse listeners are rebuilt on each bind so a recycled row answers for its
        // current request.
        holder.acceptButton.setOnClickListener(new PkClickListener(this, listBean));

        holder.refuseButton.setOnClickListener(new PkRefuseClickListener(this, listBean));
        return convertView;
    }

    /**
     * A null argument is ignored. Otherwise the list given to the constructor is itself cleared
     * and refilled, so its holder sees the new contents too, and the view then redraws.
     */
    public void replaceItems(List<PKListBean.DataBean.PklistBean> messages) {
        if (messages != null) {
            items.clear();
            items.addAll(messages);
            notifyDataSetChanged();
        }
    }

    class PkViewHolder {
        TextView nicknameView;
        TextView durationView;
        TextView timeView;
        TextView typeView;
        Button acceptButton;
        Button refuseButton;
    }

    public interface PkSelectListener{
        void onPkSelected(String pkId,boolean isAgree);
    }



}
