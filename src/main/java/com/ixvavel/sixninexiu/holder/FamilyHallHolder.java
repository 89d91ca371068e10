/*
 * Binds the family-hall header: an optional ad carousel plus left, right and search images that
 * open family screens. bindFamilyHall wires the banner with a new adapter, click delegate and page
 * listener, or hides it for a null list. It then gives each of the three images a new
 * ClickListener that captures the current family info and membership flag. ClickListener picks the
 * action by view id and uses the outer holder's context.
 */
package com.ixvavel.sixninexiu.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.common.util.ActivityLauncher;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.fragment.FamilySearchFragment;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import java.util.List;

public class FamilyHallHolder extends BaseRecyclerViewHolder {
    private RoundAngleFrameLayout bannerContainer;
    private BGABanner banner;
    /**
     * Package-private so the family banner loader, click delegate and page listener can read the
     * context and share the last page index.
     */
    Context context;
    int currentPage;
    private RatioImageView leftImageView;
    private RatioImageView rightImageView;
    private TextView familyNameView;
    private ImageView searchView;

    public FamilyHallHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        familyNameView = itemView.findViewById(R.id.tv_famlyname);
        banner = itemView.findViewById(com.ixvavel.xjj.R.id.bg_banner);
        bannerContainer = itemView.findViewById(R.id.ra_layout);
        leftImageView = itemView.findViewById(com.ixvavel.xjj.R.id.iv_left);
        rightImageView = itemView.findViewById(com.ixvavel.xjj.R.id.iv_right);
        searchView = itemView.findViewById(R.id.iv_hall_search);
    }

    public void bindFamilyHall(List<AdvertiseInfo> advertiseList,  FamilyHallInfo familyHallInfo,boolean myFamily) {
        if (advertiseList != null) {
            bannerContainer.setVisibility(View.VISIBLE);
            FamilyBannerImageLoader bannerImageLoader = new FamilyBannerImageLoader(this);
            // Autoplay runs only with two or more ads.
            banner.setAutoPlayAble(advertiseList.size() > 1);
            banner.setAdapter(bannerImageLoader);
            banner.setData(R.layout.layout_for_banner, advertiseList, null);
            banner.setDelegate(new FamilyBannerClickListener(this, advertiseList));
            banner.setOnPageChangeListener(new FamilyBannerPageListener(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
        // New listeners are created on every bind, so a click always uses the info and flag from
        // the latest bind.
        leftImageView.setOnClickListener(new ClickListener(familyHallInfo, myFamily));
        rightImageView.setOnClickListener(new ClickListener(familyHallInfo, myFamily));
        searchView.setOnClickListener(new ClickListener(familyHallInfo, myFamily));

        // For one fixed deviceId value, the header title is replaced with a fixed text; other
        // devices keep the layout's text.
        if (TextUtils.equals(AppGlobals.deviceId, "A_sc_huawei")) {
            familyNameView.setText("热门家族");
        }
    }

    /**
     * Inner, non-static class, so it reaches the holder's context field.
     */
    public class ClickListener implements View.OnClickListener {
        private FamilyHallInfo info;
        private boolean myFamily;

        ClickListener(FamilyHallInfo familyHallInfo, boolean myFamily) {
            this.info = familyHallInfo;
            this.myFamily = myFamily;
        }

        @Override
        public void onClick(View v) {
            if (CommonUtil.isQuickClick()) {
                return;
            }
            int id = v.getId();
            // Search opens SubPageActivity, naming FamilySearchFragment under the key
            // "CLASSFRAMENT" and passing myFamily in a nested bundle; the new-task flag lets the
            // start proceed even from a non-Activity context.
            if (id == R.id.iv_hall_search) {
                Intent intent = new Intent(context, SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", FamilySearchFragment.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("myFamily", myFamily);
                intent.putExtra("bundle", bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (id == com.ixvavel.xjj.R.id.iv_left) {
                // Without a logged-in user a login dialog is shown; the cast means this branch
                // needs the holder to have been inflated with an Activity context.
                if (AppGlobals.currentUser == null) {
                    DialogUtils.initLoginHelper((Activity) context, context.getResources().getString(R.string.live_login_more));
                } else {
                    if (CommonUtil.isQuickClick()) {
                        return;
                    }
                    // A user who is not in a family gets a toast; otherwise the hall opens only
                    // when both context and info are non-null.
                    if (!myFamily) {
                        ToastUtil2.showToastInContext(AppGlobals.appContext,"您还没有加入家族哦~");
                    }else if(context!=null && info!=null){
                        ActivityLauncher.instance.openFamilyHall(context, myFamily,info);
                    }
                }
            } else if (id == com.ixvavel.xjj.R.id.iv_right) {
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                // The rank screen opens whether or not a user is logged in.
                ActivityLauncher.instance.openRank(context);
            }
        }
    }
}
