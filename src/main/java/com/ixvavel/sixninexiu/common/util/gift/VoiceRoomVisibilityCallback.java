/*
 * FollowController subclass that passes its constructor arguments to the parent. When a follow
 * result arrives, it hides the voice-room gift view's follow button on success and shows it again
 * on failure.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.common.util.FollowController;

class VoiceRoomVisibilityCallback extends FollowController{

    final VoiceRoomGiftView view;

    VoiceRoomVisibilityCallback(VoiceRoomGiftView view, Context context, boolean ifOpenCheckMember, boolean cancleFollow, String followUid){
        super(context, ifOpenCheckMember, cancleFollow, followUid);
        this.view = view;
    }

    @Override
    protected void onFollowResult(Boolean isSuccess) {
        // Does nothing when the view has no follow button.
        if(this.view.attentionButton != null){
            if(isSuccess){
                this.view.attentionButton.setVisibility(View.GONE);
            }else{
                this.view.attentionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
