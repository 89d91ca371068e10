/*
 * Opens ZhiFuActivity for the room of a TrueLoveFragment, hiding the anchor float view first.
 * Clicks while the fragment is detached are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.pay.ZhiFuActivity;

class PayClickListener implements View.OnClickListener {
    final TrueLoveFragment fragment;
    
    PayClickListener(TrueLoveFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.anchorCallback.hideFloatView();
        Intent intent = new Intent(fragment.getActivity(), ZhiFuActivity.class);
        // roomId must be a decimal integer string; Integer.parseInt throws NumberFormatException
        // otherwise, null included.
        intent.putExtra("rid", Integer.parseInt(fragment.roomId));
        fragment.getActivity().startActivity(intent);
    }
}
