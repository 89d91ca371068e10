package com.ixvavel.sixninexiu.activity;

import android.os.Bundle;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.message.ChatSessionFragment;

/**
 * A one-to-one chat: hosts ChatSessionFragment, which gets the intent's extras (the ChatInfo and
 * the chat flags) as its arguments.
 */
public class ConversationActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sub_page);
    }

    @Override
    protected void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container) != null) {
            return;
        }
        ChatSessionFragment fragment = new ChatSessionFragment();
        Bundle extras = getIntent().getExtras();
        fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_sub_page_container, fragment).commitAllowingStateLoss();
    }
}
