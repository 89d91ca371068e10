/*
 * Shows incoming gifts in two banner slots that slide in from the left. The constructor inflates
 * the ViewStub, binds both slots, builds their animations and gives the shared GiftMessageManager
 * singleton this manager's handler. showSlotOneGift or showSlotTwoGift fills a slot, marks it
 * active and plays its entrance, and updateGiftCount sets the count text and replays that slot's
 * count pulse. hideSlotOne or hideSlotTwo starts a fade whose GiftAnimationListener clears the
 * slot, removes its pending key from the queue and posts 3910 for slot one or 3911 for slot two
 * back to it; release clears the queue and stops the animations.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.GiftMessageManager;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.NSTextView;

public class GiftViewManager {

	private static final int MSG_GIFT_ONE_START = 10001;
	private static final int MSG_GIFT_ONE_END = 10002;
	private static final int MSG_GIFT_TWO_START = 10003;
	private static final int MSG_GIFT_TWO_END = 10004;




	private View rootView;              //根视图
	LinearLayout slotOneLayout, slotTwoLayout;//左右展示位
	private CircleImageFrameView slotOneAvatar,slotTwoAvatar;
	private TextView slotOneInfo, slotTwoInfo;    //用户和礼物描述
	ImageView slotOneIcon, slotTwoIcon;  //礼物图标
	NSTextView slotOneCount, slotTwoCount;  //礼物数量
	private AnimatorSet slotOneAnimSet, slotTwoAnimSet;//1 2展示位动画集
	AnimatorSet slotOneScaleAnim, slotTwoScaleAnim;//礼物数量动画
	private Context context;            //上下文

	private Animation slotOneOutAnim, slotTwoOutAnim;//礼物出场动画
	/**
	 * One listener per slot, because each listener holds its own once-per-fade guard.
	 */
	private GiftAnimationListener slotOneListener,slotTwoListener;

	public boolean slotOneActive = false, slotTwoActive = false;//监听不同的展示位上是否有显示ChatMessage

	/**
	 * Each slot's queue key is public so outside code can set it. When the slot's fade ends, a
	 * nonempty key is removed from the queue and reset to "", so an empty key means nothing to
	 * remove.
	 */
	public String slotOnePendingMessage = "", slotTwoPendingMessage = "";//存在的礼物

	//消息队列
	GiftMessageManager queueManager;

	@SuppressLint("HandlerLeak")
	Handler handler = new GiftQueueHandler(this);


	public GiftViewManager(Context context, ViewStub stub, RoomInfo mRoom) {

		this.context = context;

		// rootView is still null at construction, so the stub is always inflated here. A ViewStub
		// can be inflated only once, so each manager needs a stub that has not been inflated yet.
		if (rootView == null) {
			stub.setLayoutResource(R.layout.mb_live_showgift_layout);
			rootView = stub.inflate();
			bindViews(rootView);
		}

		//消息刷新队列管理
		queueManager = GiftMessageManager.getInstance();
		queueManager.setHandler(handler);
	}

	/**
	 * 绑定
	 */
	private void bindViews(View rootView) {
		//设置左右展示位控件
		slotOneLayout = (LinearLayout) rootView.findViewById(R.id.ll_showgift_one);
		slotOneAvatar = (CircleImageFrameView) rootView.findViewById(R.id.senduser_icon_one);
		slotOneInfo = (TextView) rootView.findViewById(R.id.tv_showgift_info_one);
		slotOneIcon = (ImageView) rootView.findViewById(R.id.iv_showgift_icon_one);
		slotOneCount = (NSTextView) rootView.findViewById(R.id.tv_gift_count_one);
		//设置右展示位
		slotTwoLayout = (LinearLayout) rootView.findViewById(R.id.ll_showgift_two);
		slotTwoAvatar = (CircleImageFrameView) rootView.findViewById(R.id.senduser_icon_two);
		slotTwoInfo = (TextView) rootView.findViewById(R.id.tv_showgift_info_two);
		slotTwoIcon = (ImageView) rootView.findViewById(R.id.iv_showgift_icon_two);
		slotTwoCount = (NSTextView) rootView.findViewById(R.id.tv_gift_count_two);

		//加载淡出动画
		slotOneOutAnim = AnimationUtils.loadAnimation(context, R.anim.giftview_out);
		// The slot number tells the shared listener class which slot's state to clear.
		slotOneListener = new GiftAnimationListener(1);
		slotOneOutAnim.setAnimationListener(slotOneListener);

		slotTwoOutAnim = AnimationUtils.loadAnimation(context, R.anim.giftview_out);
		slotTwoListener = new GiftAnimationListener(2);
		slotTwoOutAnim.setAnimationListener(slotTwoListener);

		// Both slots start hidden with their icon and count; the count is styled once here and
		// keeps that style across gifts.
		slotOneLayout.setVisibility(View.GONE);
		slotOneIcon.setVisibility(View.GONE);
		slotOneCount.setTextStyle("#ffffff", "#e91c99", "#e91c99", 2f, 15);
		slotOneCount.setVisibility(View.GONE);

		slotTwoLayout.setVisibility(View.GONE);
		slotTwoIcon.setVisibility(View.GONE);
		slotTwoCount.setTextStyle("#ffffff", "#e91c99", "#e91c99", 2f, 15);
		slotTwoCount.setVisibility(View.GONE);

		// Must run after the views are bound, because each ObjectAnimator captures its target view
		// when it is created.
		setupAnimations();   //生成动画
	}

	public void showSlotTwoGift(ChatMessage message) {
		if (message == null)
			return;

		String userName;
		String giftName;


		// Set before any loading, so isShowing reports the slot busy at once; only the fade end
		// handler or release clears it.
		slotTwoActive = true;//说明此时2号展示位有礼物动画




		userName = message.getNickname();
		giftName = message.getGiftName();


		String nameSuffix = context.getResources().getString(R.string.mb_live_gift_info, userName, giftName);

		SpannableStringBuilder ss = new SpannableStringBuilder(nameSuffix);
		// The colour span runs from userName.length()+1 to the end, which assumes the formatted
		// text starts with the nickname plus one separator. For example, "Ann" in an 11-character
		// text colours indices 4 to 10. A null nickname throws here.
		ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_description_gift)), userName.length()+1, nameSuffix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		slotTwoInfo.setText(ss);
		//展示礼物
		String giftVersion = StringHelper.Companion.getInstance().convertText("" + message.getGid());
		// The icon URL joins the resolved resource base, the gift id, ".png?v=" and a version
		// string converted from the id. For example, gid 42 ends in "42.png?v=" followed by
		// convertText("42").
		ImageLoader.loadHeadImage(
				context,
				DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.cdn.example/resource/mobile/image/chat/mgift") + message.getGid() + ".png?v=" + giftVersion,
				slotTwoIcon);

		// 此处默认神秘人头像显示本地头像
		if (!"神秘人".equals(message.getNickname())){
			// The remote avatar loads for every nickname except the fixed one checked above, which
			// gets the bundled drawable instead.
			ImageLoader.loadHeadImage(context,message.getHeadimage120(),slotTwoAvatar);
		}else {
			slotTwoAvatar.setImageResource(R.drawable.sendgift_mystery_head_icon);
		}
		//播放礼物的飞入效果

		playSlotTwoEnter();

		LogUtil2.c("MBLiveGiftViewManager","2号展示位显示动画开始执行");
	}



	public GiftMessageManager getQueueManager() {
		if(queueManager == null){
			queueManager = GiftMessageManager.getInstance();
			queueManager.setHandler(handler);
		}
		return queueManager;
	}

	/**
	 * 发方法是为了将整个动画模块隐藏不显示
	 */
	public void hideRootView(){
		// Hides both slots together without touching their state or animations; showRootView
		// reverses it.
		if(rootView != null)
			rootView.setVisibility(View.GONE);
	}

	/**
	 * 生成左右展示位动画
	 */
	public void setupAnimations() {
		//加载动画执行器
		AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
		//1号位显示
		ObjectAnimator xAnim = ObjectAnimator.ofFloat(slotOneLayout,"translationX", CommonUtil.dpToPx(context, -250), 0f);
		// The layout slides from -250 dp, converted to pixels for the current screen, to 0 in 200
		// ms; FirstSlideListener watches only this slide.
		xAnim.setDuration(200);
		xAnim.setInterpolator(interpolator);
		xAnim.addListener(new FirstSlideListener(this));

		ObjectAnimator xAnimIcon = ObjectAnimator.ofFloat(slotOneIcon,"translationX", CommonUtil.dpToPx(context, -250), 0f);
		xAnimIcon.setDuration(100);
		xAnimIcon.setInterpolator(interpolator);
		//礼物数量动画
		ObjectAnimator mGiftTextScaleXAnimZoomOut = ObjectAnimator.ofFloat(slotOneCount, "scaleX", 2f, 0.5f);
		// First half of the count pulse: scaleX and scaleY shrink together from 2x to 0.5x in 100
		// ms.
		mGiftTextScaleXAnimZoomOut.setDuration(100);
		ObjectAnimator mGiftTextScaleYAnimZoomOut = ObjectAnimator.ofFloat(slotOneCount, "scaleY", 2f, 0.5f);
		mGiftTextScaleYAnimZoomOut.setDuration(100);

		ObjectAnimator mGiftTextScaleXAnimZoomIn = ObjectAnimator.ofFloat(slotOneCount, "scaleX", 0.5f,1.2f,1.2f,1.0f);
		// The four values give three evenly spaced segments of about 67 ms each within the 200 ms:
		// rise to 1.2, hold at 1.2, then settle at 1.0.
		mGiftTextScaleXAnimZoomIn.setDuration(200);
		ObjectAnimator mGiftTextScaleYAnimZoomIn = ObjectAnimator.ofFloat(slotOneCount, "scaleY", 0.5f,1.2f,1.2f,1.0f);
		mGiftTextScaleYAnimZoomIn.setDuration(200);

		AnimatorSet mGiftTextScaleAnimIn = new AnimatorSet();
		mGiftTextScaleAnimIn.play(mGiftTextScaleXAnimZoomIn).with(mGiftTextScaleYAnimZoomIn);

		slotOneScaleAnim = new AnimatorSet();
		// Shrink then grow, 300 ms in all; updateGiftCount also starts this same set on its own.
		slotOneScaleAnim.play(mGiftTextScaleXAnimZoomOut).with(mGiftTextScaleYAnimZoomOut).before(mGiftTextScaleAnimIn);

		slotOneAnimSet = new AnimatorSet();
		// Both before() calls hang off the slide, so the count pulse and the icon slide start
		// together 200 ms in rather than one after the other.
		slotOneAnimSet.play(xAnim).before(slotOneScaleAnim).before(xAnimIcon);
		//2号位显示
		ObjectAnimator xAnim2 = ObjectAnimator.ofFloat(slotTwoLayout,"translationX", CommonUtil.dpToPx(context, -250), 0f);
		// Slot two has the same structure with slower slides (300 ms layout, 200 ms icon) and the
		// same 100 plus 200 ms pulse.
		xAnim2.setDuration(300);
		xAnim2.setInterpolator(interpolator);
		xAnim2.addListener(new SecondSlideListener(this));

		ObjectAnimator xAnimIcon2 = ObjectAnimator.ofFloat(slotTwoIcon,"translationX", CommonUtil.dpToPx(context, -250), 0f);
		xAnimIcon2.setDuration(200);
		xAnimIcon2.setInterpolator(interpolator);
		//礼物数量动画	
		ObjectAnimator mGiftTextScaleXAnimZoomOutT = ObjectAnimator.ofFloat(slotTwoCount, "scaleX", 2f, 0.5f);
		mGiftTextScaleXAnimZoomOutT.setDuration(100);
		ObjectAnimator mGiftTextScaleYAnimZoomOutT = ObjectAnimator.ofFloat(slotTwoCount, "scaleY", 2f, 0.5f);
		mGiftTextScaleYAnimZoomOutT.setDuration(100);

		ObjectAnimator mGiftTextScaleXAnimZoomInT = ObjectAnimator.ofFloat(slotTwoCount, "scaleX", 0.5f,1.2f,1.2f,1.0f);
		mGiftTextScaleXAnimZoomInT.setDuration(200);
		ObjectAnimator mGiftTextScaleYAnimZoomInT = ObjectAnimator.ofFloat(slotTwoCount, "scaleY", 0.5f,1.2f,1.2f,1.0f);
		mGiftTextScaleYAnimZoomInT.setDuration(200);

		AnimatorSet mGiftTextScaleAnimInT = new AnimatorSet();
		mGiftTextScaleAnimInT.play(mGiftTextScaleXAnimZoomInT).with(mGiftTextScaleYAnimZoomInT);

		slotTwoScaleAnim = new AnimatorSet();
		slotTwoScaleAnim.play(mGiftTextScaleXAnimZoomOutT).with(mGiftTextScaleYAnimZoomOutT).before(mGiftTextScaleAnimInT);

		slotTwoAnimSet = new AnimatorSet();
		slotTwoAnimSet.play(xAnim2).before(slotTwoScaleAnim).before(xAnimIcon2);
	}


	public boolean isShowing(){
		return slotOneActive||slotTwoActive;
	}
	/**
	 * Restarts slot two's set from the beginning. Alpha has to go back to 1 because the
	 * out-animation end handler leaves the layout at alpha 0. Below API 11 setAlpha is called as well.
	 */
	@SuppressLint("NewApi")
	public void playSlotTwoEnter() {
		//从头开始播放动画
		if (slotTwoAnimSet != null) slotTwoAnimSet.start();
		//设置图像数量图层为不透明
		if (Build.VERSION.SDK_INT >= 11) {
			slotTwoLayout.setAlpha(1.0f);
		} else {
			slotTwoLayout.setAlpha(1.0f);
		}
		// The icon is reset to GONE on every entrance, and the layout is made visible only after
		// its set has started.
		slotTwoIcon.setVisibility(View.GONE);
		slotTwoLayout.setVisibility(View.VISIBLE);

	}


	/**
	 * 显示跟布局
	 */
	public void showRootView(){
		if(rootView != null)
			rootView.setVisibility(View.VISIBLE);
	}
	/**
	 *分别隐藏左右展示位
	 */
	public void hideSlotOne() {
		LogUtil2.c("MBLiveGiftViewManager","1号展示位隐藏动画开始执行");

		// A fade that is already running is left to finish, so its end work runs only once.
		// Its start callback re-arms the listener's finished flag.
		if (slotOneOutAnim != null && slotOneLayout.getAnimation() == slotOneOutAnim && !slotOneOutAnim.hasEnded())
			return;
		// Clearing detaches an ended or unrelated animation, so startAnimation runs the fade from
		// its beginning.
		slotOneLayout.clearAnimation();
		if (slotOneOutAnim != null)
			slotOneLayout.startAnimation(slotOneOutAnim);
	}

	public void hideSlotTwo() {
		LogUtil2.c("MBLiveGiftViewManager","2号展示位隐藏动画开始执行");
		if (slotTwoOutAnim != null && slotTwoLayout.getAnimation() == slotTwoOutAnim && !slotTwoOutAnim.hasEnded())
			return;
		slotTwoLayout.clearAnimation();
		if (slotTwoOutAnim != null)
			slotTwoLayout.startAnimation(slotTwoOutAnim);
	}

	/**
	 * 设置1号效果
	 */
	@SuppressLint("NewApi")
	public void playSlotOneEnter() {
		//从头开始播放动画
		if (slotOneAnimSet != null)
			slotOneAnimSet.start();
		//设置图像数量图层为不透明
		if (Build.VERSION.SDK_INT >= 11) {
			// Like slot two, slot one's alpha goes back to 1 because the fade end handler left it
			// at 0.
			slotOneLayout.setAlpha(1.0f);
		} else {
			slotOneLayout.setAlpha(1.0f);
		}
		slotOneIcon.setVisibility(View.GONE);
		slotOneLayout.setVisibility(View.VISIBLE);
	}

	public void showSlotOneGift(ChatMessage message) {
		if (message == null)
			return;
		slotOneActive = true;//说明此时1号展示位有礼物动画

		String userName = message.getNickname();
		String giftName = message.getGiftName();

		String nameSuffix = context.getResources().getString(R.string.mb_live_gift_info,userName,giftName);
		SpannableStringBuilder ss = new SpannableStringBuilder(nameSuffix);
		// Same span rule as slot two: the text must begin with the nickname and one separator.
		ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_description_gift)), userName.length()+1, nameSuffix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		slotOneInfo.setText(ss);


		//展示礼物
		String giftVersion = StringHelper.Companion.getInstance().convertText("" + message.getGid());
		ImageLoader.loadHeadImage(context, DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.cdn.example/resource/mobile/image/chat/mgift") + message.getGid() + ".png?v=" + giftVersion, slotOneIcon);
		//设置头像
		// 此处默认神秘人头像显示本地头像
		if (!"神秘人".equals(message.getNickname())){
			ImageLoader.loadHeadImage(context,message.getHeadimage120(),slotOneAvatar);
		}else {
			slotOneAvatar.setImageResource(R.drawable.sendgift_mystery_head_icon);
		}
		playSlotOneEnter();
		LogUtil2.c("MBLiveGiftViewManager","1号展示位显示动画开始执行");
	}

	class GiftAnimationListener implements Animation.AnimationListener{
		/**
		 * An instance built for slot 1 only uses finished, and one built for slot 2 only uses
		 * finishedSecond.
		 */
		private boolean finished = false;
		private boolean finishedSecond = false;
		private int slot = 0;

		public GiftAnimationListener(int slot) {
			this.slot = slot;
		}
		@Override
		public void onAnimationStart(Animation animation) {
			// Re-arms the guard each time a fade starts, so the end work can run again for the
			// next gift.
			if (slot==1)
				finished = false;
			if (slot==2)
				finishedSecond = false;
		}

		@SuppressLint("NewApi")
		@Override
		public void onAnimationEnd(Animation animation) {
			// The pending key is removed before it is reset to "", since the emptiness check would
			// skip it afterwards. Alpha 0 keeps the layout VISIBLE but unseen until the next
			// entrance restores it.
			if (slot==1 && !finished) {
				if (!TextUtils.isEmpty(slotOnePendingMessage) && queueManager!=null)
					queueManager.removeQueue(slotOnePendingMessage);
				finished = true;
				slotOneLayout.clearAnimation();
				if (Build.VERSION.SDK_INT >= 11) {
					slotOneLayout.setAlpha(0.0f);
				} else {
					slotOneLayout.setAlpha(0.0f);
				}
				slotOneActive = false;  //结束动画
				slotOnePendingMessage = "";
				LogUtil2.c("MBLiveGiftViewManager","1号展示位显示结束；获取消息队列中的礼物消息，进入下一次显示礼物");
				// Posts 3910 with an empty key; updateGiftCount maps the same code to slot one, as
				// it maps 3911 to slot two.
				dispatchEvent(3910,"");
			}
			if (slot==2 && !finishedSecond) {
				if (!TextUtils.isEmpty(slotTwoPendingMessage) && queueManager!=null)
					queueManager.removeQueue(slotTwoPendingMessage);
				finishedSecond = true;
				slotTwoLayout.clearAnimation();
				if (Build.VERSION.SDK_INT >= 11) {
					slotTwoLayout.setAlpha(0.0f);
				} else {
					slotTwoLayout.setAlpha(0.0f);
				}
				slotTwoActive = false;
				slotTwoPendingMessage = "";
				LogUtil2.c("MBLiveGiftViewManager","2号展示位显示结束；获取消息队列中的礼物消息，进入下一次显示礼物");
				dispatchEvent(3911,"");
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}

	/**
	 * 更新礼物数量并播放数量动画
	 */
	public void updateGiftCount(int what, ChatMessage chatMessage){
		// Only 3910 and 3911 have any effect, and the message must be non-null for the matching
		// code. A streamer count of 0 shows "X1"; any other count shows "X" plus the number, so 5
		// gives "X5".
		if(what == 3910 && slotOneCount !=null){
			if(chatMessage.getStreamerNum()== 0){
				slotOneCount.setText("X1");
			}else{
				slotOneCount.setText("X"+chatMessage.getStreamerNum());
			}
			if (slotOneScaleAnim != null)
				slotOneScaleAnim.start();
		}

		if(what == 3911 && slotTwoCount !=null){
			if(chatMessage.getStreamerNum()== 0){
				slotTwoCount.setText("X1");
			}else{
				slotTwoCount.setText("X"+chatMessage.getStreamerNum());
			}
			if (slotTwoScaleAnim != null)
				slotTwoScaleAnim.start();
		}

	}

	/**
	 * 事件分发
	 */

	public void dispatchEvent(int what,String key){
		// Does nothing while no queue manager is set.
		if(queueManager!=null){
			queueManager.postMessage(what,key);
		}
	}
	/**
	 * 重置消息队列和动画状态
	 */
	public void release() {
		// Queue and slot state are reset only when a queue manager exists; the animations below
		// are stopped either way.
		if(queueManager!=null){
			//删除消息队列中的消息
			queueManager.clear();
			slotOnePendingMessage = "";
			slotOneActive = false;

			slotTwoPendingMessage = "";
			slotTwoActive = false;
		}
		//动画集合
		if (slotOneAnimSet != null)
			slotOneAnimSet.end();
		// end() jumps each entrance set to its final values, leaving both layouts at translation
		// 0.
		if (slotTwoAnimSet != null)
			slotTwoAnimSet.end();

		// Cancelling a fade that has started but not ended notifies its listener, so that slot's
		// end work can still run and post its code after the queue was cleared.
		if (slotOneOutAnim != null) slotOneOutAnim.cancel();
		if (slotTwoOutAnim != null) slotTwoOutAnim.cancel();


	}

}
