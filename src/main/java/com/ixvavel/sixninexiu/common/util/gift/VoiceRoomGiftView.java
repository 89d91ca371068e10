/*
 * Gift-target panel for a voice room. initView inflates the layout and shows or hides a horizontal
 * list of mic users, a background and a send-object row, depending on room type 19 from
 * setRoomInfo. refresh rebuilds the users' checked flags so the first user is preselected. It then
 * shows one of three things: the single-target card for selectedUser, the mic list, or an empty
 * view. Actions leave the panel through OnGiftActionListener, a show_opt_dialog broadcast for the
 * profile, RoomApiHelper for user info and a callback object for follow. destroy drops the cached
 * references, after which refresh and initView do nothing.
 */
package com.ixvavel.sixninexiu.common.util.gift;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.SendGiftRvAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.RoomGiftManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class VoiceRoomGiftView extends ConstraintLayout implements View.OnClickListener {

    /**
     * Soft reference to the construction context. initView, followUser and the head-image load do
     * nothing once destroy or the collector has cleared it.
     */
    private SoftReference<Context> contextRef;
    private View emptyView;
    private LinearLayout sendObjectLayout;
    private LinearLayout nameLayout;
    private View micContainer;
    RecyclerView micList;
    SendGiftRvAdapter adapter;
    RoundTextView allMicButton;
    /**
     * Whether every user in users is checked. updateAllMicStatus sets it and refresh resets it to
     * false.
     */
    boolean allMicChecked = false;
    /**
     * List shared with the adapter. setNewData replaces it, and refresh changes the checked flags
     * of its items in place.
     */
    ArrayList<MoreVoiceUserInfo> users = new ArrayList<>();
    private View bgView;
    private RoomInfo roomInfo;


    View singleTargetRoot;
    private CircleImageFrameView headImage;
    private TextView nicknameText;
    private TextView positionText;

    private View profileButton;
    View attentionButton;


    /**
     * User chosen for single-target mode. When it is non-null, refresh shows the single card
     * instead of the mic list.
     */
    MoreVoiceUserInfo selectedUser;

    /**
     * Host callbacks; may be null, and every use below checks for null first.
     */
    OnGiftActionListener clickListener;

    /**
     * 处理功能回调事件
     */
    public interface OnGiftActionListener {
        /**
         * Called when the send-object row is tapped, with the background view and the name row.
         */
        void onSendObjectClick(View bgView, LinearLayout llName);

        void onAllMicChanged(boolean hasAll);

        /**
         * Fired after the profile broadcast for the selected user has been sent.
         */
        void onShowProfile();

        void onRefresh();
    }
    public VoiceRoomGiftView(Context context) {
        this(context, null);
    }

    public VoiceRoomGiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRoomGiftView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * All constructors end here. Only the context is recorded; the layout is not inflated until
     * initView.
     */
    public VoiceRoomGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        contextRef = new SoftReference<>(context);
    }

    public void initView(){
        // If the context is gone, this returns before inflating, so every view field stays null
        // and later calls skip their work.
        Context context = contextRef!=null&&contextRef.get()!=null?contextRef.get():null;
        if(context==null){
            return;
        }
        // Inflates with attachToRoot true, so the findViewById calls below search the newly added
        // children of this view.
        LayoutInflater.from(context).inflate(R.layout.mb_live_gift_voice, this, true);
        nameLayout = (LinearLayout) this.findViewById(R.id.ll_name);
        bgView = this.findViewById(R.id.rl_gift_bt_bg);

        sendObjectLayout = (LinearLayout) this.findViewById(R.id.ll_sendobject_layout);
        if(sendObjectLayout != null){
            // clickListener is read at click time, so a listener set after initView is still used.
            sendObjectLayout.setOnClickListener(view -> {if(clickListener != null) {
                        clickListener.onSendObjectClick(bgView, nameLayout);
                    }
                });
        }
        micList = this.findViewById(R.id.rv_online_mic_list);
        emptyView =  this.findViewById(R.id.tv_online_mic_empty);

        micContainer = this.findViewById(R.id.ll_all_mic);
        singleTargetRoot =this.findViewById(R.id.single_tartget_root);

        profileButton = this.findViewById(R.id.send_single_profile_bt);
        if(profileButton!=null){
            profileButton.setOnClickListener(this);
        }
        attentionButton = this.findViewById(R.id.send_single_attention_bt);
        if(attentionButton!=null){
            attentionButton.setOnClickListener(this);
        }
        headImage = (CircleImageFrameView)findViewById(R.id.gift_head_img);
        positionText = (TextView)findViewById(R.id.gift_single_position);
        nicknameText = (TextView)findViewById(R.id.single_target_nickname);

        // The adapter is built over the current users list; setNewData later hands it a
        // replacement list.
        adapter = new SendGiftRvAdapter(R.layout.ns_send_list_rv_item, users);
        // Item taps go to VoiceMicItemClickListener, which receives this view.
        adapter.setOnItemClickListener(new VoiceMicItemClickListener(this));

        if(micList !=null&&context!=null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            micList.setLayoutManager(linearLayoutManager);
            micList.setAdapter(adapter);
        }

        allMicButton = (RoundTextView) this.findViewById(R.id.tv_all_mic);
        if(allMicButton!=null){
            allMicButton.setOnClickListener(new SelectAllMicClickListener(this));
        }


        // Room type 19 shows the mic container, background, list and send-object row. Any other
        // type, or no room info yet, hides them. This only runs at inflate time, so room info set
        // later does not change this initial state.
        if ( roomInfo!=null&&roomInfo.getRoomType() == 19 ) {
            if(micContainer!=null){
                micContainer.setVisibility(VISIBLE);
            }
            if(bgView!=null){
                bgView.setVisibility(VISIBLE);
            }
            if(micList!=null){
                micList.setVisibility(VISIBLE);
            }
            ViewUtils.show(sendObjectLayout);
        }else{
            if(bgView!=null){
                bgView.setVisibility(GONE);
            }
            if(micContainer!=null){
                micContainer.setVisibility(GONE);
            }
            if(micList!=null){
                micList.setVisibility(GONE);
            }
            ViewUtils.hide(sendObjectLayout);
        }
        // The single-target card always starts hidden; only refresh shows it.
        if(singleTargetRoot!=null){
            singleTargetRoot.setVisibility(GONE);
        }
    }



    public void setOnVoiceRoomGiftClickListener(OnGiftActionListener onVoiceRoomGiftViewClickListener) {
        this.clickListener = onVoiceRoomGiftViewClickListener;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;

    }

    /**
     * Replaces users by reference. A null list sets users to null but leaves the adapter's
     * previous data in place.
     */
    public void setNewData(ArrayList<MoreVoiceUserInfo> allDatas) {
        this.users = allDatas;
        if(adapter!=null&&users!=null){
            adapter.setNewData(this.users);
        }
    }

    /**
     * 获得麦上所有成员是否全选
     */
    public boolean isAllMicChecked() {
        return allMicChecked;
    }


    /**
     * True only after inflation and once refresh has made the single-target card visible.
     */
    public boolean isSingleTargetVisible() {
        return singleTargetRoot!=null&&singleTargetRoot.getVisibility() == VISIBLE;
    }


    /**
     * allchecked must be non-null, since it is unboxed. Nothing happens without the button or its
     * shape delegate.
     */
    final void setAllMicStatus(Boolean allchecked){
        if(allMicButton==null||allMicButton.getDelegate()==null){
            return;
        }
        if(allchecked){
            // #FF567B is an opaque color; #4DFFFFFF is white with alpha 0x4D, roughly 30% opacity.
            allMicButton.getDelegate().setBackgroundColor(Color.parseColor("#FF567B"));
        }else{
            allMicButton.getDelegate().setBackgroundColor(Color.parseColor("#4DFFFFFF"));
        }
    }
    /**
     * Recomputes allMicChecked from the users' isChecked flags and recolors the button. For users
     * [checked, unchecked] the loop stops at index 1 and the result is false. A null or empty list
     * keeps the previous state.
     */
    final void updateAllMicStatus(){
        if(allMicButton==null||users==null||users.isEmpty()){
            return;
        }
        boolean isAll = true;
        for(int i=0;i<users.size();i++){
            if(!users.get(i).isChecked){
                isAll = false;
                break;
            }
        }
        allMicChecked = isAll;
        setAllMicStatus(allMicChecked);
    }


    /**
     * Does nothing before initView has created the adapter, after destroy, or for any room type
     * other than 19.
     */
    public void refresh() {
        if(adapter==null){
            return;
        }
        if(roomInfo!=null&&roomInfo.getRoomType() == 19 ) {
            // Resets the all-mic state, then preselects the first user: with three users the flags
            // become true, false, false, and a single user is checked on its own.
            allMicChecked = false;
            if(allMicButton!=null){
                setAllMicStatus(false);
            }

            if(users!=null&&!users.isEmpty()&&users.size()>1){
                for(int i=0;i<users.size();i++){
                    if(i==0){
                        users.get(i).setChecked(true);
                    }else{
                        users.get(i).setChecked(false);
                    }
                }
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }else if(users!=null&&users.size()==1){
                for(int i=0;i<users.size();i++){
                    users.get(i).setChecked(true);
                }
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }

            // Single-target mode: the mic container stays visible, but the list and empty view
            // give way to the user card.
            if (selectedUser!=null) {    //选择一个
                if(micContainer!=null){
                    micContainer.setVisibility(View.VISIBLE);
                }
                if(micList!=null){
                    micList.setVisibility(View.GONE);
                }
                if(emptyView!=null){
                    emptyView.setVisibility(View.GONE);
                }
                ViewUtils.show(sendObjectLayout);
                if(singleTargetRoot!=null){
                    singleTargetRoot.setVisibility(View.VISIBLE);
                }

                if(headImage!=null&&selectedUser!=null){
                    // A user with the mystery nickname gets the fixed mystery avatar instead of an
                    // image loaded from the head-image address.
                    if (isMysteryUser(selectedUser.getNikename())) {
                        headImage.setImageResource(R.drawable.mystery_head_icon);
                    } else {
                        if(contextRef!=null&&contextRef.get()!=null){
                            ZalvoTiaApplication.loadImage(contextRef.get(), headImage, selectedUser.getHeadimage());
                        }
                    }

                }

                if(positionText!=null){
                    // Mic number "0" is shown as the host label; any other mic number is shown as
                    // it is.
                    if(TextUtils.equals(selectedUser.getMicNum(),"0")){
                        positionText.setText("主持");
                    }else{
                        positionText.setText(selectedUser.getMicNum());
                    }
                }

                if(nicknameText!=null){
                    nicknameText.setText(selectedUser.getNikename());
                }

                // Compares the userId field, as text, with the current user's uid, so
                // AppGlobals.currentUser must be set. For the current user, both buttons become
                // INVISIBLE (keeping their space), and only if both exist. Otherwise the profile
                // button is shown and user info is loaded by getUid(); the attention button is not
                // touched here.
                if(TextUtils.equals(selectedUser.userId,""+AppGlobals.currentUser.getUid())){
                    if(attentionButton!=null&&profileButton!=null){
                        profileButton.setVisibility(INVISIBLE);
                        attentionButton.setVisibility(INVISIBLE);
                    }
                }else{
                    if(profileButton!=null){
                        profileButton.setVisibility(View.VISIBLE);
                    }
                    String userId = selectedUser.getUid();
                    loadUserInfo(userId);
                }


            } else {

                // No selected user: a non-empty list shows the mic list and hides the card; an
                // empty or null list shows the empty view and leaves the list's visibility as it
                // was.
                if(users!=null&&users.size()>0){
                    if(micContainer!=null){
                        micContainer.setVisibility(View.VISIBLE);
                    }
                    if(micList!=null){
                        micList.setVisibility(View.VISIBLE);
                    }
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    if(emptyView!=null){
                        emptyView.setVisibility(View.GONE);
                    }
                    ViewUtils.show(sendObjectLayout);
                    if(singleTargetRoot!=null){
                        singleTargetRoot.setVisibility(View.GONE);
                    }
                }else{

                    if(emptyView!=null){
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    if(singleTargetRoot!=null){
                        singleTargetRoot.setVisibility(View.GONE);
                    }
                }

            }
        }
    }



    /**
     * True only for an exact match with the mystery nickname; null or any other name gives false.
     * Logs a line when it matches.
     */
    public boolean isMysteryUser(String nickname) {

        if (TextUtils.equals("神秘人", nickname)) {
            LogUtil2.print("checkUserIdf----------------神秘人");
            return true;
        }
        return false;
    }


    /**
     * Loads the selected user's info; the result goes to {@link UserPageInfoCallback}.
     */
    private void loadUserInfo(String userId) {

        // Requests all info for userId under the RoomGiftManager class key. UserPageInfoCallback
        // receives this view so it can update the panel with the result.
        RoomApiHelper.Companion.getInstance().loadUserAllInfo(RoomGiftManager.class,userId,new UserPageInfoCallback(this));

    }

    /**
     * Only records the user; refresh must run to show the single-target card.
     */
    public void setCurrentClickedUser(MoreVoiceUserInfo voiceUserInfo) {
        this.selectedUser = voiceUserInfo;
    }

    /**
     * Handles the profile and attention buttons that initView registered with this view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send_single_profile_bt://展示 名片 卡片
                if(selectedUser!=null){
                    // Sends the selected user under key user_info in a show_opt_dialog broadcast,
                    // then notifies the host. Without a selected user a toast is shown instead.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user_info",selectedUser);
                    BroadcastHelper.getInstance().sendBroadcast("show_opt_dialog",bundle);
                    if(clickListener!=null){
                        clickListener.onShowProfile();
                    }
                }else{
                    ToastUtils.showToast(AppGlobals.appContext,"操作对象为空");
                }

                break;
            case R.id.send_single_attention_bt://关注 取关
                if(selectedUser!=null){
                    String uid = selectedUser.getUid();
                    // Follow or unfollow runs by the selected user's uid; without a selection a
                    // toast is shown.
                    followUser(uid);
                }else{
                    ToastUtils.showToast(AppGlobals.appContext,"操作对象为空");
                }
                break;
        }
    }

    /**
     * 关注或取消关注
     */
    private void followUser(String uid) {

        // Same context guard as initView: nothing happens after destroy has cleared the reference.
        Context context = contextRef!=null&&contextRef.get()!=null?contextRef.get():null;
        if(context==null){
            return;
        }
       // The instance is not kept. Any follow work must therefore start from its constructor,
       // which receives this view, the context, two flags and the uid.
       new VoiceRoomVisibilityCallback(this,context,false,true,uid);


    }

    /**
     * Clears the context reference and nulls the cached views, adapter, button and selection.
     * bgView, users, roomInfo and clickListener are kept, and no child view is removed from the
     * layout.
     */
    public void destroy() {
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        if (sendObjectLayout != null) sendObjectLayout = null;
        if (nameLayout != null) nameLayout = null;
        if (micContainer != null) micContainer = null;
        if (emptyView != null) emptyView = null;
        if (micList != null) micList = null;
        if (attentionButton != null) attentionButton = null;
        if (headImage != null) headImage = null;
        if (nicknameText != null) nicknameText = null;
        if (positionText != null) positionText = null;
        if (profileButton != null) profileButton = null;
        if (singleTargetRoot != null) singleTargetRoot = null;
        if (adapter != null) adapter = null;
        if (allMicButton != null) allMicButton = null;
        selectedUser = null;
    }

}
