/*
 * Opens a user's profile. Every start overload funnels into the seven-argument one, which packs
 * the uid, the anchor flag, the default tab index and two more flags into extras. initViews reads
 * them back into PersonalInfoFragment.newInstance and places the fragment in the container. The
 * activity also owns one ZalvoTiaVideoView: getVideoCoverView builds it on first use, and
 * onDestroy releases it.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.PersonalInfoFragment;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

/**
 * A user's profile page: hosts PersonalInfoFragment for the uid it is started with.
 */
public class PersonalInforActivity extends BaseActivity {

    /**
     * These keys are shared by start and initViews. Renaming one side alone makes initViews
     * silently read its default values.
     */
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_IS_ANCHOR = "isAnchor";
    private static final String EXTRA_DEFAULT_INDEX = "default_index";
    private static final String EXTRA_IS_SHOW_HI = "isShowHi";
    private static final String EXTRA_IS_OPTIMIZE_INDEX = "isOptimizeIndex";

    private ZalvoTiaVideoView videoView;

    public static void start(Context context, long uid) {
        // Defaults: not an anchor, tab index 0, isShowHi false and isOptimizeIndex false.
        start(context, false, false, uid, 0, false, false);
    }

    public static void start(Context context, boolean isAnchor, long uid) {
        start(context, false, isAnchor, uid, 0, false, false);
    }

    public static void start(Context context, boolean isAnchor, String uid) {
        start(context, false, isAnchor, parseUid(uid), 0, false, false);
    }

    public static void start(Context context, boolean isAnchor, String uid, boolean isShowHi) {
        start(context, false, isAnchor, parseUid(uid), 0, isShowHi, false);
    }

    public static void start(Context context, boolean flag, boolean isAnchor, long uid, int defaultIndex) {
        start(context, flag, isAnchor, uid, defaultIndex, false, false);
    }

    public static void start(Context context, boolean flag, boolean isAnchor, long uid,
                             boolean isShowHi, boolean isOptimizeIndex) {
        start(context, flag, isAnchor, uid, 0, isShowHi, isOptimizeIndex);
    }

    /**
     * The first flag is passed by the callers (always false) but no page reads it.
     */
    public static void start(Context context, boolean flag, boolean isAnchor, long uid, int defaultIndex,
                             boolean isShowHi, boolean isOptimizeIndex) {
        // With a null context nothing is started and no error is raised.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PersonalInforActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_IS_ANCHOR, isAnchor);
        intent.putExtra(EXTRA_DEFAULT_INDEX, defaultIndex);
        intent.putExtra(EXTRA_IS_SHOW_HI, isShowHi);
        intent.putExtra(EXTRA_IS_OPTIMIZE_INDEX, isOptimizeIndex);
        // Starting from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static long parseUid(String uid) {
        // " 123 " gives 123. An empty string, null or "abc" gives 0, which then opens the page
        // with uid 0.
        if (TextUtils.isEmpty(uid)) {
            return 0;
        }
        try {
            return Long.parseLong(uid.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sub_page);
    }

    @Override
    protected void initViews() {
        // After a recreation the fragment manager has already restored the fragment. Adding
        // another here would stack a second profile page on it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container) != null) {
            return;
        }
        Intent intent = getIntent();
        // Missing extras read as false or 0, which matches the defaults used by start.
        PersonalInfoFragment fragment = PersonalInfoFragment.newInstance(
                intent.getBooleanExtra(EXTRA_IS_ANCHOR, false),
                intent.getBooleanExtra(EXTRA_IS_SHOW_HI, false),
                intent.getLongExtra(EXTRA_UID, 0),
                intent.getIntExtra(EXTRA_DEFAULT_INDEX, 0),
                intent.getBooleanExtra(EXTRA_IS_OPTIMIZE_INDEX, false));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_sub_page_container, fragment).commitAllowingStateLoss();
    }

    /**
     * The one video view the profile's dynamics play in, made on first use: it starts once prepared
     * and turns opaque at the first frame. Null while the activity is finishing.
     */
    public ZalvoTiaVideoView getVideoCoverView() {
        if (isFinishing()) {
            return null;
        }
        if (videoView == null) {
            videoView = new ZalvoTiaVideoView(this);
            videoView.init(1, false);
            videoView.setOnPreparedListener(() -> {
                // The field is checked inside the callback because onDestroy sets it to null.
                if (videoView != null) {
                    videoView.start();
                }
            });
            videoView.setOnRenderingStartListener(() -> {
                if (videoView != null) {
                    videoView.setAlpha(1f);
                }
            });
        }
        return videoView;
    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared before release so no late callback touches the view. The field is
        // then set to null, and getVideoCoverView returns null afterwards because isFinishing is
        // true.
        if (videoView != null) {
            videoView.setOnPreparedListener(null);
            videoView.setOnRenderingStartListener(null);
            videoView.release();
            videoView = null;
        }
        super.onDestroy();
    }
}
