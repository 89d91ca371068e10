/*
 * Checks and saves six family honor titles typed into a dialog. All six fields must be non-empty.
 * Each title is then copied into the matching customText view, the dialog closes, and
 * addFamilyHonor receives the titles joined by commas in reverse field order, together with from.
 * If any field is empty, a toast is shown and the dialog stays open.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvavel.sixninexiu.common.util.ToastUtils;

/**
 * 六个头衔的输入
 */
class TitleSaveClickListener implements View.OnClickListener {
    /**
     * editTitle1 through editTitle6 map one to one onto customText1 through customText6.
     */
    final EditText editTitle1;
    final EditText editTitle2;
    final EditText editTitle3;
    final EditText editTitle4;
    final EditText editTitle5;
    final EditText editTitle6;
    final AlertDialog dialog;
    /**
     * from is passed unchanged to addFamilyHonor.
     */
    final String from;
    final FamilyHonorFragment fragment;

    TitleSaveClickListener(FamilyHonorFragment familyHonorFragment, EditText editText, EditText editText2, EditText editText3, EditText editText4, EditText editText5, EditText editText6, AlertDialog alertDialog, String str) {
        this.fragment = familyHonorFragment;
        this.editTitle1 = editText;
        this.editTitle2 = editText2;
        this.editTitle3 = editText3;
        this.editTitle4 = editText4;
        this.editTitle5 = editText5;
        this.editTitle6 = editText6;
        this.dialog = alertDialog;
        this.from = str;
    }

    @Override
    public void onClick(View view) {
        // The check is split over two ifs, and both must pass; any empty field falls through to
        // the toast below.
        if (!TextUtils.isEmpty(this.editTitle1.getText().toString()) && !TextUtils.isEmpty(this.editTitle2.getText().toString()) && !TextUtils.isEmpty(this.editTitle3.getText().toString()) && !TextUtils.isEmpty(this.editTitle4.getText().toString()) && !TextUtils.isEmpty(this.editTitle5.getText().toString())) {
            if (!TextUtils.isEmpty(this.editTitle6.getText().toString())) {
                this.fragment.customText1.setText(this.editTitle1.getText().toString());
                this.fragment.customText2.setText(this.editTitle2.getText().toString());
                this.fragment.customText3.setText(this.editTitle3.getText().toString());
                this.fragment.customText4.setText(this.editTitle4.getText().toString());
                this.fragment.customText5.setText(this.editTitle5.getText().toString());
                this.fragment.customText6.setText(this.editTitle6.getText().toString());
                this.dialog.dismiss();
                // Order is reversed: with titles A to F in fields 1 to 6, the string sent is
                // "F,E,D,C,B,A".
                this.fragment.addFamilyHonor(this.editTitle6.getText().toString() + "," + this.editTitle5.getText().toString() + "," + this.editTitle4.getText().toString() + "," + this.editTitle3.getText().toString() + "," + this.editTitle2.getText().toString() + "," + this.editTitle1.getText().toString(), this.from);
                // Returning here skips the toast after a successful save.
                return;
            }
        }
        ToastUtils.showToastWithContext(this.fragment.getActivity(), "头衔不能为空！");
    }
}
