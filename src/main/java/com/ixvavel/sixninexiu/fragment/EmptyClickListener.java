/*
 * Click listener whose onClick does nothing; it only holds a reference to its
 * PraiseResponseHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
   final PraiseResponseHandler owner;
   EmptyClickListener(PraiseResponseHandler owner)
   {
       this.owner = owner;
   }

    @Override
    public void onClick(View view) {

    }
}
