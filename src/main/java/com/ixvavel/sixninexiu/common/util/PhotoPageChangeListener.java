/*
 * Keeps an ImagePreviewDialog in step with its ViewPager. On each page selection it records the
 * index, shows the matching thumbnail or a default image, and updates the counter. For photos of
 * type 5 it offers a jump to the private album. It shows the footer only for the current user's
 * own photos when the source type is 2 or 5.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePreviewDialog owner;

    PhotoPageChangeListener(ImagePreviewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.currentIndex = position;
        // Positions past the end of the thumbnail list show the default drawable instead. For
        // example, with 3 thumbnails, page 3 shows the default.
        if (position >= owner.thumbnails.size()) {
            owner.itemImage.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.anthor_moren));
        } else {
            owner.itemImage.setImageBitmap(owner.thumbnails.get(position));
        }
        owner.updateCounter();
        // Type 5 hides the pager and footer before asking. The owner check below then sets the
        // footer's visibility again.
        if (owner.photoInfos != null && owner.currentIndex < owner.photoInfos.size()
                && owner.photoInfos.get(owner.currentIndex).getPhotoType() == 5) {
            owner.pager.setVisibility(View.INVISIBLE);
            owner.footerLayout.setVisibility(View.GONE);
            AppUtils.showTipDialog(owner.context, "确定", "取消", "是否跳转到私密相册", 1, false, new SecretAlbumCallback(this));

        } else {
            owner.pager.setVisibility(View.VISIBLE);
        }
        // The footer shows only when userId equals the logged-in user's uid compared as a string
        // and the source type is 2 or 5. Every other case, including no user logged in, hides it.
        if (!TextUtils.isEmpty(owner.userId) && (owner.sourceType == 2 || owner.sourceType == 5)) {
            if (AppGlobals.currentUser != null && owner.userId.equals(AppGlobals.currentUser.getUid() + "")) {
                owner.footerLayout.setVisibility(View.VISIBLE);
            } else {
                owner.footerLayout.setVisibility(View.GONE);
            }
        } else {
            owner.footerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LogUtil2.print("打印");
    }
}
