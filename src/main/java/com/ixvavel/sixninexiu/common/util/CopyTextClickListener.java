/*
 * On click, replaces the EditText's content with the current text of the TextView.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class CopyTextClickListener implements View.OnClickListener {
	final EditText editText;
	final TextView textView;

    CopyTextClickListener(EditText et,TextView tv) {
		editText = et;
		textView = tv;
	}

	@Override
	public void onClick(View view) {
		// toString copies plain characters only, so any styling on the source text is not carried
		// over.
		editText.setText(textView.getText().toString());
	}

}
