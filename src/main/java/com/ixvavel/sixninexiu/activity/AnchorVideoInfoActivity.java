package com.ixvavel.sixninexiu.activity;

/**
 * Full-screen host of an anchor's video page: the fragment named by "CLASSFRAMENT" (VideoInfoFragment)
 * with its "bundle" arguments, as in SubPageActivity.
 */
public class AnchorVideoInfoActivity extends SubPageActivity {
}
