package com.ixvavel.sixninexiu.common.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvavel.sixninexiu.common.callback.BackPressHandler;

import java.util.List;

public class FragmentBackHelper {

    /**
     * Handle back button of current fragment manager.
     *
     * 优先给子fragment处理，处理顺序为 从top（可见&&hashThisHandler&&HandThisBack）
     * 没有fragment处理时，如果回退栈不为空则出栈
     * @param fm
     * @return if a fragment or the back stack handled the back action
     */

    public static boolean handleBack(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        // A null list returns false without popping the back stack.
        if (fragments == null) {
            return false;
        }

        // Walks from the last added fragment to the first. The first fragment that consumes the
        // press stops the walk.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (isFragmentHandlingBack(f)) {
                return true;
            }
        }

        // Reached only when no fragment consumed the press. Pops one entry.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }

        return false;
    }

    /**
     * @param fragment
     * @return if fragment can handle a back action
     */
    public static boolean isFragmentHandlingBack(Fragment fragment) {
        // Short-circuit order means handleBackPressed runs only on fragments that are visible,
        // user-visible and handlers.
        return fragment != null
                && fragment.isVisible()
                && fragment.getUserVisibleHint()
                && fragment instanceof BackPressHandler
                && ((BackPressHandler) fragment).handleBackPressed();
    }

    /**
     * Convenience method See {@link #handleBack(FragmentManager)}.
     * @param fragment
     * @return
     */
    public static boolean handleBack(Fragment fragment) {
        // Only direct children are asked. Deeper nesting is reached only if a handler calls
        // handleBack itself.
        return handleBack(fragment.getChildFragmentManager());
    }

    /**
     * Convenience method See {@link #handleBack(FragmentManager)}.
     * @param activity
     * @return
     */
    public static boolean handleBack(FragmentActivity activity) {
        return handleBack(activity.getSupportFragmentManager());
    }

}
