/*
 * Opens AdvertiseActivity on the PK rules page, passing the URL through DomainConfigManager's
 * resolveUrl, and the same title under both the "title" and "advertiseMentTitle" extras.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;

class PkRuleClickListener implements View.OnClickListener {
    final Context context;

    PkRuleClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String url = "https://www.live.example/activity/activity_manual/mobile";
        Intent intent = new Intent(context, AdvertiseActivity.class);
        // The fixed address is resolved through the domain config before it is handed to the
        // activity.
        intent.putExtra("url", DomainConfigManager.Companion.getInstance().resolveUrl(url));
        intent.putExtra("title", "PK规则");
        intent.putExtra("advertiseMentTitle", "PK规则");
        context.startActivity(intent);
    }
}
