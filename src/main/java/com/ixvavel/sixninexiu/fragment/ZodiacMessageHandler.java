/*
 * Dispatches messages posted to the zodiac game fragment and acts on that fragment's fields and
 * views directly. Chat-socket text (80000) is parsed into a ChatMessage, which may be added to the
 * chat list and is then routed by msgId to audience counts, mute and kick state, scrolling text,
 * gift effects and balance updates. Game-socket text (90000) is split into lines, and each line is
 * parsed with Gson into a GameMessage and routed by msgid to countdowns, panel resets, bet results
 * and round results. Round results refresh the history list, the wheel positions and
 * resultMessages. Connection codes 80001 and 90001 make the matching client log in, and
 * MSG_EXIT_RESET clears gameLocked.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.GameBodyInfo;
import com.ixvavel.sixninexiu.bean.GameMessage;
import com.ixvavel.sixninexiu.bean.GameUserInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.ZodiacGiftInfo;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryItem;
import com.ixvavel.sixninexiu.bean.ZodiacPositionEntity;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.NetworkClient;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Built with the no-argument Handler constructor, so messages run on the looper of the thread that
 * creates it; since nearly every branch touches views, it has to be created on the UI thread.
 */
class ZodiacMessageHandler extends Handler {
    /**
     * The only state the handler keeps: every branch reads and writes the fragment's fields
     * through this reference, so the fragment must already have built the views and managers that
     * a message uses.
     */
    final ZodiacFragment fragment;

    ZodiacMessageHandler(ZodiacFragment zodiacFragment) {
        this.fragment = zodiacFragment;
    }

