package com.ixvavel.sixninexiu.fragment.friend;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.BackClickListener;
import com.ixvavel.sixninexiu.fragment.BaseFragment;

/**
 * The page a friend request not yet passed opens from the new-friends list, in SubPageActivity
 * with the request's "targetUid".
 */
public class FriendAddWaitFragment extends BaseFragment {

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_friend_add_wait, null);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.friend_add_wait_title);
        view.findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(new BackClickListener(this));
        return view;
    }
}
