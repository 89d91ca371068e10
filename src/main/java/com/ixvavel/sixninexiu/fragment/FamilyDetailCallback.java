/*
 * Receives the family detail result for FamilyDetailFragment: a successful non-null detail marks
 * the data as loaded and binds it, while a failure or a null detail shows the state view's error.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.FamilyDetailResulyInfo;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class FamilyDetailCallback implements Callbacks.FamilyDetailCallback {
    final FamilyDetailFragment fragment;
    public void onDetail(FamilyDetailResulyInfo detail, boolean success) {
        if (success && detail != null) {
            fragment.dataLoaded = true;
            fragment.bindDetail(detail);
        } else {
            fragment.stateView.showError();
        }
    }

    FamilyDetailCallback(final FamilyDetailFragment detailFragment) {
        this.fragment = detailFragment;
    }
}
