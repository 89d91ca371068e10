/*
 * Opens an AdvertiseActivity page for a related-license entry. The entry's show data is the url,
 * its item name the title, and sharing is turned off.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.RelatedLicenseBean;

class RelatedLicenseClickListener  implements View.OnClickListener {
    final RelatedLicenseAdapter owner;

    final RelatedLicenseBean.DataBean dataBean;

    RelatedLicenseClickListener(RelatedLicenseAdapter adapter, RelatedLicenseBean.DataBean dataBean1) {
        this.owner = adapter;
        this.dataBean = dataBean1;
    }

    @Override
    public void onClick(View view) {
        // There is nothing to start the page from without the owner's activity, so the tap is
        // ignored.
        if (owner.activity == null)
            return;
        Intent intent = new Intent(owner.activity, AdvertiseActivity.class);
        intent.putExtra("url", dataBean.getShowData());
        intent.putExtra("title", dataBean.getItemName());
        intent.putExtra("noShare", true);
        owner.activity.startActivity(intent);
    }
}
