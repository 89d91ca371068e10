/*
 * Handles the JSON response for a MidAutumnReunionView. An HTTP 200 with a body code of 200 shows
 * the view and fills its user and anchor avatars. Any other status or body code, a null response,
 * or a request failure hides the view. Exceptions thrown while updating the view are printed and
 * swallowed, so they never leave these callbacks.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MidAutumnReunion;
import com.ixvavel.sixninexiu.bean.MidAutumnReunionBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

public final class MidAutumnReunionCallback extends OkHttpJsonResponseHandler<MidAutumnReunionBean> {
    final MidAutumnReunionView reunionView;

    @Override
    public void onSuccess(int statusCode, @org.jetbrains.annotations.Nullable String headers, @org.jetbrains.annotations.Nullable String responseString, @org.jetbrains.annotations.Nullable MidAutumnReunionBean response) {
        try {
            if (statusCode == 200) {
                // The body's own code is checked separately from the HTTP status; a null response
                // also hides the view.
                if (response != null && response.getCode() == 200) {
                    View it = this.reunionView;
                    it.setVisibility(View.VISIBLE);
                    MidAutumnReunion data = response.getData();
                    CharSequence nickName = data != null ? data.getUserNcikName() : null;
                    // A nickname equal to "神秘人" gets the bundled mystery head icon instead of a
                    // loaded image; null data gives a null nickname, which loads the avatar from a
                    // null image.
                    if (TextUtils.equals(nickName, "神秘人")) {
                        ((CircleImageFrameView) this.reunionView.findViewById(R.id.user_avatar)).setImageResource(R.drawable.sendgift_mystery_head_icon_new);
                    } else {
                        Context context = this.reunionView.getContext();
                        data = response.getData();
                        String userImg = data != null ? data.getUserImg() : null;
                        ImageLoader.loadHeadImage(context, userImg, (CircleImageFrameView) this.reunionView.findViewById(R.id.user_avatar));
                    }

                    // The anchor avatar is loaded in every visible case, whichever branch set the
                    // user avatar.
                    Context context = this.reunionView.getContext();
                    data = response.getData();
                    String anchorImg = data != null ? data.getAnchorImg() : null;
                    ImageLoader.loadHeadImage(context, anchorImg, (CircleImageFrameView) this.reunionView.findViewById(R.id.anchor_avatar));
                } else {
                    this.reunionView.setVisibility(View.GONE);
                }
            } else {
                this.reunionView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, @org.jetbrains.annotations.Nullable String responseString) {
        try {
            // Hides the view on any failure, whatever the status code.
            this.reunionView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    MidAutumnReunionCallback(MidAutumnReunionView view) {
        this.reunionView = view;
    }
}
