/*
 * Displays a list of AnchorInfo entries as RecyclerView cards, each holder built from one item
 * layout and handed the click listener given at construction. Each bind fills the audience count
 * and nickname through HomeHotHelper, then chooses which badge views to show. A recommend badge
 * appears for two fixed rid values and blocks the main-tag badge. The sub tag shows as an image or
 * text, and the main tag as coloured text, a loaded image or an animation. Cover height comes from
 * itemHeight, computed on first bind or replaced by refreshItemHeight, and a cover image is
 * reloaded only when its URL changes.
 */
package com.ixvavel.sixninexiu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor;
import com.ixvavel.sixninexiu.common.callback.OnItemClickListener;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.HomeHotHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;

import kotlin.Triple;

public class AnchorGridAdapter extends RecyclerView.Adapter<RecommendAnchorViewHolder> {
    private Context context;
    private ArrayList<AnchorInfo> data = null;
    /**
     * A negative value marks the height as not yet computed; the first bind that finds a mismatch
     * replaces it with DialogUtils.getItemWidth, and refreshItemHeight overrides it.
     */
    private int itemHeight = -10;

    OnItemClickListener listener;

    /**
     * Switches covers to the two-column width and forces a full rebind, which is where each
     * holder's cover layout params get updated; with a null context nothing changes.
     */
    public void refreshItemHeight() {
        if (this.context != null) {
            this.itemHeight = DialogUtils.getTwoColumnWidth(this.context);
            notifyDataSetChanged();
        }
    }

    public AnchorGridAdapter(Context context, ArrayList<AnchorInfo> data, OnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list reference, so edits made through it reach the screen only
     * after one of the notify calls.
     */
    public ArrayList<AnchorInfo> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also keeps onBindViewHolder from being called before
        // data arrives.
        if (null == data) {
            return 0;
        } else {
            return data.size() > 0 ? data.size() : 0;
        }
    }

