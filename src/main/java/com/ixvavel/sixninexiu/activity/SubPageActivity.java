package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;

/**
 * Hosts one Fragment: its class comes in the extra "CLASSFRAMENT" and its arguments in the Bundle
 * extra "bundle" (or, without it, are the intent's extras).
 */
public class SubPageActivity extends BaseActivity {

    public static final String EXTRA_CLASS = "CLASSFRAMENT";
    public static final String EXTRA_BUNDLE = "bundle";

    private View rootView;

    public static void start(Context context, Class<? extends Fragment> fragmentClass) {
        start(context, null, fragmentClass);
    }

    public static void start(Context context, Bundle bundle, Class<? extends Fragment> fragmentClass) {
        if (context == null) {
            return;
        }
        context.startActivity(createIntent(context, SubPageActivity.class, bundle, fragmentClass));
    }

    static Intent createIntent(Context context, Class<?> host, Bundle bundle,
                               Class<? extends Fragment> fragmentClass) {
        Intent intent = new Intent(context, host);
        intent.putExtra(EXTRA_CLASS, fragmentClass);
        if (bundle != null) {
            intent.putExtra(EXTRA_BUNDLE, bundle);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sub_page);
        rootView = findViewById(R.id.rl_sub_page_root);
    }

    @Override
    protected void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container) != null) {
            return; // restored with the activity
        }
        Fragment fragment = createFragment();
        if (fragment == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_sub_page_container, fragment).commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    private Fragment createFragment() {
        Object cls = getIntent().getSerializableExtra(EXTRA_CLASS);
        if (!(cls instanceof Class) || !Fragment.class.isAssignableFrom((Class<?>) cls)) {
            return null;
        }
        try {
            Fragment fragment = ((Class<? extends Fragment>) cls).newInstance();
            Bundle args = getIntent().getBundleExtra(EXTRA_BUNDLE);
            if (args == null && getIntent().getExtras() != null) {
                // Callers that put the arguments straight into the intent
                args = new Bundle(getIntent().getExtras());
            }
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Pages that start a picker on this activity (getActivity().startActivityForResult) get its result: the family
     * poster, the anchor page's cover and picture live. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The layer (a RelativeLayout) over the fragment, for views laid over the page; the photo preview empties it on closing. */
    public View getRootView() {
        if (rootView == null) {
            rootView = findViewById(R.id.rl_sub_page_root);
        }
        return rootView;
    }
}
