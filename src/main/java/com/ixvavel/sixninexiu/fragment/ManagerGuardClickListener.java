/*
 * Opens an in-app web page that explains either the manager role or the guard role, depending on
 * which tab of the guard fragment is selected. The page opens in an AdvertiseActivity with sharing
 * turned off.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;

class ManagerGuardClickListener implements View.OnClickListener {
    final MyGuardFragment fragment;

    ManagerGuardClickListener(MyGuardFragment frag){
        this.fragment = frag;
    }
    @Override
    public void onClick(View v) {
        // Clicks are dropped when the fragment is detached or when CommonUtil reports a fast
        // repeated click, so no intent is built without an activity.
        if(this.fragment.getActivity() == null){
            return;
        }
        if(CommonUtil.isQuickClick()){
            return;
        }
        if (this.fragment.currentTab == 0) {
            // 打开管理员说明页
            Intent activityIntent = new Intent(fragment.getActivity(), AdvertiseActivity.class);
            activityIntent.putExtra("url", "https://www.liveapp.example/mobileapp/mobile_member");// 管理员
            activityIntent.putExtra("title", "管理员");
            activityIntent.putExtra("advertiseMentTitle", "管理员");
            activityIntent.putExtra("noShare", true);
            fragment.startActivity(activityIntent);
        } else {
            // 打开守护说明页
            Intent activityIntent = new Intent(fragment.getActivity(), AdvertiseActivity.class);
            // Only the guard page URL goes through DomainConfigManager.resolveUrl; the manager
            // page URL is used as written.
            activityIntent.putExtra("url", DomainConfigManager.Companion.getInstance().resolveUrl("https://www.liveapp.example/mobileapp/guard/guardExplain.html"));
            activityIntent.putExtra("title", "守护说明");
            activityIntent.putExtra("advertiseMentTitle", "守护说明");
            activityIntent.putExtra("noShare", true);
            fragment.startActivity(activityIntent);
        }
    }
}
