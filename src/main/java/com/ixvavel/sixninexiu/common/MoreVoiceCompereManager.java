/*
 * Keeps one MoreVoiceUserInfo in a one-element list and mirrors it onto the views found by
 * attachView. Data can change before or after attaching: setUser and the update methods write to
 * the user, and bind or bindVoice redraw only when the views exist. Updates match by user id
 * against the seat's userId, so a seat still holding the constructor's placeholder (null id)
 * ignores them and shows no speaking ring. releaseSvga stops the animated views but leaves the
 * user as it is.
 */
package com.ixvavel.sixninexiu.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.PhizSVGAView;
import com.ixvavel.sixninexiu.view.VoiceChaosSvgaView;
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView;

import java.util.ArrayList;
import java.util.List;

/**
 * The compere (host) seat of the multi-seat voice room: one seat view, built from the same item
 * layout as the guest seats, in the container given to attachView. The seat list holds one entry
 * (index 0).
 */
public class MoreVoiceCompereManager {

    private final Context context;
    /**
     * Always size 1 after the constructor; setUser replaces entries and never adds, so only index
     * 0 is valid.
     */
    private final List<MoreVoiceUserInfo> users = new ArrayList<>(1);

    private TextView nameText;
    private CircleImageFrameView userIcon;
    private ImageView userEmptyIcon;
    private ImageView notVoiceShadow;
    private TextView heatText;
    private VoiceSouceSVGView progressSvga;
    private PhizSVGAView phizSvga;
    private VoiceChaosSvgaView topSvga;

    public MoreVoiceCompereManager(Context context) {
        this.context = context;
        MoreVoiceUserInfo user = new MoreVoiceUserInfo();
        // A null id marks the seat as empty: voice and emotion updates skip it until a real user
        // is set.
        user.userId = null;
        user.userName = context.getResources().getString(R.string.mb_voice_audience_user_name);
        users.add(user);
    }

    public void attachView(ViewGroup container) {
        if (container == null) {
            return;
        }
        // Inflated without attaching so the container can be cleared first; the old seat view is
        // then replaced.
        View itemView = LayoutInflater.from(context).inflate(R.layout.live_more_voice_item, container, false);
        nameText = itemView.findViewById(R.id.tv_bom_name);
        userIcon = itemView.findViewById(R.id.user_icon);
        userEmptyIcon = itemView.findViewById(R.id.user_empty_icon);
        notVoiceShadow = itemView.findViewById(R.id.ivUserNotVoiceShadow);
        heatText = itemView.findViewById(R.id.tv_user_heat);
        progressSvga = itemView.findViewById(R.id.iv_progress);
        phizSvga = itemView.findViewById(R.id.svga_view);
        topSvga = itemView.findViewById(R.id.topSvga);
        container.removeAllViews();
        container.addView(itemView);
        // Fills the new views at once with whatever user was set before attaching.
        bind();
    }

    public List<MoreVoiceUserInfo> getUsers() {
        return users;
    }

    public List<MoreVoiceUserInfo> getDataList() {
        return users;
    }

    public void setUser(MoreVoiceUserInfo user, int index) {
        // Any index other than 0 throws IndexOutOfBoundsException, because the list holds one
        // entry.
        users.set(index, user);
        bind();
    }

