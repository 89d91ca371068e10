/*
 * Applies a picker selection to EditUserInfoFragment's profile form, choosing the field by type: 1
 * sets the gender view, 2 the industry view, 3 the position view and 4 the birthday view. Each
 * branch sets the view's text and switches it to the selected text colour. Types 2 and 3 also
 * store the picked values in fields of the fragment; any other type changes nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.pickerutil.PickerUntil;

class FilterPickerCallback implements PickerUntil.OnContentClickCallback {
    final EditUserInfoFragment owner;

    FilterPickerCallback(EditUserInfoFragment fragment) {
        this.owner = fragment;
    }

    @Override // com.ixvavel.sixninexiu.common.pickerutil.PickerUntil.OnContentClickCallback
    public void onContentTypeClick(int type, String value, String text) {
        // Returns before touching any view when the fragment has no activity, since getColor needs
        // it as the context.
        if (this.owner.getActivity() == null) {
            return;
        }
        if (type == 1) {
            // Only the display text is used here; value is discarded, as it is for type 4.
            this.owner.genderView.setText(text);
            this.owner.genderView.setTextColor(ContextCompat.getColor(this.owner.getActivity(), R.color.hall_tab_selece_textcolor));
        } else if (type == 2) {
            // value is kept as the id and text as the display name.
            this.owner.tradeId = value;
            this.owner.tradeName = text;
            this.owner.industryView.setText(text);
            this.owner.industryView.setTextColor(ContextCompat.getColor(this.owner.getActivity(), R.color.hall_tab_selece_textcolor));
        } else if (type == 3) {
            this.owner.province = value;
            this.owner.city = text;
            // When both parts are equal only one is shown: value "A" and text "A" give "A", while
            // value "A" and text "B" give "A B".
            if (TextUtils.equals(value, text)) {
                this.owner.positionView.setText(value);
            } else {
                this.owner.positionView.setText(String.format("%s %s", value, text));
            }
            this.owner.positionView.setTextColor(ContextCompat.getColor(this.owner.getActivity(), R.color.hall_tab_selece_textcolor));
        } else if (type == 4) {
            this.owner.birthdayView.setText(text);
            this.owner.birthdayView.setTextColor(ContextCompat.getColor(this.owner.getActivity(), R.color.hall_tab_selece_textcolor));
        }
    }
}
