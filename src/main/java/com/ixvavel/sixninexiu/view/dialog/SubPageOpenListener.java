/*
 * Opens SubPageActivity from BanUniversalDialog's context, passing the ServiceHelperFragment class
 * under the "CLASSFRAMENT" extra, and then closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.ServiceHelperFragment;

class SubPageOpenListener implements View.OnClickListener {
  final BanUniversalDialog dialog;

  SubPageOpenListener(BanUniversalDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.dialog.context, SubPageActivity.class);
    // Class implements Serializable, so the fragment class itself travels as the extra.
    intent.putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
    this.dialog.context.startActivity(intent);
    this.dialog.dismiss();
  }
}
