/*
 * Shows a family's wealth rankings on four pager tabs: day, week, month and super. onCreateView
 * creates listViews, then initViews reads the "fid" and "fbadge" arguments, inflates one ListView
 * per tab and wires the pager and tab strip. loadRankData then sends one request with the family
 * id, whose result goes to RankDataHandler with this fragment. parseRankData turns one JSON member
 * row into a Family entity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.bean.FamilyRankData;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.view.PagerTipsTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RankFamilyRichFragment extends BaseFragment {
    private PagerTipsTabStrip rankIndicator;
    private ViewPager rankPager;
    private TextView titleView;
    private String familyId;
    private String familyBadge;
    View loadingLayout;
    List<ListView> listViews;
    ListView dayListView, weekListView, monthListView, superListView;
    FamilyRankData rankData = new FamilyRankData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must exist before initViews, which adds the four list views to it.
        listViews = new ArrayList<ListView>();
        initViews(view);
        Log.i("getRankData","onCreateView");
        loadRankData("0");
        return view;
    }

    private void loadRankData(final String type) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        // The endpoint goes through DomainConfigManager.resolveUrl before the request is sent.
        String complete_url = DomainConfigManager.Companion.getInstance().resolveUrl("https://api.showhall.example/family/family/richRankInfo");
        NSRequestParams params = new NSRequestParams();
        params.put("fid",familyId);

        client.getWithParams(complete_url, params, new RankDataHandler(this));

    }

    /**
     * Serves the four prebuilt list views as pages. getCount's fixed 4 must match the sizes of
     * listViews and tabTitles. instantiateItem returns the view itself as the page key, which is
     * why isViewFromObject compares by identity.
     */
    private class TitlePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = listViews.get(position);
            container.addView(view,ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(listViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Same order as listViews: index 0 is the day board and index 3 the super board.
     */
    String[] tabTitles = {"日榜", "周榜", "月榜", "超级榜"};
    boolean dayLoaded = true;
    boolean weekLoaded = true;
    boolean monthLoaded = true;

    private void initViews(View view) {
        // Needs arguments; "fid" identifies the family in the request and "fbadge" prefixes the
        // title.
        Bundle bundle = this.getArguments();
        familyId = bundle.getString("fid");
        familyBadge = bundle.getString("fbadge");
        View pager_tab_strip = view.findViewById(R.id.line_shadow);
        pager_tab_strip.setVisibility(View.VISIBLE);
        loadingLayout = view.findViewById(com.ixvavel.xjj.R.id.loading_layout);
        // The loading layout starts hidden.
        loadingLayout.setVisibility(View.GONE);
        rankIndicator = (PagerTipsTabStrip) view.findViewById(R.id.family_rich_rank_indicator);
        rankPager = (ViewPager) view.findViewById(R.id.family_rich_rankviewpager);
        titleView = view.findViewById(com.ixvavel.sixninexiu.R.id.title);
        titleView.setText(familyBadge+"富豪榜");

        dayListView = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.family_rank_list, null);
        weekListView = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.family_rank_list, null);
        monthListView = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.family_rank_list, null);
        superListView = (ListView) LayoutInflater.from(getActivity()).inflate(R.layout.family_rank_list, null);
        listViews.add(dayListView);
        listViews.add(weekListView);
        listViews.add(monthListView);
        listViews.add(superListView);

        rankPager.setAdapter(new TitlePagerAdapter());

        rankIndicator.setShouldExpand(true);
        rankIndicator.setViewPager(rankPager);
        // Colors are passed as resource ids, not resolved color values.
        rankIndicator.setTabTextColors(R.color.public_selece_textcolor, R.color.family_tab_text_unselected);
        rankIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
        rankIndicator.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
        // Page changes from the tab strip go to FamilyRichTabPageChangeListener, which gets this
        // fragment.
        rankIndicator.setOnPageChangeListener(new FamilyRichTabPageChangeListener(this));
    }


    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.rank_family_rich, null);
    }

    @Override
    public String getFragmentTag() {
        return "家族富豪排行榜";
    }


    /**
     * The level comes from the nested "wlevel" object and the avatar from "headimage". If "wlevel"
     * is missing, getJSONObject throws before any setter runs, and an empty Family is returned.
     */
    public Family parseRankData(JSONObject json) {
        Log.i("getRankData","ParseRankData");
        Family entity = new Family();
        try {
            JSONObject wlevelObj = json.getJSONObject("wlevel");
            entity.setLevel(wlevelObj.optInt("level"));
            entity.setNickname(json.optString("nickname"));
            entity.setAvatar(json.optString("headimage"));
            entity.setIdentity(json.optString("identity"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return entity;
    }

    class RankItemHolder {
        TextView text;
    }

}
