/*
 * ListView adapter over the PK blacklist held in a PKAddBlackListItemBean, showing each entry's
 * avatar and nickname with a cancel icon. Removal runs as a chain: the icon's
 * BlackListItemClickListener calls showRemoveDialog, the dialog's confirm button calls
 * removeFromBlackList through ConfirmRemoveClickListener, and RemoveBlackCallback handles the
 * server reply. On success that callback edits listBean's list in place, hands it to the PkPanel
 * and refreshes this adapter. The three fields are package-visible because that callback reads
 * them directly.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PKAddBlackListItemBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.PkPanel;
import com.ixvavel.sixninexiu.common.util.RequestHelper;
import com.ixvavel.sixninexiu.common.util.VisibilityUtils;

import java.util.HashMap;

public class BlackListAdapter extends BaseAdapter {
    Context context;
    PKAddBlackListItemBean listBean;
    PkPanel listener;

    public BlackListAdapter(Context context1, PKAddBlackListItemBean itemBean, PkPanel viewPanner) {
        context = context1;
        listBean = itemBean;
        listener = viewPanner;
    }

    @Override
    public int getCount() {
        // Assumes getData() is non-null, unlike removeFromBlackList, which checks it.
        return listBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return listBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when an entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores the passed convertView.
        convertView = View.inflate(context, R.layout.add_balck_list_item, null);
        ImageView imageView = convertView.findViewById(R.id.iv_user_image);
        TextView textView = convertView.findViewById(com.ixvavel.xjj.R.id.tv_user_name);
        ImageView imageView1 = convertView.findViewById(R.id.iv_cancel_item_ico);
        View view = convertView.findViewById(R.id.cd_add_black);
        // The grade badge and the add control are hidden in this list's rows.
        VisibilityUtils.setVisibility2(convertView.findViewById(R.id.iv_anchor_grade), View.GONE);
        VisibilityUtils.setVisibility2(view, View.GONE);
        ImageLoader.loadHeadImage(context, listBean.getData().get(position).getHeadimage(), imageView);
        textView.setText(listBean.getData().get(position).getNickname());
        // The position is captured at bind time and travels through the dialog to the remove
        // request and its callback.
        imageView1.setOnClickListener(new BlackListItemClickListener(this, position));
        return convertView;
    }

    public void showRemoveDialog(int position) {
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        // Shown first so that the custom view set on the window afterwards replaces the
        // AlertDialog's built-in content.
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.delect_balck_list_item, null);
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        // The dialog width is set to the screen's short side, so the dialog is the same size in
        // portrait and landscape.
        layoutParams.width = AppGlobals.getShortSide(context);
        alertDialog.getWindow().setAttributes(layoutParams);
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView textView = view.findViewById(R.id.tv_user_token);
        StringBuilder builder = new StringBuilder();
        builder.append("您确定将“");
        builder.append("<font color='#ff638a'>");
        // The nickname is HTML-escaped before it goes inside the font tag, so a name like "<b>"
        // shows as literal text; a null nickname becomes the text "null".
        builder.append(TextUtils.htmlEncode(String.valueOf(listBean.getData().get(position).getNickname())));
        builder.append("</font>");
        builder.append("”移出黑名单吗？");
        textView.setText(Html.fromHtml(builder.toString()));
        view.findViewById(com.ixvavel.xjj.R.id.tv_cancel).setOnClickListener(new CancelDialogClickListener(this, alertDialog));
        view.findViewById(R.id.tv_affirm).setOnClickListener(new ConfirmRemoveClickListener(this, alertDialog, position));
    }

    public void removeFromBlackList(int position1) {
        HashMap<String, String> params = new HashMap<>();
        // If the list is missing, the position is out of range or the entry is null, params stays
        // empty and the request is still posted, just without dstuid.
        if (listBean != null && listBean.getData() != null && !listBean.getData().isEmpty() && listBean.getData().size() > position1) {
            if (listBean.getData().get(position1) != null) {
                params.put("dstuid", listBean.getData().get(position1).getUid());
            }
        }
        RequestHelper.postRequest("https://api.liveapp.example/live/roompk/delPkBlack", new RemoveBlackCallback(this, position1), params, PKAddBlackListItemBean.class);
        // The loading dialog is dismissed by RemoveBlackCallback in each of its three outcomes.
        RequestHelper.showLoadingDialog(context, "正在移除..", false);
    }
}
