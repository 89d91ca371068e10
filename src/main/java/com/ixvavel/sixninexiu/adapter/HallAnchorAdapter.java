/*
 * Feeds a RecyclerView with one header row followed by one row per anchor, so adapter position p
 * shows anchors[p - 1]. The header shows the province, the saved nearby value or a fixed prompt,
 * and opens the city picker through OpenSubPageClickListener when tapped. Each anchor row's click
 * callback leaves the current room, hands the list and index to RoomUtils, enters the chosen room,
 * records a statistic and then notifies the optional AnchorClickCallback.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.anchor.AnchorClickCallback;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.config.TabTitles;
import com.ixvavel.sixninexiu.view.HomeHotAnchorItemView;

import java.util.ArrayList;

public class HallAnchorAdapter extends RecyclerView.Adapter {

    /**
     * View type of the header row at position 0; every other position returns the base adapter's
     * default type and is built as an anchor row.
     */
    public static int TYPE_HEADER = 1001;
    private ArrayList<AnchorInfo> anchors;
    Activity activity;

    /**
     * Holds a value from the DialogUtils width helpers, not a count. The initial 100 is replaced
     * in the constructor before any bind, and the value is passed to every anchor row's setData.
     */
    private int columnCount = 100;

    private AnchorClickCallback listener;
    private String fromSource;

    public void setListener(AnchorClickCallback listener) {
        this.listener = listener;
    }

    public AnchorClickCallback getListener() {
        return listener;
    }

    public HallAnchorAdapter(Activity activity, ArrayList<AnchorInfo> anchors, String fromSource) {
        this.activity = activity;
        this.anchors = anchors;
        this.fromSource = fromSource;
        columnCount = DialogUtils.getItemWidth(activity);
    }

    /**
     * Nothing is re-bound here, so rows already on screen keep the old value until they are bound
     * again.
     */
    public void refreshSpanCount() {
        if (activity != null) {
            columnCount = DialogUtils.getTwoColumnWidth(activity);
        }
    }

    public void notifyTitleChanged() {
        BroadcastHelper.getInstance().sendBroadcast("action_update_hall_title");
    }

    class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout groupLayout;
        ImageView titleIcon;
        TextView enterButton;
        TextView titleText;

        public GroupHeaderViewHolder(View view) {
            super(view);
            groupLayout = (RelativeLayout) view.findViewById(R.id.group_layout);
            titleIcon = (ImageView) groupLayout.findViewById(R.id.iv_title_ico);
            enterButton = (TextView) view.findViewById(R.id.group_enter);
            titleText = (TextView) view.findViewById(R.id.group_title);
        }
    }

    class AnchorViewHolder extends RecyclerView.ViewHolder {

        HomeHotAnchorItemView anchorItem;

        public AnchorViewHolder(@NonNull View itemView) {
            super(itemView);
            anchorItem = (HomeHotAnchorItemView) itemView.findViewById(R.id.itemLeft);

        }

    }

    /**
     * Indexes anchors directly, without the header offset used by the bind code. Returns null for
     * a null or empty list or an index at or past the end; a negative index still reaches
     * ArrayList.get and throws.
     */
    public AnchorInfo getItem(int position) {
        if (anchors == null || anchors.isEmpty() || position >= anchors.size()) {
            return null;
        }
        return anchors.get(position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: three anchors give four rows, positions 0 to 3.
        return anchors.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GroupHeaderViewHolder) {
            GroupHeaderViewHolder headerViewHolder = (GroupHeaderViewHolder) holder;
            headerViewHolder.groupLayout.setOnClickListener(new OpenSubPageClickListener(this));
            headerViewHolder.enterButton.setText("城市");
            headerViewHolder.enterButton.setVisibility(View.GONE);
            // With no province, the title falls back to the saved nearby value, unless that value
            // equals the literal tested below, in which case a fixed prompt is shown.
            if (TextUtils.isEmpty(ZalvoTiaApplication.province)) {
                if (!AppConfig.getInstance().getNearby().equals("附近")) {
                    headerViewHolder.titleText.setText(AppConfig.getInstance().getNearby());
                } else {
                    headerViewHolder.titleText.setText("选择城市");
                }
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null) {
                    // The icon is shown when the GPS provider is off or the location permission is
                    // missing; this branch never hides it.
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            || !DialogUtils.hasLocationPermission(activity)) {
                        headerViewHolder.titleIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A known province overwrites the saved nearby value and triggers the title
                // broadcast on every header bind.
                headerViewHolder.titleText.setText(ZalvoTiaApplication.province);
                AppConfig.getInstance().setNearby(ZalvoTiaApplication.province);
                notifyTitleChanged();
                headerViewHolder.titleIcon.setVisibility(View.GONE);
            }
        } else if (holder instanceof AnchorViewHolder) {
            final AnchorViewHolder anchorViewHolder = (AnchorViewHolder) holder;
            // Subtracting one skips the header: adapter position 1 maps to anchors[0].
            final AnchorInfo info = anchors.get(position - 1);
            HomeHotAnchorItemView anchorItemView = anchorViewHolder.anchorItem;
            if (anchorItemView != null) {
                // Position plus one is passed on, so the first anchor, at adapter position 1, is
                // given 2. The lambda returns null on every path.
                anchorItemView.setData(info, position + 1, columnCount, false, true, info1 -> {
                    // Taps that CommonUtil reports as too quick are dropped before any room
                    // change.
                    if (CommonUtil.isQuickClick()) {
                        return null;
                    }
                    // Leaving the current room comes before the list and index are stored and the
                    // new room is entered.
                    RoomUtils.leaveRoom(activity);
                    info1.setEnterFrom(TabTitles.nearbyTitle);
                    info1.setFromSoucre(fromSource);
                    RoomUtils.setAnchorList(anchors);
                    // indexOf finds the first equal element, which for adapter position p is
                    // normally p - 1.
                    RoomUtils.anchorPosition = anchors.indexOf(info);
                    DialogUtils.enterRoom(activity, info);
                    StatisticsUtil.recordEventWithLog("999205");
                    if(getListener() != null){
                        getListener().onAnchorClick(info1);
                    }
                    return null;
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Inflated without a parent, so the inflater does not apply the layout params of the
            // item layout's root.
            View view = LayoutInflater.from(activity).inflate(R.layout.ns_livehall_mainpage_list_groupitem, null);
            return new GroupHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_anchor_home_item, null);
            return new AnchorViewHolder(view);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Logger.log("CityFragment onViewDetachedFromWindow");
        // Only rows whose layout contains itemLeft and a cover container are affected; that
        // container's children are removed when the row leaves the window.
        View view = holder.itemView.findViewById(R.id.itemLeft);
        if (view != null) {
            FrameLayout coverContainerLayout = (FrameLayout) view.findViewById(com.ixvavel.xjj.R.id.coverContainerLayout);
            if (coverContainerLayout != null) {
                coverContainerLayout.removeAllViews();
            }
        }
    }

    /**
     * True only for position 0, the header, which spans the whole row.
     */
    public boolean isFullSpan(int position) {
        return position == 0;
    }
}