    @Override
    public void handleMessage(Message message) {
        String str;
        // Each case returns after its work, and codes not listed fall to the default and are
        // dropped without effect.
        switch (message.what) {
            case ZodiacFragment.MSG_EXIT_RESET:
                // Clears the fragment's gameLocked flag and does nothing else.
                this.fragment.gameLocked = false;
                return;
            case 6001:
                // 6001 only shows a toast about a game port error and changes no state.
                ToastUtils.showToast(this.fragment.getActivity(), "游戏端口异常，请联系客服");
                return;
            case 80000:
                String json = (String) message.obj;
                // An empty payload is dropped before it is logged or parsed.
                if ("".equals(json)) {
                    return;
                }
                LogUtil2.debug(this.fragment.logTag, "CHAT_MESSAGE  " + json);
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.parseJson(json);
                // Every chat message reaches the chat list except a 1001 whose uid is below
                // 10000000; for example msgId 1001 with uid 5000 is hidden, while msgId 2 with uid
                // 5000 is still shown.
                if (chatMessage.getMsgId() != 1001 || chatMessage.getUid() >= 10000000) {
                    this.fragment.chatFragment.addChatMessage(chatMessage);
                }
                // After the chat-list step, msgId selects at most one further action, because
                // every branch below returns.
                int msgId = chatMessage.getMsgId();
                if (msgId == 2) {
                    JSONObject jsonObj = chatMessage.getJsonObj();
                    // optInt yields 0 when "roomcount" is absent, so such a message sets the label
                    // to show zero viewers.
                    this.fragment.audienceCount = jsonObj.optInt("roomcount");
                    Log.i("ZodiacFragment", "用户离房   观众数  == " + this.fragment.audienceCount);
                    this.fragment.audienceText.setText("观众(" + this.fragment.audienceCount + ")");
                    // The same uid threshold as above: a uid below 10000000 updates the count but
                    // is never removed from the room user list.
                    if (chatMessage.getUid() < 10000000) {
                        return;
                    }
                    this.fragment.removeRoomUser(chatMessage);
                    return;
                } else if (msgId == 4) {
                    // isAdded guards getResources, which throws when the fragment is not attached;
                    // talkState 1 leaves the talk button's drawable unchanged.
                    if (this.fragment.talkState != 1 && this.fragment.isAdded()) {
                        this.fragment.talkButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(R.drawable.ns_talk_red), null);
                        this.fragment.talkButton.setCompoundDrawablePadding(20);
                        return;
                    }
                    return;
                } else if (msgId == 21) {
                    // msgId 21 scrolls the raw content, while msgId 13 further down prefixes the
                    // sender's nickname.
                    this.fragment.effectsManager.showScrollText(this.fragment.videoLayout, chatMessage.getContent(), this.fragment.screenWidth, this.fragment.videoHeight);
                    return;
                } else if (msgId == 36) {
                    if (this.fragment.giftManager != null) {
                        // Only updates the count when a gift manager exists; otherwise the message
                        // has no effect beyond the chat list.
                        this.fragment.giftManager.updateGiftNum(chatMessage.getGid(), chatMessage.getGiftCount());
                    }
                    return;
                } else if (msgId == 41) {
                    // msgId 41 is accepted but deliberately does nothing here.
                    return;
                } else if (msgId != 1001) {
                    // Any msgId other than 1001 goes down this chain; 1001 itself is handled in
                    // the final else branch.
                    if (msgId == 3001) {
                        // For 3001 the code picks the toast: 3 means sending too fast, 8 means
                        // muted, and any other code reports sensitive words.
                        if (chatMessage.getCode() == 3) {
                            ToastUtils.showMessage(this.fragment.getActivity(), "您说话太快了,我想静静了～");
                            return;
                        } else if (chatMessage.getCode() == 8) {
                            ToastUtils.showMessage(this.fragment.getActivity(), "您已经被禁言了。");
                            return;
                        } else {
                            ToastUtils.showMessage(this.fragment.getActivity(), "发送内容包含敏感词");
                            return;
                        }
                    } else if (msgId != 8) {
                        if (msgId != 9) {
                            if (msgId != 12) {
                                if (msgId != 13) {
                                    // The inner switch covers 16 to 19, and its default passes the
                                    // id on to a second switch for 23 to 26.
                                    switch (msgId) {
                                        case 16:
                                            // Mute (16) and unmute (17) apply only when the target
                                            // dstuid is the current user, and they set the send
                                            // controller's muted flag.
                                            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == chatMessage.getDstuid()) {
                                                AppUtils.showToast("您被禁言");
                                                this.fragment.chatSendController.muted = true;
                                                return;
                                            }
                                            return;
                                        case 17:
                                            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == chatMessage.getDstuid()) {
                                                AppUtils.showToast("您被解除禁言");
                                                this.fragment.chatSendController.muted = false;
                                                return;
                                            }
                                            return;
                                        case 18:
                                            // A kick removes the target from the room list for
                                            // every viewer; only the kicked user also gets the
                                            // toast and clearList.
                                            this.fragment.removeRoomUser(chatMessage);
                                            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == chatMessage.getDstuid()) {
                                                AppUtils.showToast("您被踢出房间");
                                                this.fragment.clearList();
                                                return;
                                            }
                                            return;
                                        case 19:
                                            // Code 2 means the account logged in elsewhere, 200
                                            // means nothing is wrong, and any other code shows a
                                            // toast with that code; both failure cases call
                                            // clearList.
                                            int code = chatMessage.getCode();
                                            if (code == 2) {
                                                ToastUtils.showMessage(this.fragment.getActivity(), "您的帐号在其他地方登录了，直播间连接已断开。");
                                                this.fragment.clearList();
                                                return;
                                            } else if (code != 200) {
                                                ToastUtils.showMessage(this.fragment.getActivity(), "账号异常，请重新登录   code = " + code);
                                                this.fragment.clearList();
                                                return;
                                            } else {
                                                return;
                                            }
                                        default:
                                            switch (msgId) {
                                                case 23:
                                                    // A gift-sent message is forwarded to the listener
                                                    // with gift id, sender nickname, avatar and count,
                                                    // if a listener is set.
                                                    if (this.fragment.giftListener != null) {
                                                        this.fragment.giftListener.onGiftSent(chatMessage.getGid(), chatMessage.getNickname(), chatMessage.getAvatarUrl120(), chatMessage.getGiftCount());
                                                        return;
                                                    }
                                                    return;
                                                case 24:
                                                    // Scans every updated user and copies money and
                                                    // tokencoin only from the entry whose uid matches
                                                    // the current user, then refreshes the panel
                                                    // balance.
                                                    if (AppGlobals.currentUser != null && chatMessage.getUpdateUsers() != null) {
                                                        for (UserBase userBase : chatMessage.getUpdateUsers()) {
                                                            if (AppGlobals.currentUser.getUid() == userBase.getUid()) {
                                                                AppGlobals.currentUser.setMoney(userBase.getMoney());
                                                                AppGlobals.currentUser.setTokencoin(userBase.getTokencoin());
                                                                if (this.fragment.panel != null) {
                                                                    this.fragment.panel.refreshBalance();
                                                                }
                                                            }
                                                        }
                                                        return;
                                                    }
                                                    return;
                                                case 25:
                                                    // msgId 25 hands the whole message to the gift panel
                                                    // when it exists.
                                                    if (this.fragment.giftPanel != null) {
                                                        this.fragment.giftPanel.show(chatMessage);
                                                    }
                                                    return;
                                                case 26:
                                                    // A bag gift compares the sender uid, not dstuid,
                                                    // with the current user before adding the gift to
                                                    // the bag.
                                                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == chatMessage.getUid()) {
                                                        if (this.fragment.giftManager != null) {
                                                            this.fragment.giftManager.addGiftToBag(chatMessage.getGid(), chatMessage.getGiftCount(), chatMessage.getGiftName());
                                                            return;
                                                        }
                                                        return;
                                                    }
                                                    return;
                                                default:
                                                    return;
                                            }
                                    }
                                } else {
                                    // msgId 13 shows "nickname:content", or the content alone when
                                    // there is no nickname.
                                    if (chatMessage.getNickname() != null) {
                                        str = chatMessage.getNickname() + ":" + chatMessage.getContent();
                                    } else {
                                        str = chatMessage.getContent();
                                    }
                                    this.fragment.effectsManager.showScrollText(this.fragment.videoLayout, str, this.fragment.screenWidth, this.fragment.videoHeight);
                                    return;
                                }
                            } else {
                                // msgId 12 is shown on the broadcast runway, with the fragment
                                // passed along as well.
                                this.fragment.effectsManager.showRunwayMessage(this.fragment.getActivity(), this.fragment.broadcastLayout, this.fragment.broadcastRunway, chatMessage, this.fragment);
                                return;
                            }
                        } else if (chatMessage.getWin_beishu() >= 500 && this.fragment.effectsSettings.isEnabled()) {
                            this.fragment.effectsManager.playSvga(this.fragment.awardGiftView, chatMessage.getWin_beishu());
                            return;
                        } else {
                            return;
                        }
                    } else if (this.fragment.effectsSettings.isEnabled()) {
                        // The history record, the history line and the game chat line are all
                        // added only while effects are on.
                        this.fragment.giftViewManager.getQueueManager().enqueue(chatMessage);
                        // formatGiftMessage turns the queued message into the text that
                        // appendHistoryRecord adds.
                        this.fragment.appendHistoryRecord(this.fragment.giftViewManager.getQueueManager().formatGiftMessage(chatMessage));
                        // The on-screen gift effect is sized from the screen width and the video
                        // height.
                        this.fragment.effectsManager.handleGiftMessage(chatMessage, this.fragment.screenWidth, this.fragment.videoHeight);
                        return;
                    } else {
                        return;
                    }
                } else {
                    // msgId 1001 refreshes the current user's wealth level and manager level only
                    // when the entering uid is the current user's.
                    UserBase currentUser = AppGlobals.currentUser;
                    if (currentUser != null && currentUser.getUid() == chatMessage.getUid()) {
                        AppGlobals.currentUser.setWealthlevel(AppUtils.getWealthLevel(Long.valueOf(chatMessage.getWealth())));
                        AppGlobals.currentUser.setManagerLevel(chatMessage.getManagerLevel());
                    }
                    // A roomcount of zero or below leaves the previous audience count in place.
                    if (chatMessage.getRoomcount() > 0) {
                        this.fragment.audienceCount = chatMessage.getRoomcount();
                        this.fragment.audienceText.setText("观众(" + this.fragment.audienceCount + ")");
                    }
                    // Users below the uid threshold are not added to the room list, matching the
                    // removal rule for msgId 2.
                    if (chatMessage.getUid() < 10000000) {
                        return;
                    }
                    // A stealth card value of 1 keeps the entering user out of the room list.
                    if (chatMessage.getStealthCard() != 1) {
                        this.fragment.addRoomUser(chatMessage);
                    }
                    return;
                }
            case 80001:
                // 80001: the chat socket is connected, so it logs in.
                this.fragment.chatClient.login();
                return;
            case 90000:
                Object obj = message.obj;
                // A null or empty payload is ignored; any other obj is assumed to be a String.
                if (obj == null || "".equals((String) obj)) {
                    return;
                }
                // One Gson instance parses every line of this payload.
                Gson gson = new Gson();
                LogUtil2.debug(this.fragment.logTag, "GAME_MESSAGE  " + ((String) message.obj));
                // one payload may carry several JSON messages, one per line
                for (String fromJson : ((String) message.obj).split("\n")) {
                    // Gson yields null for an empty line, for example after a trailing newline,
                    // and the null check skips it.
                    GameMessage gameMessage = gson.fromJson(fromJson, GameMessage.class);
                    if (gameMessage != null) {
                        // msgid 100 starts a fixed countdown, 102 is a bet result, 104 is a round
                        // result and 111 is a status sync; any other id moves on to the next line.
                        int msgid = gameMessage.getMsghead().getMsgid();
                        if (msgid != 100) {
                            if (msgid != 102) {
                                if (msgid != 104) {
                                    if (msgid == 111) {
                                        // For 111, a non-zero result of 2 means the account logged
                                        // in elsewhere; any other failure rebuilds the game
                                        // client, so init with gameHandler must run before
                                        // connect.
                                        if (gameMessage.getMsgbody().getResult() != 0) {
                                            if (gameMessage.getMsgbody().getResult() == 2) {
                                                ToastUtils.showMessage(this.fragment.getActivity(), "您的帐号在其他地方登录了，游戏连接已断开。");
                                                this.fragment.clearList();
                                                continue;
                                            } else if (this.fragment.gameClient != null) {
                                                this.fragment.gameClient.release();
                                                this.fragment.gameClient = NetworkClient.getInstance();
                                                this.fragment.gameClient.init(AppGlobals.currentUser, this.fragment.gameHandler, this.fragment.roomInfo);
                                                this.fragment.gameClient.connect();
                                                continue;
                                            } else {
                                                continue;
                                            }
                                        } else {
                                            // Status 1 is betting: the countdown runs lessTime
                                            // plus 18, so lessTime 20 gives 38, the same as the
                                            // fixed value for msgid 100.
                                            int status = gameMessage.getMsgbody().getStatus();
                                            if (status == 1) {
                                                if (gameMessage.getMsgbody().getLessTime() > 0) {
                                                    this.fragment.startCountdown(gameMessage.getMsgbody().getLessTime() + 18);
                                                    if (this.fragment.panel != null) {
                                                        this.fragment.panel.reset();
                                                    }
                                                }
                                                continue;
                                            } else if (status == 2) {
                                                this.fragment.statusImage.setImageResource(R.drawable.zodiac_drawing);
                                                if (this.fragment.panel != null) {
                                                    this.fragment.panel.restoreSelection();
                                                }
                                                if (gameMessage.getMsgbody().getLessTime() > 0) {
                                                    this.fragment.countdownFinished = true;
                                                    this.fragment.countingDown = true;
                                                    this.fragment.startCountdown(gameMessage.getMsgbody().getLessTime() + 12);
                                                }
                                                continue;
                                            } else if (status == 3) {
                                                this.fragment.statusImage.setImageResource(R.drawable.zodiac_drawing);
                                                if (this.fragment.panel != null) {
                                                    this.fragment.panel.restoreSelection();
                                                }
                                                if (gameMessage.getMsgbody().getLessTime() > -6) {
                                                    this.fragment.countdownFinished = true;
                                                    this.fragment.countingDown = true;
                                                    this.fragment.startCountdown(gameMessage.getMsgbody().getLessTime() + 6);
                                                }
                                                continue;
                                            } else {
                                                continue;
                                            }
                                        }
                                    } else {
                                        continue;
                                    }
                                } else {
                                    // msgid 104 records the round; when the outer id is 13 or 14
                                    // the inner id and name are left unset on the history item.
                                    ZodiacHistoryItem zodiacHistoryItem = new ZodiacHistoryItem();
                                    zodiacHistoryItem.setTime(gameMessage.getMsgbody().getTime());
                                    zodiacHistoryItem.setOuter_id(gameMessage.getMsgbody().getOuter_id());
                                    zodiacHistoryItem.setOuter_name(gameMessage.getMsgbody().getOuter_name());
                                    if (!(gameMessage.getMsgbody().getOuter_id() == 13 || gameMessage.getMsgbody().getOuter_id() == 14)) {
                                        zodiacHistoryItem.setInner_id(gameMessage.getMsgbody().getInner_id());
                                        zodiacHistoryItem.setInner_name(gameMessage.getMsgbody().getInner_name());
                                    }
                                    // The newest round goes to index 0 and the list is trimmed
                                    // from the end to 10 items; an eleventh insert drops the
                                    // oldest entry.
                                    this.fragment.historyList.add(0, zodiacHistoryItem);
                                    while (this.fragment.historyList.size() > 10) {
                                        this.fragment.historyList.remove(this.fragment.historyList.size() - 1);
                                    }
                                    if (this.fragment.historyAdapter != null) {
                                        // The first result swaps the empty placeholder for the
                                        // list; the views change only while historyEmpty is set.
                                        if (this.fragment.historyEmpty) {
                                            this.fragment.historyEmptyView.setVisibility(View.INVISIBLE);
                                            this.fragment.historyListView.setVisibility(View.VISIBLE);
                                        }
                                        this.fragment.historyAdapter.notifyDataSetChanged();
                                    }
                                    // innerPosition stays 0 when no inner entry matches, and the
                                    // last matching entry wins.
                                    int innerPosition = 0;
                                    for (ZodiacPositionEntity zodiacPositionEntity : this.fragment.innerPositions) {
                                        if (gameMessage.getMsgbody().getInner_id() == zodiacPositionEntity.getId()) {
                                            innerPosition = zodiacPositionEntity.getPosition();
                                        }
                                    }
                                    // outerPosition defaults to 11 when no outer entry matches the
                                    // outer id.
                                    int outerPosition = 11;
                                    for (ZodiacPositionEntity zodiacPositionEntity2 : this.fragment.outerPositions) {
                                        if (gameMessage.getMsgbody().getOuter_id() == zodiacPositionEntity2.getId()) {
                                            outerPosition = zodiacPositionEntity2.getPosition();
                                        }
                                    }
                                    // Turns the wheel view to the slots that match the winning
                                    // inner and outer ids.
                                    this.fragment.zodiacView.setPositions(innerPosition, outerPosition);
                                    // resultMessages is created on first use and cleared each
                                    // round, so it holds one summary plus one entry per user for
                                    // the current round only.
                                    if (this.fragment.resultMessages == null) {
                                        this.fragment.resultMessages = new ArrayList();
                                    }
                                    this.fragment.resultMessages.clear();
                                    ChatMessage chatMessage2 = new ChatMessage();
                                    // msgId -7 marks the system summary, whose gifts are the inner
                                    // and then the outer winner, each with a gid looked up by its
                                    // wheel position.
                                    chatMessage2.setMsgId(-7);
                                    chatMessage2.setContent("【系统消息】 本轮中奖生肖为 ");
                                    ArrayList arrayList = new ArrayList();
                                    ZodiacGiftInfo zodiacGiftInfo = new ZodiacGiftInfo();
                                    zodiacGiftInfo.setMessage(gameMessage.getMsgbody().getInner_name() == null ? "" : gameMessage.getMsgbody().getInner_name());
                                    zodiacGiftInfo.setGid("" + this.fragment.innerGiftIds[innerPosition]);
                                    arrayList.add(zodiacGiftInfo);
                                    ZodiacGiftInfo zodiacGiftInfo2 = new ZodiacGiftInfo();
                                    zodiacGiftInfo2.setMessage(gameMessage.getMsgbody().getOuter_name() == null ? "" : gameMessage.getMsgbody().getOuter_name());
                                    zodiacGiftInfo2.setGid("" + this.fragment.outerGiftIds[outerPosition]);
                                    arrayList.add(zodiacGiftInfo2);
                                    chatMessage2.setGifts(arrayList);
                                    this.fragment.resultMessages.add(chatMessage2);
                                    // Each user's allPrice is split into three tiers: 234567 gives
                                    // 2, then 34567 / 1000 = 34, then 567 / 100 = 5.67; a tier of
                                    // zero is left out, so 5000 yields only the middle entry.
                                    for (GameUserInfo gameUserInfo : gameMessage.getMsgbody().getUsers()) {
                                        long allPrice = gameUserInfo.getAllPrice();
                                        int hundredThousands = (int) (allPrice / 100000);
                                        int thousands = (int) ((allPrice % 100000) / 1000);
                                        float f = ((float) (allPrice % 1000)) / 100.0f;
                                        ArrayList arrayList2 = new ArrayList();
                                        if (hundredThousands > 0) {
                                            ZodiacGiftInfo zodiacGiftInfo3 = new ZodiacGiftInfo();
                                            zodiacGiftInfo3.setMessage(hundredThousands + "辆兰博基尼");
                                            zodiacGiftInfo3.setGid("100024");
                                            arrayList2.add(zodiacGiftInfo3);
                                        }
                                        if (thousands > 0) {
                                            ZodiacGiftInfo zodiacGiftInfo4 = new ZodiacGiftInfo();
                                            zodiacGiftInfo4.setMessage(thousands + "个小色孩");
                                            zodiacGiftInfo4.setGid("2000214");
                                            arrayList2.add(zodiacGiftInfo4);
                                        }
                                        if (f > 0.0f) {
                                            ZodiacGiftInfo zodiacGiftInfo5 = new ZodiacGiftInfo();
                                            zodiacGiftInfo5.setMessage(f + "个红玫瑰");
                                            zodiacGiftInfo5.setGid("1");
                                            arrayList2.add(zodiacGiftInfo5);
                                        }
                                        ChatMessage chatMessage3 = new ChatMessage();
                                        chatMessage3.setNickname(gameUserInfo.getNickname() == null ? "" : gameUserInfo.getNickname());
                                        chatMessage3.setGifts(arrayList2);
                                        // The user's uid arrives as a string and is parsed to a
                                        // long; nickname falls back to an empty string.
                                        chatMessage3.setUid(Long.parseLong(gameUserInfo.getUid()));
                                        chatMessage3.setMoney(gameUserInfo.getMoney());
                                        chatMessage3.setTokencoin(gameUserInfo.getTokencoin());
                                        this.fragment.resultMessages.add(chatMessage3);
                                    }
                                    continue;
                                }
                            } else if (this.fragment.panel != null) {
                                // The bet answer carries nid and money, which GameBodyInfo reads from the same body.
                                this.fragment.panel.onBetResult(gson.fromJson(gson.fromJson(fromJson, com.google.gson.JsonObject.class).get("msgbody"), GameBodyInfo.class));
                                continue;
                            } else {
                                continue;
                            }
                        } else if (gameMessage.getMsgbody().getStatus() != 1) {
                            continue;
                        } else {
                            // A new round counts down a fixed 38 and clears the panel.
                            this.fragment.startCountdown(38);
                            if (this.fragment.panel != null) {
                                this.fragment.panel.reset();
                            }
                            continue;
                        }
                    } else {
                        continue;
                    }
                }
                // Returns once every line of the payload has been handled.
                return;
            case 90001:
                // 90001 reports that the game socket is connected, so the game client logs in,
                // mirroring 80001 for chat.
                this.fragment.gameClient.login();
                return;
            default:
                // Unknown codes are ignored.
                return;
        }
    }


}
