package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.bean.FamilyActivityBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

/**
 * 点击广告
 */
class AdClickListener implements View.OnClickListener {
    final AdPagerAdapter owner;
    final int position;

    AdClickListener(AdPagerAdapter owner, int position){
        this.owner=owner;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat clicks.
        if (CommonUtil.isQuickClick()) return;
        // The pager reports Integer.MAX_VALUE pages, so the position wraps into the list. For
        // example, position 7 with 3 items gives item 1. A click is ignored when items is empty.
        if (owner.items.isEmpty()) return;
        FamilyActivityBean.FamilyActivities bean = owner.items.get(position % owner.items.size());
        if (TextUtils.isEmpty(bean.getLink())) return;
        // Only the part after the last "/" is passed on. For example, "a/b/123" gives "123"; a
        // link without "/" is passed whole.
        String link = bean.getLink().substring(bean.getLink().lastIndexOf("/") + 1);
        owner.listener.onLinkClick(link);
    }
}
