/*
 * Callback bridge for the service help web page that maps each callback to an action on the host
 * fragment. These actions launch the service center or identity screen, finish the activity, load
 * a url or go back in the web view, or open the image picker. A static flag on the fragment, set
 * just before each picker show, chooses whether the EasyPhotos mode is used.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Intent;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AccountIdentityActivity;
import com.ixvavel.sixninexiu.activity.ServiceCenterActivity;
import com.ixvavel.sixninexiu.common.util.ImagePicker;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.PhotoViewerCallbacks;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceWebBridge extends PhotoViewerCallbacks {
    final ServiceHelperFragment host;

    ServiceWebBridge(ServiceHelperFragment host) {
        this.host = host;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onHide() {
        // Only sets the host's uploading flag.
        this.host.isUploading = true;
    }

    @Override
    public void onHideUrl(String message) {
        ToastUtils.showToastInContext(AppGlobals.appContext, message);
    }

    @Override
    public void onReset() {
        // The host's agent list is passed as a serializable extra, and the cast throws if that
        // list object is not Serializable.
        Intent intent = new Intent(this.host.getActivity(), ServiceCenterActivity.class);
        intent.putExtra("ServiceAgentInfo", (Serializable) this.host.agentList);
        this.host.getActivity().startActivity(intent);
    }

    @Override
    public void onShow() {
        LogUtil2.a("ServiceHelp", "backToHome");
        // Going back is posted to the web view so that it runs on the view's thread.
        this.host.webView.post(new GoBackRunnable(this));
    }

    @Override
    public void onShowUrl(String url) {
        // This path always turns EasyPhotos mode off before showing the picker.
        ServiceHelperFragment.useEasyPhotos = false;
        this.host.imagePicker = ImagePicker.getInstance();
        this.host.imagePicker.show(url, this.host.getActivity());
    }

    @Override
    public void onStart() {
        if (this.host.getActivity() != null) {
            this.host.getActivity().finish();
        }
    }

    @Override
    public void onStartUrl(String url) {
        // Loading the url runs on the UI thread, as web view calls require.
        this.host.getActivity().runOnUiThread(new LoadUrlRunnable(this, url));
    }

    @Override
    public void onStop() {
        Activity activity = this.host.getActivity();
        if (activity != null) {
            // The identity screen is started on the UI thread, using the activity captured above.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    AccountIdentityActivity.Companion.startActivity(activity);
                }
            });
        }

    }

    @Override
    public void onStopUrl(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String url = object.optString("url");
            // Type 1 selects EasyPhotos mode; any other or missing type clears it.
            if (object.optInt("type") == 1) {
                ServiceHelperFragment.useEasyPhotos = true;
            } else {
                ServiceHelperFragment.useEasyPhotos = false;
            }

            this.host.imagePicker = ImagePicker.getInstance();
            this.host.imagePicker.show(url, this.host.getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
