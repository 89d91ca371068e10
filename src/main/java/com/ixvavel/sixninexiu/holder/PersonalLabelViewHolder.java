/*
 * For each LabelBean the holder loads the image url into the picture view and shows or hides a
 * second view based on the bean's isvideo flag.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * One dynamic picture of the personal page; a video entry shows the play mark over it.
 */
public class PersonalLabelViewHolder extends BaseRecyclerViewHolder {

    private ImageView imageView;

    private ImageView videoView;

    public PersonalLabelViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_personal_dynamic);
        videoView = itemView.findViewById(R.id.iv_personal_dynamic_video);
    }

    public void bindData(List<LabelBean> list, int position) {
        LabelBean label = list.get(position);
        ImageLoader.loadUrlDefault(itemView.getContext(), label.getImageurl(), imageView);
        // Only isvideo equal to 1 counts as video; 0 or any other value hides the mark. Visibility
        // is set on every bind, so a recycled row does not keep a previous item's mark.
        videoView.setVisibility(label.getIsvideo() == 1 ? View.VISIBLE : View.GONE);
    }
}
