/*
 * Binds each item of the fast-pay dialog's banner carousel. It logs the item's banner field. It
 * then loads the item's alert-banner URL into the ImageView with 8 dp rounded corners, converted
 * to pixels through the dialog.
 */
package com.ixvavel.sixninexiu.pay;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.bean.Banner;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.banner.BGABanner;

import org.jetbrains.annotations.Nullable;

public final class ZhiFuFastBannerImageLoader implements BGABanner.Adapter<ImageView, Banner> {
    final ZhiFuFastCDialog dialog;

    ZhiFuFastBannerImageLoader(ZhiFuFastCDialog zhiFuFastCDialog) {
        this.dialog = zhiFuFastCDialog;
    }

    @Override // com.ixvavel.sixninexiu.view.banner.BGABanner.Adapter
    public void fillBannerItem(@Nullable BGABanner bGABanner, @Nullable ImageView imageView, @Nullable Banner banner, int i) {
        LogUtil2.debug("ZhiFuActivity >> ", "展示 : " + (banner != null ? banner.getBanner() : null));
        if (imageView != null) {
            // A null view skips loading, though the log still runs. A null banner hands the loader
            // a null URL.
            ImageLoader.loadRoundedUrl(this.dialog, banner != null ? banner.getAlert_banner() : null, ViewFitterUtilKt.dpToPx(this.dialog, 8), imageView);
        }
    }
}
