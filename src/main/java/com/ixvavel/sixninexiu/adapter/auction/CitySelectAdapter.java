/*
 * Feeds a list view of county beans, showing each area name under a one-letter index taken from
 * the first character of its pinyin. getView reuses inflated rows through a tag-held
 * CityViewHolder and shows the index only when the letter differs from the previous row's. The
 * list therefore reads as alphabetical groups only if the data already arrives sorted by pinyin. A
 * tap on a row's content goes through CityClickListener to the function stored in
 * onCityClickListener.
 */
package com.ixvavel.sixninexiu.adapter.auction;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AuctionCountyBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CitySelectAdapter extends BaseAdapter {
    private Context context;
    private List<? extends AuctionCountyBean> cities;
    /**
     * Package-visible so CityClickListener can read it; while null, row taps do nothing.
     */
    Function1<AuctionCountyBean, Unit> onCityClickListener;


    public CitySelectAdapter(Context context, List<? extends AuctionCountyBean> cities) {
        this.context = context;
        this.cities= cities;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero, so getView and getItem are never asked for a row of
        // it.
        return cities != null && cities.size() != 0 ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No bounds check; positions must be below getCount.
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder = null;
        String word = "";
        AuctionCountyBean city = cities.get(position);

        // Inflates and caches the child views only for a new row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new CityViewHolder();
            convertView = View.inflate(context, R.layout.item_auction_select_city, null);
            viewHolder.nameIndex = (TextView) convertView.findViewById(R.id.quick_index);
            viewHolder.cityName = (TextView) convertView.findViewById(R.id.city_name);
            viewHolder.content = (LinearLayout) convertView.findViewById(R.id.simple_content);
            viewHolder.titleView = convertView.findViewById(R.id.v_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }
        // Every city needs a non-empty pinyin, since charAt(0) on an empty string throws.
        word = city.getPinyin().charAt(0) + "";
        // Example: "beijing" at row 0 shows the index "b"; "baoding" at row 1 has the same first
        // letter, so its index is hidden and the title view is shown instead.
        if (position > 0) {
            /*判断上一个item和当前item是否一致 相同只显示一个*/
            String pre_word = cities.get(position - 1).getPinyin().charAt(0) + "";
            // Both visibilities are set in every branch because a recycled row may keep the state
            // of the row it showed before.
            if (TextUtils.equals(word, pre_word)) {
                viewHolder.nameIndex.setVisibility(View.GONE);
                viewHolder.titleView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nameIndex.setVisibility(View.VISIBLE);
                viewHolder.titleView.setVisibility(View.GONE);
                viewHolder.nameIndex.setText(word);
            }
        } else {
            viewHolder.nameIndex.setVisibility(View.VISIBLE);
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.nameIndex.setText(word);
        }
        viewHolder.cityName.setText(city.getAreaName());
        // The listener is replaced on each bind so a recycled row does not report the city it
        // showed earlier.
        viewHolder.content.setOnClickListener(new CityClickListener(this, city));
        return convertView;
    }

    /**
     * Only swaps the reference; rows redraw with the new list after notifyDataSetChanged is
     * called.
     */
    public void setCities(List<? extends AuctionCountyBean> cities) {
        this.cities = cities;
    }



    class CityViewHolder {
        TextView nameIndex;
        TextView cityName;
        LinearLayout content;
        View titleView;
    }

    public Function1 getOnCityClickListener() {
        return onCityClickListener;
    }

    public void setOnCityClickListener(Function1 onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }
}
