/*
 * Click handler for the PK panel that opens AdvertiseActivity showing the PK rules page, passing
 * the page URL and both title extras to it.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;

class AdvertiseClickListener implements View.OnClickListener {
    final PkPanel host;

    AdvertiseClickListener(PkPanel pkPanel) {
        this.host = pkPanel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.context, AdvertiseActivity.class);
        // The fixed rules URL goes through DomainConfigManager.resolveUrl first, so the activity
        // receives whatever address that lookup returns.
        intent.putExtra("url", DomainConfigManager.Companion.getInstance().resolveUrl("https://www.liveapp.example/activity/activity_manual/mobile"));
        intent.putExtra("title", "PK规则");
        intent.putExtra("advertiseMentTitle", "PK规则");
        host.context.startActivity(intent);
    }
}
