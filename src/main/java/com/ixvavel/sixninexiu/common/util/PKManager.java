/*
 * Owns the PK panel of a live room and switches between panel types as PK data arrives. The
 * constructor issues requestPkData, and sendPkData and updatePkData both feed handlePkMessage,
 * which broadcasts sticker and PK flags, picks PkAnchorPanel, PkController or PkRankPanel by the
 * data's type, releasing the old presenter when the mode changes, and forwards the message.
 * Lifecycle calls and result, reward and follow updates go to the current presenter when one
 * exists. start retries through SafeHandler every three seconds while no presenter exists, and
 * release drops the presenter and the handler.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PKResult;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserRewardBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.callback.PkEventListener;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.fragment.MbPlayLiveRoomFragment;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;

import java.lang.ref.SoftReference;

public class PKManager {

   private PkEventListener presenter;
   private View contentView;
   private View prepareView;
   private SafeHandler handler;
   /**
    * False while the latest data's state is "11" and prepareView is shown; true once a presenter
    * was chosen for other states.
    */
   private boolean prepared;
   private View pkView;

   Fragment fragment;
   private View fallbackView;
   private View overlayView;
   private Activity context;
   private RoomInfo roomInfo;
   private RoomWidgetController callback;

   private ListBinder giftManager;
   private VoiceGameSvgManagerView svgView;
   /**
    * Records which presenter class is active: 1004 for PkAnchorPanel, 1003 for PkController, 1001
    * for PkRankPanel, 0 before any.
    */
   private int mode = 0;
   /**
    * Set only by setSplitScreen and read by showBackground.
    */
   private boolean splitScreen;

   /** Set by the room when the user's dan rose; userDan holds the new value. */
   public boolean danChanged = false;

   public int userDan = 0;

   /**
    * The pkView argument is stored as fallbackView; the pkView field stays null until setCampRankView.
    * The Fragment parameter is named activity.
    */
   public PKManager(Activity context,
                    View pkView,
                    View contentView,
                    Fragment activity,
                    RoomInfo info,
                    View decorView,
                    RoomWidgetController callback) {

      this.handler = new SafeHandler(this);
      this.prepared = false;
      this.callback = callback;

      this.context = context;
      this.roomInfo = info;
      this.contentView = contentView;
      this.fallbackView = pkView;
      this.overlayView = decorView;
      this.fragment = activity;
      // prepareView is always null in a new instance, so it is found under decorView; without
      // decorView both prepareView and svgView stay null and setVisibleByState does nothing.
      if (prepareView == null && decorView != null) {
         prepareView = decorView.findViewById(R.id.prepareView);
      }

      if (prepareView != null) {
         prepareView.setVisibility(View.GONE);
         ImageView gifView = prepareView.findViewById(R.id.gifView);
         RequestOptions options = new RequestOptions().priority(Priority.NORMAL).centerCrop();
         // The GIF is loaded only while the activity is not finishing.
         if (context != null && !context.isFinishing()) {
            Glide.with(context)
                .load(R.drawable.pk_prepare_gif)
                .apply(options)
                .into(gifView);
         }
      }

      if (decorView != null) {
         svgView =  (VoiceGameSvgManagerView) decorView.findViewById(R.id.voiceGameSvgManagerTopView);
      }

      if (this.contentView != null) {
         // The PK board starts hidden; setSplitScreen or showBackground make it visible.
         this.contentView.setVisibility(View.INVISIBLE);
      }


      if(VoiceGameSvgaHelper.INSTANCE.getOneVsOneExtra() == null){
         VoiceGameSvgaHelper.INSTANCE.play1v1StartAnim();
      }

      // Fetches current PK data for this room's rid through a PkResponseHandler holding this
      // manager; roomInfo must be non-null here.
      requestPkData();

      giftManager = new ListBinder(this.context, roomInfo);
   }

   public void setPrepared(boolean prepared) {
      this.prepared = prepared;
   }

   public boolean isPrepared() {
      return prepared;
   }

   public void pause() {
      if (this.presenter != null) this.presenter.onPause();
   }

   /**
    * Only a PkAnchorPanel gets anything on resume: its last stream URL is cleared.
    */
   public void resume() {
      if (this.presenter != null && this.presenter instanceof PkAnchorPanel) {
         ((PkAnchorPanel) this.presenter).clearLastStreamUrl();
      }
   }

   public void hideAndReset() {
      if (this.contentView != null)
         this.contentView.setVisibility(View.INVISIBLE);

      // Any state other than "11" hides the prepare overlay.
      setVisibleByState("0");
   }

   public void stop() {
      if (this.presenter != null) this.presenter.onStop();
   }

   /**
    * onStart reaches the presenter once per manager; release does not reset this flag.
    */
   private Boolean hasStarted = false;

   public void start() {
      if (this.presenter != null) {
         if (!hasStarted) {
            this.presenter.onStart();
         }
         hasStarted = true;
      } else {
         // presenter not created yet, retry later
         handler.sendEmptyMessageDelayed(101, 3000);
      }
   }

   public Boolean isPlaying() {
      return presenter != null ? presenter.isPlaying() : false;
   }

   public void release() {
      if (this.presenter != null) {
         this.presenter.release();
         this.presenter = null;
      }
      if (this.handler != null) {
         // Removing all messages cancels a pending 101 retry before the handler is dropped.
         this.handler.removeCallbacksAndMessages(null);
         this.handler = null;
      }
      if (this.overlayView != null) {
         this.overlayView = null;
      }
      this.prepared = false;
   }

   public void clearGifts() {
      giftManager.showPunishmentDialog();
   }

   public void dispatchText(String text) {
      giftManager.releaseAnchorByRid(text);
   }

   public void sendPkData(PKData obj) {
      // The Message only carries the data: handlePkMessage runs at once on the caller's thread,
      // nothing is posted.
      Message msg = new Handler().obtainMessage();
      msg.obj = obj;
      msg.what = 1;
      handlePkMessage(msg);
   }

   public void dispatchChat(ChatMessage msg, int userWin) {
      giftManager.showEndResultNew(msg, userWin);
   }

   public void broadcastPkState(PKData data) {
      LogUtil2.print("OOther", "Is_sticker = " + data.getIs_sticker() + "Is_pk = " + data.getIs_pk());
      // A sticker without a running PK broadcasts the visible event; a running PK sends the
      // cut-screen event below.
      if (data.getIs_sticker() == 1 && data.getIs_pk() == 0) {
         BroadcastHelper.getInstance().send("pk_immortal_water_visible");
      }
      if (data.getSticker_data() != null) {
         Bundle bundle = new Bundle();
         bundle.putString("status", data.getSticker_data().getStatus());
         bundle.putString("endtime", data.getSticker_data().getEndTime());
         bundle.putString("stickerid", data.getSticker_data().getStickerId());
         LogUtil2.log("pk", "pkInitBroadcast + " + data.getSticker_data().getStatus());
         BroadcastHelper.getInstance().send("ar_special_effects", bundle);
      }

      if(data.getIs_pk() == 1){
         BroadcastHelper.getInstance().send("cut_screen_type");
      }
   }

   public void dispatchChatToFragment(ChatMessage msg, Fragment fragment) {
      if (fragment instanceof LiveRoomChatFragment) {
         boolean isUserWin = false;
         // The user counts as winner when any result's rid equals the current user's rid; with no
         // logged-in user or an empty rid it stays false. MbPlayLiveRoomFragment always passes 1,
         // other fragment types get no call.
         for (int i = 0; i < msg.getPkresult().getPkresult().size(); i++) {
            if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getRid())) {
               if (TextUtils.equals(msg.getPkresult().getPkresult().get(i).getRid() + "", AppGlobals.currentUser.getRid())) {
                  isUserWin = true;
                  break;
               }
            }
         }
         dispatchChat(msg, isUserWin ? 1 : 0);
      } else if (fragment instanceof MbPlayLiveRoomFragment) {
         dispatchChat(msg, 1);
      }
   }

   public void updateState(int state) {
      if (presenter != null) {
         presenter.updateState(state);


      }
   }

   public static class SafeHandler extends Handler {

      private SoftReference<PKManager> ref;

      public SafeHandler(PKManager mgr) {
         ref = new SoftReference<>(mgr);
      }

      @Override
      public void handleMessage(Message msg) {
         // The SoftReference may be cleared by the garbage collector, after which messages are
         // dropped.
         if (ref.get() == null) return;
         // 101 is the retry code sent by start while no presenter exists.
         if (msg.what == 101) {
            ref.get().start();
         }
      }
   }

   public void requestPkData() {
      NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
      NSRequestParams params = new NSRequestParams();
      params.put("rid", roomInfo.getRid());

      client.getWithParams("https://api.liveshow.example/live/roompk/getPkingData", params, new PkResponseHandler(this));
   }

   public void updatePkData(PKData data,View overlayView) {
      this.overlayView = overlayView;
      Message msg = new Handler().obtainMessage();
      msg.obj = data;
      msg.what = 1;
      handlePkMessage(msg);
   }

   public void showResult(PKResult data) {
      if (presenter != null) {
         LogUtil2.log("结束打印PK MBLivePKManager" + data.getPkresult().size());
         presenter.onPkResult(data);
      }
   }

   public void showReward(String sender, String receiver, UserRewardBean rewardInfo) {
      if (presenter != null) {
         presenter.onRewardUpdate(sender, receiver, rewardInfo);
      }
   }

   public void refresh() {
      if (presenter != null) {
         presenter.refresh();
      }
   }

   public void resetViews() {
      if (presenter != null) {
         presenter.resetPkView();
      }
   }

   void handlePkMessage(Message msg) {
      LogUtil2.log("MBLivePKManager ============= setPKData   ");
      if ((PKData) msg.obj == null){
         return;
      }

      PKData data = (PKData) msg.obj;

      // Broadcasts go out for every non-null PKData, including types no branch below handles.
      broadcastPkState(data);
      // Type 3 needs contentView; without it no presenter is made or fed, yet prepared still
      // becomes true.
      if (data.getType() == 3) {
         if (this.contentView != null) {
            // A presenter is reused only when already in this mode; otherwise the old one is
            // released before being replaced.
            if (this.presenter == null || this.mode != 1004) {
               if (this.presenter != null) this.presenter.release();
               this.presenter = new PkAnchorPanel(this.context, this.fragment, contentView, this.roomInfo, this.overlayView, this.giftManager,  this.svgView);
            }
            this.mode = 1004;
            this.presenter.sendToHandler(msg);
         }

         this.prepared = true;
      } else if (data.getType() == 31 || data.getType() == 32) {
         if (this.presenter == null || this.mode != 1003) {
            if (this.presenter != null) this.presenter.release();
            // A view given to setCampRankView takes precedence, but only when a new PkController
            // is created; an existing one keeps its view.
            if (pkView == null) {
               this.presenter = new PkController(this.context, this.fallbackView, this.fragment, this.roomInfo, this.overlayView, this.giftManager, this.svgView);
            } else {
               this.presenter = new PkController(this.context, pkView, this.fragment, this.roomInfo, this.overlayView, this.giftManager, this.svgView);
            }
         }

         this.mode = 1003;
         // State "11" shows prepareView and withholds the data; any other state hides it and
         // forwards the message. Type 31 with state "11" creates a PkController but sends it
         // nothing.
         if(TextUtils.equals(data.getState(), "11")){
            prepared = false;
            setVisibleByState(data.getState());
         }else{
            this.prepared = true;
            setVisibleByState("0");
            this.presenter.sendToHandler(msg);
         }
         // Runs for both states, so the other user's stream is announced even while preparing.
         openVideoScreen(data);
      } else if (data.getType() == 10 || data.getType() == 9) {
         if (this.presenter == null || this.mode != 1001) {
            if (this.presenter != null) this.presenter.release();
            // PkRankPanel always gets fallbackView, never pkView, and no giftManager.
            this.presenter = new PkRankPanel(this.context, this.fallbackView, this.fragment, this.roomInfo, overlayView,  this.svgView);
         }
         this.mode = 1001;

         if(TextUtils.equals(data.getState(), "11")){
            prepared = false;
            setVisibleByState(data.getState());
         }else{
            this.prepared = true;
            setVisibleByState("0");
            this.presenter.sendToHandler(msg);
         }

         openVideoScreen(data);
      }
   }

   public void setVisibleByState(String state){
      if(prepareView == null){
         return;
      }

      if(TextUtils.equals(state, "11")){
         prepareView.setVisibility(View.VISIBLE);
      }else{
         prepareView.setVisibility(View.GONE);
      }
   }

   public void setFollowed(boolean followed) {
      if (presenter != null) presenter.setAttentionHidden(followed);
   }

   public void openVideoScreen(PKData data) {
       // Broadcasts the stream of the first user whose uid differs from the current user's, then
       // stops; nothing is sent with no logged-in user or when every entry matches.
       if (data.getUser() != null && data.getUser().size() > 0) {
           if(AppGlobals.currentUser == null) {
               return;
           }
           for(int i = 0; i < data.getUser().size(); i++) {
               if (AppGlobals.currentUser.getUid() != data.getUser().get(i).getUid()) {
                   Bundle bundle = new Bundle();
                   bundle.putString("roomid",data.getUser().get(i).getRoomId());
                   bundle.putString("streamid",data.getUser().get(i).getStreamId());
                   bundle.putString("os",data.getUser().get(i).getOs());
                   BroadcastHelper.getInstance().send("pk_video_screen_control",bundle );
                   Log.e("RRRRRR","i ="+i +" uid="+data.getUser().get(i).getUid()+ "streamid ="+ data.getUser().get(i).getStreamId());
                   break;
               }
           }
       }


   }

   public void setCampRankView(View controller) {
      pkView = controller;
   }

   /**
    * Video split for a PK (true) or back to full screen (false); the PK board shows only while
    * split.
    */
   public void setSplitScreen(boolean split) {
      // Remembered so showBackground can restore the board later.
      this.splitScreen = split;
      if (this.contentView != null) {
         this.contentView.setVisibility(split ? View.VISIBLE : View.INVISIBLE);
      }
   }

   /**
    * Shows the PK board again when the room comes back while a split-screen PK runs.
    */
   public void showBackground() {
      if (this.splitScreen && this.contentView != null) {
         this.contentView.setVisibility(View.VISIBLE);
      }
   }
}
