/*
 * Shows a one-time guide dialog and defines an abstract adapter that lists renewal options inside
 * its own dialog. The static guideShown flag makes showGuideDialog return at once after a guide
 * has been shown; it is set when the dialog shows, and a ResetFlagOnDismissListener is attached to
 * the dialog. RenewGuardAdapter opens a bottom-anchored dialog from its constructor and binds
 * itself to the grid inside it, so creating an adapter is what shows that dialog; row clicks and
 * the buy button go to listener objects built with the adapter.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.view.HeaderGridView;

import java.util.ArrayList;

public class GuideDialogHelper {
    /**
     * Static, so it is shared by every caller in the process; while it is true showGuideDialog
     * does nothing.
     */
    public static boolean guideShown = false;

    public static void showGuideDialog(final Context mContext, final int roomid) {
        if (guideShown) {
            return;
        }
        AlertDialog dlg = new AlertDialog.Builder(mContext, R.style.CustomBgTransparentDialog)
                .create();
        if(mContext!=null) {
            // The context is cast to Activity, so callers must pass an Activity, and the dialog is
            // only shown while that activity is not finishing.
            Activity activity = (Activity) mContext;
            if (null  != activity && !activity.isFinishing())
            {
                if (!dlg.isShowing()) {
                    // An event is recorded before the dialog is shown, and the flag is set only
                    // after show has been called.
                    StatisticsUtil.recordEventWithLog("999084");
                    dlg.show();
                    guideShown = true;
                }
                dlg.setOnDismissListener(new ResetFlagOnDismissListener());
                Window window = dlg.getWindow();


                View root = LayoutInflater.from(mContext).inflate(
                        R.layout.guide_pay,
                        null);
                // The window's content is replaced with the inflated guide layout after show,
                // using the window of the already shown dialog.
                window.setContentView(root);

                // The close and pay buttons each get a listener built with this dialog; the pay
                // listener also receives the context and room id.
                root.findViewById(R.id.guide_pay_close).setOnClickListener(
                        new GuideDismissClickListener(dlg));

                root.findViewById(R.id.guide_pay_button).setOnClickListener(
                        new GuidePayClickListener(dlg, mContext, roomid));
            }
        }

    }


    /**
     * A non-static inner class, so each instance needs an enclosing GuideDialogHelper instance.
     */
    public abstract class RenewGuardAdapter extends BaseAdapter {
        private Activity activity;
        ArrayList<Integer> items;
        private String tag;
        private String title;
        private String subtitle;
        int selectedIndex;

        /**
         * The raw list is stored as ArrayList<Integer> without a check; showRenewDialog runs
         * inside this constructor, before any subclass field initializers have run.
         */
        public RenewGuardAdapter(Activity activity, ArrayList items,String title, String subtitle, String tag) {
            this.activity = activity;
            this.items = items;
            this.title = title;
            this.subtitle = subtitle;
            this.tag = tag;
            showRenewDialog();
        }

        class ViewHolder {
            TextView moneyOne;
            View shopLayout;
            TextView dataText;
            TextView convertText;
            TextView giftText;
            View checkedIcon;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // Rows are inflated only when no recycled view is offered, and the holder stored in
            // the tag saves repeating findViewById on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = activity.getLayoutInflater().inflate(R.layout.renew_guard_dialog_item, null);

                holder.moneyOne = (TextView) convertView.findViewById(R.id.tv_moner_one);

                holder.shopLayout = convertView.findViewById(R.id.ll_shop_one);
                holder.dataText = (TextView) convertView.findViewById(R.id.tv_data);
                holder.convertText = (TextView) convertView.findViewById(R.id.tv_convert_one);
                holder.giftText = (TextView) convertView.findViewById(R.id.tv_zengsong);
                holder.checkedIcon = convertView.findViewById(R.id.shop_ischecked_one);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Concatenating with an empty string turns the Integer into text; a null item would
            // display as "null".
            holder.moneyOne.setText(items.get(position)+"");
            // A new listener is attached on every bind so a recycled row always reports its
            // current position.
            holder.shopLayout.setOnClickListener(new SelectItemListener(this, position));

            return convertView;
        }

        /**
         * Package-private and abstract, so only subclasses in this package can implement it.
         */
        abstract void onItemSelected(int i);



        public void showRenewDialog() {
            final AlertDialog dlg = new AlertDialog.Builder(activity,R.style.CustomBgTransparentDialog).create();
            dlg.show();
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(true);
            Window window = dlg.getWindow();
            View root = LayoutInflater.from(activity).inflate(R.layout.renew_guard_dialog,null);

            WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
            // The window width comes from AppGlobals.getShortSide and is applied through the
            // window attributes after the dialog has been shown.
            lp.width = AppGlobals.getShortSide(activity);
            dlg.getWindow().setAttributes(lp);
            window.setContentView(root);
            window.setGravity(Gravity.BOTTOM);
            // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no editable views; clearing it
            // lets this window work with the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            HeaderGridView gridView=(HeaderGridView)root.findViewById(R.id.badges_gv);
            // The adapter binds itself to the grid, so the dialog's rows come from this instance.
            gridView.setAdapter(this);
            root.findViewById(R.id.shop_super_buy).setOnClickListener(new RenewGuardClickListener(this));

        }

        public void onDialogReady() {}
    }


}
