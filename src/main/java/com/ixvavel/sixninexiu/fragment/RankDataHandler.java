/*
 * Fetches the family wealth rankings for RankFamilyRichFragment and fills up to four lists: day,
 * week, month and an all-time "richAll" list. Each array in the reply's data object is parsed
 * entry by entry through the fragment's parseRankData. The result is stored in the shared rankData
 * and bound to its own list view through a new FamilyRichRankAdapter. The loading layout shown in
 * onStart is hidden again whether the request succeeds or fails.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.FamilyRichRankAdapter;
import com.ixvavel.sixninexiu.bean.Family;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RankDataHandler extends TextHttpResponseHandler {
    private final RankFamilyRichFragment owner;

    RankDataHandler(RankFamilyRichFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading layout is hidden in onSuccess and in onFailure.
        owner.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        owner.loadingLayout.setVisibility(View.GONE);
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // getJSONObject throws when "data" is absent or not an object, and the catch below
                // then drops the whole reply, leaving every list and rankData as they were.
                JSONObject object = jsonObject.getJSONObject("data");
                boolean richDay = object.optBoolean("richDay");
                boolean richWeek = object.optBoolean("richWeek");
                boolean richMonth = object.optBoolean("richMonth");
                if (object != null) {
                    ArrayList<Family> day_list = new ArrayList<>();
                    ArrayList<Family> week_list = new ArrayList<>();
                    ArrayList<Family> month_list = new ArrayList<>();
                    // Every reply gets four new lists, so repeated loads never stack entries onto
                    // older results.
                    ArrayList<Family> all_list = new ArrayList<>();
                    // A missing key leaves that period's previous list and adapter in place.
                    if (object.has("richDay")) {
                        // Sections run in the order day, week, month, all, and a malformed entry
                        // throws out of the whole try. For example, a bad week entry leaves the
                        // day list updated while week, month and all stay unchanged.
                        JSONArray richDay_new = object.getJSONArray("richDay");
                        for (int j = 0; j < richDay_new.length(); j++) {
                            JSONObject jsonObject_richDay = richDay_new.getJSONObject(j);
                            Family richList = owner.parseRankData(jsonObject_richDay);
                            day_list.add(richList);
                        }
                        // The list and a new adapter are set once the loop ends, so the view's
                        // adapter covers all parsed entries.
                        owner.rankData.setDay(day_list);
                        // Adapters are only built while the fragment has an activity; rankData is
                        // updated either way.
                        if (owner.getActivity() != null) {
                            // The day adapter gets a new ArrayList copied from rankData's day
                            // list, while the week, month and all adapters receive the getter's
                            // result directly.
                            FamilyRichRankAdapter mAdapter = new FamilyRichRankAdapter(owner.getActivity(), new ArrayList<>(owner.rankData.getDay()));
                            owner.dayListView.setAdapter(mAdapter);
                        }
                    }
                    if (object.has("richWeek")) {
                        JSONArray richWeek_new = object.getJSONArray("richWeek");
                        for (int j = 0; j < richWeek_new.length(); j++) {
                            JSONObject jsonObject_richWeek = richWeek_new.getJSONObject(j);
                            Family richList = owner.parseRankData(jsonObject_richWeek);
                            week_list.add(richList);
                        }
                        owner.rankData.setWeek(week_list);
                        if (owner.getActivity() != null) {
                            FamilyRichRankAdapter mAdapter = new FamilyRichRankAdapter(owner.getActivity(), owner.rankData.getWeek());
                            owner.weekListView.setAdapter(mAdapter);
                        }
                    }
                    if (object.has("richMonth")) {
                        JSONArray richWeek_new = object.getJSONArray("richMonth");
                        for (int j = 0; j < richWeek_new.length(); j++) {
                            JSONObject jsonObject_richWeek = richWeek_new.getJSONObject(j);
                            Family richList = owner.parseRankData(jsonObject_richWeek);
                            month_list.add(richList);
                        }
                        owner.rankData.setMonth(month_list);
                        if (owner.getActivity() != null) {
                            FamilyRichRankAdapter mAdapter = new FamilyRichRankAdapter(owner.getActivity(), owner.rankData.getMonth());
                            owner.monthListView.setAdapter(mAdapter);
                        }
                    }
                    // The all-time list follows the same pattern but is shown in superListView.
                    if (object.has("richAll")) {
                        Log.i("getRankData", "超级榜数据");
                        JSONArray richWeek_new = object.getJSONArray("richAll");
                        for (int j = 0; j < richWeek_new.length(); j++) {
                            JSONObject jsonObject_richWeek = richWeek_new.getJSONObject(j);
                            Family richList = owner.parseRankData(jsonObject_richWeek);
                            all_list.add(richList);
                        }
                        owner.rankData.setAll(all_list);
                        if (owner.getActivity() != null) {
                            FamilyRichRankAdapter mAdapter = new FamilyRichRankAdapter(owner.getActivity(), owner.rankData.getAll());
                            owner.superListView.setAdapter(mAdapter);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        // Hiding the loader here pairs with onStart; the lists and rankData keep their previous
        // contents on failure.
        owner.loadingLayout.setVisibility(View.GONE);
    }
}
