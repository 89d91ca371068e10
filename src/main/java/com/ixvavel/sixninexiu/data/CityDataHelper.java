package com.ixvavel.sixninexiu.data;

import android.content.Context;

import com.ixvavel.sixninexiu.common.pickerutil.GetJsonDataUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The city names of the bundled province/city list (assets province.json, the file the profile
 * pickers read): every city of every province, in file order.
 */
public class CityDataHelper {

    private static final String CITY_FILE = "province.json";

    private final Context context;
    private ArrayList<String> cityNames;

    public CityDataHelper(Context context) {
        this.context = context;
    }

    /** Read once; an unreadable file gives an empty list. */
    public ArrayList<String> getCityNames() {
        if (cityNames == null) {
            cityNames = new ArrayList<>();
            try {
                JSONArray provinces = new JSONArray(GetJsonDataUtil.getJson(context, CITY_FILE));
                for (int i = 0; i < provinces.length(); i++) {
                    JSONObject province = provinces.optJSONObject(i);
                    JSONArray cities = province == null ? null : province.optJSONArray("city");
                    for (int j = 0; cities != null && j < cities.length(); j++) {
                        JSONObject city = cities.optJSONObject(j);
                        if (city != null) {
                            cityNames.add(city.optString("name"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cityNames;
    }

    /** Drops the loaded names. */
    public void close() {
        cityNames = null;
    }
}
