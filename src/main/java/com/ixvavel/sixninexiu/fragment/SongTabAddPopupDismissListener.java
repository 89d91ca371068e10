/*
 * When a popup of SongTabPlaylistFragment closes, hides the floating view of the SongFragment in
 * the activity's R.id.main container. Nothing happens if another fragment, or none, is there.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;

class SongTabAddPopupDismissListener implements PopupWindow.OnDismissListener {
    final SongTabPlaylistFragment fragment;
    SongTabAddPopupDismissListener(SongTabPlaylistFragment songPlaylistFragment2){
      this.fragment= songPlaylistFragment2;
    }

   @Override
   public void onDismiss(){
       // getActivity is used without a check, so the popup must be dismissed while the fragment is
       // attached.
       Fragment mainFragment = this.fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.main);
       if (mainFragment instanceof SongFragment){
           ((SongFragment) mainFragment).setFloatVisibility(View.GONE);
       }
   }
}
