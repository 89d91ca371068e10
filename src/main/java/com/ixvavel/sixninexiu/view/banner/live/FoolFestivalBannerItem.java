package com.ixvavel.sixninexiu.view.banner.live;

import com.ixvavel.sixninexiu.bean.FoolFestivalRankChangeBean;

/**
 * The fool's day rank banner entry, whose rank data is replaced as updates arrive.
 */
public class FoolFestivalBannerItem extends BannerData {

    public FoolFestivalBannerItem(int type) {
        super(type);
    }

    public void updateRank(FoolFestivalRankChangeBean rankData) {
        setFoolRankData(rankData);
    }
}
