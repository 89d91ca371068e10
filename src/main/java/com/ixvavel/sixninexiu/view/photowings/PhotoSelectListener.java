/*
 * Toggles whether the path on the current preview page is in the picker's shared selection list,
 * capped at nine. It then updates the selection mark and the count label.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ToastHelper;

class PhotoSelectListener implements View.OnClickListener{

    final ShowMorePicActivity activity;
    PhotoSelectListener(ShowMorePicActivity activity){
        this.activity =activity;
    }

    public void onClick(View view)
    {
        // The bounds check skips taps when the current page has no matching path.
        if (this.activity.photo_viewpager.getCurrentItem() < this.activity.listDate.size())
        {
            String path = this.activity.listDate.get(this.activity.photo_viewpager.getCurrentItem());
            if (PhtotoWingsActivity.instansce.mSelectedImage.contains(path))
            {
                PhtotoWingsActivity.instansce.mSelectedImage.remove(path);
                this.activity.iv_pic_select.setImageBitmap(this.activity.normalBmp);
            }
            else if (PhtotoWingsActivity.instansce.mSelectedImage.size() < 9)
            {
                // With 8 chosen, a tap adds a ninth and shows 9/9. A further tap on an unchosen
                // page only shows the limit toast.
                PhtotoWingsActivity.instansce.mSelectedImage.add(path);
                this.activity.iv_pic_select.setImageBitmap(this.activity.selectBmp);
            }
            else
            {
                ToastHelper.showToastWithContext(activity, "最多选取9张图片");
            }
            SpannableStringBuilder spanStr = new SpannableStringBuilder(PhtotoWingsActivity.instansce.mSelectedImage.size() + "/9");
            // Only the first character, the count, is coloured; since the count never exceeds
            // nine, it is always one digit.
            spanStr.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.public_selece_textcolor)), 0, 1, 17);
            this.activity.tv_photo_num.setText(spanStr);
        }
    }
}
