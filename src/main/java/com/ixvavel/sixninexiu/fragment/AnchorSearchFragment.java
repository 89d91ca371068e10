/*
 * Searches a list of anchors passed in through the activity's intent by nickname and shows the
 * matches in a list view. onCreateView reads the list into anchors and keeps a full copy in
 * hostList. initViews binds the list view to an adapter that holds the anchors list object itself.
 * Each text change then calls filterByNickName, which refills anchors from hostList and refreshes
 * the adapter. Item clicks, the enter key and the cancel text are handled by separate listener
 * classes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Anchor;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;

public class AnchorSearchFragment extends BaseSimpleBroadcastFragment {
    /**
     * The entries being shown. This same list object is the adapter's data, so changing it in
     * place changes what the list view shows once the adapter is notified.
     */
    ArrayList<Anchor> anchors;
    private AnchorAdapter adapter;
    private TextView cancelText;
    /**
     * The full unfiltered list, which every filter pass reads from; it is never narrowed itself.
     */
    private ArrayList<Anchor> hostList = new ArrayList<>();

    /**
     * Matches by case-sensitive substring, so an empty query keeps every anchor; for example "ab"
     * matches "xaby" but not "AB". It uses adapter, so it can only run after initViews has created
     * it.
     */
    final void filterByNickName(String newText) {
        anchors.clear();
        for (int index = 0; index < hostList.size(); index++) {
            if (hostList.get(index).getNickName().indexOf(newText) != -1) {
                anchors.add(hostList.get(index));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initViews(View convertView) {
        cancelText = (TextView) convertView.findViewById(R.id.tv_qx);
        ListView listView = (ListView) convertView.findViewById(R.id.shop_pop_listview);
        // Passing anchors itself rather than a copy is what lets filterByNickName update the shown
        // rows in place.
        adapter = new AnchorAdapter(getActivity(), anchors);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchConcernItemClickListener(this));
        EditText input = (EditText) convertView.findViewById(R.id.et_account);
        // setCompoundDrawables draws only a drawable whose bounds are set, so the icon is sized to
        // 40 by 40 pixels here and kept 10 pixels from the text.
        Drawable drawable = getResources().getDrawable(R.drawable.et_account_ico);
        drawable.setBounds(0, 0, 40, 40);
        input.setCompoundDrawables(drawable, null, null, null);
        input.setCompoundDrawablePadding(10);
        input.setOnKeyListener(new EnterKeyListener(this, input));
        cancelText.setOnClickListener(new BackClickListener(this));
        // The anchor list is filtered as the query changes.
        input.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                filterByNickName(s.toString());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // layout's root view.
        View view = inflater.inflate(R.layout.shop_noble_poplayout, null);
        // Expects the starting intent to carry a serialized ArrayList of Anchor under the key
        // HOST_LIST.
        anchors = (ArrayList<Anchor>) getActivity().getIntent().getExtras().getSerializable("HOST_LIST");
        // hostList is cleared first so that a repeated onCreateView does not add the anchors
        // twice. The copy has to exist before initViews, because every filter pass reads from it.
        hostList.clear();
        hostList.addAll(anchors);
        initViews(view);
        return view;
    }

    /**
     * Reads rows straight from the list it holds. getItemId returns the position, so an anchor's
     * id changes whenever the filter changes.
     */
    class AnchorAdapter extends BaseAdapter {
        ArrayList<Anchor> data = new ArrayList<>();
        Context context;

        public AnchorAdapter(Context context, ArrayList<Anchor> data) {
            this.context = context;
            this.data = data;
        }

        /**
         * Replaces the held list reference and then refreshes. Later edits to the old list no
         * longer reach this adapter.
         */
        public void setData(ArrayList<Anchor> array) {
            this.data = array;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int index) {
            return data.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            AnchorItemHolder holder;
            View itemView;
            // A new row is inflated and its four views are cached in a holder stored as the tag. A
            // recycled row gets its holder back from that tag.
            if (convertView == null) {
                holder = new AnchorItemHolder();
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.shop_nobel_host_popitem, null);
                holder.avatar = (ImageView) itemView.findViewById(R.id.noble_host_data_hostimage);
                holder.levelImage = (ImageView) itemView.findViewById(R.id.noble_host_data_levelimage);
                holder.nameText = (TextView) itemView.findViewById(R.id.noble_host_data_hostname);
                holder.roomIdText = (TextView) itemView.findViewById(R.id.noble_host_data_roomid);
                itemView.setTag(holder);
            } else {
                holder = (AnchorItemHolder) convertView.getTag();
                itemView = convertView;
            }
            // Every bound field is rewritten on each call, so a recycled row keeps nothing from
            // its previous anchor. For example, room id 1024 is displayed as "ID: 1024".
            ImageLoader.loadHeadImage(getActivity(), data.get(index).getHostImage(), holder.avatar);
            AppUtils.setHostLevelIcon(data.get(index).getCredit(), holder.levelImage);
            holder.nameText.setText(data.get(index).getNickName());
            holder.roomIdText.setText("ID: " + data.get(index).getRoomId());
            return itemView;
        }

        public ArrayList<Anchor> getData() {
            return data;
        }

        class AnchorItemHolder {
            ImageView avatar;
            TextView nameText;
            ImageView levelImage;
            TextView roomIdText;
        }
    }
}
