package com.ixvavel.sixninexiu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvavel.sixninexiu.bean.CallBack;

import java.util.List;

/**
 * List of the groups a prop can be used in; a tap reports the name and its position.
 */
class PropsDialog extends Dialog {

    PropsDialog(Context context, List<String> options, CallBack callBack) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        listView.setOnItemClickListener((parent, view, position, id) -> callBack.doClick(options.get(position), position));
        setContentView(listView);
    }
}
