/*
 * Feeds a RecyclerView from one mixed list of AnchorInfo rows, where each row's getType value
 * selects one of four layouts: a header with a host leaderboard and two featured anchors, a title
 * row, a two-column anchor card, or an advertisement banner. setData and setAdvertises replace the
 * row and ad lists and rebind everything. onCreateViewHolder inflates a layout per type, and
 * onBindViewHolder dispatches on the holder's class, either to bindHeaderItem and bindGridItem or
 * to inline code. cachedItemHeight is shared by the card and header binders to size poster images.
 * Clicks go to listener objects that receive this adapter.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.viewholder.AdvertiseBannerClickHandler;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor;
import com.ixvavel.sixninexiu.bean.TodayHost;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.AnchorListUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.HomeHotHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

import static com.ixvavel.sixninexiu.view.ViewFitterUtilKt.dpToPx;
import static com.ixvavel.sixninexiu.view.ViewFitterUtilKt.dpToPxFloat;
import static com.ixvavel.sixninexiu.view.ViewFitterUtilKt.setVisibleOrGone;

/**
 * Rows are AnchorInfo objects whose own type field decides the layout, so the data producer, not
 * this adapter, decides the order of header, title, card and banner rows.
 */
public class MakeFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes that AnchorInfo.getType is expected to return; onCreateViewHolder builds a
     * banner holder for any value other than 0, 1 or 2.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_LIST = 1;
    public static final int TYPE_GRID = 2;
    public static final int TYPE_BANNER = 3;
    Context context;
    /**
     * Advertisements shown by the banner row. Replaced by reference in setAdvertises, and whether
     * it is empty also changes which card column gets which margins in onBindViewHolder.
     */
    List<AdvertiseInfo> advertises = new ArrayList<>();
    int currentIndex = 0;
    private LayoutInflater inflater;
    private ArrayList<AnchorInfo> anchors = new ArrayList<>();
    /**
     * Poster height shared by every card and header side. It starts at -10, which differs from
     * MATCH_PARENT (-1) and WRAP_CONTENT (-2), so the first poster bound always has its height
     * recomputed.
     */
    private int cachedItemHeight = -10;

    /**
     * The inflater is taken once from the given context and reused for every holder created in
     * onCreateViewHolder.
     */
    public MakeFriendsAdapter(Context mContext) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
        init();
    }

    private void init() {
    }

    /**
     * Banner height keeps a fixed 363:88 width-to-height ratio over the short screen side less
     * 14dp. Example: short side 1080 px and 14dp = 42 px gives (1080 - 42) * 88 / 363 = 91344 /
     * 363 = 251 px after integer division.
     */
    private int getBannerHeight() {
        return (AppGlobals.getShortSide(context) - dpToPx(context, 14)) * 88 / 363;
    }

    /**
     * Returns the row at the position directly, so an index outside 0..getItemCount()-1 throws
     * from the list.
     */
    public AnchorInfo getItem(int position) {
        return anchors.get(position);
    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the data, so every row must carry one of the TYPE_
        // constants for the matching holder to be built.
        return anchors.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnchorInfo item = anchors.get(position);
        // A null row is left unbound.
        if (holder == null || item == null) return;
        if (holder instanceof HeaderHolder) {
            // Only the host details depend on getTodayHost. The leaderboard click listener below
            // is attached on every header bind, and bindHeaderItem forwards touches on the
            // leaderboard list to that same layout.
            if (item.getTodayHost() != null)
                bindHeaderItem(item.getTodayHost(), (HeaderHolder) holder);
            ((HeaderHolder) holder).phbLayout.setOnClickListener(new AnchorListClickListener(this));
            ///渠道做特殊处理
            if (android.text.TextUtils.equals("A_sc_huawei", AppGlobals.deviceId)) {
                ((HeaderHolder) holder).headerTitleView.setText("精选交友");
            }

        } else if (holder instanceof ListHolder) {
            ((ListHolder) holder).titleView.setText(!TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : "");
            // Title rows whose nickname starts with the hot prefix get the hot icon. All other
            // rows clear the image, so a recycled row never keeps an icon from an earlier title.
            if (!TextUtils.isEmpty(item.getNickname()) && item.getNickname().startsWith("热门"))
                ((ListHolder) holder).iconView.setImageResource(R.drawable.hot_hall_hot_icon);
            else
                ((ListHolder) holder).iconView.setImageDrawable(null);
        } else if (holder instanceof GridHolder) {
            // Logs every card bind position under the MakeFriendsFragment tag.
            LogUtil2.log("MakeFriendsFragment", "position=" + position);
            GridHolder mGridHolder = (GridHolder) holder;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mGridHolder.itemLayout.getLayoutParams();
            // Card margins place 6dp on the screen edge and 2.5dp on the inner edge, which leaves
            // a 5dp gap between the two columns. Which parity is the left column depends on the
            // full-width rows above the card. So the mapping is chosen by
            // AnchorListUtil.isAfterHotTag and by whether advertisements exist. Example: in the
            // final else branch an odd position gets left 2.5dp and right 6dp, which makes it the
            // right column.
            if (AnchorListUtil.isAfterHotTag(anchors, TYPE_LIST, item)) {
                if (!AnchorListUtil.isEmpty(advertises)) {
                    if (position % 2 != 0) {
                        layoutParams.setMargins(dpToPxFloat(context, 2.5f), dpToPxFloat(context, 2.5f), dpToPxFloat(context, 6f), dpToPxFloat(context, 3f));
                    } else {
                        layoutParams.setMargins(dpToPxFloat(context, 6f), dpToPxFloat(context, 2.5f), dpToPxFloat(context, 2.5f), dpToPxFloat(context, 2.5f));
                    }
                } else {
                    if (position % 2 != 0) {
                        layoutParams.setMargins(dpToPxFloat(context, 6f), dpToPxFloat(context, 2.5f), dpToPxFloat(context, 2.5f), dpToPxFloat(context, 2.5f));
                    } else {
                        layoutParams.setMargins(dpToPxFloat(context, 2.5f), dpToPxFloat(context, 2.5f), dpToPxFloat(context, 6f), dpToPxFloat(context, 2.5f));
                    }
                }
            } else {
                if (position % 2 != 0) {
                    layoutParams.setMargins(dpToPxFloat(context, 2.5f), dpToPxFloat(context, 2.5f), dpToPxFloat(context, 6f), dpToPxFloat(context, 2.5f));
                } else {
                    layoutParams.setMargins(dpToPxFloat(context, 6f), dpToPxFloat(context, 2.5f), dpToPxFloat(context, 2.5f), dpToPxFloat(context, 2.5f));
                }
            }

            // Margins are set before bindGridItem, which then fills the card's content and resizes
            // its poster.
            bindGridItem(item, mGridHolder);
        } else if (holder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            // The banner height is recomputed on every bind from the current short side via
            // getBannerHeight.
            ViewGroup.LayoutParams layoutParams = bannerHolder.banner.getLayoutParams();
            layoutParams.height = getBannerHeight();
            bannerHolder.banner.setLayoutParams(layoutParams);

            // The banner gets the live advertises list. A new image adapter, click delegate and
            // page listener are created on each bind, each tied to this adapter or context.
            bannerHolder.banner.setData(advertises, null);
            bannerHolder.banner.setAdapter(new BannerImageLoader(this));
            bannerHolder.banner.setDelegate(new AdvertiseBannerClickHandler(context));
            bannerHolder.banner.setOnPageChangeListener(new BannerPageChangeListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout without attaching it to the parent, as RecyclerView
        // requires. Any unknown type falls through to the banner layout.
        if (viewType == TYPE_HEADER)
            return new HeaderHolder(inflater.inflate(R.layout.layout_make_friends_header, parent, false));
        if (viewType == TYPE_LIST)
            return new ListHolder(inflater.inflate(R.layout.layout_make_friends_list, parent, false));
        if (viewType == TYPE_GRID)
            return new GridHolder(inflater.inflate(R.layout.layout_make_friends_gird, parent, false));
        return new BannerHolder(inflater.inflate(R.layout.item_banner_layout_1, parent, false));
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. A null argument makes addAll throw. notifyDataSetChanged rebinds every visible
     * row.
     */
    public void setData(ArrayList<AnchorInfo> data) {
        anchors.clear();
        anchors.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Flattens the rows into one anchor list in display order. Card rows are added as they are,
     * and a header row with a host contributes its left then right anchor. Title and banner rows
     * are skipped. Example: [header(L, R), title, card A, card B] yields [L, R, A, B]. The left or
     * right anchor is added even when it is null.
     */
    final ArrayList<AnchorInfo> getAllAnchors() {
        ArrayList<AnchorInfo> result = new ArrayList<>();
        for (AnchorInfo item : anchors) {
            if (item.getType() == MakeFriendsAdapter.TYPE_GRID) {
                result.add(item);
            } else if (item.getType() == MakeFriendsAdapter.TYPE_HEADER && item.getTodayHost() != null) {
                result.add(item.getTodayHost().getAnchorInfoLeft());
                result.add(item.getTodayHost().getAnchorInfoRight());
            }
        }
        return result;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by callers affect what the next
     * banner bind shows.
     */
    public List<AdvertiseInfo> getAdvertises() {
        return advertises;
    }

    private class BannerHolder extends RecyclerView.ViewHolder {
        public BGABanner banner;
        public BannerHolder(View view) {
            super(view);
            banner = (BGABanner) view.findViewById(R.id.bg_banner);
        }
    }

    /**
     * Sets the shared poster height to AppUtils.getTwoColumnWidth. A later bind resizes a poster
     * only when its current height differs from this value, and when it does it replaces the value
     * with AppUtils.getItemWidth.
     */
    public void refreshItemHeight() {
        if (context != null)
            cachedItemHeight = AppUtils.getTwoColumnWidth(context);
    }

    /**
     * Keeps the caller's list by reference and rebinds every row, including the banner and card
     * margins that depend on it.
     */
    public void setAdvertises(List<AdvertiseInfo> advertises) {
        this.advertises = advertises;
        notifyDataSetChanged();
    }

    private class ListHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;

        public ListHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Views of one anchor card, looked up once per inflated layout so that binding does no view
     * searches.
     */
    class GridHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private ImageView icon;
        private TextView nameView;
        private TextView countView;
        public RoundTextView leftNameView;
        private ImageView roomTagView;
        private TextView schoolView , leftTagView;
        private ImageView leftSubLabelView;
        public TextView suffixView;
        public ImageView pageImage;
        public ImageView redPackView;
        public TextView coverLabelView;

        public GridHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.anchor_name);
            countView = (TextView) itemView.findViewById(R.id.anchor_count);
            leftNameView = (RoundTextView) itemView.findViewById(R.id.tv_left_name);
            roomTagView = (ImageView) itemView.findViewById(R.id.iv_room_Tag);
            schoolView = (TextView) itemView.findViewById(R.id.tv_school_name);
            leftSubLabelView = (ImageView) itemView.findViewById(R.id.iv_left_sublabels);
            leftTagView = (TextView) itemView.findViewById(R.id.recommend_anthor_leftTag);
            suffixView = (TextView) itemView.findViewById(R.id.tvAnchorSuffix);
            pageImage = (ImageView) itemView.findViewById(R.id.image_page);
            redPackView = (ImageView) itemView.findViewById(R.id.redPackIv);
            coverLabelView = (TextView) itemView.findViewById(R.id.coverLabelTv);
        }
    }

    /**
     * Binds one card. A null anchor hides the card but keeps its space, because INVISIBLE still
     * takes part in layout.
     */
    private void bindGridItem(AnchorInfo info, final GridHolder holder) {
        if (info == null) {
            holder.itemLayout.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemLayout.setVisibility(View.VISIBLE);
        // formatCountWithFont returns an optional typeface for the count, the count text, and a
        // text placed before the watcher suffix. All three are derived from the anchor's status,
        // user count and fan count. A null typeface keeps whatever font the view already has.
        Triple<Typeface, String, String> triple = HomeHotHelper.INSTANCE.formatCountWithFont(holder.itemView.getContext(), info.getStatus(), info.getUsercount(), info.getFanscount());
        Typeface first = triple.getFirst();
        if (first != null) {
            holder.countView.setTypeface(first);
        }
        holder.countView.setText(triple.getSecond());
        if (TextUtils.isEmpty(triple.getThird())) {
            // With an empty third value, only the suffix text is shown; otherwise the third value
            // is put in front of it.
            holder.suffixView.setText("人观看");
        } else {
            holder.suffixView.setText(triple.getThird() + "人观看");
        }
        holder.nameView.setText(HomeHotHelper.INSTANCE.abbreviateText(info.getNickname()));

        // The recommend badge is reset to GONE first, so a recycled card shows it only when this
        // anchor's rid is exactly "666" or "999". In those cases the matching badge replaces the
        // room tag and the label.
        holder.leftTagView.setVisibility(View.GONE);
        if (android.text.TextUtils.equals("666", info.getRid())) {
            holder.leftTagView.setBackgroundResource(R.drawable.fragment_live_666_icon);
            holder.roomTagView.setVisibility(View.GONE);
            holder.leftNameView.setVisibility(View.GONE);
            holder.leftTagView.setVisibility(View.VISIBLE);
        } else if (android.text.TextUtils.equals("999", info.getRid())) {
            holder.leftTagView.setBackgroundResource(R.drawable.fragment_live_999_icon);
            holder.roomTagView.setVisibility(View.GONE);
            holder.leftNameView.setVisibility(View.GONE);
            holder.leftTagView.setVisibility(View.VISIBLE);
        }

        // The sub tag prefers its image over its text name. When both are empty, or there is no
        // sub tag, both views are hidden so recycled cards show nothing stale.
        SubLabelsAnchor subTag = info.getSubTag();
        if (subTag != null) {
            String labelName = subTag.getName();
            String picUrl = subTag.getTagImg();

            if (!TextUtils.isEmpty(picUrl)) {
                holder.leftSubLabelView.setVisibility(View.VISIBLE);
                holder.schoolView.setVisibility(View.GONE);
                ImageLoader.displayImage(context, picUrl, holder.leftSubLabelView);
            } else if (!TextUtils.isEmpty(labelName)) {
                holder.schoolView.setText(labelName);
                holder.leftSubLabelView.setVisibility(View.GONE);
                holder.schoolView.setVisibility(View.VISIBLE);
            } else {
                holder.schoolView.setVisibility(View.GONE);
                holder.leftSubLabelView.setVisibility(View.GONE);
            }
        } else {
            holder.schoolView.setVisibility(View.GONE);
            holder.leftSubLabelView.setVisibility(View.GONE);
        }
        SubLabelsAnchor mainTag = info.getMainTag();
        // The main tag is only applied when no recommend badge was made visible just above. This
        // visibility check therefore reads this bind's own decision.
        if (holder.leftTagView.getVisibility() != View.VISIBLE && mainTag != null) {
            String labelName = mainTag.getName();
            String picUrl = mainTag.getTagImg();
            if (!TextUtils.isEmpty(picUrl)) {
                holder.roomTagView.setVisibility(View.VISIBLE);
                holder.leftNameView.setVisibility(View.GONE);
                // Tag id 2 plays an animation drawable set as the background, and the cast assumes
                // that resource inflates to an AnimationDrawable. Other ids clear the background
                // first, so an animation left from an earlier bind does not stay behind the loaded
                // image.
                if (info.getTagId() == 2) {//周星动画
                    holder.roomTagView.setImageDrawable(null);
                    holder.roomTagView.setBackgroundResource(R.drawable.animation_week_star);
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.roomTagView.getBackground();
                    animationDrawable.start();
                } else {
                    holder.roomTagView.setBackground(null);
                    ImageLoader.displayImage(context, picUrl, holder.roomTagView);
                }
            } else if (!TextUtils.isEmpty(labelName)) {
                holder.leftNameView.setText(labelName);
                // Color.parseColor throws IllegalArgumentException if the main tag's color string
                // is not a recognised color.
                holder.leftNameView.getDelegate().setBackgroundColor(Color.parseColor(mainTag.getColor()));
                holder.roomTagView.setVisibility(View.GONE);
                holder.leftNameView.setVisibility(View.VISIBLE);
            } else {
                holder.roomTagView.setVisibility(View.GONE);
                holder.leftNameView.setVisibility(View.GONE);
            }
            //封面图
            if (!TextUtils.isEmpty(mainTag.getCoverImg())) {
                holder.pageImage.setVisibility(View.VISIBLE);
                ImageLoader.displayImage(context, mainTag.getCoverImg(), holder.pageImage);
                holder.roomTagView.setVisibility(View.GONE);
                holder.leftNameView.setVisibility(View.GONE);
            } else {
                holder.pageImage.setVisibility(View.GONE);
            }
        } else {
            holder.roomTagView.setVisibility(View.GONE);
            holder.leftNameView.setVisibility(View.GONE);
            holder.pageImage.setVisibility(View.GONE);
        }
        // 封面角标
        if (mainTag != null && !TextUtils.isEmpty(mainTag.getCoverImg())) {
            holder.coverLabelView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(info.getIdentityLabelName())) {
                holder.coverLabelView.setVisibility(View.VISIBLE);
                holder.coverLabelView.setText(info.getIdentityLabelName());
            } else {
                holder.coverLabelView.setVisibility(View.GONE);
            }
        }
        ///是否有红包
        if (info.getExistRedpacks()) {
            holder.redPackView.setVisibility(View.VISIBLE);
            ImageLoader.displayDrawable(context, R.drawable.ic_red_pack_label, holder.redPackView);
        } else {
            holder.redPackView.setVisibility(View.GONE);
        }
        // The poster is resized only when its height differs from the shared cached value. The
        // value is then refreshed from AppUtils.getItemWidth, so later cards already at that
        // height skip the work. The same params object is given to the cover image, so both share
        // one size.
        ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
        if (layoutParams.height != cachedItemHeight) {
            cachedItemHeight = AppUtils.getItemWidth(context);
            layoutParams.height = cachedItemHeight;
            holder.icon.setLayoutParams(layoutParams);
            holder.pageImage.setLayoutParams(layoutParams);
        }
        // The view tag holds the last poster URL loaded into this view, so rebinding the same
        // anchor does not start a new load with the placeholder.
        if (holder.icon.getTag() == null || !holder.icon.getTag().equals(info.getPhonehallposter())) {
            ImageLoader.displayImageWithPlaceholder(context, info.getPhonehallposter(), holder.icon, R.drawable.anthor_moren_item);
            holder.icon.setTag(info.getPhonehallposter());
        }

        // A fresh click listener carrying this anchor is attached on every bind, replacing the
        // recycled card's old one.
        holder.itemLayout.setOnClickListener(new MakeFriendsAnchorClickListener(this, info));
    }

    /**
     * Views of the header row: the leaderboard strip plus a left and a right featured anchor. Each
     * side has the same set of views as a card.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        private LinearLayout phbLayout;
        private TextView headerTitleView;
        private RecyclerView headerList;
        // 左侧主播
        private RelativeLayout leftLayout;
        private ImageView leftIcon;
        private TextView leftName;
        private TextView leftCount;
        private RoundTextView leftLabel;
        private ImageView leftRoomTag;
        private TextView leftSchool;//左边学校标签
        private TextView leftRecommendTag , rightRecommendTag;//666/999标签
        private ImageView leftSubLabel;//左边学校的图标
        // 右侧主播
        private RelativeLayout rightLayout;
        private ImageView rightIcon;
        private TextView rightName;
        private TextView rightCount;
        private RoundTextView rightLabel;
        private ImageView rightRoomTag;
        private TextView rightSchool;//右边学校标签
        private ImageView rightSubLabel;//右边学校的图标

        RelativeLayout container;
        ImageView bottomPlaceholder;
        public TextView leftSuffix;
        public TextView rightSuffix;
        public ImageView leftPageImage;
        public ImageView rightPageImage;
        public TextView leftCoverLabel;
        public ImageView leftRedPack;
        public TextView rightCoverLabel;
        public ImageView rightRedPack;

        public HeaderHolder(View itemView) {
            super(itemView);
            phbLayout = (LinearLayout) itemView.findViewById(R.id.ll_phb);
            headerTitleView = (TextView) itemView.findViewById(R.id.ll_tv_titlename);
            headerList = (RecyclerView) itemView.findViewById(R.id.rv_header);
            leftLayout = (RelativeLayout) itemView.findViewById(R.id.rl_left);
            leftIcon = (ImageView) itemView.findViewById(R.id.icon_left);
            leftName = (TextView) itemView.findViewById(R.id.anchor_name_left);
            leftCount = (TextView) itemView.findViewById(R.id.anchor_count_left);
            leftLabel = (RoundTextView) itemView.findViewById(R.id.tv_lable_name_left_left);
            leftRoomTag = (ImageView) itemView.findViewById(R.id.iv_room_Tag_left_left);
            leftSchool = (TextView) itemView.findViewById(R.id.tv_school_name_left_right);
            leftSubLabel = (ImageView) itemView.findViewById(R.id.iv_left_sublabels_right);
            leftRecommendTag = (TextView) itemView.findViewById(R.id.recommend_anthor_leftTag_left);
            rightLayout = (RelativeLayout) itemView.findViewById(R.id.rl_right);
            rightIcon = (ImageView) itemView.findViewById(R.id.icon_right);
            rightName = (TextView) itemView.findViewById(R.id.anchor_name_right);
            rightCount = (TextView) itemView.findViewById(R.id.anchor_count_right);
            rightLabel = (RoundTextView) itemView.findViewById(R.id.tv_lable_name_right);
            rightRoomTag = (ImageView) itemView.findViewById(R.id.iv_room_Tag_right);
            rightSchool = (TextView) itemView.findViewById(R.id.tv_school_name_right);
            rightSubLabel = (ImageView) itemView.findViewById(R.id.iv_right_sublabels_right);
            rightRecommendTag = (TextView) itemView.findViewById(R.id.recommend_anthor_leftTag_right);
            rightRecommendTag = (TextView) itemView.findViewById(R.id.recommend_anthor_leftTag_right);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_makefriend_container);
            bottomPlaceholder = (ImageView) itemView.findViewById(R.id.iv_placeholder_bottom);
            leftSuffix = (TextView) itemView.findViewById(R.id.tvAnchorSuffixLeft);
            rightSuffix = (TextView) itemView.findViewById(R.id.tvAnchorSuffixRight);
            leftPageImage = (ImageView) itemView.findViewById(R.id.leftImagePage);
            rightPageImage = (ImageView) itemView.findViewById(R.id.rightImagePage);
            leftCoverLabel = (TextView) itemView.findViewById(R.id.leftCoverLabelTv);
            leftRedPack = (ImageView) itemView.findViewById(R.id.leftRedPackIv);
            rightCoverLabel = (TextView) itemView.findViewById(R.id.rightCoverLabelTv);
            rightRedPack = (ImageView) itemView.findViewById(R.id.rightRedPackIv);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindHeaderItem(TodayHost host, HeaderHolder holder) {
        //是否显示排行榜
        if (AppConfig.getInstance().getIsShowHostRank() == 1) {
            setVisibleOrGone(holder.phbLayout, true);
            if (host.getTodayHostList() != null && host.getTodayHostList().size() > 0) {
                ArrayList<AnchorInfo> todayHostList = host.getTodayHostList();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Horizontal layout, reversed and stacked from the end, so the list is laid out
                // starting from its right edge.
                linearLayoutManager.setReverseLayout(true);
                linearLayoutManager.setStackFromEnd(true);
                holder.headerList.setLayoutManager(linearLayoutManager);
                TopAnchorAdapter topAnchorAdapter = new TopAnchorAdapter(context, todayHostList);
                holder.headerList.setAdapter(topAnchorAdapter);
                // Touches on the inner list are passed to the leaderboard layout, and its result
                // is returned as the list's own. A tap anywhere on the strip therefore reaches the
                // click listener set in onBindViewHolder.
                holder.headerList.setOnTouchListener((v, event) -> holder.phbLayout.onTouchEvent(event));
            }
        } else {
            setVisibleOrGone(holder.phbLayout, false);
        }
        // With no left anchor, its column becomes INVISIBLE, which keeps the right anchor in its
        // place.
        if (host.getAnchorInfoLeft() != null) {
            holder.leftLayout.setVisibility(View.VISIBLE);
            AnchorInfo item = host.getAnchorInfoLeft();
            Triple<Typeface, String, String> triple = HomeHotHelper.INSTANCE.formatCountWithFont(holder.itemView.getContext(), item.getStatus(), item.getUsercount(), item.getFanscount());
            if (triple.getFirst() != null) {
                holder.leftCount.setTypeface(triple.getFirst());
            }
            holder.leftCount.setText(triple.getSecond());
            if (TextUtils.isEmpty(triple.getThird())) {
                holder.leftSuffix.setText("人观看");
            } else {
                holder.leftSuffix.setText(triple.getThird() + "人观看");
            }
            holder.leftName.setText(HomeHotHelper.INSTANCE.abbreviateText(item.getNickname()));

            holder.leftRecommendTag.setVisibility(View.GONE);
            // The recommend badge was hidden just above, so it shows only for rid "666" or "999".
            // This decides whether the main-tag block below runs.
            if (android.text.TextUtils.equals("666", item.getRid())) {
                holder.leftRecommendTag.setBackgroundResource(R.drawable.fragment_live_666_icon);
                holder.leftRoomTag.setVisibility(View.GONE);
                holder.leftLabel.setVisibility(View.GONE);
                holder.leftRecommendTag.setVisibility(View.VISIBLE);
            } else if (android.text.TextUtils.equals("999", item.getRid())) {
                holder.leftRecommendTag.setBackgroundResource(R.drawable.fragment_live_999_icon);
                holder.leftLabel.setVisibility(View.GONE);
                holder.leftRecommendTag.setVisibility(View.VISIBLE);
            }
            SubLabelsAnchor subTag = item.getSubTag();
            if (subTag != null) {
                String labelName = subTag.getName();
                String picUrl = subTag.getTagImg();

                if (!TextUtils.isEmpty(picUrl)) {
                    holder.leftSubLabel.setVisibility(View.VISIBLE);
                    holder.leftSchool.setVisibility(View.GONE);
                    ImageLoader.displayImage(context, picUrl, holder.leftSubLabel);
                } else if (!TextUtils.isEmpty(labelName)) {
                    holder.leftSchool.setText(labelName);
                    holder.leftSubLabel.setVisibility(View.GONE);
                    holder.leftSchool.setVisibility(View.VISIBLE);
                } else {
                    holder.leftSchool.setVisibility(View.GONE);
                    holder.leftSubLabel.setVisibility(View.GONE);
                }
            } else {
                holder.leftSchool.setVisibility(View.GONE);
                holder.leftSubLabel.setVisibility(View.GONE);
            }
            SubLabelsAnchor mainTag = item.getMainTag();
            // The main tag is applied only when no recommend badge is showing on this side. A
            // cover image then overrides the room tag and label.
            if (holder.leftRecommendTag.getVisibility() != View.VISIBLE && mainTag != null) {
                String labelName = mainTag.getName();
                String picUrl = mainTag.getTagImg();
                if (!TextUtils.isEmpty(picUrl)) {
                    holder.leftLabel.setVisibility(View.GONE);
                    holder.leftRoomTag.setVisibility(View.VISIBLE);
                    if (item.getTagId() == 2) {//周星动画
                        holder.leftRoomTag.setImageDrawable(null);
                        holder.leftRoomTag.setBackgroundResource(R.drawable.animation_week_star);
                        AnimationDrawable animationDrawable = (AnimationDrawable) holder.leftRoomTag.getBackground();
                        animationDrawable.start();
                    } else {
                        holder.leftRoomTag.setBackground(null);
                        ImageLoader.displayImage(context, picUrl, holder.leftRoomTag);
                    }
                } else if (!TextUtils.isEmpty(labelName)) {
                    holder.leftLabel.setText(labelName);
                    // Color.parseColor throws on an unrecognised color string, which would abort
                    // the whole header bind.
                    holder.leftLabel.getDelegate().setBackgroundColor(Color.parseColor(mainTag.getColor()));
                    holder.leftRoomTag.setVisibility(View.GONE);
                    holder.leftLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.leftRoomTag.setVisibility(View.GONE);
                    holder.leftLabel.setVisibility(View.GONE);
                }

                //封面图
                if (!TextUtils.isEmpty(mainTag.getCoverImg())) {
                    holder.leftPageImage.setVisibility(View.VISIBLE);
                    ImageLoader.displayImage(context, mainTag.getCoverImg(), holder.leftPageImage);
                    holder.leftRoomTag.setVisibility(View.GONE);
                    holder.leftLabel.setVisibility(View.GONE);
                } else {
                    holder.leftPageImage.setVisibility(View.GONE);
                }
            } else {
                holder.leftRoomTag.setVisibility(View.GONE);
                holder.leftLabel.setVisibility(View.GONE);
                holder.leftPageImage.setVisibility(View.GONE);
            }
            // 封面角标
            if (mainTag != null && !TextUtils.isEmpty(mainTag.getCoverImg())) {
                holder.leftCoverLabel.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(item.getIdentityLabelName())) {
                    holder.leftCoverLabel.setVisibility(View.VISIBLE);
                    holder.leftCoverLabel.setText(item.getIdentityLabelName());
                } else {
                    holder.leftCoverLabel.setVisibility(View.GONE);
                }
            }
            ///是否有红包
            if (item.getExistRedpacks()) {
                holder.leftRedPack.setVisibility(View.VISIBLE);
                ImageLoader.displayDrawable(context, R.drawable.ic_red_pack_label, holder.leftRedPack);
            } else {
                holder.leftRedPack.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams layoutParams = holder.leftIcon.getLayoutParams();
            // Shares the card poster height cache. Whichever poster is bound first with a
            // different height refreshes the value for all the others.
            if (layoutParams.height != cachedItemHeight) {
                cachedItemHeight = AppUtils.getItemWidth(context);
                layoutParams.height = cachedItemHeight;
                holder.leftIcon.setLayoutParams(layoutParams);
                holder.leftPageImage.setLayoutParams(layoutParams);
            }
            // The URL stored in the view tag prevents reloading the same left poster when the
            // header is rebound.
            if (holder.leftIcon.getTag() == null || !holder.leftIcon.getTag().equals(item.getPhonehallposter())) {
                ImageLoader.displayImageWithPlaceholder(context, item.getPhonehallposter(), holder.leftIcon, R.drawable.anthor_moren_item);
                holder.leftIcon.setTag(item.getPhonehallposter());
            }

            // Clicks on the left column go to a listener that holds this adapter and the left
            // anchor.
            holder.leftLayout.setOnClickListener(new MakeFriendsLeftAnchorClickListener(this, item));
        } else {
            holder.leftLayout.setVisibility(View.INVISIBLE);
        }
        // The right column follows the same steps as the left, using its own views and its own
        // click listener.
        if (host.getAnchorInfoRight() != null) {
            holder.rightLayout.setVisibility(View.VISIBLE);
            AnchorInfo item = host.getAnchorInfoRight();
            Triple<Typeface, String, String> triple = HomeHotHelper.INSTANCE.formatCountWithFont(holder.itemView.getContext(), item.getStatus(), item.getUsercount(), item.getFanscount());
            if (triple.getFirst() != null) {
                holder.rightCount.setTypeface(triple.getFirst());
            }
            holder.rightCount.setText(triple.getSecond());
            if (TextUtils.isEmpty(triple.getThird())) {
                holder.rightSuffix.setText("人观看");
            } else {
                holder.rightSuffix.setText(triple.getThird() + "人观看");
            }
            holder.rightName.setText(HomeHotHelper.INSTANCE.abbreviateText(item.getNickname()));

            holder.rightRecommendTag.setVisibility(View.GONE);
            if (android.text.TextUtils.equals("666", item.getRid())) {
                holder.rightRecommendTag.setBackgroundResource(R.drawable.fragment_live_666_icon);
                holder.rightRoomTag.setVisibility(View.GONE);
                holder.rightLabel.setVisibility(View.GONE);
                holder.rightRecommendTag.setVisibility(View.VISIBLE);
            } else if (android.text.TextUtils.equals("999", item.getRid())) {
                holder.rightRecommendTag.setBackgroundResource(R.drawable.fragment_live_999_icon);
                holder.rightRoomTag.setVisibility(View.GONE);
                holder.rightLabel.setVisibility(View.GONE);
                holder.rightRecommendTag.setVisibility(View.VISIBLE);
            }
            SubLabelsAnchor subTag = item.getSubTag();
            if (subTag != null) {
                String labelName = subTag.getName();
                String picUrl = subTag.getTagImg();
                if (!TextUtils.isEmpty(picUrl)) {
                    holder.rightSubLabel.setVisibility(View.VISIBLE);
                    holder.rightSchool.setVisibility(View.GONE);
                    ImageLoader.displayImage(context, picUrl, holder.rightSubLabel);
                } else if (!TextUtils.isEmpty(labelName)) {
                    holder.rightSchool.setText(labelName);
                    holder.rightSubLabel.setVisibility(View.GONE);
                    holder.rightSchool.setVisibility(View.VISIBLE);
                }
            } else {
                holder.rightSchool.setVisibility(View.GONE);
                holder.rightSubLabel.setVisibility(View.GONE);
            }
            SubLabelsAnchor mainTag = item.getMainTag();
            // As on the left, the main tag is skipped when the right recommend badge is showing.
            if (holder.rightRecommendTag.getVisibility() != View.VISIBLE && mainTag != null) {
                String labelName = mainTag.getName();
                String picUrl = mainTag.getTagImg();
                if (!TextUtils.isEmpty(picUrl)) {
                    holder.rightRoomTag.setVisibility(View.VISIBLE);
                    holder.rightLabel.setVisibility(View.GONE);
                    if (item.getTagId() == 2) {//周星动画
                        holder.rightRoomTag.setImageDrawable(null);
                        holder.rightRoomTag.setBackgroundResource(R.drawable.animation_week_star);
                        AnimationDrawable animationDrawable = (AnimationDrawable) holder.rightRoomTag.getBackground();
                        animationDrawable.start();
                    } else {
                        holder.rightRoomTag.setBackground(null);
                        ImageLoader.displayImage(context, picUrl, holder.rightRoomTag);
                    }
                } else if (!TextUtils.isEmpty(labelName)) {
                    holder.rightLabel.setText(labelName);
                    // Color.parseColor throws on an unrecognised color string here too.
                    holder.rightLabel.getDelegate().setBackgroundColor(Color.parseColor(mainTag.getColor()));
                    holder.rightRoomTag.setVisibility(View.GONE);
                    holder.rightLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.rightRoomTag.setVisibility(View.GONE);
                    holder.rightLabel.setVisibility(View.GONE);
                }
                //封面图
                if (!TextUtils.isEmpty(mainTag.getCoverImg())) {
                    holder.rightPageImage.setVisibility(View.VISIBLE);
                    ImageLoader.displayImage(context, mainTag.getCoverImg(), holder.rightPageImage);
                    holder.rightRoomTag.setVisibility(View.GONE);
                    holder.rightLabel.setVisibility(View.GONE);
                } else {
                    holder.rightPageImage.setVisibility(View.GONE);
                }
            } else {
                holder.rightRoomTag.setVisibility(View.GONE);
                holder.rightLabel.setVisibility(View.GONE);
                holder.rightPageImage.setVisibility(View.GONE);
            }
            // 封面角标
            if (mainTag != null && !TextUtils.isEmpty(mainTag.getCoverImg())) {
                holder.rightCoverLabel.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(item.getIdentityLabelName())) {
                    holder.rightCoverLabel.setVisibility(View.VISIBLE);
                    holder.rightCoverLabel.setText(item.getIdentityLabelName());
                } else {
                    holder.rightCoverLabel.setVisibility(View.GONE);
                }
            }
            ///是否有红包
            if (item.getExistRedpacks()) {
                holder.rightRedPack.setVisibility(View.VISIBLE);
                ImageLoader.displayDrawable(context, R.drawable.ic_red_pack_label, holder.rightRedPack);
            } else {
                holder.rightRedPack.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams layoutParams = holder.rightIcon.getLayoutParams();
            // Uses the same shared poster height as the cards and the left column.
            if (layoutParams.height != cachedItemHeight) {
                cachedItemHeight = AppUtils.getItemWidth(context);
                layoutParams.height = cachedItemHeight;
                holder.rightIcon.setLayoutParams(layoutParams);
                holder.rightPageImage.setLayoutParams(layoutParams);
            }
            if (holder.rightIcon.getTag() == null || !holder.rightIcon.getTag().equals(item.getPhonehallposter())) {
                ImageLoader.displayImageWithPlaceholder(context, item.getPhonehallposter(), holder.rightIcon, R.drawable.anthor_moren_item);
                holder.rightIcon.setTag(item.getPhonehallposter());
            }

            holder.rightLayout.setOnClickListener(new MakeFriendsRightAnchorClickListener(this, item));
        } else {
            holder.rightLayout.setVisibility(View.INVISIBLE);
        }
        // Posted to the container's message queue, so ItemHeightAdjuster runs after this bind
        // returns rather than during it.
        holder.container.post(new ItemHeightAdjuster(this, holder));
    }
}
