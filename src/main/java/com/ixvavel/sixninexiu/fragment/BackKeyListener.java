/*
 * Handles the back key for a ServiceHelperFragment, reading and changing its fields directly.
 * While an upload is in progress, a back press finishes the host activity. Otherwise it steps the
 * fragment's WebView back through its history and resets the views around it.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

class BackKeyListener implements View.OnKeyListener {

    final ServiceHelperFragment fragment;

    BackKeyListener(ServiceHelperFragment f) { fragment = f; }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so each press acts once. Key-up and other keys fall through to
        // return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil2.log("ServiceHelper : ", "back");
            if (fragment.isUploading) {
                Activity activity = fragment.getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }

                // The event is consumed even when the activity was already finishing, so nothing
                // else reacts to this press.
                return true;
            }else{
                if (fragment.webView.canGoBack()) {
                    fragment.webView.goBack();

                    if (fragment.isLoaded) {
                        fragment.detailsBottomLayout.setVisibility(View.GONE);
                        fragment.luckTextView.setVisibility(View.GONE);
                        fragment.luckTextView.clearAnimation();
                        fragment.turnLayout.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.luckTextView
                                .getLayoutParams();
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.setMargins(0, 0, 0, 0);
                        fragment.luckTextView.setLayoutParams(layoutParams);
                    }

                    // Each step back undoes one tap. With tapCount 1 and retryCount 1, one press
                    // brings tapCount to 0 and shows rightTextView.
                    fragment.tapCount--;

                    if (fragment.tapCount == 0 && fragment.retryCount == 1) {
                        fragment.rightTextView.setVisibility(View.VISIBLE);
                    }

                    if (!fragment.isLoaded) {
                        fragment.detailsBottomLayout.setVisibility(View.GONE);
                    }

                    return true;
                }
            }
        }

        // Returning false when the WebView has no history lets the default back handling run.
        return false;
    }

}
