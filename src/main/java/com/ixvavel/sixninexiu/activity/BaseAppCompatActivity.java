package com.ixvavel.sixninexiu.activity;

/**
 * Full-screen host of the short-video pages: the fragment named by "CLASSFRAMENT" with the intent's
 * "bundle", as in SubPageActivity.
 */
public class BaseAppCompatActivity extends SubPageActivity {
}
