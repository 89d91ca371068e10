/*
 * On a click, reads the number shown in numberView and uses it as an index into numberTexts to set
 * the new text. It then tells the adapter that the count changed for this prop.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.MyProps;

/**
 * 背包
 */

class PropClickListener implements View.OnClickListener {
    final MyProps props;
    final MyPropsRvAdapter adapter;


    PropClickListener(MyPropsRvAdapter myPropsRvAdapter, MyProps myProps) {
        super();
        adapter = myPropsRvAdapter;
        props = myProps;
    }

    @Override
    public void onClick(View view) {
        // The shown text must be a plain integer; otherwise parseInt throws NumberFormatException.
        int num = Integer.parseInt(adapter.numberView.getText() + "");
        if(adapter.tabIndex==0){
            // Tab 0 accepts numbers below 12 and the other tabs accept numbers below 2. Example: a
            // shown 3 on tab 0 sets the text to entry 3 of numberTexts.
            if (num < 12) {
                if (adapter.numberTexts.size() > num) {
                    adapter.numberView.setText(adapter.numberTexts.get(num));
                }
                adapter.onNumberChanged(props);
            }
        }else{
            if (num < 2) {
                adapter.numberView.setText(adapter.numberTexts.get(num));
                adapter.onNumberChanged(props);
            }
        }
    }
}
