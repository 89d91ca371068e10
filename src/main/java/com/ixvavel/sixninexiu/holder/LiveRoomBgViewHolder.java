/*
 * Loads the url of one background entry into the row's image view, which is looked up once when
 * the holder is created.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LiveRoomBgImageBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * One live room background to pick from.
 */
public class LiveRoomBgViewHolder extends BaseRecyclerViewHolder {

    private ImageView bgView;

    public LiveRoomBgViewHolder(@NonNull View itemView) {
        super(itemView);
        bgView = itemView.findViewById(R.id.iv_room_bg);
    }

    /**
     * Only the url is read; this holder sets no selected or click state of its own.
     */
    public void bind(List<LiveRoomBgImageBean.DataBean.ListBean> list, int position) {
        ImageLoader.loadUrlDefault(itemView.getContext(), list.get(position).getUrl(), bgView);
    }
}
