/*
 * Shows anchors in a ListView with a reminder checkbox on each row, and toggles that reminder over
 * HTTP. getView fills a recycled row and attaches a FocusAnchorClickListener. A tap calls
 * sendRemindRequest, whose RemindResponseHandler calls showLoading when the request starts and
 * dismissLoading when it ends, then updates the checkbox and the anchor's remind status. The
 * loadingDialog field is the state shared between those calls.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

public class AnchorListAdapter extends BaseAdapter {
    Context context;
    private List<AnchorInfo> anchors;
    private Dialog loadingDialog;

    public AnchorListAdapter(Context context, List<AnchorInfo> anchorInfos) {
        this.context = context;
        this.anchors = anchorInfos;
    }

    @Override
    public int getCount() {
        // Only the count allows a null list; getItem and getView index it directly.
        return anchors != null ? anchors.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return anchors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        View result = contentView;
        AnchorViewHolder holder;
        // A null contentView means there is no recycled row, so the layout is inflated once and
        // its views are cached in a holder stored as the tag; later binds skip findViewById.
        if (contentView == null) {
            holder = new AnchorViewHolder();
            result = View.inflate(context, R.layout.ns_anchormsg_setting_item, null);
            holder.nameView = (TextView) result.findViewById(com.ixvavel.xjj.R.id.anchor_name);
            holder.iconView = (ImageView) result.findViewById(R.id.anchor_icon);
            holder.levelView = (ImageView) result.findViewById(R.id.anthor_level);
            holder.noticeView = (TextView) result.findViewById(R.id.anthor_notice);
            holder.checkBox = (ImageView) result.findViewById(R.id.iv_checkbox);
            result.setTag(holder);
        } else {
            holder = (AnchorViewHolder) result.getTag();
        }
        AnchorInfo anchorInfo = anchors.get(position);
        if (anchorInfo != null) {
            holder.nameView.setText(anchorInfo.getNickname());
            ImageLoader.loadHeadImage(context, anchorInfo.getHeadimage(), holder.iconView);
            DialogUtils.setHostLevelIcon("" + anchorInfo.getCreditLevel(), holder.levelView);
            // An empty or null notice falls back to a fixed placeholder text.
            if (TextUtils.isEmpty(anchorInfo.getPublicnotice())) {
                holder.noticeView.setText("这家伙很懒，什么都没有留下");
            } else {
                holder.noticeView.setText(anchorInfo.getPublicnotice());
            }
            int remindStatus = anchorInfo.getRemindStatus();
            // Status 1 shows the pressed checkbox; any other value, including 0, shows the normal
            // one.
            holder.checkBox.setImageResource(remindStatus == 1 ? R.drawable.checkbox_pressed : R.drawable.checkbox_normal);
        }
        // The listener is set on every bind because a recycled row now shows a different anchor,
        // and the listener must capture the current one.
        holder.checkBox.setOnClickListener(new FocusAnchorClickListener(this, holder, anchorInfo));
        return result;
    }

    public void sendRemindRequest(ImageView iv, boolean z, AnchorInfo anchor) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", anchor.getUid());
        String url;
        // When z is true the open endpoint is called with followuid and addtime; when false the
        // close endpoint is called with followuid only.
        if (z) {
            params.put("addtime", anchor.getAddtime());
            url = "https://api.app.example/user/openRemind";
        } else {
            url = "https://api.app.example/user/closeRemind";
        }
        client.getWithParams(url, params, new RemindResponseHandler(this, iv, z, anchor));
    }

    void showLoading() {
        // Each call builds a new dialog and overwrites the field, so dismissLoading reaches only
        // the latest one.
        this.loadingDialog = DialogUtils.createLoadingDialog(this.context, "", false);
        this.loadingDialog.show();
    }

    void dismissLoading() {
        Dialog dialog = this.loadingDialog;
        // Before any showLoading the field is null, so a dismiss that comes early or twice does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }


    class AnchorViewHolder {
        TextView nameView;
        ImageView iconView;
        ImageView levelView;
        TextView noticeView;
        ImageView checkBox;
    }
}
