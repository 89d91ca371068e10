/*
 * Binds voice-room users in a quick-adapter list used to pick gift recipients. The checked state
 * sets the avatar border and label colors. The head image depends on the stealth flag, and the
 * label shows the user's mic slot.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class SendGiftRvAdapter extends BaseQuickAdapter<MoreVoiceUserInfo, BaseViewHolder> {
    /**
     * Holds the same list that was handed to the base adapter.
     */
    private List<MoreVoiceUserInfo> data;

    public SendGiftRvAdapter(int layoutResId, @androidx.annotation.Nullable ArrayList<MoreVoiceUserInfo> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreVoiceUserInfo item) {

        CircleImageFrameView giftHeadImg = helper.getView(R.id.gift_head_img);
        RoundTextView dstSerial = helper.getView(R.id.dst_serial);
        // Both branches set both colors so a recycled view never keeps the previous item's
        // selection look.
        if (item.isChecked()){
            giftHeadImg.setBorderColor(ContextCompat.getColor(mContext,R.color.color_gift_ff4656));
            dstSerial.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_e6ff567b));
        }else{
            giftHeadImg.setBorderColor(ContextCompat.getColor(mContext,R.color.transparent));
            dstSerial.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_black_cc000000));
        }
        // The tag holds the stealth status and head image URL last applied to this view. The image is
        // set again only when either differs, so rebinding the same user does not reload it.
        Object tagHeadImg = giftHeadImg.getTag();
        String headTag = item.getIsStealth() + "_" + item.getHeadimage();
        if (tagHeadImg==null||!tagHeadImg.equals(headTag)){
            // Stealth value 1 uses a fixed drawable instead of loading the URL.
            if (item.getIsStealth()==1){
                giftHeadImg.setImageResource(R.drawable.mystery_head_icon);
            }else {
                ImageLoader.loadHeadImage(mContext,item.getHeadimage(),giftHeadImg);
            }
            giftHeadImg.setTag(headTag);
        }
        // A null or empty mic number shows one fixed label, "0" shows another fixed label, and any
        // other value is shown as it is.
        if (TextUtils.isEmpty(item.getMicNum())) {
            helper.setText(R.id.dst_serial, "空");
        } else {
            if (item.getMicNum().equals("0")) {
                helper.setText(R.id.dst_serial, "主持");
            } else {
                helper.setText(R.id.dst_serial, item.getMicNum()+"");
            }
        }
    }
}
