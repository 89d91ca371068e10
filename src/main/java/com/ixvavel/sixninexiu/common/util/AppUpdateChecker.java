/*
 * Singleton that asks the server for the app's latest version and builds the update dialog for a
 * given UpdateInfo. checkUpdate stores the force flag and a tag, then requestVersion sends a GET
 * whose response is handled by UpdateCheckHandler, which receives this checker, the caller's
 * listener and the context. showUpdateDialog inflates the dialog, fills in the version text and
 * hands this checker to the click listeners it creates. The checker holds three pieces of state:
 * ignoreChecked, kept in step with the ignore icon by updateIgnoreIcon; forceUpdate; and the
 * StepListener from setCallback, which notifyCallback advances when the dialog cannot be shown.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UpdateInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.listener.StepListener;

import java.lang.ref.SoftReference;

public class AppUpdateChecker {
    /**
     * Held softly, so the listener can be collected under memory pressure; notifyCallback checks
     * both for no reference and for a cleared one.
     */
    private SoftReference<StepListener> callbackRef;
    /**
     * Whether the "ignore this version" icon is currently checked; it is written only by
     * updateIgnoreIcon.
     */
    boolean ignoreChecked = false;
    int updateTag;
    boolean forceUpdate;

    private AppUpdateChecker() {
    }

    final void notifyCallback() {
        if (this.callbackRef != null && this.callbackRef.get() != null) {
            this.callbackRef.get().onNext();
        }
    }

    private static AppUpdateChecker instance;

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static AppUpdateChecker getInstance() {
        if (instance == null) {
            instance = new AppUpdateChecker();
        }
        return instance;
    }

    /**
     * A non-null listener drops any StepListener stored by setCallback, so notifyCallback does
     * nothing until setCallback is called again.
     */
    public void checkUpdate(Context context, boolean isForce, OnReqFinishListener listener) {
        forceUpdate = isForce;
        if (listener != null) {
            callbackRef = null;
        }
        updateTag = 353;
        requestVersion(listener, context);
    }

    private void requestVersion(OnReqFinishListener listener, Context context) {
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        httpClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("channel", AppGlobals.deviceId);
        String url = "https://api.liveshow.example/common/appVersion";
        // The response is processed by this handler, which gets this checker, the listener and the
        // context.
        UpdateCheckHandler handler = new UpdateCheckHandler(this, listener, context);
        httpClient.getWithParams(url, params, handler);
    }

    protected void showUpdateDialog(Context context, UpdateInfo updateInfo) {
        int dialogStyle = R.style.CustomBgTransparentDialog;
        AlertDialog alert = new AlertDialog.Builder(context, dialogStyle).create();
        // With no context or a finishing activity, no dialog is shown, and the StepListener is
        // advanced so the caller's flow still continues; the context must be an Activity for this
        // cast.
        if (context == null || ((Activity) context).isFinishing()) {
            notifyCallback();
            return;
        }
        // The dialog is shown first, and only then is its window content replaced by the inflated
        // layout.
        alert.show();
        Window window = alert.getWindow();
        int layoutId = R.layout.ns_checkupdate_util_new;
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        window.setContentView(view);
        alert.setCanceledOnTouchOutside(false);
        // A forced update also ignores the back key, on top of ignoring outside touches.
        if (updateInfo.isForceUpdate()) {
            alert.setCancelable(false);
        }
        TextView contentView = (TextView) view.findViewById(R.id.update_content);
        contentView.setText(updateInfo.getContent());
        TextView versionCodeView = (TextView) view.findViewById(R.id.tv_latest_vercode);
        versionCodeView.setText(context.getResources().getString(R.string.update_dialog_new_versioncode, updateInfo.getApp_version()));

        TextView sizeView = (TextView) view.findViewById(R.id.tv_updatesize);
        sizeView.setText(context.getResources().getString(R.string.update_dialog_updatesize, updateInfo.getApp_size()));
        ImageView ignoreIcon = (ImageView) view.findViewById(R.id.iv_ignore);
        View ignoreView = view.findViewById(R.id.ll_ignore_view);
        // Only optional updates let the user toggle "ignore"; the initial state comes from the
        // version recorded as ignored in the application.
        if (!updateInfo.isForceUpdate()) {
            boolean isIgnored = ZalvoTiaApplication.isIgnoreVersionCode(updateInfo.getVersion());
            updateIgnoreIcon(ignoreIcon, isIgnored);
            ignoreView.setOnClickListener(new ToggleImageClickListener(this, ignoreIcon));
        } else {
            // Forced updates show an unchecked icon, which also resets ignoreChecked to false.
            updateIgnoreIcon(ignoreIcon, false);
        }
        TextView updateButton = (TextView) view.findViewById(R.id.update);
        View cancelView = view.findViewById(com.ixvavel.xjj.R.id.iv_cancel);
        // Forced updates hide the cancel control, leaving update as the only action.
        if (updateInfo.isForceUpdate()) {
            cancelView.setVisibility(View.GONE);
        }
        updateButton.setOnClickListener(new UpdateClickListener(this, context, updateInfo, alert));
        cancelView.setOnClickListener(new UpdateDialogClickListener(this, alert, updateInfo, context));
    }

    /**
     * Shows the checked drawable or clears the image, then records the same value in
     * ignoreChecked, so the flag always matches what the user sees.
     */
    void updateIgnoreIcon(ImageView icon, boolean ignored) {
        if (ignored) {
            icon.setImageResource(R.drawable.update_dialog_checked);
        } else {
            icon.setImageDrawable(null);
        }
        ignoreChecked = ignored;
    }

    public void setCallback(StepListener listener) {
        callbackRef = new SoftReference<StepListener>(listener);
    }

    public interface OnReqFinishListener {
        void onReqFinish();
    }
}
