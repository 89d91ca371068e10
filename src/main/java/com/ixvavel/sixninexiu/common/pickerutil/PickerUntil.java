/*
 * Shows the profile editor's pickers and reports every choice through one callback. Gender and
 * birthday need no data. The industry list comes from a configuration fetched over the network and
 * kept on a lazily created shared instance, and each PickerUntil made later copies it in its
 * constructor. The province and city tree is read again from an asset JSON file on each call.
 * Showing a picker needs an activity, so the shared holder returned by create(), which has none,
 * only loads and holds data. A location pick opens a second picker for the city from inside the
 * first picker's listener.
 */
package com.ixvavel.sixninexiu.common.pickerutil;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.GetPersonConfigResultInfo;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Pickers of the profile editor: birthday, gender, home province and city, industry. The result
 * goes to OnContentClickCallback as (type, value, shown text): 1 gender, 2 industry (id, name),
 * 3 location (province, city), 4 birthday.
 */
public class PickerUntil {

    public interface OnContentClickCallback {
        void onContentTypeClick(int type, String value, String text);
    }

    private static final String CONFIG_URL = "https://api.liveshow.example/user/getPersonConfig";
    private static final String CITY_FILE = "province.json";
    /**
     * The list index is the gender code: the picker position chosen is sent back as the value, so
     * this order must match the codes the profile uses.
     */
    private static final List<String> GENDERS = Arrays.asList("保密", "男", "女");

    /**
     * Created lazily by create() with no activity. Its mLabelInfo outlives any single editor
     * screen and seeds every instance built afterwards.
     */
    private static PickerUntil instance;

    /** The label/industry configuration, loaded by initJobData; null until it arrives. */
    public GetPersonConfigResultInfo mLabelInfo;

    private Activity activity;
    private OnContentClickCallback callback;

    /**
     * Copies the configuration the shared instance already holds, so a new editor can open the
     * industry picker without another request. The activity may be null; then every show method
     * returns without showing anything.
     */
    public PickerUntil(Activity activity) {
        this.activity = activity;
        if (instance != null) {
            this.mLabelInfo = instance.mLabelInfo;
        }
    }

    /**
     * The shared holder of the loaded configuration.
     */
    public static synchronized PickerUntil create() {
        if (instance == null) {
            instance = new PickerUntil(null);
        }
        return instance;
    }

