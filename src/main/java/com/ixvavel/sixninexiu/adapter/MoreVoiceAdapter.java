/*
 * Shows an eight-seat voice room in a RecyclerView. Each seat holds a MoreVoiceUserInfo, and
 * bindItem draws from it the name, money, avatar, speaking ring, mute shadow, emotion and win
 * animations and avatar frame. On top of that go heart-game badges and hats when heartMode is on,
 * or MVP and clown marks when mvpEnabled is set. Callers push room-wide state through
 * setSeatStatus, setRoundStatus, setHeartValue, setHeartResult, setGrapHatInfo and setMvpGrapHat,
 * and each of these redraws every seat. setVolume and updateVoiceState refresh single seats with
 * the payload -1, which the three-argument onBindViewHolder handles by redrawing only the ring and
 * shadow.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.bean.HeartResultBean;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.ActionHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.FrameResourceManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.UserChecks;
import com.ixvavel.sixninexiu.common.util.VoiceMarryPanel;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.PhizSVGAView;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.VoiceChaosSvgaView;
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView;
import com.ixvavel.sixninexiu.view.dialog.AnnouncementPopWindow;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.FileInputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MoreVoiceAdapter extends RecyclerView.Adapter<MoreVoiceAdapter.UserViewHolder> {

    /**
     * Sets both the seat count built by initUsers and getItemCount, so the grid shows this many
     * seats even if users holds fewer; bindItem then binds a blank MoreVoiceUserInfo(0) for the
     * missing positions.
     */
    public static final int MAX_SEATS = 8;
    /**
     * One entry per seat, with index 0 the first seat. An empty seat holds a placeholder with a
     * null userId and the audience name, so index lookups from 0 to MAX_SEATS - 1 work from
     * construction on.
     */
    private List<MoreVoiceUserInfo> users = new ArrayList<>(MAX_SEATS);
    /**
     * Keyed by userId and filled only by setVolume. Entries are never removed, so a user
     * who leaves a seat keeps their last entry here.
     */
    private Map<String, MoreVoiceUserInfo> soundUsers = new HashMap<>();
    private Context context;
    SeatClickListener seatClickListener;
    /**
     * This client's heart pick, drawn when RoomInfo.isCompere is false: 1 to 4 draws
     * icon_heart_woman and 5 and up draws icon_heart_man. setHeartValue sets it and reset sets it
     * back to 0, which shows no badge.
     */
    private int heartValue;
    /**
     * Per-seat results read through VoiceMarryPanel.getMicByIndex during binding; reset sets it to
     * null.
     */
    private HeartResultBean heartResult;
    /**
     * Stage shared by all seats. bindItem tests it for 2 and 3 to pick badges, and setSeatStatus
     * with 0 clears heart, hat and MVP data.
     */
    private int seatStatus;
    /**
     * Hat data for the heart game; bindItem uses it only while heartMode is true.
     */
    private GrapHatInfoBean grapHatInfo;
    /**
     * Only checked in setRoundStatus, where 0 clears the heart, hat and MVP data.
     */
    private int roundStatus;
    /**
     * Chooses between the heart-game overlay branch of bindItem and the MVP branch.
     */
    private boolean heartMode;
    private GrapHatInfoBean mvpGrapHatInfo;
    /**
     * Gates the MVP and clown marks while heartMode is false; when it is off, those overlays stay
     * hidden.
     */
    private boolean mvpEnabled;

    /**
     * Builds the placeholder seats at once, so getItem and setUser work before any data arrives; a
     * null context would throw inside initUsers when it reads the string resource.
     */
    public MoreVoiceAdapter(Context context) {
        this.context = context;
        initUsers();
    }

    /**
     * bindItem treats the null userId of these placeholders as an empty seat: it shows the empty
     * icon and hides the heart icon and the ring.
     */
    private void initUsers() {
        users.clear();
        for (int i = 0; i < MAX_SEATS; i++) {
            MoreVoiceUserInfo user = new MoreVoiceUserInfo();
            user.userId = null;
            user.userName = context.getResources().getString(R.string.mb_voice_audience_user_name);
            users.add(user);
        }
    }

    public int getUserCount() {
        return users.size();
    }

    public List<MoreVoiceUserInfo> getUsers() {
        return users;
    }

    // Returns the user at the given seat index (0-based)
    public MoreVoiceUserInfo getItem(int mic) {
        return users.get(mic);
    }

    /**
     * Replaces the seat in place but notifies nothing, so the view keeps its old look until some
     * notify call runs.
     */
    public void setUser(MoreVoiceUserInfo user, int mic) {
        users.set(mic, user);
    }

    /**
     * A roundStatus of 0 ends the round: the heart value, heart result, hat info and MVP hat are
     * all cleared before the full redraw.
     */
    public void setRoundStatus(int roundStatus, boolean mvpEnabled) {
        this.roundStatus = roundStatus;
        this.mvpEnabled = mvpEnabled;
        if (this.roundStatus == 0) {
            reset(true);
            clearMvpInfo(true);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.live_more_voice_item, null));
    }

    /**
     * Marks the user as speaking when soundLevel is 10 or more and silent below that, and records
     * the same object in soundUsers, which both bind paths read for the ring. For example, 12.5
     * sets isSound to 1 and 9.9 sets it to 0. Every seat whose userId matches is refreshed with
     * payload -1, so only the ring and shadow redraw. A null userId also matches the empty-seat
     * placeholders, because TextUtils.equals treats two nulls as equal.
     */
    public void setVolume(String userId, float soundLevel) {
        for (int i = 0; i < users.size(); i++) {
            MoreVoiceUserInfo user = users.get(i);
            if (TextUtils.equals(userId, user.userId)) {
                if (soundLevel >= 10) {
                    user.isSound = 1;
                    users.set(i, user);
                    soundUsers.put(userId, user);
                } else {
                    user.isSound = 0;
                    users.set(i, user);
                    soundUsers.put(userId, user);
                }
                notifyItemChanged(i, -1);
            }
        }
    }


    /**
     * Clears the MVP hat only when is is true, and redraws nothing; the callers notify afterwards.
     */
    public void clearMvpInfo(boolean is) {
        if (is) mvpGrapHatInfo = null;
    }

    /**
     * Unlike setRoundStatus, this clears nothing when roundStatus is 0; it just stores both values
     * and redraws every seat.
     */
    public void setMvpGrapHat(int roundStatus, GrapHatInfoBean mvpGrapHatInfo) {
        this.roundStatus = roundStatus;
        this.mvpGrapHatInfo = mvpGrapHatInfo;
        notifyDataSetChanged();
    }


    /**
     * Redraws one seat in a fixed order: one-shot animations, heart icon and ring, seat label,
     * name and money, avatar, mute shadow, heart or MVP overlays, and last the avatar frame. Later
     * steps overwrite visibility set by earlier ones, so changing the order changes what shows.
     * For example, a seated user with no headImage gets userEmptyIcon shown by the avatar step,
     * and the mute step then hides it again.
     */
    private void bindItem(UserViewHolder holder, final int index) {
        // With no context the holder keeps whatever it last showed.
        if (context == null) {
            return;
        }
        MoreVoiceUserInfo user;
        // Guards the fixed getItemCount against a users list shorter than MAX_SEATS.
        if (index < users.size()) {
            user = users.get(index);
        } else {
            user = new MoreVoiceUserInfo(0);
        }

        // The emotion plays once: svgaUrl is cleared after startPlay, so a later full redraw
        // caused by another seat does not replay it. On an empty seat the URL is kept until a user
        // sits there.
        if (holder.phizSvga != null && user != null && user.svgaUrl != null && !TextUtils.isEmpty(user.userId)) {
            holder.phizSvga.setVisibility(View.VISIBLE);
            holder.phizSvga.startPlay(user.svgaUrl, user.chatMassage);

            user.svgaUrl = null;
            users.set(index, user);
        }

        //上麦的svga
        if (holder.topSvga != null && user != null && !TextUtils.isEmpty(user.getWinSvgaPath())) {
            // Same one-shot rule: setWinSvgaPath stamps the path on every seat, and each seat
            // replaces it with an empty string once its topSvga starts. No userId is required, so
            // empty seats play it too.
            holder.topSvga.play(user.getWinSvgaPath());
            user.setWinSvgaPath("");
            users.set(index, user);
        }

        // For an occupied seat, a getSex() of 2 selects ic_voice_heart_red and any other value
        // selects ic_voice_heart_blue.
        if (!TextUtils.isEmpty(user.userId)) {
            ViewFitterUtilKt.setVisibleOrGoneSafe(holder.heatIconLayout, true);

            if (user.getSex() == 2) {//女的
                holder.heatIcon.setImageResource(R.drawable.ic_voice_heart_red);
            } else {
                holder.heatIcon.setImageResource(R.drawable.ic_voice_heart_blue);
            }
            //男性类型为man，女性类型为woman
            if (soundUsers.get(user.userId) != null && soundUsers.get(user.userId).isVoice == 0) {
                // The ring follows the soundUsers entry, and only while that entry's isVoice is 0;
                // with no entry, a recycled holder keeps its old ring state. loadSvga runs only
                // when the ring is not yet visible, so repeated speaking updates don't restart it.
                // getVoice_circle_url wins when set; otherwise the built-in file is chosen by sex.
                if (soundUsers.get(user.userId).isSound == 1) {
                    String url = TextUtils.isEmpty(user.getVoice_circle_url()) ? (user.getSex() == 2) ? "voice_souce_woman.svga" : "voice_souce_man.svga" : user.getVoice_circle_url();
                    if (holder.progressSvga.getVisibility() != View.VISIBLE) {
                        holder.progressSvga.loadSvga(url);
                    }
                    holder.progressSvga.setVisibility(View.VISIBLE);
                } else {
                    holder.progressSvga.stopAnimation();
                    holder.progressSvga.setVisibility(View.INVISIBLE);
                }
            }
        } else {//没人上麦
            // An empty seat stops and hides the ring, hides the heart icon and shows the
            // empty-seat icon.
            holder.progressSvga.stopAnimation();
            holder.progressSvga.setVisibility(View.INVISIBLE);
            holder.userEmptyIcon.setVisibility(View.VISIBLE);
            ViewFitterUtilKt.setVisibleOrGoneSafe(holder.heatIconLayout, false);
        }

        // The label is mapStatusCode of the 1-based seat number, the same mapping used below to
        // match result, hat and MVP data to seats.
        holder.heatIndexText.setText(String.valueOf(AnnouncementPopWindow.Companion.mapStatusCode(index + 1)));
        String name = user.userName;
        // A user with getIsStealth() of 1 shows a fixed name in place of userName; ellipsize is
        // then called with a limit of 4.
        if (user.getIsStealth() == 1) {
            name = "神秘人";
        }
        holder.nameText.setText(ViewFitterUtilKt.ellipsize(name, 4));
        holder.heatText.setText(AppUtils.padShortNumber(user.myMoney));

        String headImage = user.headImage;
        if (!UserChecks.isEmptyString(headImage)) {
            holder.userEmptyIcon.setVisibility(View.GONE);
            holder.userIcon.setVisibility(View.VISIBLE);
            // The last loaded URL is kept as a tag on userEmptyIcon under R.id.glide_tag, so the
            // head reloads only when the URL changes and not on every refresh. Stealth users get
            // sendgift_mystery_head_icon in place of the loaded image.
            if (!TextUtils.equals(headImage, (CharSequence) holder.userEmptyIcon.getTag(R.id.glide_tag))) {
                if (user.getIsStealth() == 0) {
                    ImageLoader.loadUrlWithPlaceholderAndError(context, headImage, holder.userIcon, R.drawable.icon_head_default);
                } else {
                    holder.userIcon.setImageResource(R.drawable.sendgift_mystery_head_icon);
                }
                holder.userEmptyIcon.setTag(R.id.glide_tag, headImage);
            }
        } else {//没人上麦
            holder.userEmptyIcon.setVisibility(View.VISIBLE);
            holder.userIcon.setVisibility(View.GONE);
        }
        // With an isVoice of 0 the shadow is hidden; any other value stops and hides the ring and
        // shows the shadow, which overrides what the ring step did above.
        if (!UserChecks.isEmptyString(user.userId)) {
            if (user.isVoice == 0) {
                holder.notVoiceShadow.setVisibility(View.GONE);
                holder.userEmptyIcon.setVisibility(View.GONE);
            } else {
                holder.progressSvga.stopAnimation();
                holder.progressSvga.setVisibility(View.INVISIBLE);
                holder.notVoiceShadow.setVisibility(View.VISIBLE);
                holder.userEmptyIcon.setVisibility(View.GONE);
            }
        } else {
            holder.notVoiceShadow.setVisibility(View.GONE);
            holder.userEmptyIcon.setVisibility(View.VISIBLE);
        }

        // All overlays start hidden on each bind so a recycled holder drops badges left by another
        // seat; the branches below show only what applies.
        holder.resultBgLayout.setVisibility(View.GONE);
        holder.hatLayout.setVisibility(View.INVISIBLE);
        holder.hatIcon.setVisibility(View.INVISIBLE);
        holder.levelText.setVisibility(View.INVISIBLE);
        //麦上结果
        if (heartMode) {
            // Stage 2 with RoomInfo.isCompere false and myRequsetStatus 2: only the seat where
            // mapStatusCode(currentOptMicNum) - 1 equals index shows heartValue. For example,
            // heartValue 3 draws icon_heart_woman with the number 3, and heartValue 6 draws
            // icon_heart_man with 6.
            if (!RoomInfo.isCompere && seatStatus == 2 && ConnectVoiceInfo.myRequsetStatus == 2 && !TextUtils.isEmpty(user.userId)) {
                if (heartValue > 0 && heartValue - 1 < 4 && (AnnouncementPopWindow.Companion.mapStatusCode(ConnectVoiceInfo.currentOptMicNum) - 1 == index)) {
                    holder.resultBgIcon.setImageResource(R.drawable.icon_heart_woman);
                    holder.resultNumText.setText(String.valueOf(heartValue));
                    holder.resultNumText.setTextColor(Color.parseColor("#EF5256"));
                    holder.resultBgLayout.setVisibility(View.VISIBLE);
                } else if (heartValue > 0 && heartValue - 1 > 3 && (AnnouncementPopWindow.Companion.mapStatusCode(ConnectVoiceInfo.currentOptMicNum) - 1 == index)) {
                    holder.resultBgIcon.setImageResource(R.drawable.icon_heart_man);
                    holder.resultNumText.setText(String.valueOf(heartValue));
                    holder.resultNumText.setTextColor(Color.parseColor("#4E5EE3"));
                    holder.resultBgLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.resultBgLayout.setVisibility(View.GONE);
                }
            }
            // Looked up with the seat's mapped number minus one; when it returns null, the null
            // checks skip both of the blocks below.
            MicBean heartOptMic = VoiceMarryPanel.getMicByIndex(heartResult, AnnouncementPopWindow.Companion.mapStatusCode(index + 1) - 1);
            // Stage 2 with RoomInfo.isCompere true shows each seat's dstMicNum: 1 to 4 gets
            // icon_heart_woman, 5 and up gets icon_heart_man, and 0 or less hides the badge.
            if (RoomInfo.isCompere && seatStatus == 2 && heartOptMic != null && !TextUtils.isEmpty(user.userId)) {
                int dstMicNum = heartOptMic.getDstMicNum();
                if (dstMicNum > 0 && dstMicNum < 5) {
                    holder.resultBgIcon.setImageResource(R.drawable.icon_heart_woman);
                    holder.resultNumText.setText(String.valueOf(heartOptMic.getDstMicNum()));
                    holder.resultNumText.setTextColor(Color.parseColor("#EF5256"));
                    holder.resultBgLayout.setVisibility(View.VISIBLE);
                } else if (dstMicNum > 4) {//1-4为女，5-8为男
                    holder.resultBgIcon.setImageResource(R.drawable.icon_heart_man);
                    holder.resultNumText.setText(String.valueOf(heartOptMic.getDstMicNum()));
                    holder.resultNumText.setTextColor(Color.parseColor("#4E5EE3"));
                    holder.resultBgLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.resultBgLayout.setVisibility(View.GONE);
                }
            }

            //结果 1-4为女，5-8为男
            if (seatStatus == 3 && heartOptMic != null && !TextUtils.isEmpty(user.userId)) {
                // In stage 3 any viewer sees the outcome. A getIsSucc of 1 with a positive
                // dstMicNum shows that number with the badge picked as above; a getIsSucc of 0
                // with a positive dstMicNum shows icon_heart_broken with no number; anything else
                // hides the badge. For example, isSucc 0 with dstMicNum 6 gives the broken heart.
                int dstMicNum = heartOptMic.getDstMicNum();
                if (heartOptMic.getIsSucc() == 1 && heartOptMic.getDstMicNum() > 0) {
                    if (dstMicNum < 5) {
                        holder.resultBgIcon.setImageResource(R.drawable.icon_heart_woman);
                        holder.resultNumText.setText(String.valueOf(heartOptMic.getDstMicNum()));
                        holder.resultNumText.setTextColor(Color.parseColor("#EF5256"));
                        holder.resultBgLayout.setVisibility(View.VISIBLE);
                    } else if (dstMicNum > 4) {
                        holder.resultBgIcon.setImageResource(R.drawable.icon_heart_man);
                        holder.resultNumText.setText(String.valueOf(heartOptMic.getDstMicNum()));
                        holder.resultNumText.setTextColor(Color.parseColor("#4E5EE3"));
                        holder.resultBgLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.resultBgLayout.setVisibility(View.GONE);
                    }
                } else if (heartOptMic.getIsSucc() == 0 && dstMicNum > 0) {
                    holder.resultBgIcon.setImageResource(R.drawable.icon_heart_broken);
                    holder.resultNumText.setText("");
                    holder.resultBgLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.resultBgLayout.setVisibility(View.GONE);
                }
            }

            // The up hat goes to the seat that getUpMaxMicNum (1 to 4) maps to, and the down hat
            // to the one getDownMaxMicNum (5 and up) maps to. The icon and the level text each
            // appear only when VoiceMarryPanel returns usable values (not -1, text not empty), but
            // hatLayout is shown either way.
            if (grapHatInfo != null) {
                if (grapHatInfo.getUpMaxMicNum() > 0 && grapHatInfo.getUpMaxMicNum() < 5 && (AnnouncementPopWindow.Companion.mapStatusCode(grapHatInfo.getUpMaxMicNum()) - 1 == index) && !TextUtils.isEmpty(user.userId)) {
                    int hatIconRes = VoiceMarryPanel.getUpHatIconRes(context, grapHatInfo);
                    int hatColor = VoiceMarryPanel.getUpHatColor(grapHatInfo);
                    String levelText = VoiceMarryPanel.getUpHatLevelText(grapHatInfo);
                    if (hatIconRes != -1) {
                        holder.hatIcon.setImageResource(hatIconRes);
                        holder.hatIcon.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(levelText) && hatColor != -1) {
                        holder.levelText.setText(levelText);
                        holder.levelText.setBackgroundColor(hatColor);
                        holder.levelText.setVisibility(View.VISIBLE);
                    }
                    holder.hatLayout.setVisibility(View.VISIBLE);
                }
                if (grapHatInfo.getDownMaxMicNum() > 4 && (AnnouncementPopWindow.Companion.mapStatusCode(grapHatInfo.getDownMaxMicNum()) - 1 == index) && !TextUtils.isEmpty(user.userId)) {
                    int hatIconRes = VoiceMarryPanel.getDownHatIconRes(context, grapHatInfo);
                    int hatColor = VoiceMarryPanel.getDownHatColor(grapHatInfo);
                    String levelText = VoiceMarryPanel.getDownHatLevelText(grapHatInfo);
                    if (hatIconRes != -1) {
                        holder.hatIcon.setImageResource(hatIconRes);
                        holder.hatIcon.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(levelText) && hatColor != -1) {
                        holder.levelText.setText(levelText);
                        holder.levelText.setBackgroundColor(hatColor);
                        holder.levelText.setVisibility(View.VISIBLE);
                    }
                    holder.hatLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {//非爱心
            // With heartMode off, the MVP block below decides the overlays.
            holder.resultBgLayout.setVisibility(View.GONE);
            holder.hatLayout.setVisibility(View.INVISIBLE);

        }

        //MVP模式
        if (!heartMode) {
            // The seat whose mapped number equals getMvpInfo().getMicNum() gets the MVP hat and
            // level text, and the one matching getClownInfo() gets the clown hat with levelLayout
            // hidden. If both name the same seat, the clown step runs second and wins for the hat
            // image and levelLayout.
            if (mvpEnabled) {
                if (mvpGrapHatInfo != null && !TextUtils.isEmpty(user.userId)) {
                    MicBean mvpInfo = mvpGrapHatInfo.getMvpInfo();
                    MicBean clownInfo = mvpGrapHatInfo.getClownInfo();
                    if (mvpInfo != null && mvpInfo.getMicNum() == AnnouncementPopWindow.Companion.mapStatusCode(index + 1)) {
                        holder.hatIcon.setImageResource(R.drawable.icon_voice_one_mvp);
                        holder.hatIcon.setVisibility(View.VISIBLE);
                        holder.levelLayout.setVisibility(View.VISIBLE);
                        String mvpText = ActionHandler.getMvpText(mvpInfo);
                        int mvpColor = ActionHandler.getMvpColor(mvpInfo);
                        if (!TextUtils.isEmpty(mvpText) && mvpColor != -1) {
                            holder.levelText.setText(mvpText);
                            holder.levelText.setBackgroundColor(mvpColor);
                            holder.levelText.setVisibility(View.VISIBLE);
                            holder.levelLayout.setVisibility(View.VISIBLE);
                        }
                        holder.hatLayout.setVisibility(View.VISIBLE);
                    }
                    if (clownInfo != null && clownInfo.getMicNum() == AnnouncementPopWindow.Companion.mapStatusCode(index + 1)) { // 小丑
                        holder.hatIcon.setImageResource(R.drawable.icon_voice_two_ugly);
                        holder.levelLayout.setVisibility(View.INVISIBLE);
                        String clownText = ActionHandler.getClownText(clownInfo);
                        if (!TextUtils.isEmpty(clownText)) {
                            holder.hatIcon.setVisibility(View.VISIBLE);
                        }
                        holder.hatLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.resultBgLayout.setVisibility(View.GONE);
                holder.hatLayout.setVisibility(View.INVISIBLE);
            }
        }


        // headframe names an SVGA file. A local copy is used when openFrameStream returns a
        // stream; otherwise the file is fetched from the resource URL. SvgaViewCallback starts the
        // animation once decoding completes. Any exception here, such as a malformed URL, is
        // printed and leaves the frame view visible with no new animation.
        if (!TextUtils.isEmpty(user.headframe)) {
            holder.avatarFrameSvga.setVisibility(View.VISIBLE);
            try {
                String svgaName = user.headframe + ".svga";
                FileInputStream inputStream = FrameResourceManager.Companion.getInstance().openFrameStream(svgaName);
                if (inputStream == null) {
                    SVGAParser parser = SVGAParser.Companion.shareParser();
                    URL url = new URL(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.cdn-assets.example/resource/mobile/newSvga/head/") + svgaName);
                    parser.decodeFromURL(url, new SvgaViewCallback(holder.avatarFrameSvga), null);
                } else {
                    SVGAParser.Companion.shareParser().decodeFromInputStream(inputStream, svgaName, new SvgaViewCallback(holder.avatarFrameSvga), true, null, svgaName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.avatarFrameSvga.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null message or an index past the list is ignored. Otherwise the seat gets the message and
     * an SVGA URL made by putting the emotion id into the face resource pattern, and then only
     * this seat is rebound. bindItem plays it once, and only when the seat has a userId.
     */
    public void setEmotion(int index, ChatMessage chatMassage) {
        if (chatMassage == null) {
            return;
        }
        if (index >= users.size()) {
            return;
        }
        MoreVoiceUserInfo user = users.get(index);
        if (chatMassage.getEmotionId() == 2 || chatMassage.getEmotionId() == 12) {
            user.svgaUrl = "emjoy_" + chatMassage.getEmotionId() + ".svga";
        } else {
            user.svgaUrl = DomainConfigManager.Companion.getInstance().toResourceUrl(String.format(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.cdn-assets.example/resource/mobile/image/face/svga/%1$s.svga"), chatMassage.getEmotionId() + ""));
        }
        user.svgaUrl = String.format(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.cdn-assets.example/resource/mobile/image/face/svga/%1$s.svga"), chatMassage.getEmotionId() + "");
        user.chatMassage = chatMassage;
        users.set(index, user);
        notifyItemChanged(index);
    }

    //抢麦状态
    public void setSeatStatus(int seatStatus, boolean heartMode) {
        // Stores the stage and heartMode for every seat; stage 0 also clears the heart value,
        // result, hats and MVP hat before the full redraw.
        this.seatStatus = seatStatus;
        this.heartMode = heartMode;
        if (this.seatStatus == 0) {
            reset(true);
            clearMvpInfo(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the heart pick and result always, and the hat info only when is is true; it redraws
     * nothing.
     */
    public void reset(boolean is) {
        this.heartValue = 0;
        this.heartResult = null;
        if (is) this.grapHatInfo = null;
    }

    /** Step 1 starts a round of the heartbeat game: the last round's hearts and hats go. */
    public void setStarted(boolean started) {
        if (started) reset(true);
    }

    /** The server took the change from fromStep to toStep; a change back to step 1 starts a new round. */
    public void onStepResult(int fromStep, int toStep) {
        if (toStep == 1) setStarted(true);
        // heartMode becomes true for any toStep other than 0. Step 1 clears through setStarted,
        // and step 0 clears through setSeatStatus.
        setSeatStatus(toStep, toStep != 0);
    }

    /**
     * This setter and the next two each overwrite seatStatus as well, so whichever ran last
     * decides the stage that bindItem reads.
     */
    public void setHeartValue(int seatStatus, int heartValue) {
        this.seatStatus = seatStatus;
        this.heartValue = heartValue;
        notifyDataSetChanged();
    }

    public void setHeartResult(int seatStatus, HeartResultBean heartResultBean) {
        this.seatStatus = seatStatus;
        this.heartResult = heartResultBean;
        notifyDataSetChanged();
    }

    public void setGrapHatInfo(int seatStatus, GrapHatInfoBean bean) {
        this.seatStatus = seatStatus;
        this.grapHatInfo = bean;
        notifyDataSetChanged();
    }

    /**
     * An empty path is ignored. Otherwise every seat, occupied or not, gets the path and the whole
     * list redraws so each topSvga plays it once.
     */
    public void setWinSvgaPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (users != null && users.size() > 0) {
                for (int i = 0; i < users.size(); i++) {
                    MoreVoiceUserInfo item = users.get(i);
                    item.setWinSvgaPath(path);
                    users.set(i, item);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Each full bind attaches a new VoiceSeatClickListener carrying this seat's index, so a tap
     * reports the position from the latest bind.
     */
    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, final int index) {
        bindItem(holder, index);
        holder.flRoot.setOnClickListener(new VoiceSeatClickListener(this, index));
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position, @NonNull List<Object> paylod) {
        // An empty payload list goes through super, which calls the two-argument bind for a full
        // redraw. Payload -1, sent by setVolume and updateVoiceState, redraws only the ring and
        // the mute shadow; only the first payload is read, and other values change nothing.
        if (paylod.isEmpty()) {
            super.onBindViewHolder(holder, position, paylod);
        } else {
            if (paylod.get(0) instanceof Integer) {
                if (((Integer) paylod.get(0)) == -1) {
                    MoreVoiceUserInfo user;
                    if (position < users.size()) {
                        user = users.get(position);
                    } else {
                        user = new MoreVoiceUserInfo(0);
                    }
                    if (soundUsers.get(user.userId) != null && soundUsers.get(user.userId).isVoice == 0) {
                        if (soundUsers.get(user.userId).isSound == 1) {
                            String url = TextUtils.isEmpty(user.getVoice_circle_url()) ? (user.getSex() == 2) ? "voice_souce_woman.svga" : "voice_souce_man.svga" : user.getVoice_circle_url();
                            if (holder.progressSvga.getVisibility() != View.VISIBLE) {
                                holder.progressSvga.loadSvga(url);
                            }
                            holder.progressSvga.setVisibility(View.VISIBLE);
                        } else {
                            holder.progressSvga.setVisibility(View.INVISIBLE);
                        }
                    }
                    if (!UserChecks.isEmptyString(user.userId)) {
                        if (user.isVoice == 0) {
                            holder.notVoiceShadow.setVisibility(View.GONE);
                            holder.userEmptyIcon.setVisibility(View.GONE);
                        } else {
                            holder.progressSvga.stopAnimation();
                            holder.progressSvga.setVisibility(View.INVISIBLE);
                            holder.notVoiceShadow.setVisibility(View.VISIBLE);
                            holder.userEmptyIcon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.notVoiceShadow.setVisibility(View.GONE);
                        holder.userEmptyIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Compares the decimal string of userId with each seat, updates the first match only, and
     * rebinds it in full. For example, userId 1024 matches a seat whose userId is "1024".
     */
    public void updateMoney(int userId, long money) {
        String uid = "" + userId;
        int index = -1;
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                MoreVoiceUserInfo theOne = users.get(i);
                if (theOne != null && TextUtils.equals(theOne.userId, uid)) {
                    theOne.myMoney = money;
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Sets isVoice on the first seat whose userId equals the decimal form of userId, then rebinds
     * it with payload -1. When setVolume stored this same object in soundUsers, the ring check
     * there sees the new isVoice too.
     */
    public void updateVoiceState(long userId, int isVoice) {
        int index = -1;
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                MoreVoiceUserInfo theOne = users.get(i);
                if (theOne != null && TextUtils.equals(theOne.userId, userId + "")) {
                    theOne.isVoice = isVoice;
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                notifyItemChanged(index, -1);
            }
        }
    }

    public void setOnUserClickListener(SeatClickListener seatClickListener) {
        this.seatClickListener = seatClickListener;
    }

    /**
     * Fixed at MAX_SEATS, whatever the size of users.
     */
    @Override
    public int getItemCount() {
        return MAX_SEATS;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds each seat's views once, when the holder is created; bindItem and the payload bind then
     * use these fields directly.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView nameText;
        View flRoot;
        CircleImageFrameView userIcon;
        ImageView userEmptyIcon;
        ImageView notVoiceShadow;
        TextView heatText;
        ImageView heatIcon;
        TextView heatIndexText;
        //全局的麦 声音磨砂圈
        VoiceSouceSVGView progressSvga;
        PhizSVGAView phizSvga;
        SVGAImageView avatarFrameSvga;
        //上麦svga
        VoiceChaosSvgaView topSvga;

        //结果Bg frame布局
        FrameLayout resultBgLayout;
        ImageView resultBgIcon;
        TextView resultNumText;

        //上麻烦布局
        RelativeLayout hatLayout;
        RoundAngleFrameLayout levelLayout;
        ImageView hatIcon;
        TextView levelText;
        RelativeLayout heatIconLayout;

        UserViewHolder(View itemView) {
            super(itemView);
            heatIconLayout = itemView.findViewById(R.id.cl_heat_icon);
            rootView = itemView.findViewById(R.id.rl_root);
            nameText = itemView.findViewById(R.id.tv_bom_name);
            flRoot = itemView.findViewById(R.id.fl_root);
            userIcon = itemView.findViewById(R.id.user_icon);
            userEmptyIcon = itemView.findViewById(R.id.user_empty_icon);
            notVoiceShadow = itemView.findViewById(R.id.ivUserNotVoiceShadow);
            heatText = itemView.findViewById(R.id.tv_user_heat);
            heatIcon = itemView.findViewById(R.id.user_heat);
            heatIndexText = itemView.findViewById(R.id.user_heat_index);
            progressSvga = itemView.findViewById(R.id.iv_progress);
            avatarFrameSvga = itemView.findViewById(R.id.iv_avatar_frame);
            phizSvga = itemView.findViewById(R.id.svga_view);
            topSvga = itemView.findViewById(R.id.topSvga);

            //结果相关view
            resultBgLayout = itemView.findViewById(R.id.fl_result_bg);
            resultBgIcon = itemView.findViewById(com.ixvavel.xjj.R.id.iv_result_bg);
            resultNumText = itemView.findViewById(R.id.tv_result_num);

            //挂麻烦
            hatLayout = itemView.findViewById(R.id.rl_hat);
            levelLayout = itemView.findViewById(R.id.rl_level);
            hatIcon = itemView.findViewById(R.id.iv_hat);
            levelText = itemView.findViewById(R.id.tv_level);
        }
    }

    /**
     * setOnUserClickListener stores the implementation in the package-access field
     * seatClickListener.
     */
    public interface SeatClickListener {
        void onSeatClick(int index);
    }

    /**
     * Holds the target view through a SoftReference so a pending decode does not keep it
     * reachable; on completion it sets the video and starts it only if the view is still
     * referenced.
     */
    public static class SvgaViewCallback implements SVGAParser.ParseCompletion {

        private SoftReference<SVGAImageView> view;

        public SvgaViewCallback(SVGAImageView view) {
            this.view = new SoftReference<>(view);
        }

        @Override
        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
            if (view != null && view.get() != null) {
                view.get().setVideoItem(videoItem);
                view.get().startAnimation();
            }
        }

        @Override
        public void onError() {
        }
    }
}
