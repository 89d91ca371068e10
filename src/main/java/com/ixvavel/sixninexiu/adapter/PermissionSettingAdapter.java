/*
 * Binds each PermissionInfo to a settings row with three parts: the description, a state label set
 * by asking PermissionChecker whether the permission is granted, and a link line. The link text is
 * rebuilt on every bind from a fixed prefix, the item name and a fixed suffix. The inner span
 * class both styles that link and opens the item's url in AdvertiseActivity when tapped.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.PermissionInfo;
import com.ixvavel.sixninexiu.common.permission.PermissionChecker;
import com.ixvavel.sixninexiu.common.recycler.RecyclerBaseAdapter;
import com.ixvavel.sixninexiu.common.recycler.RecyclerViewHolder;

import java.util.List;

public class PermissionSettingAdapter extends RecyclerBaseAdapter<PermissionInfo> {

    public PermissionSettingAdapter(List<PermissionInfo> listData, Context context) {
        super(listData, context);
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, int position, PermissionInfo itemData) {
        TextView storageTv = (TextView) holder.getView(R.id.tv_permission_desc);
        TextView permissionStateTv = (TextView) holder.getView(R.id.tv_permission_state);
        TextView privacyPolicyView = (TextView) holder.getView(R.id.tv_look_rules);
        storageTv.setText(itemData.getDesc());
        // The grant state is checked only at bind time, so the label changes only when the row is
        // rebound.
        if (!PermissionChecker.getInstance().isGranted(context,itemData.getPermission())) {
            permissionStateTv.setText("去设置");
        } else {
            permissionStateTv.setText("已开启");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String fwStr = "查看详细";
        String lxStr = "使用规则";
        spannableStringBuilder.append(fwStr);
        spannableStringBuilder.append(itemData.getName());
        spannableStringBuilder.append(lxStr);
        // The span starts after the prefix and runs to the end, covering the name and the suffix.
        // With a 4-character prefix, a 2-character name and a 4-character suffix, it spans indices
        // 4 to 10. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spannableStringBuilder.setSpan(new PrivacyPolicySpan(itemData.getUrl()), fwStr.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        privacyPolicyView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicyView.setText(spannableStringBuilder);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_permission_setting;
    }

    /**
     * The class is non-static so that onClick can reach the outer adapter's context to start the
     * activity.
     */
    private class PrivacyPolicySpan extends ClickableSpan {

        private String url ;

        public PrivacyPolicySpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@androidx.annotation.NonNull View widget) {
            // The url, a noShare flag and a fixed title travel as intent extras.
            Intent intent = new Intent(PermissionSettingAdapter.this.context, AdvertiseActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("noShare", true);
            intent.putExtra("title", "隐私政策");
            PermissionSettingAdapter.this.context.startActivity(intent);

        }

        @Override
        public void updateDrawState(@androidx.annotation.NonNull TextPaint paint) {
            // super applies the default link color and underline, and the two lines after it then
            // replace the color with a fixed one and remove the underline.
            super.updateDrawState(paint);
            paint.setColor(Color.parseColor("#FF638A"));
            paint.setUnderlineText(false);
        }
    }
}
