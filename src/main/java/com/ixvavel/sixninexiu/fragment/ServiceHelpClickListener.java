/*
 * Handles a tap for ServiceHelperFragment in three steps. It records the current help item's id
 * with a timestamp in the fragment's helpList, saves the whole list as JSON in ConfigPrefs, and
 * animates the fragment's turnLayout up by 44 dp while fading it out.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.ixvavel.sixninexiu.bean.ServiceHelpBean;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.GsonUtils;

import java.util.ArrayList;

class ServiceHelpClickListener implements View.OnClickListener {
    final ServiceHelperFragment fragment;

    ServiceHelpClickListener(ServiceHelperFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean found = false;
        // The id comes from the fragment's current helpUrl. A null id skips the list update, but
        // the list is still saved and the animation still runs.
        String id = ServiceHelperFragment.helpItemId(this.fragment.helpUrl);
        if(id != null) {
            this.fragment.setValidStatus("1", id);
            if(this.fragment.helpList != null && this.fragment.helpList.size() > 0) {
                // An existing entry with the same id only gets a new time, so no second entry is
                // added for an id already present.
                for(int i = 0; i < this.fragment.helpList.size(); ++i) {
                    if(TextUtils.equals(id, (this.fragment.helpList.get(i)).getId())) {
                        (this.fragment.helpList.get(i)).setTime(System.currentTimeMillis());
                        found = true;
                        break;
                    }
                }

                if(!found) {
                    ServiceHelpBean bean = new ServiceHelpBean();
                    bean.setId(id);
                    bean.setTime(System.currentTimeMillis());
                    this.fragment.helpList.add(bean);
                }
            } else {
                this.fragment.helpList = new ArrayList<>();
                ServiceHelpBean bean = new ServiceHelpBean();
                bean.setId(id);
                bean.setTime(System.currentTimeMillis());
                this.fragment.helpList.add(bean);
            }
        }

        String json = GsonUtils.toJson2(this.fragment.helpList);
        ConfigPrefs.getInstance().setServiceHelpJson(json);
        AnimationSet turnLayoutAnimationSet = new AnimationSet(true);
        // Moves from 0 to minus 44 dp on the y axis, converted to pixels for the activity's screen
        // density, while alpha goes from 1 to 0 over 400 ms; both animations share one
        // interpolator.
        TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)(-DensityUtil2.dip2px(this.fragment.getActivity(), 44.0F)));
        AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
        turnLayoutAnimationSet.addAnimation(translate);
        turnLayoutAnimationSet.addAnimation(alpha);
        turnLayoutAnimationSet.setDuration(400L);
        this.fragment.turnLayout.startAnimation(turnLayoutAnimationSet);
        turnLayoutAnimationSet.setAnimationListener(new VisibilityAnimationListener(this));
    }
}
