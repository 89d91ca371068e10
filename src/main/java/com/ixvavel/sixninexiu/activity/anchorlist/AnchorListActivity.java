package com.ixvavel.sixninexiu.activity.anchorlist;

import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.anchor.AnchorListFragment;

/** The anchor list that the make-friends page's dating entry opens: the friend rank list, under a title bar with 返回. */
public class AnchorListActivity extends SubPageActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_anchor_list);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.mb_rank_title);
        if (!getIntent().hasExtra(EXTRA_CLASS)) {
            getIntent().putExtra(EXTRA_CLASS, AnchorListFragment.class);
        }
        super.initViews();
    }
}
