/*
 * Fills each banner page of the personal info fragment with an image loaded from its URL into the
 * page's image view. The image is requested at 1050 by 750 with a default background drawable, and
 * a null URL leaves the page untouched.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

class BannerImageLoader implements BGABanner.Adapter<View, String> {
    final PersonalInfoFragment host;

    BannerImageLoader(PersonalInfoFragment personalInfoFragment) {
        this.host = personalInfoFragment;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, String imageUrl, int position) {
        if (imageUrl != null) {
            ImageLoader.loadUrlWithSize(this.host.getActivity(), imageUrl, (ImageView) itemView.findViewById(R.id.iv_show), 1050, 750, R.drawable.icon_personal_default_bg);
        }
    }
}
