/*
 * Lists activity notifications, kept in a list on the application class, in a list view with an
 * empty view and a back button. The root view is built once and reused. The adapter is recreated
 * over the same shared list on every onResume, so entries added meanwhile appear when the fragment
 * returns, and refreshAdapter can redraw them at other times. Rows run newest first because the
 * adapter reads the list from its end, and each row carries click and long-click listeners bound
 * to its notification.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ActivityNotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SystemMessageFragment extends BaseBroadcastFragment {

    private ListView listView;

    private ActivityNotificationAdapter adapter;
    public static final int TYPE_ACTIVITY = 1;
    private View rootView8;

    private void initData() {
        // The adapter keeps a reference to the shared list, not a copy. Anything added to
        // ZalvoTiaApplication.activityNotifications shows after notifyDataSetChanged.
        adapter = new ActivityNotificationAdapter(getActivity(), ZalvoTiaApplication.activityNotifications);
        listView.setAdapter(adapter);
    }

    /**
     * Does nothing before initData has run or after onDestroy has cleared the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
       return inflater.inflate(R.layout.system_msg_layout,null,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root view means the lookups and listener setup run only on the first call;
        // later calls return the same view.
        if(rootView8 == null){
            rootView8 = super.onCreateView(inflater, container, savedInstanceState);

            listView = rootView8.findViewById(R.id.msglist);
            View emptyview = rootView8.findViewById(R.id.ns_emptyview);
            listView.setEmptyView(emptyview);
            rootView8.findViewById(R.id.noti_left).setOnClickListener(new BackClickListener(this));
            initData();
        }

        return rootView8;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onResume() {
        // initData runs before super.onResume and needs listView, which onCreateView sets first.
        initData();
        super.onResume();
    }

    /**
     * Maps row positions to the list in reverse; getItem and getItemId return fixed null and 0
     * rather than per-row values.
     */
    public class ActivityNotificationAdapter extends BaseAdapter {

        // The outer fragment, for listeners that only hold the adapter.
        final SystemMessageFragment owner = SystemMessageFragment.this;

        Context context;

        private List<ActivityNotification> notifications;

        public ActivityNotificationAdapter(Context context, List<ActivityNotification> nots) {
            this.context = context;
            this.notifications = nots;
        }

        @Override
        public int getCount() {
            return notifications.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Example: with 3 notifications, row 0 reads element 2 and row 2 reads element 0.
            ActivityNotification an = notifications.get(notifications.size() - 1 - index);

            // Row views are reused through the ViewHolder kept in the tag, so findViewById runs
            // only when a new row is inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.ns_activitymessage_item, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.noti_title_info);
                holder.timeView = (TextView) convertView.findViewById(R.id.noti_time);
                holder.imageView = (ImageView) convertView.findViewById(R.id.noti_activity_img);
                holder.contentView = (TextView) convertView.findViewById(R.id.noti_content);
                holder.layoutView = (LinearLayout) convertView.findViewById(R.id.messageitemlayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleView.setText(an.getTitle());
            holder.timeView.setText(formatTime(an.getTime()));
            // Only a null body gets the fixed default text; an empty body is shown as it is.
            if (an.getBody() == null) {
                holder.contentView.setText("有新活动了，快来围观吧！");
            } else {
                holder.contentView.setText(an.getBody());
            }

            ZalvoTiaApplication.loadImage(getActivity(), holder.imageView, an.getImageUrl());

            // Fresh listeners are set on every bind, so a recycled row always acts on the
            // notification it currently shows.
            holder.layoutView.setOnClickListener(new NotificationClickListener(this, an));
            holder.layoutView.setOnLongClickListener(new DeleteLongClickListener(this, an));
            return convertView;
        }


        /**
         * Appends to the shared list itself, so after a data change is notified the new entry
         * becomes row 0; a null list is skipped.
         */
        public void addNotification(ActivityNotification note) {
            if (notifications != null) {
                notifications.add(note);
            }
        }

        class ViewHolder {
            TextView titleView;
            TextView timeView;
            ImageView imageView;
            TextView contentView;
            LinearLayout layoutView;
        }

        /**
         * time is a count of seconds as decimal text, multiplied by 1000 for Date, so "86400"
         * becomes 86400000 ms, and it is shown as month and day in the default time zone. Null or
         * empty text gives an empty string; non-numeric text throws NumberFormatException.
         */
        public String formatTime(String time) {
            if (!TextUtils.isEmpty(time)) {
                long num = Long.valueOf(time);
                Date date = new Date(num * 1000);
                SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                return format.format(date);
            }
            return "";
        }
    }

    @Override
    public String getFragmentTag() {
        return "活动消息";
    }
}
