/*
 * Builds each page of a vertical banner from a bean, choosing which views show by the bean's type.
 * A fresh view is inflated on every call, so no state carries between pages. Type 1 shows an
 * anchor head or level badge, type 2 a top-fan card and type 3 a season rank; any other type only
 * gets the live label.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PersonalBannerBean;
import com.ixvavel.sixninexiu.bean.SeeDanBean;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerAdapter;

import java.util.List;

public class PersonalBannerAdapter extends VerticalBannerAdapter<PersonalBannerBean> {

    private Context context;

    public PersonalBannerAdapter(Context context, List<PersonalBannerBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    public View getView(int position) {
        View mView = inflate(R.layout.layout_for_personal_banner);
        FrameLayout flStroke = mView.findViewById(R.id.fl_stroke);
        FrameLayout flHead = mView.findViewById(R.id.fl_head);
        ImageView ivRanking = mView.findViewById(R.id.iv_ranking);
        ImageView ivRank = mView.findViewById(R.id.iv_rank);
        ImageView ivHead = mView.findViewById(R.id.iv_head);
        TextView tvLive = mView.findViewById(R.id.tv_live);
        TextView tvName = mView.findViewById(R.id.tv_name);
        TextView tvInfo = mView.findViewById(R.id.tv_info);
        PersonalBannerBean bannerBean = dataList.get(position);
        // Show statuses 1, 2 and 3 all count as live; anything else, including 0, gets the
        // not-live label on a gray gradient.
        if (bannerBean.getShowStatus() == 1 || bannerBean.getShowStatus() == 2 || bannerBean.getShowStatus() == 3){
            tvLive.setText("直播中");
            tvLive.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_gradient_red));
        }else {
            tvLive.setText("未开播");
            tvLive.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_gradient_gray));
        }
        if (bannerBean.getType() == 1){
            flHead.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
            flStroke.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
            ivRanking.setVisibility(View.GONE);
            // With anchor_level_show set to 1 the head photo and live name are shown; otherwise
            // the level icon stands in for the head.
            if (bannerBean.getAnchor_level_show() == 1){
                ImageLoader.loadUrlFullCache(context,bannerBean.getHead(),ivHead);
                tvName.setText(bannerBean.getLiveName());
            }else {
                AppUtils.setGradeIcon(bannerBean.getLevel(),ivHead);
                // Level 0 is shown as level 1, so levels 0 and 1 give the same text, while level 5
                // gives the level-5 text.
                tvName.setText(bannerBean.getLevel() == 0 ? "主播等级1级" : String.format("主播等级%s级", bannerBean.getLevel()));
            }
        }else if (bannerBean.getType() == 2){
            flHead.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.VISIBLE);
            flStroke.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.VISIBLE);
            ivRanking.setVisibility(View.GONE);
            ImageLoader.loadHeadImage(context,bannerBean.getFansImg(),ivHead);
            tvName.setText(TextUtils.isEmpty(bannerBean.getFansNickname()) ? "" : bannerBean.getFansNickname());
            // A missing fan nickname leaves the name blank, and a missing description falls back
            // to the fixed monthly-top label.
            tvInfo.setText(TextUtils.isEmpty(bannerBean.getFansDesc()) ? "月榜第一" : bannerBean.getFansDesc());
        }else if (bannerBean.getType() == 3){
            // Type 3 leaves the rank icon and stroke frame at their layout visibility.
            flHead.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
            ivRanking.setVisibility(View.VISIBLE);
            SeeDanBean seedan = bannerBean.getSeeDan();
            // Without season data the name and rank image keep their freshly inflated contents.
            if (seedan != null){
                tvName.setText(String.format("S%s段位:%s", seedan.getSeason(), seedan.getName()));
                ImageLoader.loadUrlFullCache(context,seedan.getUrl(),ivRanking);
            }
        }
        return mView;
    }
}
