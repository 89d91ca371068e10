/*
 * Shows a family's member list in a sticky-header list view and loads the members from a remote
 * endpoint one page at a time. onCreateView takes the root view from the base fragment, then binds
 * the views and reads the current user. onActivityCreated then reads the family id from the "fid"
 * argument and requests page 0, so the arguments must carry "fid". Responses go to
 * FamilyMemberResponseHandler and scroll events go to FamilyMemberScrollListener. Both are handed
 * this fragment, so its package-visible fields such as page, hasMore, familyId, the adapter, the
 * list view and the loading layout are reachable from them.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.view.sticklistheaders.StickyListHeadersListView;

public class FamilyMemberFragment extends BaseBroadcastFragment implements View.OnClickListener {
    private static final String TAG = "FamilyMemberFragment";
    FamilyMemberAdapter memberAdapter;
    View loadingLayout;
    String familyId;

    private TextView searchView;

    private NSAsyncHttpClient requestClient;

    private UserBase userBase;
    boolean hasMore;
    private View rootView3;
    private TextView titleView;

    /**
     * 数据
     */
    int page = 0;

    private LinearLayout searchLayout;
    StickyListHeadersListView listView;
    private TextView tipView;
    /**
     * Created in the field initializer, before any view exists, and attached to the list in
     * bindViews.
     */
    private AbsListView.OnScrollListener scrollListener = new FamilyMemberScrollListener(this);

    private void initData() {
        // page is reset to 0 before the first request, so a repeated initData starts again from
        // the first page.
        page = 0;
        requestClient = NSAsyncHttpClient.getInstance();
        // getArguments() must be non-null here; a missing "fid" key yields a null family id.
        familyId = getArguments().getString("fid");
        loadMembers(page, familyId, false);
    }

    /**
     * Sends the family id and page as strings, and adds the token only when bindViews found a
     * signed-in user. The clear flag is handed to the response handler unchanged.
     */
    final void loadMembers(int page, String familyId,  boolean clear) {
        NSRequestParams params = new NSRequestParams();
        params.put("fid", familyId);
        params.put("page", String.valueOf(page));
        if (userBase != null)
            params.put("token", userBase.getToken());
        requestClient.getWithParams("https://api.live-service.example/family/family/getFamilyMember",
                params, new FamilyMemberResponseHandler(this, clear));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Loading starts here, after onCreateView has bound the views and read the current user,
        // so the first request can carry the token.
        initData();
    }

    @Override
    public void onClick(View v) {
        // The search page is opened in SubPageActivity with the search fragment class and the same
        // family id wrapped in a bundle under the "bundle" extra.
        if (v.getId() == R.id.family_search) {// 搜索按钮
            Log.i(TAG, "family_search_btn");

            if (getActivity() != null) {
                Intent i = new Intent(getActivity(), SubPageActivity.class);
                i.putExtra("CLASSFRAMENT", FamilyMemberSearchFragment.class);
                Bundle b = new Bundle();
                b.putString("fid", familyId);
                i.putExtra("bundle", b);
                getActivity().startActivity(i);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView3 = super.onCreateView(inflater, container, savedInstanceState);
        bindViews(rootView3);
        return rootView3;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // rootView3 is set in onCreateView; the cached root is detached from any parent it still
        // has.
        ViewGroup parent = (ViewGroup) rootView3.getParent();
        if (parent != null) {
            parent.removeView(rootView3);
        }
    }

    private void bindViews(View rootView3) {
        // The current user is read once, at view creation; a later sign-in or sign-out is not seen
        // by loadMembers until the view is created again.
        userBase = AppGlobals.currentUser;
        titleView = (TextView) rootView3.findViewById(com.ixvavel.sixninexiu.R.id.title);
        titleView.setText(R.string.family_member_title);
        rootView3.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);

        searchView = (TextView) rootView3.findViewById(R.id.family_search);
        searchView.setOnClickListener(this);
        searchLayout = (LinearLayout) rootView3.findViewById(R.id.family_search_ll);
        // The search row starts hidden even though its button already has a click listener.
        searchLayout.setVisibility(View.GONE);
        // The loading layout id comes from a different R class than the other views in this
        // method.
        loadingLayout = rootView3.findViewById(com.ixvavel.xjj.R.id.loading_layout);
        listView = (StickyListHeadersListView) rootView3.findViewById(R.id.lv_content);
        listView.setDividerHeight(0);
        listView.setOnScrollListener(scrollListener);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.family_member_layout, null);
    }
}
