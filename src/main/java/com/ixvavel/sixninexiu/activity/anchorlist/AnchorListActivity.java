package com.ixvavel.sixninexiu.activity.anchorlist;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.anchor.AnchorListFragment;

/** The anchor list that the make-friends page's dating entry opens: the friend rank list. */
public class AnchorListActivity extends SubPageActivity {

    @Override
    protected void initViews() {
        if (!getIntent().hasExtra(EXTRA_CLASS)) {
            getIntent().putExtra(EXTRA_CLASS, AnchorListFragment.class);
        }
        super.initViews();
    }
}