    public void setOnContentTypeClickCallback(OnContentClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Loads the label and industry configuration; with show set, opens the industry picker once
     * it has arrived.
     */
    public void initJobData(final boolean show, final String tradeId, final String tradeName) {
        // The request carries no parameters. onFailure does nothing, so mLabelInfo keeps its
        // previous value and a later showJobPicker with an empty list asks again.
        SixNineClient.getInstance().getAsync(CONFIG_URL, new NSRequestParams(), new GsonResponseHandler<GetPersonConfigResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse, GetPersonConfigResultInfo json) {
                // A response without data is dropped before it can replace a configuration loaded
                // earlier.
                if (json == null || json.getData() == null) {
                    return;
                }
                mLabelInfo = json;
                // Stored on both this instance and the shared one, so editor screens created later
                // get it through the constructor.
                create().mLabelInfo = json;
                // show is set when showJobPicker found no data and started this load; the picker
                // then opens once the data arrives, with the same id and name to preselect.
                if (show) {
                    showJobPicker(tradeId, tradeName);
                }
            }

            @Override
            public void onFailure(int statusCode, String rawJsonData) {
            }
        });
    }

    public void showDatePicker(String birthday) {
        if (activity == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // birthday is expected as "yyyy-MM-dd": "1995-07-03" sets year 1995, month index 6 and day
        // 3, because Calendar months start at 0. All three numbers are parsed before set runs, so
        // a missing part or non-numeric text throws first and leaves today's date.
        if (!TextUtils.isEmpty(birthday)) {
            String[] parts = birthday.split("-");
            try {
                calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            // The month goes back to 1-based and is zero-padded: year 1995, month 6, day 3 gives
            // "1995-07-03". Value and shown text are the same string.
            String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
            notifyResult(4, date, date);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Days after today cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * genderCode: 0 secret, 1 male, 2 female.
     */
    public void showGenderPicker(int genderCode) {
        // Choosing the third entry sends value "2" with that entry's label as text. A genderCode
        // outside 0..2 is clamped by showPicker.
        showPicker(new ArrayList<>(GENDERS), genderCode, (options1, options2, options3, v) ->
                notifyResult(1, String.valueOf(options1), GENDERS.get(options1)));
    }

    public void showJobPicker(String tradeId, String tradeName) {
        final List<LabelBean> trades = getTrades();
        // With no industry list, a load starts only when neither this instance nor the shared one
        // has a configuration. If a configuration exists but lacks a 行业 or 职业 group, nothing opens
        // and nothing is requested.
        if (trades.isEmpty()) {
            if (mLabelInfo == null && create().mLabelInfo == null) {
                initJobData(true, tradeId, tradeName);
            }
            return;
        }
        // The last entry matching either the id or the name wins; with no match the first entry is
        // preselected.
        int selected = 0;
        for (int i = 0; i < trades.size(); i++) {
            if (TextUtils.equals(trades.get(i).getId(), tradeId) || TextUtils.equals(trades.get(i).getName(), tradeName)) {
                selected = i;
            }
        }
        // The chosen entry's id is sent as the value and its name as the text.
        showPicker(trades, selected, (options1, options2, options3, v) ->
                notifyResult(2, trades.get(options1).getId(), trades.get(options1).getName()));
    }

    /**
     * Picks the province, then the city within it.
     */
    public void showLocationPicker(String province, final String city) {
        // Expected shape: an array of provinces, each an object with "name" and a "city" array of
        // objects with "name". A missing or invalid file gives an empty array, and the method
        // returns before any picker shows.
        final JSONArray provinces = readCities();
        final List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < provinces.length(); i++) {
            // A non-object entry still takes a slot with an empty name, so names stays
            // index-aligned with provinces.
            String name = provinces.optJSONObject(i) == null ? "" : provinces.optJSONObject(i).optString("name");
            if (TextUtils.equals(name, province)) {
                selected = i;
            }
            names.add(name);
        }
        if (names.isEmpty()) {
            return;
        }
        // options1 indexes both names and provinces, which were filled in the same order.
        showPicker(names, selected, (options1, options2, options3, v) -> {
            final String provinceName = names.get(options1);
            JSONArray cityArray = provinces.optJSONObject(options1).optJSONArray("city");
            final List<String> cities = new ArrayList<>();
            int citySelected = 0;
            // A province without a "city" array leaves cities empty.
            for (int i = 0; cityArray != null && i < cityArray.length(); i++) {
                JSONObject item = cityArray.optJSONObject(i);
                String name = item == null ? "" : item.optString("name");
                if (TextUtils.equals(name, city)) {
                    citySelected = i;
                }
                cities.add(name);
            }
            // A province with no cities reports the province as both value and text, and no second
            // picker opens.
            if (cities.isEmpty()) {
                notifyResult(3, provinceName, provinceName);
                return;
            }
            // The value stays the province and the text is the chosen city, so the callback gets
            // (province, city).
            showPicker(cities, citySelected, (c1, c2, c3, v2) -> notifyResult(3, provinceName, cities.get(c1)));
        });
    }

    /**
     * selected is clamped into 0..size-1: 5 with three items becomes 2, and -1 becomes 0. With no
     * activity or an empty list nothing shows and the callback never fires.
     */
    private <T> void showPicker(List<T> items, int selected, OnOptionsSelectListener listener) {
        if (activity == null || items.isEmpty()) {
            return;
        }
        OptionsPickerView<T> picker = new OptionsPickerBuilder(activity, listener).build();
        picker.setPicker(items);
        picker.setSelectOptions(Math.max(0, Math.min(selected, items.size() - 1)));
        picker.show();
    }

    /**
     * The industry entries of the configuration (the group named 行业 or 职业).
     */
    private List<LabelBean> getTrades() {
        // This instance's copy is preferred; the shared instance is the fallback.
        GetPersonConfigResultInfo info = mLabelInfo != null ? mLabelInfo : create().mLabelInfo;
        if (info != null && info.getData() != null) {
            // The first group named 行业 or 职业 with a non-null list is used; later groups are not
            // looked at.
            for (GetPersonConfigResultInfo.PersonConfigInfo group : info.getData()) {
                if (group != null && group.getList() != null
                        && (TextUtils.equals(group.getName(), "行业") || TextUtils.equals(group.getName(), "职业"))) {
                    return group.getList();
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * The file is read on every call and not cached; any parse error gives an empty array instead
     * of an exception.
     */
    private JSONArray readCities() {
        try {
            return new JSONArray(GetJsonDataUtil.getJson(AppGlobals.appContext, CITY_FILE));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Without a callback the choice is dropped.
     */
    private void notifyResult(int type, String value, String text) {
        if (callback != null) {
            callback.onContentTypeClick(type, value, text);
        }
    }
}