    @Override
    public RecommendAnchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.fragement_discovery_child_family_adapter_item, parent, false);
        return new RecommendAnchorViewHolder(convertView, listener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecommendAnchorViewHolder holder, int position) {
        if (data != null) {
            AnchorInfo host = data.get(position);
            // The returned triple is used as an optional typeface, the count text and a prefix
            // placed before the fixed suffix string.
            Triple<Typeface, String, String> triple = HomeHotHelper.INSTANCE.getAudienceCountInfo(
                    holder.itemView.getContext(),
                    host.getStatus(),
                    host.getUsercount(),
                    host.getFanscount());
            Typeface typeface = triple.getFirst();
            // When no typeface comes back, the holder keeps whatever typeface an earlier bind gave
            // it.
            if (typeface != null) {
                holder.anchorCount.setTypeface(typeface);
            }
            holder.anchorCount.setText(triple.getSecond());
            if (TextUtils.isEmpty(triple.getThird())) {
                holder.suffixText.setText("人观看");
            } else {
                holder.suffixText.setText(triple.getThird() + "人观看");
            }
            holder.anchorName.setText(HomeHotHelper.INSTANCE.formatNickname(host.getNickname()));

            // Reset before the rid check because holders are recycled; the visibility it ends with
            // decides below whether the main tag may show.
            holder.recommendTag.setVisibility(View.GONE);

            // Only these two rid strings get a recommend badge, and for that card it replaces the
            // main-tag views.
            if (TextUtils.equals("666", host.getRid())) {
                holder.recommendTag.setBackgroundResource(R.drawable.fragment_live_666_icon);
                holder.roomTagIcon.setVisibility(View.GONE);
                holder.leftNameTag.setVisibility(View.GONE);
                holder.recommendTag.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("999", host.getRid())) {
                holder.recommendTag.setBackgroundResource(R.drawable.fragment_live_999_icon);
                holder.roomTagIcon.setVisibility(View.GONE);
                holder.leftNameTag.setVisibility(View.GONE);
                holder.recommendTag.setVisibility(View.VISIBLE);
            }

            // A sub-tag image takes priority over its name; with neither, both sub-tag views are
            // hidden.
            SubLabelsAnchor subTag = host.getSubTag();
            if (subTag != null) {
                String subName = subTag.getName();
                String subTagImg = subTag.getTagImg();
                if (TextUtils.isEmpty(subTagImg)) {
                    if (!TextUtils.isEmpty(subName)) {
                        holder.schoolName.setText(subName);
                        holder.leftSublabelIcon.setVisibility(View.GONE);
                        holder.schoolName.setVisibility(View.VISIBLE);
                    } else {
                        holder.schoolName.setVisibility(View.GONE);
                        holder.leftSublabelIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.leftSublabelIcon.setVisibility(View.VISIBLE);
                    holder.schoolName.setVisibility(View.GONE);
                    ImageLoader.loadUrlFullCache(context, subTagImg, holder.leftSublabelIcon);
                }
            } else {
                holder.schoolName.setVisibility(View.GONE);
                holder.leftSublabelIcon.setVisibility(View.GONE);
            }

            SubLabelsAnchor mainTag = host.getMainTag();
            // The main tag is skipped whenever the recommend badge was made visible above.
            if (holder.recommendTag.getVisibility() != View.VISIBLE && mainTag != null) {
                String mainTagName = mainTag.getName();
                String mainTagImg = mainTag.getTagImg();
                if (TextUtils.isEmpty(mainTagImg)) {
                    if (TextUtils.isEmpty(mainTagName)) {
                        holder.roomTagIcon.setVisibility(View.GONE);
                        holder.leftNameTag.setVisibility(View.GONE);
                    } else {
                        holder.leftNameTag.setText(mainTagName);
                        // Color.parseColor throws IllegalArgumentException for a colour string it
                        // can't parse, which ends this bind with an exception.
                        holder.leftNameTag.getDelegate().setBackgroundColor(Color.parseColor(mainTag.getColor()));
                        holder.roomTagIcon.setVisibility(View.GONE);
                        holder.leftNameTag.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.roomTagIcon.setVisibility(View.VISIBLE);
                    holder.leftNameTag.setVisibility(View.GONE);
                    // Tag id 2 uses the animation_week_star background instead of the tag image.
                    // The cast relies on that resource inflating to an AnimationDrawable, and the
                    // image drawable is cleared so it does not cover the animation.
                    if (host.getTagId() == 2) {
                        holder.roomTagIcon.setImageDrawable(null);
                        holder.roomTagIcon.setBackgroundResource(R.drawable.animation_week_star);
                        AnimationDrawable animationDrawable = (AnimationDrawable) holder.roomTagIcon
                                .getBackground();
                        animationDrawable.start();
                    } else {
                        // Clears a background left by an earlier animated bind of this recycled
                        // view before the image loads.
                        holder.roomTagIcon.setBackground(null);
                        ImageLoader.loadUrlFullCache(context, mainTagImg, holder.roomTagIcon);
                    }
                }
            } else {
                holder.roomTagIcon.setVisibility(View.GONE);
                holder.leftNameTag.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams coverParams = holder.icon.getLayoutParams();
            // On a mismatch the height is taken from the field, which falls back to
            // DialogUtils.getItemWidth until it has been set.
            if (coverParams.height != itemHeight) {
                // Example: a new adapter has itemHeight -10, so the first bound cover never
                // matches; the width from getItemWidth is stored, and later binds touch only
                // covers whose height differs from it.
                if (itemHeight < 0) {
                    itemHeight = DialogUtils.getItemWidth(context);
                }
                coverParams.height = itemHeight;
                holder.icon.setLayoutParams(coverParams);
            }

            // The image view's tag remembers the last poster URL loaded into it, so rebinding the
            // same anchor, as after refreshItemHeight, skips the reload.
            if (holder.icon.getTag() == null || !holder.icon.getTag().equals(host.getPhonehallposter())) {
                loadCover(holder.icon, host.getPhonehallposter());
                holder.icon.setTag(host.getPhonehallposter());
            }
        }
    }

    /**
     * Replaces the list reference and rebinds every visible item.
     */
    public void setData(ArrayList<AnchorInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Appends anchors after the ones shown. */
    public void addItems(ArrayList<AnchorInfo> items) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Example: with 10 anchors shown and 4 added, start is 10 and rows 10 to 13 are announced
        // as inserted; items must not be null.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * 加载封面
     */
    private void loadCover(ImageView imageView, String coverUrl) {
        // Shows anthor_moren_item as the placeholder until the cover URL loads.
        ImageLoader.loadUrlWithTagAndPlaceholder(context, coverUrl, imageView, R.drawable.anthor_moren_item);
    }
}
