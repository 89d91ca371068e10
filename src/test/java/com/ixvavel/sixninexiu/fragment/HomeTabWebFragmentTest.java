/*
 * Adds HomeTabWebFragment to a bare activity with the arguments an H5 hall tab gets. Through
 * Robolectric's ShadowWebView it checks that the tab URL was loaded and that a JavaScript
 * interface named "myFun" was registered. It then calls the fragment's WebViewClient
 * onPageFinished by hand and checks that the loading bar is gone.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import com.ixvavel.sixninexiu.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** An H5 hall tab (tag 107) loads its page with the app's JS bridge and drops the loading bar once loaded. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabWebFragmentTest {

    @Test
    public void loadsTheTabPageWithTheBridge() {
        String url = "https://www.live.example/activity/tab/index.html";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTabWebFragment fragment = new HomeTabWebFragment();
        Bundle args = new Bundle();
        args.putInt("hallTagID", 107);
        args.putInt("isTransparent", 0);
        args.putString("h5Url", url);
        args.putInt("page_position", 2);
        fragment.setArguments(args);
        // commitNow creates the fragment's view at once, so webView and the loading bar exist by
        // the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView web = fragment.webView;
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertNotNull(shadow.getJavascriptInterface("myFun"));
        View loading = fragment.getView().findViewById(R.id.pb_loading);

        // The shadow web view loads no real page, so the fragment's own client callback is called
        // directly to stand for the page finishing.
        shadow.getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
