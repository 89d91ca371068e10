/*
 * Shows a sliding banner when a user enters a room, one message at a time. enqueueMessage filters
 * messages and passes them to showOrQueue, which shows one at once when nothing is playing and
 * queues it otherwise. showEnterMessage picks text, images and one of two animations from the
 * message, and playAnimation starts a cached AnimatorSet. RoomEnterListener sets and clears the
 * shared playing flag as each set starts, ends or is cancelled. When a set ends, it also hides the
 * banner and calls playNextPending to drain the queue.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.common.AppConfig;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.List;

public class RoomEnterBanner {
    private Context context = null;
    private View rootView;
    /**
     * Messages waiting while a banner plays. showOrQueue keeps at most 31 of them by dropping the
     * oldest first.
     */
    private ArrayDeque<ChatMessage> pendingMessages = null;
    private TextView levelText;
    private TextView contentText;
    private View itemBackground;
    private ImageView backgroundImage;
    private ImageView starIcon;
    private ImageView lightIcon;
    /**
     * True from the start of an animation set until it ends or is cancelled. It decides whether
     * showOrQueue shows a message or queues it.
     */
    private boolean playing = false;
    private String[] levelNames;
    /**
     * Both sets are built on first use and reused for every later message of the same type, so
     * their durations and listeners are fixed at that time.
     */
    private AnimatorSet richSet;
    private AnimatorSet slideSet;

    public RoomEnterBanner(Context context, View view) {
        this.context = context;
        pendingMessages = new ArrayDeque<>();
        rootView = view;
        // bindViews must run before any message is shown, because later methods use the child
        // views without null checks.
        bindViews();
        levelNames = context.getResources().getStringArray(R.array.user_level_name);
    }

    private void bindViews() {
        levelText = (TextView) rootView.findViewById(com.ixvavel.xjj.R.id.tv_enter_level);
        starIcon = (ImageView) rootView.findViewById(com.ixvavel.xjj.R.id.iv_star);
        lightIcon = (ImageView) rootView.findViewById(com.ixvavel.xjj.R.id.iv_light);
        contentText = (TextView) rootView.findViewById(com.ixvavel.xjj.R.id.tv_enter_content);
        itemBackground = rootView.findViewById(R.id.fl_item_bg);
        backgroundImage = (ImageView) rootView.findViewById(com.ixvavel.xjj.R.id.iv_enterroom_bg);
        // Hidden until an animation starts, so that playNextPending sees the banner as free.
        rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Nothing is shown when the nickname is empty. A message with a special path image uses it and
     * blanks the level text, playing type 2 only when both icon paths are present and type 1
     * otherwise. Without a special path, a VIP seat, wealth 11 to 22, and wealth 23 and up pick
     * built-in images and play types 2, 1 and 2. A non-VIP below wealth 11 gets its text set but
     * no animation, so the banner stays hidden.
     */
    private void showEnterMessage(ChatMessage info) {
        if (!TextUtils.isEmpty(info.getNickname())) {
            String nick = info.getNickname();
            String levelName = getLevelName(info.getUid(), info.getWealthlevel());
            String content = context.getResources().getString(R.string.mb_enter_room_hor_anim, nick);
            contentText.setText(content);
            levelText.setText(levelName);
            levelText.setVisibility(View.VISIBLE);
            // Star and light start hidden. The rich animation's listeners reveal them after the
            // slide-in.
            starIcon.setVisibility(View.INVISIBLE);
            lightIcon.setVisibility(View.INVISIBLE);

            if (!TextUtils.isEmpty(info.getSpecialPath())) {
                Glide.with(context).load(info.getSpecialPath()).into(backgroundImage);
                levelText.setText("");
                if (!TextUtils.isEmpty(info.getSpecialPathIcon()) && !TextUtils.isEmpty(info.getSpecialPathSao())) {
                    starIcon.setVisibility(View.VISIBLE);
                    lightIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(info.getSpecialPathIcon()).into(starIcon);
                    Glide.with(context).load(info.getSpecialPathSao()).into(lightIcon);
                    playAnimation(2);
                } else {
                    playAnimation(1);
                }
            } else if (info.getIsVipSeat() == 1) {
                lightIcon.setImageResource(R.drawable.ic_enter_room_light03);
                backgroundImage.setImageResource(R.drawable.bg_rich_man_come_guest);
                levelText.setText("贵宾");
                playAnimation(2);
            } else if (info.getWealthlevel() >= 11 && info.getWealthlevel() < 23) {
                lightIcon.setImageResource(R.drawable.ic_enter_room_light);
                backgroundImage.setImageResource(R.drawable.bg_rich_man_come_momal);
                playAnimation(1);
            } else if (info.getWealthlevel() >= 23) {
                lightIcon.setImageResource(R.drawable.ic_enter_room_light02);
                backgroundImage.setImageResource(R.drawable.bg_rich_man_come_higher);
                playAnimation(2);
            }
        }
    }

    public void enqueueMessage(ChatMessage info) {
        if (info == null) {
            return;
        }
        // Messages are dropped altogether when this config status is 1.
        if (AppConfig.getInstance().getLimit2021LevelOneStatus() != 1) {
            // The deque is recreated if null, so showOrQueue can always add to it.
            if (pendingMessages == null) {
                pendingMessages = new ArrayDeque<>();
            }
            showOrQueue(info);
        }
    }

    private AnimatorSet createSlideAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        // The banner travels the full short side of the screen. It starts offset that far to the
        // right and ends offset that far to the left.
        int screenWidth = AppGlobals.getShortSide(context);
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(view, "translationX", new float[]{screenWidth, 0.0F});
        slideIn.setDuration(500L);
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, -screenWidth});
        slideOut.setDuration(500L);
        slideOut.setStartDelay(1500L);
        // The set slides in, holds for 1500 ms and slides out, for 500 + 1500 + 500 = 2500 ms in
        // all.
        set.playSequentially(new Animator[]{slideIn, slideOut});
        // Soft references let the banner and its view be reclaimed while the set still holds the
        // listener. Each callback checks them for null.
        set.addListener(new RoomEnterListener(new SoftReference<>(this), new SoftReference<>(view)));
        return set;
    }

    public void showOrQueue(ChatMessage info) {
        // Messages with stealthCard equal to 1 are skipped.
        if (info == null || info.getStealthCard() != 1) {
            if (!playing) {
                showEnterMessage(info);
            } else {
                // Queue cap: at 31 entries the oldest is dropped before the new one is added, so
                // the size never passes 31.
                if (pendingMessages.size() > 30) {
                    pendingMessages.pollFirst();
                }
                pendingMessages.addLast(info);
            }

        }
    }

    /**
     * The parameters shadow the fields of the same names. The star is hidden only when the set is
     * built, which happens once.
     */
    private AnimatorSet createRichAnimator(View rootView, View starIcon, View lightIcon) {
        starIcon.setVisibility(View.INVISIBLE);
        int screenWidth = AppGlobals.getShortSide(context);
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator slideIn = ObjectAnimator.ofFloat(rootView, "translationX", new float[]{screenWidth, 0.0F});
        slideIn.setDuration(600L);
        // When the slide-in ends, RoomShowListener makes the star and the light visible.
        slideIn.addListener(new RoomShowListener(new SoftReference<>(starIcon), new SoftReference<>(lightIcon)));

        ObjectAnimator slideOut = ObjectAnimator.ofFloat(rootView, "translationX", new float[]{0.0F, -screenWidth});
        slideOut.setStartDelay(3000L);
        slideOut.setDuration(600L);

        ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(starIcon, "scaleX", new float[]{0.2F, 1.0F});
        scaleXIn.setDuration(800L);
        ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(starIcon, "scaleY", new float[]{0.2F, 1.0F});
        scaleYIn.setDuration(800L);

        ObjectAnimator scaleXShrink = ObjectAnimator.ofFloat(starIcon, "scaleX", new float[]{1.0F, 0.2F});
        scaleXShrink.setDuration(800L);
        ObjectAnimator scaleYShrink = ObjectAnimator.ofFloat(starIcon, "scaleY", new float[]{1.0F, 0.2F});
        scaleYShrink.setDuration(800L);

        ObjectAnimator scaleXGrow = ObjectAnimator.ofFloat(starIcon, "scaleX", new float[]{0.2F, 1.1F});
        scaleXGrow.setDuration(1400L);
        ObjectAnimator scaleYGrow = ObjectAnimator.ofFloat(starIcon, "scaleY", new float[]{0.2F, 1.1F});
        scaleYGrow.setDuration(1400L);

        AnimatorSet starAnim = new AnimatorSet();
        starAnim.setInterpolator(new LinearInterpolator());
        starAnim.play(scaleXIn).with(scaleYIn).before(scaleXShrink);
        starAnim.play(scaleXShrink).with(scaleYShrink).before(scaleXGrow);
        starAnim.play(scaleXGrow).with(scaleYGrow);
        starAnim.setStartDelay(600L);

        ObjectAnimator lightMove = ObjectAnimator.ofFloat(lightIcon, "translationX", new float[]{0.0F, CommonUtil.dpToPx(context, 145.0F)});
        lightMove.setDuration(1500L);
        lightMove.setStartDelay(600L);
        // When the light move ends at 2100 ms, RoomHideListener resets the light and hides the
        // star. The star's last scale step is still running at that point.
        lightMove.addListener(new RoomHideListener(new SoftReference<>(starIcon), new SoftReference<>(lightIcon)));

        // Timeline from the start. The slide-in runs from 0 to 600 ms. The star scales from 0.2 to
        // 1 and back to 0.2 between 600 and 2200 ms, then grows to 1.1 by 3600 ms. The light moves
        // 145 dp from 600 to 2100 ms. The slide-out starts when the slide-in ends plus its 3000 ms
        // delay, so it runs from 3600 to 4200 ms.
        set.play(slideIn).with(starAnim).with(lightMove).before(slideOut);
        set.addListener(new RoomEnterListener(new SoftReference<>(this), new SoftReference<>(rootView)));
        return set;
    }

    /**
     * Drains the queue until a message starts an animation and so makes the banner visible.
     * Messages that play nothing, such as one with an empty nickname or a non-VIP below wealth 11,
     * are consumed and the loop moves on.
     */
    private void playNextPending() {
        if (pendingMessages != null) {
            ChatMessage info;
            while (rootView.getVisibility() != View.VISIBLE && (info = pendingMessages.pollFirst()) != null) {
                showEnterMessage(info);
            }
        }
    }

    /**
     * Type 1 is the short slide, and any other value uses the rich set with the star and the
     * light. The banner is made visible right after start().
     */
    public void playAnimation(int type) {
        if (type == 1) {
            if (slideSet == null) {
                slideSet = createSlideAnimator(rootView);
            }
            slideSet.start();
        } else {
            if (richSet == null) {
                richSet = createRichAnimator(rootView, starIcon, lightIcon);
            }
            richSet.start();
        }
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Reveals both views when its animator ends. It is attached to the rich set's slide-in.
     */
    private static class RoomShowListener implements android.animation.Animator.AnimatorListener {
        private SoftReference<View> firstView;
        private SoftReference<View> secondView;

        public RoomShowListener(SoftReference<View> view, SoftReference<View> view2) {
            firstView = view;
            secondView = view2;
        }

        public void onAnimationCancel(Animator animator) {
        }

        public void onAnimationEnd(Animator animator) {
            if (firstView != null && firstView.get() != null) {
                firstView.get().setVisibility(View.VISIBLE);
            }
            if (secondView != null && secondView.get() != null) {
                secondView.get().setVisibility(View.VISIBLE);
            }
        }

        public void onAnimationRepeat(Animator animator) {
        }

        public void onAnimationStart(Animator animator) {
        }
    }

    /**
     * When its animator ends, resets the second view to x = 50 dp and removes it from layout with
     * GONE, and hides the first view with INVISIBLE.
     */
    private static class RoomHideListener implements android.animation.Animator.AnimatorListener {
        private SoftReference<View> firstView;
        private SoftReference<View> secondView;

        public RoomHideListener(SoftReference<View> view, SoftReference<View> view2) {
            firstView = view;
            secondView = view2;
        }

        public void onAnimationCancel(Animator animator) {
        }

        public void onAnimationEnd(Animator animator) {
            if (secondView != null && secondView.get() != null) {
                secondView.get().setX(CommonUtil.dpToPx(AppGlobals.appContext, 50.0F));
                secondView.get().setVisibility(View.GONE);
            }

            if (firstView != null && firstView.get() != null) {
                firstView.get().setVisibility(View.INVISIBLE);
            }
        }

        public void onAnimationRepeat(Animator animator) {
        }

        public void onAnimationStart(Animator animator) {
        }
    }

    /**
     * Keeps the owner's playing flag in step with the set it is attached to. When the set ends, it
     * hides the view and starts the next queued message.
     */
    private static class RoomEnterListener implements Animator.AnimatorListener {
        private SoftReference<RoomEnterBanner> owner;
        private SoftReference<View> view;

        public RoomEnterListener(SoftReference<RoomEnterBanner> reference, SoftReference<View> view) {
            owner = reference;
            this.view = view;
        }

        public void onAnimationRepeat(Animator animator) {
        }

        /**
         * Cancel only clears the flag. Android also calls onAnimationEnd after onAnimationCancel,
         * so the view is hidden and the queue drained there.
         */
        public void onAnimationCancel(Animator animator) {
            if (owner != null && owner.get() != null) {
                owner.get().playing = false;
            }
        }

        public void onAnimationEnd(Animator animator) {
            // The view is hidden first, because playNextPending only shows a queued message while
            // the banner is not visible.
            if (view != null && view.get() != null) {
                view.get().setVisibility(View.INVISIBLE);
            }
            if (owner != null && owner.get() != null) {
                owner.get().playing = false;
                owner.get().playNextPending();
            }
        }

        public void onAnimationStart(Animator animator) {
            if (view != null && view.get() != null) {
                view.get().setVisibility(View.VISIBLE);
            }
            if (owner != null && owner.get() != null) {
                owner.get().playing = true;
            }
        }
    }

    /**
     * Levels below the array length map straight to its names, so level 0 gives the first entry.
     * Higher levels look up a custom name by uid among the app's custom levels, comparing uids as
     * strings and skipping entries with uid 0. If none matches, a fixed name is returned.
     */
    public String getLevelName(long uid, int wealthLevel) {
        // Reloaded if null, although the constructor already fills it.
        if (levelNames == null) {
            levelNames = context.getResources().getStringArray(R.array.user_level_name);
        }
        if (wealthLevel < levelNames.length) {
            return levelNames[wealthLevel];
        } else {
            List<UserCustomLevel> customLevels = ZalvoTiaApplication.getUserCustomLevels();
            if (customLevels != null && customLevels.size() > 0) {
                for (UserCustomLevel customLevelBean : customLevels) {
                    if (customLevelBean != null && customLevelBean.getUid() != 0 && TextUtils.equals(uid + "", customLevelBean.getUid() + "")) {
                        return customLevelBean.getLevelName();
                    }
                }
            }
            return "自封神";
        }
    }
}