    /** Plays the emotion of the message on the seat, as the guest seats do. */
    public void playEmotion(int index, ChatMessage chatMessage) {
        // Before attachView the emotion view is null, so emotions are dropped, not queued.
        if (chatMessage == null || index >= users.size() || phizSvga == null) {
            return;
        }
        MoreVoiceUserInfo user = users.get(index);
        if (TextUtils.isEmpty(user.userId)) {
            return;
        }
        // The emotion id fills the %1$s slot of the resource URL template.
        String url = String.format(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.cdn-assets.example/resource/mobile/image/face/svga/%1$s.svga"), chatMessage.getEmotionId() + "");
        phizSvga.setVisibility(View.VISIBLE);
        phizSvga.startPlay(url, chatMessage);
    }

    public void updateMoney(int userId, long money) {
        MoreVoiceUserInfo user = users.get(0);
        // The int id is turned into a string to match userId; for example, 123 matches "123".
        if (user != null && TextUtils.equals(user.userId, "" + userId)) {
            user.myMoney = money;
            bind();
        }
    }

    public void updateVoiceStatus(long userId, int isVoice) {
        MoreVoiceUserInfo user = users.get(0);
        if (user != null && TextUtils.equals(user.userId, userId + "")) {
            user.isVoice = isVoice;
            // Only the voice part is redrawn; the name, avatar and heat stay as they are.
            bindVoice(user);
        }
    }

    /** 10 is the speaking threshold, as for the guest seats. */
    public void setVolume(String userId, float volume) {
        MoreVoiceUserInfo user = users.get(0);
        if (user != null && TextUtils.equals(userId, user.userId)) {
            // For example, 9.5 gives isSound 0 and 10 gives 1; bindVoice then shows or hides the
            // ring.
            user.isSound = volume >= 10 ? 1 : 0;
            bindVoice(user);
        }
    }

    public void playChaosEffect(String path) {
        if (topSvga != null && !TextUtils.isEmpty(path)) {
            topSvga.play(path);
        }
    }

    public void releaseSvga() {
        if (progressSvga != null) {
            progressSvga.stopAnimation();
        }
        if (phizSvga != null) {
            phizSvga.stopAnimations();
        }
        if (topSvga != null) {
            topSvga.hide();
        }
    }

    private void bind() {
        if (nameText == null) {
            return;
        }
        MoreVoiceUserInfo user = users.get(0);
        // Stealth users show a fixed placeholder name and, further down, the mystery head icon
        // instead of their own.
        String name = user.getIsStealth() == 1 ? "神秘人" : user.userName;
        nameText.setText(name);
        heatText.setText(AppUtils.padShortNumber(user.myMoney));
        // An empty headImage shows the empty-seat icon instead, whatever the stealth flag is.
        if (!TextUtils.isEmpty(user.headImage)) {
            userEmptyIcon.setVisibility(View.GONE);
            userIcon.setVisibility(View.VISIBLE);
            if (user.getIsStealth() == 0) {
                ImageLoader.loadUrlWithPlaceholderAndError(context, user.headImage, userIcon, R.drawable.icon_head_default);
            } else {
                userIcon.setImageResource(R.drawable.sendgift_mystery_head_icon);
            }
        } else {
            userEmptyIcon.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.GONE);
        }
        bindVoice(user);
    }

    private void bindVoice(MoreVoiceUserInfo user) {
        // If the views are not attached yet, the changed flags are kept and drawn by the next
        // bind.
        if (progressSvga == null) {
            return;
        }
        // Empty seat: no ring and no muted shadow.
        if (TextUtils.isEmpty(user.userId)) {
            progressSvga.stopAnimation();
            progressSvga.setVisibility(View.INVISIBLE);
            notVoiceShadow.setVisibility(View.GONE);
            return;
        }
        if (user.isVoice != 0) {
            // Muted: no speaking ring, the shadow covers the avatar.
            progressSvga.stopAnimation();
            progressSvga.setVisibility(View.INVISIBLE);
            notVoiceShadow.setVisibility(View.VISIBLE);
        } else {
            notVoiceShadow.setVisibility(View.GONE);
            if (user.isSound == 1) {
                // Without a custom ring URL, sex 2 picks the woman ring file and any other value
                // picks the man one.
                String url = TextUtils.isEmpty(user.getVoice_circle_url()) ? (user.getSex() == 2 ? "voice_souce_woman.svga" : "voice_souce_man.svga") : user.getVoice_circle_url();
                // Loaded only when the ring was hidden, so repeated volume reports while speaking
                // don't restart it.
                if (progressSvga.getVisibility() != View.VISIBLE) {
                    progressSvga.loadSvga(url);
                }
                progressSvga.setVisibility(View.VISIBLE);
            } else {
                progressSvga.stopAnimation();
                progressSvga.setVisibility(View.INVISIBLE);
            }
        }
    }
}
