/*
 * Routes feed actions from DynamicFeedAdapter to DiscoveryFragment. A plain item click does
 * nothing. A play action opens the comment dialog for that dynamic. A long click asks the fragment
 * to show its delete dialog for that position and dynamic.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.adapter.DynamicFeedAdapter;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.view.dialog.DynamicCommentDialog;

class DiscoveryDynamicActionListener implements DynamicFeedAdapter.OnDynamicActionListener {
    final DiscoveryFragment fragment;
   DiscoveryDynamicActionListener(DiscoveryFragment discoveryDynamicFragment){
     this.fragment =discoveryDynamicFragment;
   }

   @Override
   public void onItemClicked(int i, @Nullable Dynamic dynamic) {
   }

   @Override
   public void onItemPlayed(int postion, Dynamic dynamic){
      // Without an activity there is no fragment manager to show the dialog, so the action is
      // dropped.
      if (fragment.getActivity() == null){
         return;
      }
      DynamicCommentDialog.newInstance(dynamic).show(fragment.getActivity().getSupportFragmentManager(), "CommentListFragmentDialog");
   }

   @Override
   public void onItemLongClicked(int i, Dynamic dynamic){
      fragment.showDeleteDialog(i, dynamic);
   }
}
