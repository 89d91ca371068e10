/*
 * Click handler in MessageRemindFragment that opens the followed-anchor list for the current user
 * inside SubPageActivity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.SubPageActivity;

class MessageListClickListener implements View.OnClickListener {
    private final MessageRemindFragment owner;

    @Override
    public void onClick(View v) {
        // Opens AttentionAnchorListFragment inside SubPageActivity, which gets the fragment class
        // through the "CLASSFRAMENT" extra.
        Intent intent = new Intent(owner.getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", AttentionAnchorListFragment.class);
        Bundle bundle = new Bundle();
        // The uid is sent as a string built from AppGlobals.currentUser, which must be non-null
        // when the click happens.
        bundle.putString("uid", "" + AppGlobals.currentUser.getUid());
        bundle.putString("type", "MessageList");
        // Unlike the fragment class, uid and type go into the intent's top-level extras through
        // putExtras.
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }

    MessageListClickListener(MessageRemindFragment owner) {
        this.owner = owner;
    }
}
