/*
 * Confirms a custom gift quantity in VideoInfoFragment. The trimmed input must parse as a non-zero
 * integer; blank, zero or non-numeric text changes nothing. A valid number hides the custom-number
 * layout, shows the gift popup, writes the number into countView and sets giftCount from it. It
 * then clears the input and hides the keyboard.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class SearchClickListener implements View.OnClickListener {

	final VideoInfoFragment owner;

	SearchClickListener(VideoInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String detailNum = owner.giftNumInput.getText().toString().trim();

		if (!TextUtils.isEmpty(detailNum)) {
			try {
				// Only exactly 0 is rejected, so "-3" passes; "12abc" or a value outside the int
				// range throws NumberFormatException and returns.
				if (Integer.valueOf(detailNum) == 0) {
					return;
				}
			} catch (NumberFormatException e) {
				return;
			}
			owner.customGiftNumLayout.setVisibility(View.INVISIBLE);
			owner.showGiftPopup();
			owner.countView.setText(detailNum);
			// giftCount is read back from countView's text, so an input of "007" is displayed as
			// "007" while giftCount becomes 7.
			owner.giftCount = Integer.valueOf(owner.countView.getText().toString().trim());
			owner.giftNumInput.setText("");
			CommonUtil.hideKeyboardForActivity(owner.getActivity());
		}
	}
}
