/*
 * Shows and hides a floating chat panel. The panel is inflated from a ViewStub on first show,
 * slides in along X in landscape or Y in portrait, and holds one of two message fragments in the
 * fl_content_float_chat container. show inflates the panel, slides it in and replaces the
 * fragment. A tap on the panel hides the keyboard, broadcasts action_hide_mblive_chat and slides
 * the panel out. setShowAllHeight affects a fragment only if it is called before show, because
 * createFragment reads the flag then.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.fragment.message.ChatSessionFragment;
import com.ixvavel.sixninexiu.fragment.message.SystemMessageFragment;
import com.ixvavel.sixninexiu.view.liveroom.FrameLayoutScrollImpl;

public class FloatChatController implements View.OnClickListener{
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    private Context context;
    private ViewStub stub;
    private FrameLayoutScrollImpl chatView;
    private RoomInfo roomInfo;
    private FragmentManager fragmentManager;
    /**
     * Passed to each new fragment as is_show_all_height; it stays false until setShowAllHeight is
     * called.
     */
    private boolean showAllHeight = false;
    public FloatChatController(Context context, ViewStub stub, RoomInfo roomInfo, FragmentManager fragmentManager){
        this.context = context;
        this.stub = stub;
        this.fragmentManager = fragmentManager;
        this.roomInfo = roomInfo;
    }

    public void setShowAllHeight(boolean showAllHeight) {
        this.showAllHeight = showAllHeight;
    }

    /**
     * The panel is inflated only once; later calls reuse chatView, make it visible again and slide
     * it in.
     */
    public void show(int type,Bundle bundle){
        if(chatView==null){
            if (stub != null) {
                stub.setLayoutResource(R.layout.mb_live_content_float_chat_layout);
                chatView = (FrameLayoutScrollImpl)stub.inflate();
                chatView.setOnClickListener(this);
            }
        }
        chatView.setVisibility(View.VISIBLE);
        // The start offset is the screen's long side plus 10 dp, so the panel begins fully
        // off-screen in either orientation.
        slideIn(chatView, AppGlobals.getLongSide(context)+ CommonUtil.dpToPx(context,10.0F));
        showFragment(type,bundle);
    }

    public boolean isChatShown(){
        return ViewUtils.isVisible(chatView);
    }

    public void removeChatFragment(){
        // Returns without doing anything after release, which clears the manager reference.
        if(fragmentManager == null){
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment hasFragment = fragmentManager.findFragmentById(R.id.fl_content_float_chat);
        // No transaction is committed when the container holds no fragment.
        if(hasFragment != null){
            fragmentTransaction.remove(hasFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onClick(View v) {
        // The stored context must be an Activity for this cast to work.
        CommonUtil.hideActivityKeyboard((Activity) context);
        Bundle bundle = new Bundle();
        // Receivers of action_hide_mblive_chat get chat_type set to TYPE_FIRST, whichever fragment
        // is showing.
        bundle.putInt("chat_type",TYPE_FIRST);
        BroadcastHelper.getInstance().sendBroadcast("action_hide_mblive_chat",bundle);
        hideWithAnimation();
    }

    public void release(){
        chatView = null;
        stub = null;
        context = null;
        fragmentManager = null;
        roomInfo = null;
        chatView = null;
    }

    public Fragment createFragment(int type) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_all_height",showAllHeight);
        try {


        // TYPE_FIRST builds a ChatSessionFragment and TYPE_SECOND a SystemMessageFragment. Any
        // other type, or a reflection failure caught below, gives null.
        switch (type) {
            case TYPE_FIRST:{
                fragment = ChatSessionFragment.class.newInstance();
                fragment.setArguments(bundle);
                return fragment;
            }
            case TYPE_SECOND:{
                fragment = SystemMessageFragment.class.newInstance();
                fragment.setArguments(bundle);
                return fragment;
            }

            default:
                return null;
        }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void hideWithAnimation() {
        // Does nothing before the first show or while the panel is not visible.
        if (chatView != null && ViewUtils.isVisible(chatView)) {
            slideOut(chatView,AppGlobals.getLongSide(context)+CommonUtil.dpToPx(context,10.0F));
        }
    }

    public void slideOut(View target, float distance) {
        ObjectAnimator slideOut;
        // Landscape moves the panel sideways and portrait moves it vertically, from 0 to distance
        // over 350 ms; SlideOutListener receives the target view.
        if (CommonUtil.isLandscape()) {
            slideOut = ObjectAnimator.ofFloat(target, "translationX", new float[]{0.0f, distance});
        } else {
            slideOut = ObjectAnimator.ofFloat(target, "translationY", new float[]{0.0f, distance});
        }
        slideOut.addListener(new SlideOutListener(this, target));
        slideOut.setDuration(350);
        slideOut.start();
    }

    public void showFragment(int type,Bundle bundle){
        Fragment fragment = createFragment(type);
        // A non-null caller bundle replaces the arguments set in createFragment,
        // is_show_all_height included.
        if(fragment != null && bundle!=null){
            fragment.setArguments(bundle);
        }
        if(fragment != null){
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace drops any fragment the container already held, so only one chat fragment is
            // shown at a time.
            fragmentTransaction.replace(R.id.fl_content_float_chat, fragment);
            fragmentTransaction.commit();
        }
    }

    public void slideIn(View target, float width) {
        ObjectAnimator slideIn;
        if (CommonUtil.isLandscape()) {
            // Works like slideOut in reverse: translates from width back to 0 over 350 ms, with
            // SlideInListener on the target.
            slideIn = ObjectAnimator.ofFloat(target, "translationX", new float[]{width, 0.0f});
        } else {
            slideIn = ObjectAnimator.ofFloat(target, "translationY", new float[]{width, 0.0f});
        }
        slideIn.addListener(new SlideInListener(this, target));
        slideIn.setDuration(350);
        slideIn.start();
    }
}
