/*
 * Item click handler for AnchorSearchFragment's list: after filtering out quick repeat clicks, it
 * sends the clicked anchor as a Serializable extra in a "search_concern_clicke" broadcast and
 * finishes the activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

class SearchConcernItemClickListener implements AdapterView.OnItemClickListener {
   final AnchorSearchFragment owner;

    SearchConcernItemClickListener(AnchorSearchFragment obj) {
        owner = obj;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            boolean quick = CommonUtil.isQuickClick();
            if (quick) {
                return;
            }
            boolean quick2 = CommonUtil.isQuickClick();
            if (quick2) {
                return;
            }
            FragmentActivity activity = owner.getActivity();
            // A finishing activity drops the click, so no broadcast goes out during teardown.
            boolean finishing = activity.isFinishing();
            if (finishing) {
                return;
            }
            Bundle bundle = new Bundle();
            String concernType = "search_concern_clicke";
            List anchors = owner.anchors;
            // position indexes owner.anchors directly, so the list must be shown in the same
            // order, and each element must be Serializable for the cast below.
            Object obj = anchors.get(position);

            bundle.putSerializable(concernType, (Serializable) obj);
            BroadcastHelper broadcastHelper = BroadcastHelper.getInstance();
            broadcastHelper.sendBundleBroadcast("search_concern_clicke", 1048581 , bundle);
            owner.getActivity().finish();
        }
}
