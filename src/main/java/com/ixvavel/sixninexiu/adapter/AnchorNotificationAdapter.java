/*
 * Shows anchor notifications in a RecyclerView, in the reverse of the order they are given, with
 * an edit mode that swaps each row's time for a checkbox. Rows are bound from the shared
 * notifications list. Row clicks and checkbox clicks go to AnchorNotificationClickListener and
 * AnchorNotificationCheckListener, which both receive this adapter. setEditMode redraws every row,
 * and times arrive as epoch seconds in strings and are shown as month and day.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AnchorNotificationAdapter extends RecyclerView.Adapter<AnchorNotificationAdapter.AnchorViewHolder> {

    /**
     * This is the same list object the caller passed in, not a copy. The constructor reverses it
     * in place, so the caller's list is reordered too.
     */
    private List<AnchorNotification> notifications;
    Context context;

    /**
     * onBindViewHolder reads this for every row. Only setEditMode changes it, and that call
     * rebinds all rows.
     */
    private boolean editMode = false;

    /**
     * Stays null until setItemCheckListener is called. It is package-private, so other classes in
     * this package can read it.
     */
    OnItemCheckedListener itemCheckListener;

    public AnchorNotificationAdapter(Context context, List<AnchorNotification> list) {
        this.context = context;
        this.notifications = list;
        // The list is reversed before any row is bound, so position 0 shows the given list's last
        // element.
        Collections.reverse(this.notifications);
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int pos, boolean isCheck);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }


    /**
     * 添加消息列表项
     **/
    public void addNotification(AnchorNotification notification) {
        // Appends at the end without notifying the adapter, so the caller must trigger a refresh.
        // With a null list the item is silently dropped.
        if (notifications != null) {
            notifications.add(notification);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @NonNull
    @Override
    public AnchorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ns_anchormessage_item,null);
        return new AnchorViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull AnchorViewHolder holder, final int position) {
       // The position indexes the reversed list directly.
       final AnchorNotification anchorNotification = notifications.get(position);
        //check
        holder.checkBox.setChecked(anchorNotification.isCheck());
        // A new listener is made on each bind and captures this row's holder, item and position. A
        // recycled holder therefore never fires for its previous item.
        holder.checkBox.setOnClickListener(new AnchorNotificationCheckListener(this,holder,anchorNotification,position));
        //image
        ImageLoader.loadHeadImage(context, anchorNotification.getHostimage(), holder.avatarImage);
        //title
        holder.titleText.setText(anchorNotification.getName());
        //time
        holder.timeText.setText(formatDate(anchorNotification.getTime()));
        // A null body falls back to a built-in message that names the anchor. An empty but
        // non-null body is shown as empty.
        if(anchorNotification.getBody() == null){
            holder.contentText.setText("您关注的主播"+anchorNotification.getName()+"开播了,快来围观吧!");
        }else{
            holder.contentText.setText(anchorNotification.getBody());
        }

        // Both branches set visibility because a recycled holder keeps whatever its previous bind
        // left.
        if(editMode){
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.GONE);
        }else{
            holder.checkBox.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.VISIBLE);
        }

        //onclick
        holder.itemLayout.setOnClickListener(new AnchorNotificationClickListener(this,anchorNotification));
    }

    /**
     * Treats time as epoch seconds: "86400" becomes 86,400,000 ms, which formats as "01月02日" when
     * the default time zone is UTC. Formatting uses the device's default zone. Null or empty input
     * gives "", and non-numeric text throws NumberFormatException.
     */
    public String formatDate(String time) {
        if (!TextUtils.isEmpty(time)) {
            long time_l = Long.parseLong(time);
            Date date = new Date(time_l * 1000);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            return simpleDateFormat.format(date);
        }
        return "";
    }

    /**
     * Switches checkbox and time visibility for every row through a full rebind.
     */
    public void setEditMode(boolean editMode){
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setItemCheckListener(OnItemCheckedListener listener) {
        this.itemCheckListener = listener;
    }


    /**
     * Caches a row's views once per inflated layout, so binding does no view lookups.
     */
    static class AnchorViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        ImageView avatarImage;

        RelativeLayout itemLayout;

        TextView titleText;

        TextView timeText;

        TextView contentText;

        public AnchorViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item);
            checkBox = itemView.findViewById(R.id.item_anchor_check);
            titleText =  itemView.findViewById(R.id.anchor_title);
            timeText = itemView.findViewById(R.id.anchor_time);
            avatarImage=  itemView.findViewById(R.id.anchor_image);
            contentText =  itemView.findViewById(R.id.anchor_content);
        }
    }
}
