package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * SubPageActivity with a translucent window (set by its theme), for pages drawn over the caller.
 */
public class TranslucentSubPageActivity extends SubPageActivity {

    public static void start(Context context, Class<? extends Fragment> fragmentClass) {
        start(context, null, fragmentClass);
    }

    public static void start(Context context, Bundle bundle, Class<? extends Fragment> fragmentClass) {
        if (context == null) {
            return;
        }
        context.startActivity(createIntent(context, TranslucentSubPageActivity.class, bundle, fragmentClass));
    }
}
