/*
 * Lists cities under an A–Z quick index bar and locates the user's current province with the Baidu
 * location SDK. onViewCreated loads city names from CityDataHelper into QuickData items, and
 * initData sorts them and attaches the adapter. The index bar and scroll listener feed
 * showLocationHint, which shows a letter briefly. Tapping the city or relocate text requests
 * location permission before a fresh LocationClient is started. On the first fix with a province,
 * the listener stores it globally, broadcasts a region change, posts an event and finishes the
 * activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.QuickIndexAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.audio.AudioHelperStub;
import com.ixvavel.sixninexiu.bean.QuickData;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.data.CityDataHelper;
import com.ixvavel.sixninexiu.view.QuickIndexbarView;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class CityPickerFragment extends BaseBroadcastFragment implements View.OnClickListener {

    ListView listView;
    QuickIndexbarView indexBar;
    TextView indexWordText;
    /**
     * City names read from CityDataHelper in onViewCreated; they are the source for datas.
     */
    private ArrayList<String> cityNames;
    String selectedCity;
    private TextView showCityText, relocateText;
    public LocationClient locationClient;
    public CityLocationListener locationListener;
    private CityDataHelper cityDataHelper;
    private ProgressBar progressBar;
    /**
     * A Handler created without a looper argument binds to the looper of the thread that builds
     * the fragment; it is used only for the delayed hiding of the index letter.
     */
    private Handler handler = new Handler();
    String[] indexWords = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y","Z"};
    /**
     * Holds one QuickData per city name, is rebuilt on every onViewCreated, and is sorted by
     * QuickData's natural ordering before the adapter gets it.
     */
    ArrayList<QuickData> datas = new ArrayList<>();

    /**
     * Needs locationClient to be assigned already. It asks for high-accuracy mode, GCJ-02
     * coordinates, a fix every 5000 ms and an address lookup, so fixes carry a province.
     */
    private void configureLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    /**
     * Unregisters and stops any previous client first so that only one client reports to this
     * fragment. While the new client searches, the progress bar replaces the city text.
     */
    final void startLocation() {
        if (locationClient != null) {
            if (locationListener != null)
                locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        locationClient = new LocationClient(AppGlobals.appContext);
        locationListener = new CityLocationListener();
        locationClient.registerLocationListener(locationListener);
        configureLocationOption();
        if (!locationClient.isStarted()) {
            locationClient.start();
            progressBar.setVisibility(View.VISIBLE);
            showCityText.setVisibility(View.GONE);
        }
    }

    private void relocate() {
        // Location only starts through the permission manager; the listener it receives is handed
        // this fragment.
        AppPermissionManager.getInstance().requestLocationForFragment(this,
                new LocationPermissionGrantedListener(this));
    }

    private void initData() {
        indexBar.setmTouchIndexListener(new IndexBarListener(this));
        listView.setOnScrollListener(new PinyinScrollListener(this));
        // Sets the JDK switch for the legacy merge sort, which does not raise TimSort's
        // "comparison method violates its general contract" error when a comparator is
        // inconsistent.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(datas);
        // The adapter is attached only while an activity is present; otherwise the list stays
        // without an adapter.
        if (getActivity() != null) {
            QuickIndexAdapter mQuickIndexAdapter = new QuickIndexAdapter(getActivity(), datas);
            listView.setAdapter(mQuickIndexAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the relocate text and the current-city text trigger the same permission request and
        // then a new location run.
        switch (v.getId()) {

            case R.id.again_location_tv://重新定位
                relocate();
                break;
            case R.id.show_city_tv:
                relocate();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so the views are looked up and the listeners attached only the first
        // time a view is created.
        if (this.rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            // Returns no view when the fragment is not attached to an activity.
            if (getActivity() == null)
                return null;
            ((TextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.title)).setText("更改城市");
            showCityText = (TextView) rootView.findViewById(R.id.show_city_tv);
            showCityText.setOnClickListener(this);
            relocateText = (TextView) rootView.findViewById(R.id.again_location_tv);
            relocateText.setOnClickListener(this);
            indexBar = (QuickIndexbarView) rootView.findViewById(R.id.quick_indexbar_view);
            listView = (ListView) rootView.findViewById(R.id.quick_listview_noSwipe);
            indexWordText = (TextView) rootView.findViewById(R.id.index_word);
            progressBar = (ProgressBar) rootView.findViewById(R.id.loading_morepage_progress);
            // The progress bar stays hidden until startLocation begins a search.
            progressBar.setVisibility(View.GONE);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.cityDataHelper != null) {
            cityDataHelper.close();
        }
    }

    @Override
    public void onDestroyView() {
        // Location updates are stopped with the view because the listener writes to the progress
        // bar and the city text.
        super.onDestroyView();
        if (locationClient != null && locationListener != null)
            locationClient.unRegisterLocationListener(locationListener);
        if (locationClient != null)
            locationClient.stop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any helper left from an earlier view is closed before a new one is opened, so recreating
        // the view leaves only one helper open.
        if (cityDataHelper != null) {
            cityDataHelper.close();
        }
        cityDataHelper = new CityDataHelper(getActivity());
        cityNames = this.cityDataHelper.getCityNames();
        datas.clear();
        // Items are added in the order the helper returns the names; initData then sorts them.
        for (int i = 0; i < cityNames.size(); i++) {
            datas.add(new QuickData(cityNames.get(i)));
        }

        initData();
    }

    /**
     * Shows the touched index letter and restarts a 500 ms timer that hides it. Removing the
     * pending callbacks makes rapid changes hide the letter 500 ms after the last one; for
     * example, letters shown at 0 ms and 300 ms hide at 800 ms.
     */
    protected void showLocationHint(String pinyinStr) {
        indexWordText.setVisibility(View.VISIBLE);
        indexWordText.setText(pinyinStr);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new IndexWordHideRunnable(this), 500L);
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.ns_anchor_city_position, null, false);
    }

    @Override
    public String getFragmentTag() {
        return "城市选择";
    }

    public  class CityLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtil2.logWithTag("ZalvoTiaLocationListener : ", "location");

            // This failure case covers a null location, an empty province or a detached fragment.
            // The client is not stopped here, so later periodic fixes, every 5000 ms, can still
            // succeed.
            if (bdLocation == null || TextUtils.isEmpty(bdLocation.getProvince()) || getActivity() == null) {
                progressBar.setVisibility(View.GONE);
                showCityText.setVisibility(View.VISIBLE);
                showCityText.setText("定位失败");
                return;
            }
            if(bdLocation.getProvince()!=null){
                String province = bdLocation.getProvince();
                showCityText.setVisibility(View.VISIBLE);
                showCityText.setText(province);
                progressBar.setVisibility(View.GONE);
                ZalvoTiaApplication.province = province;
                ZalvoTiaApplication.hasLocatedNearby = true;
                ToastUtils.showToastWithContext(getActivity(), "定位成功" + province);
                // Stops the client after the first good fix. Then it publishes the province by
                // broadcast and by EventBus and finishes the hosting activity, which closes the
                // picker.
                locationClient.stop();
                Bundle bundle = new Bundle();
                bundle.putString("province", province);
                BroadcastHelper.getInstance().sendBroadcast("action_change_region", bundle);
                EventBus.getDefault().post(new AudioHelperStub());
                getActivity().finish();
            }
        }
    }
}
