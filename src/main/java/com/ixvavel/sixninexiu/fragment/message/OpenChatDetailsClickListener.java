/*
 * Opens the chat's details page. It starts SubPageActivity with the FriendChatDetailsFragment
 * class as the page to host, and a bundle whose "targetUid" is the id of the current chat.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;

//更多设置跳转
class OpenChatDetailsClickListener implements View.OnClickListener {
    final ChatSessionFragment fragment;

    OpenChatDetailsClickListener(ChatSessionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity parent = fragment.getActivity();
        Intent subPageIntent = new Intent(parent, SubPageActivity.class);
        subPageIntent.putExtra("CLASSFRAMENT", FriendChatDetailsFragment.class);
        Bundle bundle = new Bundle();
        // The uid comes from fragment.chatInfo, so that must be set before a click.
        bundle.putString("targetUid", fragment.chatInfo.getId());
        subPageIntent.putExtra("bundle", bundle);
        fragment.getActivity().startActivity(subPageIntent);
    }
}
