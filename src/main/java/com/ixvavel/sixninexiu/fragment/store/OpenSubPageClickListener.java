/*
 * Opens SubPageActivity from the fragment's activity and puts MyDressUpFragment.class under the
 * CLASSFRAMENT extra key. A Class is Serializable, so putExtra stores it as a Serializable extra.
 */
package com.ixvavel.sixninexiu.fragment.store;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;

final class OpenSubPageClickListener implements View.OnClickListener {
    final DressUpFragment fragment;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", MyDressUpFragment.class);
        fragment.startActivity(intent);
    }

    OpenSubPageClickListener(DressUpFragment fragment) {
        this.fragment = fragment;
    }
}
