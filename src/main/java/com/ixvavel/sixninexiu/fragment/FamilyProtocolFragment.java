/*
 * Fragment that shows the family-creation protocol page, a bundled asset file, in a WebView under
 * a fixed title. The root view returned by BaseFragment.onCreateView is passed to initViews, which
 * binds the title and the WebView and then starts the page load. onCreate keeps the soft keyboard
 * hidden for the host window. onActivityCreated only defers to the base class.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

public class FamilyProtocolFragment extends BaseFragment {

    private WebView webView;
    private TextView titleView;

    private void initViews(View root) {
        titleView = (TextView) root.findViewById(R.id.title);
        titleView.setText("家族协议");
        webView = (WebView) root.findViewById(com.ixvavel.sixninexiu.R.id.family_protocol_webview);
        // JavaScript is enabled before loadUrl so that scripts in the asset page run when it
        // loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/family_create_protocol.html");

    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflated with no parent, so the layout root's layout parameters are not resolved against
        // a container.
        return inflater.inflate(com.ixvavel.sixninexiu.R.layout.family_protocol_layout, null);
    }

    @Override
    public String getFragmentTag() {
        return "创建家族协议";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null here, and the mode applies to the whole host window, not
        // only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        return view;
    }

}
