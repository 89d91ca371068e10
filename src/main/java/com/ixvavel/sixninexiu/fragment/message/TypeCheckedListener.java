/*
 * Maps the checked radio button in the filter popup to a notice type and asks the fragment to
 * reload with it. All maps to 0, and like, attention, comment and share map to the adapter's like,
 * text, plain and share constants. The popup is dismissed after every change, including an id that
 * no case matches, which loads nothing.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.widget.RadioGroup;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicNoticeAdapter;
import com.ixvavel.sixninexiu.view.PopupWindowHelper;

class TypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final DynamicNoticeFragment fragment;
    final PopupWindowHelper popup;

    TypeCheckedListener(DynamicNoticeFragment dynamicNoticeFragment, PopupWindowHelper popup) {
        this.fragment = dynamicNoticeFragment;
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.rb_dynamic_all:
                fragment.loadMessages(0);
                break;
            case R.id.rb_dynamic_like:
                fragment.loadMessages(DynamicNoticeAdapter.Companion.getTypeLike());
                break;
            case R.id.rb_dynamic_attention:
                fragment.loadMessages(DynamicNoticeAdapter.Companion.getTypeText());
                break;
            case R.id.rb_dynamic_comment:
                // The plain filter also takes in system notices when NoticeListCallback processes
                // the messages.
                fragment.loadMessages(DynamicNoticeAdapter.Companion.getTypePlain());
                break;
            case R.id.rb_dynamic_share:
                fragment.loadMessages(DynamicNoticeAdapter.Companion.getTypeShare());
                break;
        }
        popup.dismiss();
    }

}
