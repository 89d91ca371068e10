package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.GsonUtils;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil3;
import com.ixvavel.sixninexiu.common.util.RoomUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One incoming room message, layered on the UserBase fields and filled by parseJson. Which fields
 * carry meaning depends on msgId.
 */
public class ChatMessage extends UserBase {

    private int msgId;
    private String des;
    private int result;
    private JSONArray jsonArray;
    private String type;
    private String anchorNickname;
    private String anchorUid;
    private long uid;
    private AnchorWishInfoBean anchorWishBean;
    public FirstRechangeNewGetBean firstRechangeNewGetBean;


    /**
     * Read by the id 3 check in parseJson. The starting value -1 is neither 1 nor 2, so it counts
     * as "stop early" for the logged-in user's own messages.
     */
    private int emotionType = -1;

    /**
     * Set by the id 1015 branch of parseJson.
     */
    private FairylandGameInfo fairylandGameInfo;

    /**
     * Fills this object from one JSON message. "msghead.msgid" picks a branch, and each branch
     * reads its own "msgbody" layout and then returns. Fields outside that branch keep whatever
     * value they already had. An id with no branch sets only msgId, rid and uid from the header.
     * Null or empty input returns at once without touching any field. JSONException,
     * NullPointerException and IllegalStateException are logged and swallowed, so the object keeps
     * every field set before the failing line. NumberFormatException from Integer.parseInt,
     * Integer.valueOf, Long.parseLong, Long.valueOf or new BigInteger is not caught here and
     * reaches the caller. So is ClassCastException from the array casts.
     */
    public void parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            LogUtil2.debug("json ChatMessage ->   " + json);
            JSONObject obj;

            obj = new JSONObject(json);


            // msghead is required. If it is absent, the next line throws NullPointerException and
            // nothing at all is set.
            JSONObject msghead = obj.optJSONObject("msghead");
            setMsgId(msghead.optInt("msgid"));
            LogUtil2.debug("msgid:" + msgId);
            setRid(msghead.optString("rid"));
            // This is the header uid. Most branches below replace it with the sender uid from the
            // body.
            setUid(msghead.optLong("uid"));

            // Ids 24 and 51 carry "msgbody" as an array. They must be handled before msgbody is
            // fetched as an object below, because optJSONObject on an array value gives null.
            if (msgId == 24) {
                JSONArray msgBodyArr = obj.optJSONArray("msgbody");
                List<UserBase> userBaseList = new ArrayList<UserBase>();
                for (int i = 0; i < msgBodyArr.length(); i++) {
                    JSONObject jo = msgBodyArr.getJSONObject(i);
                    UserBase userBase = new UserBase();
                    userBase.setUid(jo.optLong("uid"));
                    userBase.setMoney(jo.optLong("money"));
                    userBase.setTokencoin(jo.optLong("tokencoin"));
                    userBaseList.add(userBase);
                }
                setUpdateUsers(userBaseList);

                return;
            }

            if(msgId == 51){
                setJsonArray(obj.optJSONArray("msgbody"));
                return;
            }

            // From here on, msgbody must be an object. When it is missing, the first field access
            // in a branch throws NullPointerException, which the outer catch logs. Ids 521, 529,
            // 530 and 534 check for null themselves and return quietly.
            JSONObject msgbody = obj.optJSONObject("msgbody");

            if (msgId == 3001) {
                setCode(msgbody.optInt("result"));
                return;
            }
            if (msgId == 4001) {
                setCode(msgbody.optInt("result"));
                return;
            }

            if (msgId == 1100) {
                setUid(msgbody.optLong("uid"));
                // Only this branch prefixes the account id, e.g. "12345" is stored as "0012345".
                // The other branches store it as received.
                setAccountid("00" + msgbody.optString("accountid"));
                setCarId(msgbody.optInt("carId"));
                setNickname(parseNickName(msgbody.optString("nickname")));
                setAvatarUrl120(msgbody.optString("headimage"));
                setHeadimage120(msgbody.optString("headimage"));
                setCarName(msgbody.optString("carName"));
                setWealth(msgbody.optLong("wealth"));
                setWealthlevel(msgbody.optInt("wealthlevel"));
                setCreditlevel(msgbody.optInt("creditlevel"));
                setRobotLevelHidden(msgbody.optInt("robotLevelHidden"));
                setOs(msgbody.optInt("os"));

                // Only a positive count replaces the stored one. A missing or zero roomcount
                // (optInt gives 0) keeps the previous value; ids 1001, 2 and 1101 follow the same
                // rule.
                int roomCount = msgbody.optInt("roomcount");
                if (roomCount > 0) {
                    setRoomcount(roomCount);
                }
                return;
            }
            if (msgId == 1001) {
                setRepeat(msgbody.optInt("repeat"));
                // "userinfo" is required here, or this line throws NullPointerException. Without
                // "user" inside it, only repeat, roomcount and robotoffset are set.
                JSONObject json1 = msgbody.optJSONObject("userinfo").optJSONObject("user");
                if (json1 != null) {
                    super.setWeight(msgbody.optJSONObject("userinfo").optInt("weight"));
                    setAccountid(json1.optString("accountid"));
                    setCarId(json1.optInt("carId"));
                    setNickname(parseNickName(json1.optString("nickname")));
                    setAvatarUrl120(json1.optString("headimage120"));
                    setHeadimage120(json1.optString("headimage120"));
                    setCarName(json1.optString("carName"));
                    setVipId(json1.optInt("vipId"));
                    setViplevel(json1.optInt("viplevel"));
                    setWealthlevel(json1.optInt("wealthlevel"));
                    setCreditlevel(json1.optInt("creditlevel"));
                    setWealth(json1.optLong("wealth"));
                    setOs(json1.optInt("os"));
                    setManagerLevel(json1.optInt("managerlevel"));
                    setGuardId(json1.optInt("guardId"));
                    setGuardLevel(json1.optInt("guardLevel"));
                    setDan(json1.optInt("dan", 0));
                    setGrade(json1.optInt("grade", 0));
                    setGradeStar(json1.optInt("gradeStar", 0));
                    setLoveLevel(json1.optInt("loveLevel"));
                    setScore(json1.optLong("score"));
                    setStealthCard(json1.optInt("stealthCard", 0));
                    setIntoRoomIdentity(json1.optString("intoRoomIdentity"));
                    // srclevel mirrors wealthlevel but defaults to -1 when absent, whereas
                    // wealthlevel above defaults to 0.
                    setSrclevel(json1.optInt("wealthlevel", -1));
                    setStar(json1.optInt("star", 0));
                    // Read before setUid so the same value serves the current-user comparison
                    // below.
                    long srcUid = json1.optLong("uid");
                    // Identity defaults to "1" when the key is absent.
                    setSrcidentity(json1.optString("identity","1"));
                    setSrcPictureCard(json1.optInt("pictureCard"));
                    setUid(srcUid);
                    setSrcLoveTitle(json1.optString("loveTitle"));
                    setSrcLoveBadge(json1.optInt("loveBadge", 0));
                    setSrcLoveLevel(json1.optInt("loveLevel", 0));
                    setLoveTagStyle(json1.optInt("loveTagStyle", 0));
                    setIsVipSeat(json1.optInt("isVipSeat", 0));
                    setSpecialId(json1.optString("specialId"));
                    setRoomType(json1.optInt("roomType"));
                    setLoveFansPointsRank(json1.optInt("loveFansPointsRank"));
                    setLoveRep(json1.optInt("loveRep"));
                    setEnterMsg(json1.optString("enterMsg"));
                    setIplocation(json1.optString("iplocation"));
                    setCity(json1.optString("city"));
                    setEnterfrom(json1.optString("enterFrom"));
                    setIsnew(json1.optInt("isnew"));
                    setIsfollow(json1.optInt("isfollow"));
                    setSpecialPath(json1.optString("specialPath"));
                    setSpecialPathSao(json1.optString("specialPathSao"));
                    setSpecialPathIcon(json1.optString("specialPathIcon"));

                    // Read from msgbody, not from the user object like the fields around it.
                    setRobotLevelHidden(msgbody.optInt("robotLevelHidden"));
                    JSONArray badgeJA = json1.optJSONArray("badge");
                    // A missing "badge" array gives an empty list, not null.
                    ArrayList<Badge> badgeList = new ArrayList<Badge>();
                    if (badgeJA != null) {
                        for (int j = 0; j < badgeJA.length(); j++) {
                            JSONObject badgeJO = badgeJA.getJSONObject(j);
                            Badge badge = new Badge();
                            badge.setId(badgeJO.optString("id"));
                            badgeList.add(badge);
                        }
                    }
                    setBadge(badgeList);
                    // When the entering user is the logged-in user, love title, love badge, love
                    // level, stealth state and badges are copied onto AppGlobals.currentUser. The
                    // same badgeList instance ends up in both objects.
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == srcUid) {
                        AppGlobals.currentUser.setSrcLoveTitle(json1.optString("loveTitle"));
                        AppGlobals.currentUser.setSrcLoveBadge(json1.optInt("loveBadge", 0));
                        AppGlobals.currentUser.setSrcLoveLevel(json1.optInt("loveLevel", 0));
                        AppGlobals.currentUser.setStealthState(json1.optInt("stealthCard", 0));
                        AppGlobals.currentUser.setBadge(badgeList);

                        // Unlike "badge", "badgeNew" has no null check. If it is absent, length()
                        // throws NullPointerException and the outer catch logs it. The currentUser
                        // updates above stay applied, while roomcount and robotoffset are not
                        // read.
                        JSONArray badgeNewJA = json1.optJSONArray("badgeNew");
                        ArrayList<BadgeNewBean> badgeNewList = new ArrayList<>();
                        for (int j = 0; j < badgeNewJA.length(); j++) {
                            JSONObject badgeNewJO = badgeNewJA.getJSONObject(j);
                            BadgeNewBean badge = new BadgeNewBean();
                            badge.setId(badgeNewJO.optString("id"));
                            badgeNewList.add(badge);
                        }
                        AppGlobals.currentUser.setBadgeNew(badgeNewList);
                    }
                }
                int roomCount = msgbody.optJSONObject("userinfo").optInt("roomcount");
                if (roomCount > 0) {
                    setRoomcount(roomCount);
                }
                // robotoffset arrives as text. A non-numeric value makes Integer.valueOf throw
                // NumberFormatException, which is not among the exceptions caught below.
                String robotof = msgbody.optJSONObject("userinfo").optString("robotoffset");
                if (!TextUtils.isEmpty(robotof)) {
                    setRobotoffset(Integer.valueOf(robotof));
                }
                return;
            }

            if (msgId == 1011) {
                setTruelove_numberone(msgbody.optString("uid"));
                return;
            }

            if (msgId == 1009) {
                return;
            }

            // These five ids share one gift layout.
            if (msgId == 1008 || msgId == 1010
                    || msgId == 8
                    || msgId == 11
                    || msgId == 61) {
                setBox_status(msgbody.optInt("box_status"));
                setStatus(msgbody.optInt("status"));
                setThestarnum(msgbody.optInt("thestarnum"));
                setHit_count(msgbody.optInt("hit_count", 0));
                setHit_time(msgbody.optInt("hit_time", 0));
                setNickname(parseNickName(msgbody.optString("srcnickname")));
                setHeadimage120(msgbody.optString("srcheadimage"));
                setIsShowHead(msgbody.optInt("isShowHead"));
                setUid(msgbody.optLong("srcuid"));
                setDstuid(msgbody.optLong("dstuid"));

                setDstusername(parseNickName(msgbody.optString("dstnickname")));
                setGiftName(msgbody.optString("giftname"));
                setGiftCount(msgbody.optInt("giftcount"));
                setGiftPrice(msgbody.optInt("giftprice"));
                setGid(msgbody.optInt("gid"));
                setResType(msgbody.optInt("restype"));
                setDstcredit(msgbody.optString("dstcredit"));
                setHideSmallAnimation(msgbody.optInt("hideSmallAnimation"));
                setGroup(msgbody.optInt("group"));
                setIsGroup(msgbody.optInt("isGroup"));
                setStreamerId(msgbody.optInt("streamerId"));
                setStreamerNum(msgbody.optInt("streamerNum"));
                setHotprice(msgbody.optLong("hotprice"));

                setSrcidentity(msgbody.optString("srcidentity","1"));
                setDstidentity(msgbody.optString("dstidentity","1"));

                // Wealth is kept as a BigInteger parsed from text. An absent key gives -1 and an
                // empty string leaves the stored value. Non-numeric text throws
                // NumberFormatException to the caller.
                String srcwealth = msgbody.optString("srcwealth", "-1");   //消费者的财富
                if (!TextUtils.isEmpty(srcwealth)) {
                    setSrcwealth(new BigInteger(srcwealth));
                }

                String dstwealth = msgbody.optString("dstwealth", "-1");   //收礼者的财富
                if (!TextUtils.isEmpty(dstwealth)) {
                    setDstwealth(new BigInteger(dstwealth));
                }

                // These values arrive as strings and default to "0". Integer.parseInt accepts only
                // an optional sign followed by digits.
                setVipId(Integer.parseInt(msgbody.optString("srcVipId","0")));
                setGuardId(Integer.parseInt(msgbody.optString("srcGuardId","0")));
                setGuardLevel(Integer.parseInt(msgbody.optString("srcGuardLevel","0")));
                setLoveLevel(Integer.parseInt(msgbody.optString("srcLoveLevel","0")));
                setLoveFansPointsRank(msgbody.optInt("srcloveFansPointsRank",0));
                setLoveRep(msgbody.optInt("srcloveRep",0));
                setDstDan(msgbody.optInt("dstdan", 0));
                setDstGrade(msgbody.optInt("dstgrade", 0));
                setDstGradeStar(msgbody.optInt("dstGradeStar", 0));
                setDan(msgbody.optInt("srcdan", 0));
                setGrade(msgbody.optInt("srcgrade", 0));
                setGradeStar(msgbody.optInt("srcGradeStar", 0));
                setSrcLoveTitle(msgbody.optString("srcLoveTitle"));
                setSrcLoveBadge(msgbody.optInt("srcLoveBadge",0));
                setSrcLoveLevel(msgbody.optInt("srcLoveLevel",0));
                setSrcPictureCard(msgbody.optInt("srcPictureCard",0));

                setSource_type(msgbody.optInt("source_type",0));
                setCreditlevel(msgbody.optInt("creditLevel"));
                setAct_desc(msgbody.optString("act_desc"));
                setIs_hide_chat(msgbody.optInt("is_hide_chat"));
                setSend_gift_background_url(msgbody.optString("send_gift_background_url"));
                setWish_gift_tag(msgbody.optString("wish_gift_tag"));
                // A non-empty user_svg also replaces the background url set just above, so this
                // must stay after that line.
                String user_svg = msgbody.optString("user_svg");
                if(!TextUtils.isEmpty(user_svg)){
                    setUser_svg(user_svg);
                    setSend_gift_background_url(user_svg);
                }


                // "src" must be present for these ids. If it is missing, the NullPointerException
                // skips the badge and svgRes parts, after every field above has been set. Inside
                // "src.user", "badge" has no null check.
                JSONObject src_user = msgbody.optJSONObject("src").optJSONObject("user");
                if (src_user != null) {
                    setManagerLevel(src_user.optInt("managerlevel"));
                    setAccountid(src_user.optString("accountid"));
                    JSONArray badgeJA = src_user.optJSONArray("badge");
                    ArrayList<Badge> badgeList = new ArrayList<Badge>();
                    for (int j = 0; j < badgeJA.length(); j++) {
                        JSONObject badgeJO = badgeJA.getJSONObject(j);
                        Badge badge = new Badge();
                        badge.setId(badgeJO.optString("id"));
                        badgeList.add(badge);
                    }
                    setBadge(badgeList);
                }

                JSONArray svgResArr = msgbody.optJSONArray("svgRes");
                if(svgResArr != null){

                    ArrayList<SvgResBean> unusbatchList = new ArrayList<SvgResBean>();

                    for (int i = 0; i < svgResArr.length(); i++) {
                        // optJSONObject returns null for an entry that is not an object, and the
                        // next line then throws NullPointerException.
                        JSONObject jsonObject = svgResArr.optJSONObject(i);
                        SvgResBean stickerClearBean = new SvgResBean();
                        stickerClearBean.setKey(jsonObject.optString("key"));
                        stickerClearBean.setResUrl(jsonObject.optString("resUrl"));


                        unusbatchList.add(stickerClearBean);
                    }

                    setSvgRes(unusbatchList);
                }

                return;
            }

            if (msgId == 4) {
                setContent(msgbody.optString("content"));
                setNickname(parseNickName(msgbody.optString("srcnickname")));
                setDstuid(msgbody.optLong("dstuid"));
                setOs(msgbody.optInt("os"));
                setUid(msgbody.optLong("srcuid"));
                setDstusername(parseNickName(msgbody.optString("dstnickname")));

                setSrcPictureCard(msgbody.optInt("srcPictureCard",0));
                setEmojiId(msgbody.optInt("emojiId", -1));
                return;
            }

            if (msgId == 3 || msgId == -33) {
                setUid(msgbody.optLong("srcuid"));
                setEmotionId(msgbody.optInt("emotionId",-1));
                setEmotionType(msgbody.optInt("emotionType",0));
                setEmotionResult(msgbody.optInt("emotionResult",-1));
                setIsFly(msgbody.optInt("isFly", 0));
                // This rule applies to id 3 messages sent by the logged-in user. Unless this
                // class's emotionType field is 1 or 2, parsing stops here. The message then
                // carries only the sender uid and the emotion fields, with no content or nickname.
                // Id -33 never stops here.
                if(AppGlobals.currentUser != null&&getUid()==AppGlobals.currentUser.getUid()){
                    if((msgId == 3)&&(emotionType !=1 && emotionType !=2))
                        return;
                }
                setContent(msgbody.optString("content"));
                setNickname(parseNickName(msgbody.optString("srcnickname")));
                // dstuid defaults to -1 here, whereas the other branches default to 0.
                setDstuid(msgbody.optLong("dstuid",-1));
                setOs(msgbody.optInt("os"));
                setUid(msgbody.optLong("srcuid"));
                String dstnickname = parseNickName(msgbody.optString("dstnickname"));
                // Target nicknames longer than 11 chars are cut, e.g. a 15-char name keeps chars 0
                // to 10.
                if(!TextUtils.isEmpty(dstnickname)&&dstnickname.length()>11){
                    dstnickname = dstnickname.substring(0,11);
                }
                setDstusername(dstnickname);
                setDstlevel(msgbody.optInt("dstlevel", -1));
                setSrclevel(msgbody.optInt("srclevel", -1));
                setCreditlevel(msgbody.optInt("creditlevel"));

                setVipId(msgbody.optInt("srcVipId", 0));
                setGuardId(msgbody.optInt("srcGuardId", 0));
                setGuardLevel(msgbody.optInt("srcGuardLevel", 0));
                setLoveLevel(msgbody.optInt("srcLoveLevel", 0));
                setLoveFansPointsRank(msgbody.optInt("srcloveFansPointsRank",0));
                setLoveRep(msgbody.optInt("srcloveRep",0));
                setLoveTagStyle(msgbody.optInt("loveTagStyle", 0));
                setDstLoveFansPointsRank(msgbody.optInt("dstloveFansPointsRank",0));
                setDstLoveRep(msgbody.optInt("dstloveRep",0));
                setDstLoveBadge(msgbody.optInt("dstLoveBadge", 0));
                setDstLoveLevel(msgbody.optInt("dstLoveLevel",0));
                setDstLoveTitle(msgbody.optString("dstLoveTitle", ""));
                setSrcPictureCard(msgbody.optInt("srcPictureCard",0));
                setDstDan(msgbody.optInt("dstDan", 0));
                setDstGrade(msgbody.optInt("dstGrade", 0));
                setDstGradeStar(msgbody.optInt("dstGradeStar", 0));
                setDan(msgbody.optInt("srcDan", 0));
                setGrade(msgbody.optInt("srcGrade", 0));
                setGradeStar(msgbody.optInt("srcGradeStar", 0));
                setEmojiId(msgbody.optInt("emojiId", -1));
                setSrcLoveTitle(msgbody.optString("srcLoveTitle"));
                setSrcLoveBadge(msgbody.optInt("srcLoveBadge",0));
                setSrcLoveLevel(msgbody.optInt("srcLoveLevel",0));
                setIsVipSeat(msgbody.optInt("isVipSeat"));

                // A missing chat_path gives an empty list, not null.
                JSONArray arr = msgbody.optJSONArray("chat_path");
                List<String> unusbatchList = new ArrayList<String>();
                if (arr != null) {

                    for (int i = 0; i < arr.length(); i++) {
                        unusbatchList.add(arr.getString(i));
                    }
                }
                setChat_path(unusbatchList);
                setHotWordId(msgbody.optString("hot_word_id"));

                JSONObject json2 = msgbody.optJSONObject("src");
                if (json2 != null) {
                    JSONObject json3 = json2.optJSONObject("user");
                    if (json3 != null) {
                        // Once src.user is present, managerlevel is required: getInt throws
                        // JSONException when it is absent. Wealth must also be numeric text,
                        // because an absent wealth gives "" and Long.parseLong throws
                        // NumberFormatException.
                        setManagerLevel(json3.getInt("managerlevel"));
                        setCreditlevel(json3.optInt("creditlevel"));
                        setSrcidentity(json3.optString("identity"));
                        setAccountid(json3.optString("accountid"));
                        setStealthCard(json3.optInt("stealthCard", 0));
                        setWealth(Long.parseLong(json3.optString("wealth")));

                        ArrayList<Badge> badgeList = new ArrayList<Badge>();
                        JSONArray badgeJA = json3.optJSONArray("badge");
                        if (badgeJA != null) {
                            for (int j = 0; j < badgeJA.length(); j++) {
                                JSONObject badgeJO = badgeJA.getJSONObject(j);
                                Badge badge = new Badge();
                                badge.setId(badgeJO.optString("id"));
                                badgeList.add(badge);
                            }
                        }
                        setBadge(badgeList);
                    }
                }

                JSONObject json4 = msgbody.optJSONObject("dst");
                if (json4 != null) {
                    JSONObject json5 = json4.optJSONObject("user");
                    if (json5 != null) {
                        // getString makes identity required once dst.user exists.
                        setDstidentity(json5.getString("identity"));
                    }
                }
                return;
            }

            if (msgId == 9) {
                setNickname(parseNickName(msgbody.optString("srcnickname")));
                setUid(msgbody.optLong("srcuid"));
                setDstuid(msgbody.optLong("dstuid"));
                setDstusername(parseNickName(msgbody.optString("dstnickname")));
                setGiftName(msgbody.optString("giftname"));
                setGiftCount(msgbody.optInt("count"));
                // Time is stored as the decimal text of a long; an absent time gives "0".
                setTime("" + msgbody.optLong("time"));
                setGid(msgbody.optInt("gid"));
                setWin_price(msgbody.optLong("win_totalprice"));
                setWin_beishu(msgbody.optInt("win_beishu"));
                setWin_num(msgbody.optInt("win_nums"));
                return;
            }

            if (msgId == 431) {
                setNickname(parseNickName(msgbody.optString("user_name")));
                setDstusername(parseNickName(msgbody.optString("anchor_name")));
                setGiftName(msgbody.optString("gname"));
                return;
            }

            if (msgId == 18 || msgId == 16 || msgId == 17 || msgId == 14 || msgId == 15) {
                setNickname(parseNickName(msgbody.optString("srcnickname")));
                setDstuid(msgbody.optLong("dstuid"));
                setUid(msgbody.optLong("srcuid"));
                setDstusername(parseNickName(msgbody.optString("dstnickname")));
                return;
            }
            // Ids 2 and 1101 keep the raw body object for later reading.
            if (msgId == 2 || msgId == 1101) {
                setJsonObj(msgbody);
                int roomCount = msgbody.optInt("roomcount");
                if (roomCount > 0) {
                    setRoomcount(roomCount);
                }
                return;
            }
            if (msgId == 12 || msgId == 13) {
                // Here the nickname is stored as received, without parseNickName.
                setNickname(msgbody.optString("srcnickname"));
                setContent(msgbody.optString("content"));
                setRid(msgbody.optString("rid"));
                setDstusername(parseNickName(msgbody.optString("dstnickname")));
                setRoomType(msgbody.optInt("roomtype"));
                if (msgId == 13) {
                    setAvatarUrl120(msgbody.optString("srcheadimage120"));
                }
                // srcwealth is required, since getLong throws JSONException when it is absent. The
                // level is derived from it by DialogUtils.getUserLevel rather than read from the
                // body.
                setSrclevel(DialogUtils.getUserLevel(msgbody.getLong("srcwealth")));
                setUid(msgbody.optLong("srcuid"));
                setDstuid(msgbody.optLong("dstuid"));
                setHotprice(msgbody.optLong("hotprice"));
                return;
            }

            if (msgId == 25) {
                LogUtil2.debug("跑道 == " + msgbody.toString());
                // optString gives "" when type is absent, so the equals calls below never see
                // null.
                String runwayType = msgbody.optString("type");
                int roomHeader = msgbody.optInt("roomheader", -1);
                setRoomheader(roomHeader);
                setLink(msgbody.optString("link"));
                setGame_id(msgbody.optString("gameid"));
                // A non-empty "game_id.and" overrides the plain "gameid" read just above.
                JSONObject gameIdObj = msgbody.optJSONObject("game_id");
                if (gameIdObj != null) {
                    String androidGameId = gameIdObj.optString("and");
                    if (!TextUtils.isEmpty(androidGameId)) {
                        setGame_id(androidGameId);
                    }
                }
                // Type "19" stores only the two names, result as resType, type and rid, then
                // returns.
                if (runwayType.equals("19")) {
                    setNickname(parseNickName(msgbody.optString("srcnickname")));
                    setDstusername(parseNickName(msgbody.optString("dstnickname")));
                    setResType(msgbody.optInt("result"));
                    setType(runwayType);
                    setRid(msgbody.optString("rid"));
                    return;
                }
                setUid(obj.optLong("srcuid"));
                // Types 1, 6, 9 and 13 take the sender nickname from "srcnickname" and the rest
                // from "nickname". Types 34, 37 and 10100 set it again below.
                if (!runwayType.equals("1") && !runwayType.equals("6")
                        && !runwayType.equals("13") && !runwayType.equals("9")) {
                    setNickname(parseNickName(msgbody.optString("nickname")));
                } else {
                    setNickname(parseNickName(msgbody.optString("srcnickname")));
                }
                if (TextUtils.equals("32", runwayType)) {
                    setContent(msgbody.optString("content"));
                    JSONArray highlightArr = msgbody.optJSONArray("highlight");
                    // Highlight is replaced only when the array is non-empty, so an empty or
                    // absent array keeps the previous list.
                    if (highlightArr != null && highlightArr.length() > 0) {
                        ArrayList<String> highlightList = new ArrayList<>();
                        for (int i = 0; i < highlightArr.length(); i++) {
                            highlightList.add(highlightArr.get(i).toString());
                        }
                        setHighlight(highlightList);
                    }
                }
                if (TextUtils.equals("37", runwayType)) {
                    setNickname(parseNickName(msgbody.optString("srcnickname")));
                    setContent(msgbody.optString("content"));
                }
                if (TextUtils.equals("34", runwayType)) {
                    setNickname(parseNickName(msgbody.optString("nickname")));
                    setContent(msgbody.optString("content"));
                    setGameType(msgbody.optInt("gameType"));
                }
                if (TextUtils.equals("36", runwayType)) {
                    setGm_name(msgbody.optString("gm_name"));
                    setGm_award_day(msgbody.optString("gm_award_day"));
                }
                if (TextUtils.equals("10100", runwayType)) {
                    setNickname(parseNickName(msgbody.optString("srcnickname")));
                    setMessage(msgbody.optString("message"));
                }
                setDstuid(msgbody.optLong("dstuid"));
                setDstusername(parseNickName(msgbody.optString("dstnickname")));
                setGiftName(msgbody.optString("giftname"));
                setGiftCount(msgbody.optInt("count"));
                setGid(msgbody.optInt("gid"));
                setType(runwayType);
                setSubType(msgbody.optInt("subType"));
                setPrice(msgbody.optLong("price"));
                setRid(msgbody.optString("rid"));
                setRoomType(msgbody.optInt("roomtype"));
                setWin_price(msgbody.optLong("win_totalprice"));
                setWin_beishu(msgbody.optInt("win_beishu"));
                setNumber(msgbody.optInt("number"));
                setHit_count(msgbody.optInt("hit_count"));
                setGameName(msgbody.optString("gamename"));
                // Roomheader 518 requires specialId, since getString throws JSONException when it
                // is absent. It also replaces the room type read from "roomtype" with the value of
                // "room_type".
                if (roomHeader == 518) {
                    setSpecialId(msgbody.getString("specialId"));
                    setContent(msgbody.optString("content"));
                    setRoomType(msgbody.optInt("room_type"));
                }
                return;
            }

            if (msgId == 31) {
                setAttCount(msgbody.optInt("count"));
                return;
            }

            if (msgId == 23) {
                setNickname(parseNickName(msgbody.optString("srcnickname")));
                setHeadimage120(msgbody.optString("srcheadimage"));
                setUid(msgbody.optLong("srcuid"));
                setDstuid(msgbody.optLong("dstuid"));
                setDstusername(parseNickName(msgbody.optString("dstnickname")));
                setGiftCount(msgbody.optInt("giftcount"));
                setGid(msgbody.optInt("gid"));
                setDstcredit(msgbody.optString("dstcredit"));
                setHeadframe(msgbody.optString("headframe"));
                // For this id the gift name is fixed rather than taken from the body.
                setGiftName("沙发");
                setStealthState(msgbody.optInt("stealthState"));
                setAvatarUrl120(msgbody.optString("srcheadimage120"));
                setWealth(msgbody.optLong("wealth", -1L));
                // Unlike the gift branch, there is no empty check here. An empty string makes new
                // BigInteger throw NumberFormatException.
                setSrcwealth(new BigInteger(msgbody.optString("srcwealth", "-1")));
                setDstwealth(new BigInteger(msgbody.optString("dstwealth", "-1")));
                setVipId(Integer.parseInt(msgbody.optString("srcVipId", "0")));
                setGuardId(Integer.parseInt(msgbody.optString("srcGuardId", "0")));
                setGuardLevel(Integer.parseInt(msgbody.optString("srcGuardLevel", "0")));
                setLoveLevel(Integer.parseInt(msgbody.optString("srcLoveLevel", "0")));
                setDstDan(msgbody.optInt("dstdan", 0));
                setDstGrade(msgbody.optInt("dstgrade", 0));
                setDstGradeStar(msgbody.optInt("dstGradeStar", 0));
                setDan(msgbody.optInt("srcdan", 0));
                setGrade(msgbody.optInt("srcgrade", 0));
                setGradeStar(msgbody.optInt("srcGradeStar", 0));
                setSrcPictureCard(msgbody.optInt("srcPictureCard", 0));
                return;
            }

            if (msgId == 41) {
                // "activity" is required; if it is absent, toString() on null throws
                // NullPointerException.
                setActivity(msgbody.optJSONArray("activity").toString());
                return;
            }

            if (msgId == 210) {
                setAudoData(new Gson().fromJson(msgbody.toString(), VoiceData.class));
                LogUtil2.error("打印语音直播间广播" + msgbody.toString());
                return;
            }

            if (msgId == 21) {
                setType(msgbody.optString("type"));
                setContent(msgbody.optString("content"));
                if ("2".equals(type)) {
                    msgbody.optJSONObject("asset");
                    return;
                }
                if ("3".equals(type)) {
                    // For type "3", "bill" is required.
                    setDstcredit(msgbody.optJSONObject("bill").optString("dstcredit"));
                }
                return;
            }

            if (msgId == 39) {
                setLess(msgbody.optInt("less_singleman"));
                setRank(msgbody.optInt("rank_singleman"));
                return;
            }

            if (msgId == 34) {
                // When "srcuser" is present, the notice text is built from parts. For example,
                // srcuser "A", dstuser "B", mictype "1" and mic "2" give "A 把 B 抱上了2". A mictype
                // other than "1" or "2" adds no verb. Without srcuser, the body's own content is
                // used.
                StringBuffer buffer = new StringBuffer();
                if (!TextUtils.isEmpty(msgbody.optString("srcuser"))) {
                    buffer.append(msgbody.optString("srcuser") + " 把 ");
                    buffer.append(msgbody.optString("dstuser") + " 抱");
                    if ("1".equals(msgbody.optString("mictype"))) {
                        buffer.append("上了");
                    } else if ("2".equals(msgbody.optString("mictype"))) {
                        buffer.append("下了");
                    }
                    setContent(buffer.append(msgbody.optString("mic")).toString());
                } else {
                    setContent(msgbody.optString("content"));
                }
                // Only an exact match against this fixed text sends the broadcast; any other
                // content sends nothing.
                if (TextUtils.equals(getContent(),
                        "\u606d\u559c\u4f60\u5b8c\u6210\u65b0\u4eba\u767e\u4ebf\u8865\u8d34\u4e92\u52a8\u4efb\u52a1\uff0c\u660e\u65e5\u53ef\u9886\u53d6\u7684\u7ea2\u5305\u6570\u91cf\u589e\u52a0")) {
                    BroadcastHelper.getInstance().sendBroadcast("action_update_redpacket_banner");
                }
                // The url decides routing. A value containing "http:" or "https:" is an activity
                // link: rid is cleared to null and parsing stops, so none of the fields below are
                // read for it. Otherwise every slash is removed to form the rid, e.g. "/8866"
                // becomes "8866". A url without a slash, or no url at all, gives rid "0".
                String url = msgbody.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("http:") || url.contains("https:")) {
                        setFool_flag(msgbody.optInt("fool_flag", 0));
                        setRid(null);
                        setActivityUrl(url);
                        return;
                    }
                    if (url.contains("/")) {
                        setRid(url.replace("/", ""));
                    } else {
                        setRid("0");
                    }
                } else {
                    setRid("0");
                }
                // A non-empty "rid" in the body wins over the rid derived from the url above, so
                // this must stay after that block.
                String roomId = msgbody.optString("rid");
                if (!TextUtils.isEmpty(roomId)) {
                    setRid(roomId);
                }
                setAnchorImg(msgbody.optString("anchorImg"));
                setUserImg(msgbody.optString("userImg"));
                setSrcname(msgbody.optString("srcname"));
                setGame_id(msgbody.optString("game_id"));
                // Overwritten below from userinfo.user when that object exists.
                setNickname(msgbody.optString("srcname"));
                setGid(msgbody.optInt("gid"));
                setType(msgbody.optString("type"));
                setGiftName(msgbody.optString("giftname"));
                setDstusername(msgbody.optString("dstname"));
                setRoomType(msgbody.optInt("room_type"));
                setWealthlevel(msgbody.optInt("wealth"));
                setGiftCount(msgbody.optInt("count"));
                setIsplay(msgbody.optString("is_play"));
                setSeconds(msgbody.optInt("minutes"));
                setDstlevel(msgbody.optInt("dstlevel"));
                setSrclevel(msgbody.optInt("srclevel"));
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == uid) {
                    AppGlobals.currentUser.setSrcLoveLevel(msgbody.optInt("srcLoveLevel", 0));
                }
                JSONObject userJson = null;
                if (msgbody.optJSONObject("userinfo") != null) {
                    userJson = msgbody.optJSONObject("userinfo").optJSONObject("user");
                }
                // Same user layout as id 1001, plus the anchor nickname and uid, which also fill
                // the target name and uid.
                if (userJson != null) {
                    super.setWeight(msgbody.optJSONObject("userinfo").optInt("weight"));
                    setAccountid(userJson.optString("accountid"));
                    setCarId(userJson.optInt("carId"));
                    setNickname(parseNickName(userJson.optString("nickname")));
                    setAvatarUrl120(userJson.optString("headimage120"));
                    setHeadimage120(userJson.optString("headimage120"));
                    setCarName(userJson.optString("carName"));
                    setVipId(userJson.optInt("vipId"));
                    setViplevel(userJson.optInt("viplevel"));
                    setWealthlevel(userJson.optInt("wealthlevel"));
                    setCreditlevel(userJson.optInt("creditlevel"));
                    setWealth(userJson.optLong("wealth"));
                    setOs(userJson.optInt("os"));
                    setManagerLevel(userJson.optInt("managerlevel"));
                    setGuardId(userJson.optInt("guardId"));
                    setGuardLevel(userJson.optInt("guardLevel"));
                    setDan(userJson.optInt("dan", 0));
                    setGrade(userJson.optInt("grade", 0));
                    setGradeStar(userJson.optInt("gradeStar", 0));
                    setLoveLevel(userJson.optInt("loveLevel"));
                    setScore(userJson.optLong("score"));
                    setStealthCard(userJson.optInt("stealthCard", 0));
                    setIntoRoomIdentity(userJson.optString("intoRoomIdentity"));
                    setSrclevel(userJson.optInt("wealthlevel", -1));
                    setStar(userJson.optInt("star", 0));
                    long userUid = userJson.optLong("uid");
                    setSrcidentity(userJson.optString("identity", "1"));
                    setSrcPictureCard(userJson.optInt("pictureCard", 0));
                    setUid(userUid);
                    setSrcLoveTitle(userJson.optString("loveTitle"));
                    setSrcLoveBadge(userJson.optInt("loveBadge", 0));
                    setSrcLoveLevel(userJson.optInt("loveLevel", 0));
                    setIsVipSeat(userJson.optInt("isVipSeat", 0));
                    setSpecialId(userJson.optString("specialId"));
                    setRoomType(userJson.optInt("roomType"));
                    setLoveFansPointsRank(userJson.optInt("loveFansPointsRank"));
                    setLoveRep(userJson.optInt("loveRep"));
                    setEnterMsg(userJson.optString("enterMsg"));
                    setIplocation(userJson.optString("iplocation"));
                    setCity(userJson.optString("city"));
                    setEnterfrom(userJson.optString("enterFrom"));
                    setIsnew(userJson.optInt("isnew"));
                    setAnchorNickname(userJson.optString("anchorNickname"));
                    setDstusername(anchorNickname);
                    setAnchorUid(userJson.optString("anchorUid"));
                    // A non-empty anchorUid must be numeric, or Long.parseLong throws
                    // NumberFormatException to the caller.
                    if (!TextUtils.isEmpty(anchorUid)) {
                        setDstuid(Long.parseLong(anchorUid));
                    }
                    JSONArray badgeJA = userJson.optJSONArray("badge");
                    ArrayList<Badge> badgeList = new ArrayList<Badge>();
                    // Here "badge" has no null check. If it is absent, the NullPointerException
                    // ends parsing before currentUser is touched.
                    for (int j = 0; j < badgeJA.length(); j++) {
                        JSONObject badgeJO = badgeJA.getJSONObject(j);
                        Badge badge = new Badge();
                        badge.setId(badgeJO.optString("id"));
                        badgeList.add(badge);
                    }
                    setBadge(badgeList);
                    // Same copy onto AppGlobals.currentUser as in id 1001, and "badgeNew" is
                    // required on this path.
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == userUid) {
                        AppGlobals.currentUser.setSrcLoveTitle(userJson.optString("loveTitle"));
                        AppGlobals.currentUser.setSrcLoveBadge(userJson.optInt("loveBadge", 0));
                        AppGlobals.currentUser.setSrcLoveLevel(userJson.optInt("loveLevel", 0));
                        AppGlobals.currentUser.setStealthState(userJson.optInt("stealthCard", 0));
                        AppGlobals.currentUser.setBadge(badgeList);
                        JSONArray badgeNewJA = userJson.optJSONArray("badgeNew");
                        ArrayList<BadgeNewBean> badgeNewList = new ArrayList<>();
                        for (int j = 0; j < badgeNewJA.length(); j++) {
                            JSONObject badgeNewJO = badgeNewJA.getJSONObject(j);
                            BadgeNewBean badge = new BadgeNewBean();
                            badge.setId(badgeNewJO.optString("id"));
                            badgeNewList.add(badge);
                        }
                        AppGlobals.currentUser.setBadgeNew(badgeNewList);
                        return;
                    }
                }
                return;
            }

            if (msgId == 35) {
                setContent(msgbody.optString("content"));
                setNickname(msgbody.optString("srcname"));
                setType(msgbody.optString("type"));
                setGiftName(msgbody.optString("giftname"));
                setDstusername(msgbody.optString("dstname"));
                setWealthlevel(msgbody.optInt("wealth"));
                setCreditlevel(msgbody.optInt("creditlevel"));
                Log.i("ChatMessage", "财富等级" + msgbody.optInt("wealth"));
                setGiftCount(msgbody.optInt("count"));
                // Slashes are removed to form the rid, e.g. "/8866" becomes "8866". An absent url
                // gives an empty rid.
                setRid(msgbody.optString("url").replace("/", ""));
                setIsplay(msgbody.optString("is_play"));
                setSeconds(msgbody.optInt("minutes"));
                setDstlevel(msgbody.optInt("dstlevel"));
                setSrclevel(msgbody.optInt("srclevel"));
                setLess(msgbody.optInt("zhu"));
                return;
            }
            if (msgId == 26
                    || msgId == 78
                    || msgId == 1013
                    || msgId == 1016
                    || msgId == 1017) {
                setGid(msgbody.optInt("gid"));
                setContent(msgbody.optString("content"));
                setNickname(parseNickName(msgbody.optString("nickname")));
                setGiftName(msgbody.optString("giftname"));
                setGiftCount(msgbody.optInt("count"));
                setTime(""+msgbody.optLong("time"));
                setUid(msgbody.optLong("srcuid"));

                // giftArr is required: getJSONArray throws JSONException when it is absent, after
                // the fields above are set. An empty array keeps the previous reward list.
                JSONArray jarr = msgbody.getJSONArray("giftArr");
                if (jarr.length() > 0) {
                    List<GiftInfo> unusbatchList = new ArrayList<GiftInfo>();

                    for (int i = 0; i < jarr.length(); i++) {
                        GiftInfo giftInfo = new GiftInfo();
                        // Every entry must be a JSON object; anything else throws
                        // ClassCastException, which is not caught here.
                        JSONObject jsonO = (JSONObject) jarr.get(i);
                        giftInfo.setGid(jsonO.optInt("giftgid"));
                        giftInfo.setName(jsonO.optString("giftname"));
                        giftInfo.setNum(jsonO.optInt("giftcount"));

                        unusbatchList.add(giftInfo);
                    }

                    setEggRewardList(unusbatchList);
                }

                setAwardGiftName(msgbody.optString("awardGiftName"));
                setAwardCount(msgbody.optInt("awardCount"));
                setGm_name(msgbody.optString("gm_name"));
                setGm_award_day(msgbody.optString("gm_award_day"));
                setShow_type(msgbody.optInt("show_type"));
                return;
            }
            if (msgId == 1014) {
                setGid(msgbody.optInt("gid"));
                setNickname(parseNickName(msgbody.optString("nickname")));
                setGiftName(msgbody.optString("giftname"));
                setGiftCount(msgbody.optInt("count"));
                setTime("" + msgbody.optLong("time"));
                setUid(msgbody.optLong("srcuid"));
                setDstuid(msgbody.optLong("dstuid"));
                setRoomType(msgbody.optInt("roomtype"));
                setWealthlevel(msgbody.optInt("wealth"));
                setSrcidentity(msgbody.optString("identity"));
                setStar(msgbody.optInt("star"));
                JSONArray jarr = msgbody.getJSONArray("giftArr");
                if (jarr.length() > 0) {
                    List<GiftInfo> giftInfoList = new ArrayList<GiftInfo>();
                    for (int i = 0; i < jarr.length(); i++) {
                        GiftInfo giftInfo = new GiftInfo();
                        JSONObject jsonO = (JSONObject) jarr.get(i);
                        giftInfo.setGid(jsonO.optInt("giftgid"));
                        giftInfo.setName(jsonO.optString("giftname"));
                        giftInfo.setNum(jsonO.optInt("giftcount"));
                        giftInfoList.add(giftInfo);
                    }
                    setEggRewardList(giftInfoList);
                }
                setAwardGiftName(msgbody.optString("awardGiftName"));
                setAwardCount(msgbody.optInt("awardCount"));
                setGameType(msgbody.optInt("gameType"));
                return;
            }
            if (msgId == 90) {
                setGid(msgbody.optInt("gid"));
                setNickname(parseNickName(msgbody.optString("nickname")));
                setGiftName(msgbody.optString("giftname"));
                // optString yields the text "null" for a JSON null, and that case leaves the gift
                // count unchanged. An absent key gives "", on which Integer.parseInt throws
                // NumberFormatException.
                String count = msgbody.optString("count");
                if(!TextUtils.equals("null",count))
                setGiftCount(Integer.parseInt(count));
                setAwardGiftName(msgbody.optString("awardGiftName"));
                setGm_name(msgbody.optString("gm_name"));
                setShow_type(msgbody.optInt("show_type"));
                setTime(""+msgbody.optLong("time"));
                setAwardCount(msgbody.optInt("awardCount"));
                return;
            }
            if (msgId == 40) {
                setSeconds(msgbody.optLong("time"));
                return;
            }
            if (msgId == 36) {
                setGid(msgbody.optInt("gid"));
                setGiftCount(msgbody.optInt("nums"));
                return;
            }
            if (msgId == 19) {
                setCode(msgbody.optInt("result"));
                return;
            }

            if (msgId == 48) {
                setMicIndex(msgbody.optString("mic"));
                // Status must be numeric text. An absent status gives "", and Integer.valueOf
                // throws NumberFormatException.
                setMicStatus(Integer.valueOf(msgbody.optString("status")));
                return;
            }
            if (msgId == 46) {
                setUid(msgbody.optLong("uid"));
                setMicIndex(msgbody.optString("mic"));
                setAnchorRid(msgbody.optInt("anchorRid"));
                setNickname(msgbody.optString("nickname"));
                setVideo_linedown(msgbody.optString("video_linedown"));
                setVideo_flow(msgbody.optString("video_flow"));
                setVideo_line(msgbody.optString("video_line"));
                return;
            }
            if (msgId == 47) {
                setUid(msgbody.optLong("uid"));
                setMicIndex(msgbody.optString("mic"));
                setRid(msgbody.optString("rid"));
                return;
            }
            if (msgId == 45) {
                setUid(msgbody.optLong("uid"));
                return;
            }

            if (msgId == 49) {
                setOn_off(msgbody.optInt("on_off"));
                return;
            }

            if (msgId == 56) {
                setJsonObj(msgbody);
                return;
            }
            if (msgId == 57) {
                setVideo_domain(msgbody.optString("video_line"));
                setVideo_flow(msgbody.optString("video_flow"));
                return;
            }
            if (msgId == 38) {
                setSwitchPk(msgbody.optInt("pkSwitch"));
                return;
            }
            if (msgId == 93) {
                setType(msgbody.optString("type"));
                return;
            }

            if (msgId == 92) {
                setGepktype(msgbody.optInt("gepktype"));
                setPkType(msgbody.optString("type"));
                setSrcnickname(msgbody.optString("srcnickname"));
                setPkid(msgbody.optString("pkid"));
                setSrcheadimage(msgbody.optString("srcheadimage"));
                return;
            }
            if (msgId == 59) {
                setSendType(msgbody.optInt("sendType"));
                return;
            }

            if (msgId == 79) {
                JSONArray json2 = msgbody.optJSONArray("activity");
                if (json2 != null && json2.length() > 0) {
                    // Only the first activity is read, and the cast requires it to be an object.
                    JSONObject actJSON = (JSONObject) json2.get(0);
                    setId(actJSON.optInt("id"));
                    setGid(actJSON.optInt("gid"));
                    setCurGeneration(actJSON.optInt("curGeneration"));
                    setPosterurl(actJSON.optString("posterurl"));
                    setPosterbg(actJSON.optString("posterbg"));
                    setActivity_type(actJSON.optInt("activity_type"));
                    setOpenType(actJSON.optInt("openType"));
                    setTotalGeneration(actJSON.optInt("totalGeneration"));
                }
                return;
            }
            if(msgId == 71){
                setRedbag_count(msgbody.optInt("redbag_count"));
                setRedbag_downtime(msgbody.optInt("redbag_downtime"));
                setRedbag_status(msgbody.optInt("redbag_status"));
                setRedbag_key(msgbody.optString("redbag_key"));
                return;
            }

            if (msgId == 95) {
                setTimer_num(msgbody.optInt("time"));
                return;
            }
            if (msgId == 201) {

                // Both keys are required; getString and getLong throw JSONException when they are
                // absent.
                setType(msgbody.getString("type"));
                setStickerId(msgbody.getLong("stickerId"));
                return;
            }
            if (msgId == 96) {
                setPkPrice(msgbody.optString("totalprice"));
                setPkPriceAnchorUid(msgbody.optLong("uid"));
                String userRewardJson = msgbody.optString("userReward");
                // Types 31 and 32 carry a ready UserRewardBean. Type 6 builds one from
                // "processbar" and "equip" instead.
                if(msgbody.optInt("type") == 31||msgbody.optInt("type") == 32){
                    setUserReward(new Gson().fromJson(userRewardJson,UserRewardBean.class));
                }if(msgbody.optInt("type") ==6 ){

                        LogUtil2.error(msgbody.toString()+"打印排位赛更新数据");

                        Gson gson = new Gson();
                        UserRewardBean userRewardBean = new UserRewardBean();
                        String processbar = msgbody.optString("processbar");
                        String equips = msgbody.optString("equip");

                        PKAnchorInfo pkAnchorInfo = gson.fromJson(processbar, PKAnchorInfo.class);
                        ArrayList<PKAnchorInfo> pkAnchorInfoList = gson.fromJson(equips, new TypeToken<ArrayList<PKAnchorInfo>>() {
                        }.getType());

                        PKRankBean pkRankBean = new PKRankBean();
                        pkRankBean.setProcessbar(pkAnchorInfo);
                        pkRankBean.setEquip(pkAnchorInfoList);
                        userRewardBean.setRankbean(pkRankBean);
                        setUserReward(userRewardBean);

                }
                return;
            }
            if(msgId == 83){
                setmPkData(new Gson().fromJson(msgbody.toString(), PKData.class));
                return;
            }
            if (msgId == 94) {
                // is_pk and type are required. is_pk selects what is built: 1 gives PKData only, 2
                // adds a PKResult, and 3 adds a PKResult and keeps "des" on the PKData.
                setIs_pk(msgbody.getInt("is_pk"));
                setType(msgbody.getString("type"));
                setPkid(msgbody.optString("pkid"));
                if (msgbody.getInt("is_pk") == 1) {
                    Gson gson = new Gson();
                    setIs_pk(1);
                    setmPkData(gson.fromJson(msgbody.toString(), PKData.class));
                    LogUtil3.log("1-->结束打印PK" + this.des);
                } else if (msgbody.getInt("is_pk") == 2) {
                    Gson gson = new Gson();
                    PKResult pkResult = gson.fromJson(msgbody.toString(), PKResult.class);
                    LogUtil2.debug("结束打印PK" + pkResult.getPkresult().size());
                    // Only types "32" and "31" add failPunishId and the mvp uid.
                    if (getType().equals("32")||getType().equals("31")){
                        setFailPunishId(msgbody.optLong("failPunishId"));
                        pkResult.setMvpuid(msgbody.optString("mvpuid"));
                    }
                    setmPkData(gson.fromJson(msgbody.toString(), PKData.class));
                    setPkresult(pkResult);
                    LogUtil3.log("2-->结束打印PK" + this.des);
                    LogUtil3.log("2-->结束打印PK----pkResult" + pkResult.toString());
                } else if (msgbody.getInt("is_pk") == 3) {
                    Gson gson = new Gson();
                    PKData pkData = gson.fromJson(msgbody.toString(), PKData.class);
                    pkData.setDes(msgbody.optString("des"));
                    setmPkData(pkData);
                    String output = getmPkData().getDes();
                    PKResult pkResult = gson.fromJson(msgbody.toString(), PKResult.class);
                    setPkresult(pkResult);
                    LogUtil2.error("3-->结束打印PK" + output);
                    LogUtil2.error("3-->结束打印PK----pkResult" + gson.fromJson(msgbody.toString(), PKResult.class));
                }
                LogUtil2.error("结束打印PK" + msgbody.toString());
                return;
            }

            if(msgId==200){
                setType(msgbody.getString("type"));
                setType(msgbody.getString("applyuid"));
                return;
            }

            if (msgId == 97) {
                setSaveType(msgbody.optInt("type"));
                // Save type 1 or 2 carries a rid and 3 or 4 a black-house object; any other value
                // stores only the type.
                if (getSaveType() == 1 || getSaveType() == 2) {
                    setSaveRid(msgbody.optString("rid"));
                }
                if (getSaveType() == 3 || getSaveType() == 4) {
                    setBhouse(new Gson().fromJson(msgbody.optString("bhouse"),
                            PKBlackHouse.class));
                }
                return;
            }

            if (msgId == 98) {
                setResource(msgbody.optString("resource"));
                setHotprice(msgbody.optLong("hotprice"));
                setContent(msgbody.optString("content"));
                return;
            }

            if (msgId == 99) {
                JSONObject userObj = msgbody.optJSONObject("user");
                // "user" and both keys are required. A missing object throws NullPointerException
                // and a missing key throws JSONException.
                setScore(userObj.getLong("score"));// 用户积分
                setLoveLevel(userObj.getInt("loveLevel"));
                return;
            }

            if (msgId == 219) {
                setScoreBean(GsonUtils.fromJson2(msgbody.toString(),
                        MbLiveScoreDataBean.class));
                return;
            }

            if (msgId == 63) {
                setStarKey(msgbody.optString("key"));
                setVoiceStar(msgbody.optInt("voiceStar"));
                setNatureType(msgbody.optInt("type"));
                return;
            }

            if (msgId == 62) {
                setInVoiceLive(msgbody.optInt("inVoiceLive"));
                setInRid(msgbody.optString("rid"));
                return;
            }

            if (msgId == 1006) {
                setGid(msgbody.optInt("gid"));
                setPlayTime(msgbody.optInt("playTime"));
                return;
            }

            if (msgId == 80) {
                JSONObject obj2 = msgbody.optJSONObject("anchorData");
                // anchorData.anchorDan must exist, or the NullPointerException is logged by the
                // outer catch.
                JSONObject danObj = obj2.optJSONObject("anchorDan");
                setDan(danObj.optInt("dan"));

                return;
            }

            if (msgId == 81) {
                JSONObject obj3 = msgbody.optJSONObject("userData");
                // userData.userDan must exist, with the same failure as id 80.
                JSONObject danObj = obj3.optJSONObject("userDan");
                setDan(danObj.optInt("dan"));
                return;
            }

            if (msgId == 212) {
                // The type-specific block fills only some fields. The shared block after it then
                // overwrites dstuid, srcNickname, srcWealthLevel and actRes for every type from
                // the same top-level keys. For example, for type 15 a missing srcWealthLevel first
                // gives 0, then -1.
                ConnectVoiceInfo messageInfo = new ConnectVoiceInfo();
                messageInfo.type = msgbody.optInt("type");
                messageInfo.rid = msgbody.optInt("rid");

                if (messageInfo.type == 14) {

                    messageInfo.srcuid = msgbody.optLong("uid");
                    messageInfo.srcMicNum = msgbody.optInt("micNum");
                    messageInfo.speakType = msgbody.optInt("speakType");

                } else if (messageInfo.type == 11) {
                    messageInfo.srcuid = msgbody.optLong("uid");
                } else if (messageInfo.type == 12) {
                    messageInfo.srcuid = msgbody.optLong("vipUid");
                } else if (messageInfo.type == 19) {
                    messageInfo.srcuid = msgbody.optLong("uid");
                    messageInfo.srcMicNum = msgbody.optInt("micNum");
                } else if (messageInfo.type == 16
                        || messageInfo.type == 17
                        || messageInfo.type == 18) {

                    // A non-empty micUid wins over srcuid. It must be numeric, or Long.valueOf
                    // throws NumberFormatException to the caller.
                    String micUid = msgbody.optString("micUid");
                    if (!TextUtils.isEmpty(micUid)) {
                        messageInfo.srcuid = Long.valueOf(micUid);
                    } else {
                        messageInfo.srcuid = msgbody.optLong("srcuid");
                    }

                    messageInfo.srcMicNum = msgbody.optInt("micNum");
                } else if(messageInfo.type == 6 ||messageInfo.type ==7){
                    messageInfo.srcuid = msgbody.optLong("uid");
                    messageInfo.dstuid = msgbody.optInt("dstuid");
                    messageInfo.srcMicNum = msgbody.optInt("micNum");
                    messageInfo.actRes= msgbody.optInt("actRes");
                    messageInfo.actType = msgbody.optInt("actType");
                }else if(messageInfo.type==21){
                    messageInfo.srcuid = msgbody.optLong("srcuid");
                    messageInfo.dstuid = msgbody.optInt("dstuid");
                }else if(messageInfo.type==15){
                    messageInfo.srcuid = msgbody.optLong("srcuid");
                    messageInfo.srcNickname = msgbody.optString("srcNickname");
                    messageInfo.srcWealthLevel = msgbody.optInt("srcWealthLevel");
                    messageInfo.content = msgbody.optString("content");
                }else if (messageInfo.type == 30) {
                    messageInfo.grapHatInfo = GsonUtils.fromJson2(msgbody.toString(), GrapHatInfoBean.class);
                }else if (messageInfo.type == 31) {
                    messageInfo.gameStatus = msgbody.optInt("gameStatus");
                    JSONObject heartObj = msgbody.optJSONObject("heartResult");
                    if (heartObj != null)
                        messageInfo.heartResult = GsonUtils.fromJson2(heartObj.toString(), HeartResultBean.class);
                }else if (messageInfo.type == 32) {
                    JSONObject heartObj = msgbody.optJSONObject("heartResult");
                    if (heartObj != null)
                        messageInfo.heartResult = GsonUtils.fromJson2(heartObj.toString(), HeartResultBean.class);
                }else if (messageInfo.type == 41) {
                    messageInfo.gameStatus = msgbody.optInt("gameStatus");
                    messageInfo.pkResult = msgbody.optInt("pkResult");
                    messageInfo.topic = msgbody.optString("topic");
                    messageInfo.overTime = msgbody.optLong("overTime");
                    messageInfo.currentTime = msgbody.optLong("currentTime");
                }
                else if (messageInfo.type == 42) {
                    messageInfo.grapHatInfo = GsonUtils.fromJson2(msgbody.toString(), GrapHatInfoBean.class);
                }
                else {
                    messageInfo.srcuid = msgbody.optLong("srcuid");
                    messageInfo.srcMicNum = msgbody.optInt("srcMicNum");
                }

                messageInfo.dstuid = msgbody.optInt("dstuid");
                messageInfo.srcNickname = msgbody.optString("srcNickname");
                messageInfo.dstNickname = msgbody.optString("dstNickname");
                messageInfo.setQuietUid = msgbody.optString("setQuietUid");
                messageInfo.srcOldMicNum = msgbody.optInt("srcOldMicNum");
                messageInfo.srcNewMicNum = msgbody.optInt("srcNewMicNum");
                messageInfo.srcWealthLevel = msgbody.optInt("srcWealthLevel", -1);
                messageInfo.dstMoney = msgbody.optInt("dstMoney", -1);
                messageInfo.actRes= msgbody.optInt("actRes");

                // srclevel becomes -1 when srcWealthLevel is absent.
                setSrclevel(messageInfo.srcWealthLevel);
                setNickname(messageInfo.srcNickname);
                LogUtil2.debugTag("MessageUtil.MESSAGE_VOICE_CONNECT----", msgbody.toString());
                setVoiceLianMaiInfo(messageInfo);
                return;
            }

            if (msgId == 74) {
                setNickname(parseNickName(msgbody.optString("nickname")));
                setTime(""+msgbody.optLong("time"));
                JSONArray jarr = msgbody.getJSONArray("giftArr");
                if (jarr.length() > 0) {
                    List<GiftInfo> unusbatchList = new ArrayList<GiftInfo>();

                    for (int i = 0; i < jarr.length(); i++) {
                        GiftInfo giftInfo = new GiftInfo();
                        JSONObject jsonO = (JSONObject) jarr.get(i);
                        giftInfo.setGid(jsonO.optInt("giftgid"));
                        giftInfo.setName(jsonO.optString("giftname"));
                        giftInfo.setNum(jsonO.optInt("giftcount"));

                        unusbatchList.add(giftInfo);
                    }

                    setEggRewardList(unusbatchList);
                }
                return;
            }
            if (msgId == 86) {
                setIsluck(msgbody.optInt("isluck"));
                setLucktime(msgbody.optInt("lucktime"));
                setGame_id(msgbody.optString("gameid"));
                return;
            }

            if (msgId == 135) {
                // Time arrives in seconds and is stored in milliseconds, e.g. 30 becomes 30000.
                setAnchoruseCardDownTime(msgbody.optLong("time") * 1000);
                setCard_type(msgbody.optInt("card_type"));
                setCard_text(msgbody.optString("card_text"));
                LogUtil2.verboseTag("svsdvsdvs",""+msgbody.optLong("time"));
                return;
            }

            if (msgId == 132) {
                // Any exception here is printed and dropped. A bad subtype payload leaves s9Type
                // set and that subtype's bean unchanged, and the method still returns.
                try {
                    int s9Type = msgbody.optInt("type");
                    setS9Type(s9Type);
                    if (getS9Type() == 1 || getS9Type() == 3) {
                        setS9PKDataBean(GsonUtils.fromJson2(msgbody.toString(), S9PKDataBean.class));
                    }else if (getS9Type() == 2) {
                        setS9PKResultsBean(GsonUtils.fromJson2(msgbody.toString(), S9PKResultsBean.class));
                    }else if (getS9Type() == 4) {
                        setS9PKTime(msgbody.optInt("time"));
                    }else if (getS9Type() == 18) {
                        // If parsing yields null, getData() throws NullPointerException, which the
                        // inner catch absorbs.
                        setS9PKCardBean(GsonUtils.fromJson2(msgbody.toString(), S9PKCardDataBean.class).getData());
                    }
                    else if (getS9Type() == 19) {
                        setS9PKAwardBean(GsonUtils.fromJson2(msgbody.toString(), S9PKAwardBean.class));
                    }else if (getS9Type() == 20) {
                        setS9PKPropsBean(GsonUtils.fromJson2(msgbody.toString(), S9PKPropsBean.class));
                    }
                    else if (getS9Type() == 21) {
                        JSONObject jsonObject = msgbody.optJSONObject("data");
                        if (jsonObject != null)
                            setS13UpdateUserBean(GsonUtils.fromJson2(jsonObject.toString(), S13UpdateUserBean.class));
                    }
                    else if (getS9Type() == 25) {
                        setS9Cardtime(msgbody.optInt("cardtime"));
                    } else if (getS9Type() == 27) {
                        setIs_claim(msgbody.optInt("is_claim"));
                    } else if (s9Type == 23) {
                        setBox_tm(msgbody.optInt("box_tm"));
                    }else if (s9Type == 24) {
                        setS12ResultBean(GsonUtils.fromJson2(msgbody.toString(), MBLiveS12ResultBean.class));
                    }else if (s9Type == 5) {
                        setIs_claim(msgbody.optInt("is_claim"));
                    }else if (s9Type == 6) {
                        setYear_2021race(msgbody.optInt("year_2021race"));
                    }else if (s9Type == 50) {
                        // Subtype 50 requires "data" via getJSONObject. Subtype 51 reads it with
                        // optJSONObject, so a missing object throws NullPointerException, which is
                        // also absorbed.
                        JSONObject jsonObject = msgbody.getJSONObject("data");
                        S13RankUpBean s13RankUpBean = new S13RankUpBean();

                        s13RankUpBean.setMsg(jsonObject.optString("msg"));
                        s13RankUpBean.setType(jsonObject.optInt("type"));
                        s13RankUpBean.setName(jsonObject.optString("name"));
                        s13RankUpBean.setUid(jsonObject.optLong("uid"));
                        setS13RankUpBean(s13RankUpBean);

                    }else if (s9Type == 51) {
                        JSONObject jsonObject = msgbody.optJSONObject("data");
                        setBossData(new RoomBossData(jsonObject.optLong("tally"), jsonObject.optLong("total"), jsonObject.optInt("type")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (msgId == 221) {
                // Same rule as id 132: m3v3Type stays set even if the bean fails to parse.
                try {
                    setM3v3Type(msgbody.optInt("type"));
                    if (getM3v3Type() == 1|| getM3v3Type() == 3) {
                        setMbLive3V3DataBean(GsonUtils.fromJson2(msgbody.toString(), MBLive3V3DataBean.class));
                    } else if (getM3v3Type() == 4) {
                        setM3v3Time(msgbody.optInt("remainTime"));
                        setM3v3Status(msgbody.optInt("status"));
                    }else if (getM3v3Type() == 6) {
                        setmBLive3V3StageBean(GsonUtils.fromJson2(msgbody.toString(), MBLive3V3StageBean.class));
                    }else if (getM3v3Type() == 9) {
                        setmBLive3V3ResultBean(GsonUtils.fromJson2(msgbody.toString(), MBLive3V3ResultBean.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }

            if (msgId == 222) {
                setM3v3ResultType(msgbody.optInt("type"));
                return;
            }

            if (msgId == 240) {
                LiveTaskBean liveTaskBean = new LiveTaskBean();
                // The code is fixed at 200; only status and tm come from the body.
                liveTaskBean.setCode(200);
                LiveTaskBean.DataBean dataBean = new LiveTaskBean.DataBean();
                dataBean.setStatus(msgbody.optInt("status"));
                dataBean.setTm(msgbody.optInt("tm"));
                liveTaskBean.setData(dataBean);
                setLiveTaskBean(liveTaskBean);
                return;
            }

            if (335 == msgId) {
                setGameName(parseNickName(msgbody.optString("gamename")));
                setNickname(parseNickName(msgbody.optString("nickname")));
                setUid(msgbody.optLong("srcuid"));
                setGiftName(msgbody.optString("giftname"));
                setGid(msgbody.optInt("gid"));
                setGiftCount(msgbody.optInt("count"));
                setWealthlevel(msgbody.optInt("wealth"));
                setCreditlevel(msgbody.optInt("creditlevel"));
                setSrcidentity(msgbody.optString("identity","1"));
                return;
            }

            if (501 == msgId) {
                ActiveGuildGameResult activeGuildGameResult = new ActiveGuildGameResult();
                activeGuildGameResult.setType(msgbody.optInt("type"));
                activeGuildGameResult.setTotalPrice(msgbody.optInt("totalPrice"));
                activeGuildGameResult.setNum(msgbody.optInt("num"));
                activeGuildGameResult.setTopNum(msgbody.optInt("topNum"));
                activeGuildGameResult.setMoonNum(msgbody.optInt("moonNum"));
                activeGuildGameResult.setMoonCardNum(msgbody.optInt("moonCardNum"));
                setActiveGuildGameResult(activeGuildGameResult);
                return;
            }

            if (msgId == 421) {
                WealthGradeResult wealthGradeResult = new WealthGradeResult();
                wealthGradeResult.setType(msgbody.optInt("type"));
                wealthGradeResult.setGardeName(msgbody.optString("gardeName"));
                wealthGradeResult.setGrade(msgbody.optInt("grade"));
                wealthGradeResult.setNickname(msgbody.optString("nickname"));
                wealthGradeResult.setIsStealth(msgbody.optInt("isStealth"));
                wealthGradeResult.setUid(msgbody.optString("uid"));
                wealthGradeResult.setGardeName(msgbody.optString("gardeName"));
                wealthGradeResult.setGradeDesc(msgbody.optString("gradeDesc"));
                wealthGradeResult.setHeadimg(msgbody.optString("headimg"));
                wealthGradeResult.setRid(msgbody.optString("rid"));
                // -1 without a logged-in user; higher values when the current user is the one named
                int priority = -1;
                if (AppGlobals.currentUser != null) {
                    if (wealthGradeResult.getType() == 2) {
                        // For example, type 2 naming the logged-in user gives 4, and type 2 naming
                        // someone else gives 2. Any other type gives 3 or 1. The uids are compared
                        // as text, so "0123" does not match uid 123.
                        priority = TextUtils.equals(AppGlobals.currentUser.getUid() + "", wealthGradeResult.getUid()) ? 4 : 2;
                    } else {
                        priority = TextUtils.equals(AppGlobals.currentUser.getUid() + "", wealthGradeResult.getUid()) ? 3 : 1;
                    }
                }
                wealthGradeResult.setPriority(priority);
                setWealthGradeResult(wealthGradeResult);
                return;
            }

            if (msgId == 27) {
                setNickname(parseNickName(msgbody.optString("nickname")));
                setUid(msgbody.optLong("uid"));
                setWealth(msgbody.optLong("wealth"));
                setIdentity(msgbody.optString("identity", ""));
                setCredit(msgbody.optString("credit", ""));
                setIsUpWealthLevel(msgbody.optInt("isUpWealthLevel"));
                setUpgrade(msgbody.optInt("upgrade"));
                setStealthState(msgbody.optInt("isStealth"));
                return;
            }

            if (msgId == 336) {
                setUrl(msgbody.optString("url"));
                return;
            }

            if (msgId == 505) {
                OldUserReturnBean oldUserReturnBean = new OldUserReturnBean();
                oldUserReturnBean.setType(msgbody.optInt("type"));
                oldUserReturnBean.setNickname(msgbody.optString("nickname"));
                oldUserReturnBean.setWealthlevel(msgbody.optInt("wealthlevel"));
                setOldUserReturnBean(oldUserReturnBean);
                return;
            }

            if (405 == msgId) {
                BiddingCommodityBean biddingCommodityBean = GsonUtils.fromJson2(msgbody.toString(), BiddingCommodityBean.class);
                setBiddingCommodityBean(biddingCommodityBean);
                return;
            }

            if (406 == msgId) {
                if (TextUtils.equals(msgbody.optString("type"),"2")){
                    //代表空数据
                    setContributionTopUserList(new ContributionTopUserList(2,0,null));
                    return;
                }

                ContributionTopUserList contributionTopUserList = GsonUtils.fromJson2(msgbody.toString(), ContributionTopUserList.class);
                setContributionTopUserList(contributionTopUserList);
                return;
            }

            if(407 == msgId){
                setType(msgbody.optString("type"));

                return;
            }

            if (408 == msgId) {
                setRid(msgbody.optString("rid"));
                setNickname(msgbody.optString("nickname"));
                setContent(msgbody.optString("content"));
                setRoomType(msgbody.optInt("room_type"));
                // Type is fixed at "-19" whatever the body holds.
                setType("-19");
                return;
            }

            if (452 == msgId) {

                // These lines write process-wide state, the RoomUtils statics and the AppConfig
                // singleton, not this object, so the effect outlasts this message.
                int pageskin = msgbody.optInt("send_chat_status");
                int pagesize = msgbody.optInt("send_gift_status");
                RoomUtils.pageSize = pageskin;
                RoomUtils.pageIndex = pagesize;
                AppConfig.getInstance().setLimit2021LevelOneStatus(msgbody.optInt("common_status"));
                AppConfig.getInstance().setActivity20217_1Status(msgbody.optInt("skin_71_status"));
                return;
            }

            if (450 == msgId) {
                setIs_all_kick(msgbody.optInt("is_all_kick"));
                setRid(msgbody.optString("rid"));
                setMessage(msgbody.optString("message"));
                return;
            }

            if (451 == msgId) {
                setIs_force(msgbody.optInt("is_force"));
                setRid(msgbody.optString("rid"));
                setMessage(msgbody.optString("message"));
                setTimer_num(msgbody.optInt("time"));
                return;
            }

            if (516 == msgId) {

                // Cleared first, so if the parse below throws, no earlier bean is left in place.
                setQiXiConfessionWallBean(null);
                setQiXiConfessionWallBean(GsonUtils.fromJson2(msgbody.toString(), QiXiConfessionWallBean.class));
                return;
            }

            if (515 == msgId) {
                // Cleared first for the same reason as id 516.
                setQiXiBloodArticleBean(null);
                setQiXiBloodArticleBean(GsonUtils.fromJson2(msgbody.toString(), QiXiBloodArticleBean.class));
                return;
            }

            if (500 == msgId) {
                setSummerUnionContestLiveBean(GsonUtils.fromJson2(msgbody.toString(), SummerUnionContestLiveBean.class));
                return;
            }

            // Id 518 reads nothing from the body.
            if (518 == msgId) {
                return;
            }

            if (520 == msgId) {
                setTrueLoveGroupBean(GsonUtils.fromJson2(msgbody.toString(), TrueLoveGroupBean.class));
                return;
            }

            if (msgId == 521) {
                // This id checks for a missing body itself and returns quietly instead of
                // throwing.
                if (msgbody == null) {
                    return;
                }
                int type = msgbody.optInt("type", -1);
                VoiceChaosResult voiceChaosResult = null;
                // Type 1 carries the schedule and both sides, and types 2 and 3 carry round data
                // with users. Type 4 stores a sign-up report and returns without touching the
                // chaos result. Any other type leaves everything unchanged.
                switch (type) {
                    case 1:
                        voiceChaosResult = new VoiceChaosResult(type, msgbody.optString("next_time", ""), msgbody.optInt("over_second", 0), null,
                                msgbody.optString("leftuid", ""), msgbody.optString("leftnickname", ""), msgbody.optString("leftheadimage", ""),
                                msgbody.optString("rightuid", ""), msgbody.optString("rightnickname", ""), msgbody.optString("rightheadimage", ""));
                        break;
                    case 2:
                    case 3:
                        JSONObject dataJsonObj = msgbody.optJSONObject("data");
                        // A missing "data" or "user" still reaches setVoiceChaosResult with null,
                        // which replaces an earlier result.
                        if (dataJsonObj == null) {
                            voiceChaosResult = null;
                            break;
                        }
                        String typeId = dataJsonObj.optString("type", "");
                        String stateId = dataJsonObj.optString("state", "");
                        int isPk = dataJsonObj.optInt("is_pk", -1);
                        String pkid = dataJsonObj.optString("pkid", "");
                        String starTime = dataJsonObj.optString("startime", "");
                        long nowTime = dataJsonObj.optLong("nowtime", -1);
                        int reMainTime = dataJsonObj.optInt("remaintime", 0);
                        int restTime = dataJsonObj.optInt("rest_time", 0);
                        int rewardTime = dataJsonObj.optInt("reward_time", 0);
                        String successPath = dataJsonObj.optString("success_path", "");
                        String failUid = dataJsonObj.optString("failUid", "");
                        String failRid = dataJsonObj.optString("failRid", "");


                        JSONArray userJsonArec = dataJsonObj.optJSONArray("user");
                        if (userJsonArec == null) {
                            voiceChaosResult = null;
                            break;
                        }
                        List<VoiceChaosUserResult> userResults = new ArrayList<>();
                        for (int i = 0; i < userJsonArec.length(); i++) {
                            // Each user entry has its own try, so a bad entry is logged and
                            // skipped while the rest are kept.
                            try {
                                JSONObject userJsonObj = userJsonArec.getJSONObject(i);
                                if (userJsonObj != null) {
                                    String mvpUid = userJsonObj.optString("uid", "");
                                    String headimage = userJsonObj.optString("headimage", "");
                                    String nickName = userJsonObj.optString("nickname", "");
                                    String level = userJsonObj.optString("level", "");
                                    String rid = userJsonObj.optString("rid", "");
                                    String roomType = userJsonObj.optString("roomtype", "");
                                    String totalPrice = userJsonObj.optString("totalprice", "0");
                                    String mvpuid = userJsonObj.optString("mvpuid", "");
                                    String mvpNickName = userJsonObj.optString("mvp_nickname", "");
                                    String mvpHeadimage = userJsonObj.optString("mvp_headimage", "");
                                    // Absent values fall back to box level 1, win box level 1,
                                    // result "1", total price "0" and jinzhu_over_second 1.
                                    int boxLevel = userJsonObj.optInt("box_level", 1);
                                    long limitScore = userJsonObj.optLong("limit_over_score", 0);
                                    String result = userJsonObj.optString("result", "1");
                                    int winBoxLevel = userJsonObj.optInt("win_box_level", 1);
                                    int jinzhuOverSecond = userJsonObj.optInt("jinzhu_over_second", 1);
                                    VoiceChaosUserResult voiceChaosUserResult = new VoiceChaosUserResult(mvpuid, mvpNickName, mvpHeadimage, mvpUid, headimage, nickName, level, rid
                                            , roomType, totalPrice, boxLevel, limitScore, result, winBoxLevel, jinzhuOverSecond);
                                    userResults.add(voiceChaosUserResult);

                                }
                            } catch (JSONException e) {
                                LogUtil2.error("-------JSONException-------" + e.toString() + "json = " + json);
                                e.printStackTrace();
                            }

                        }
                        VoiceChaosContentResult voiceChaosContentResult = new VoiceChaosContentResult(typeId, stateId, isPk, pkid, starTime, nowTime, reMainTime,
                                restTime, rewardTime, successPath, failUid, failRid, userResults);

                        voiceChaosResult = new VoiceChaosResult(type, "", 0, voiceChaosContentResult,
                                msgbody.optString("leftuid", ""), msgbody.optString("leftnickname", ""), msgbody.optString("leftheadimage", ""),
                                msgbody.optString("rightuid", ""), msgbody.optString("rightnickname", ""), msgbody.optString("rightheadimage", ""));

                        break;
                    case 4:
                        String uid = msgbody.optString("uid", "");
                        int signUpResult = msgbody.optInt("sign_up_result", 2);
                        String message = msgbody.optString("message", "");
                        VoiceChaosPkReportResult voiceChaosPkReportResult = new VoiceChaosPkReportResult(type, uid, signUpResult, message);
                        setVoiceChaosPkReportResult(voiceChaosPkReportResult);
                        return;
                    default:
                        return;
                }
                setVoiceChaosResult(voiceChaosResult);
                return;
            }

            if(msgId == 1015 ){
                int type = msgbody.optInt("type");
                Windata fairylandGameJson = null;
                TopData topDataJoson = null;
                // Windata is read for types 3 and 10 only. A parse failure is ignored and leaves
                // it null. Type 11 carries top-user data instead.
                if(type==3||type==10){
                    try {
                        String data = msgbody.optString("windata");
                        Gson gson = new Gson();
                        fairylandGameJson = gson.fromJson(data, Windata.class);
                    }catch (Exception e){

                    }
                }

                if(type==11){
                    try {
                         topDataJoson=new TopData(msgbody.optString("gift_name"),msgbody.optString("nickname"),msgbody.optInt("top1_user_count"),msgbody.optInt("win_amount")
                                ,msgbody.optInt("win_user_count"));
                    }catch (Exception e){

                    }

                }
                // Built for every type, with null for the parts that type lacks; "type" fills two
                // arguments.
                fairylandGameInfo = new FairylandGameInfo(null, msgbody.optInt("countdown", 0),
                        msgbody.optString("money"), msgbody.optString("order_id"),
                        null, msgbody.optString("seashell_count"),
                        msgbody.optInt("type"), msgbody.optInt("type"), msgbody.optInt("role_id"), fairylandGameJson,
                        topDataJoson, true);
                return;
            }

            if (msgId == 523) {
                int yearBossType = msgbody.optInt("type");
                setYearBossType(yearBossType);
                if (yearBossType == 5) {
                    setIs_claim(msgbody.optInt("is_claim"));
                    return;
                }
                if (yearBossType == 6) {
                    setYear_2021race(msgbody.optInt("year_2021race"));
                    return;
                }
                if (yearBossType == 21) {
                    // Subtype 21 requires "data"; without it, the NullPointerException is logged
                    // by the outer catch.
                    JSONObject dataObj = msgbody.optJSONObject("data");
                    setBossData(new RoomBossData(dataObj.optLong("tally"), dataObj.optLong("total"), dataObj.optInt("type")));
                    return;
                }
                if (yearBossType == 50) {
                    setMusicOfYearData(GsonUtils.fromJson2(msgbody.toString(), MusicOfYearData.class));
                    return;
                }
                if (yearBossType == 51) {
                    setContent(msgbody.optString("content"));
                    return;
                }
                if (yearBossType == 53) {
                    setYearRoomPkChatMessage(new YearRoomPkChatMessage(yearBossType, msgbody.optInt("tm", -1), null));
                    return;
                }
                if (yearBossType == 54 || yearBossType == 55) {
                    // Absent values fall back to percent 50, 0 for the other numbers and "" for
                    // text.
                    YearRoomPkBean yearRoomPkBean = new YearRoomPkBean(msgbody.optInt("thread", 0),
                            msgbody.optString("nickname", ""),
                            msgbody.optString("headimage", ""),
                            msgbody.optString("score", ""),
                            msgbody.optInt("time_lenth", 0),
                            msgbody.optInt("percent", 50),
                            msgbody.optString("pk_nickname", ""),
                            msgbody.optString("pk_headimage", ""),
                            msgbody.optString("pk_score", ""),
                            msgbody.optInt("pk_uid", 0),
                            msgbody.optInt("pk_rid", 0),
                            msgbody.optString("pk_room_type", ""));
                    setYearRoomPkChatMessage(new YearRoomPkChatMessage(yearBossType, msgbody.optInt("tm", -1), yearRoomPkBean));
                    return;
                }
                if (yearBossType == 56) {
                    setMusicOfYearGiftUserDetail(GsonUtils.fromJson2(msgbody.toString(), MusicOfYearGiftUserDetail.class));
                    return;
                }
                if (yearBossType == 57) {
                    tempTalentTicket(msgbody);
                }
                return;
            }

            if (msgId == 526) {
                setValentinesDay(GsonUtils.fromJson2(msgbody.toString(), SocketValentinesDay.class));
                return;
            }

            if (msgId == 527) {
                ConfessionMsgBodyBean confessionMsgBodyBean = GsonUtils.fromJson2(msgbody.toString(), ConfessionMsgBodyBean.class);
                setmLinksConfessionBean(new LongLinksConfessionBean(confessionMsgBodyBean));
                return;
            }

            if (msgId == 223) {
                anchorWishBean = GsonUtils.fromJson2(msgbody.toString(), AnchorWishInfoBean.class);
                setAnchorWishBean(anchorWishBean);
                return;
            }

            if(msgId == 529){
                if (msgbody == null) {
                    return;
                }
                int type = msgbody.optInt("type");
                setChildType(type);
                // Type 2 carries a time, and type 5 a rank change whose parse errors are ignored.
                // Other types store only the child type.
                if(type==2){
                    setAccept_cake_time(msgbody.optLong("time", 0));
                }else if(type==5){
                    try {
                        FoolFestivalRankChangeBean foolFestivalRankChangeBean = GsonUtils.fromJson2(msgbody.toString(), FoolFestivalRankChangeBean.class);
                        setFoolFestivalRankChangeBean(foolFestivalRankChangeBean);
                    }catch (Exception  e){

                    }

                }
                return;
            }

            if (msgId == 530) {
                if (msgbody != null) {
                    int wishType = msgbody.optInt("type");
                    setChildType(wishType);
                    // Type 1 fills the banner image, count, diff and url. Every other type fills
                    // the VIP and gift fields of the same DataBean class instead.
                    if (wishType == 1) {
                        StarWishBannerBean.DataBean bannerBean = new StarWishBannerBean.DataBean();
                        bannerBean.setImage(msgbody.optString("image"));
                        bannerBean.setCount(msgbody.optString("count"));
                        bannerBean.setDiff(msgbody.optString("diff"));
                        bannerBean.setUrl(msgbody.optString("url"));
                        bannerBean.setType(wishType);
                        setStarWishBannerBean(bannerBean);
                        return;
                    }
                    StarWishBannerBean.DataBean bannerBean = new StarWishBannerBean.DataBean();
                    bannerBean.setIs_show_vip(msgbody.optInt("is_show_vip"));
                    bannerBean.setVip_gid(msgbody.optString("vip_gid"));
                    bannerBean.setName(msgbody.optString("name"));
                    bannerBean.setVipCount(msgbody.optString("count"));
                    bannerBean.setGid(msgbody.optLong("gid"));
                    bannerBean.setType(wishType);
                    JSONArray showGiftArr = msgbody.optJSONArray("show_gift");
                    if (showGiftArr != null && showGiftArr.length() > 0) {
                        List<StarWishBannerBean.GiftBean> giftBeans = new ArrayList<>();
                        for (int i = 0; i < showGiftArr.length(); i++) {
                            // A non-object entry makes getJSONObject throw JSONException, which
                            // the outer catch logs, so no banner is stored at all.
                            JSONObject giftObj = showGiftArr.getJSONObject(i);
                            if (giftObj != null) {
                                StarWishBannerBean.GiftBean giftBean = new StarWishBannerBean.GiftBean();
                                giftBean.setGid(giftObj.optLong("gid"));
                                giftBean.setName(giftObj.optString("name"));
                                giftBean.setCount(giftObj.optInt("count"));
                                giftBeans.add(giftBean);
                            }
                        }
                        bannerBean.setShow_gift(giftBeans);
                    }
                    setStarWishBannerBean(bannerBean);
                }
                return;
            }

            if (msgId == 532) {
                setmRainDatas(GsonUtils.fromJson2(msgbody.toString(), RainLongLinksData.class));
                return;
            }

            if (msgId == 531) {
                setType(msgbody.optString("type"));
                setHeadimage(msgbody.optString("headimage"));
                setNickname(msgbody.optString("nickname"));
                return;
            }

            if (msgId == 534) {
                if (msgbody != null) {
                    int loveType = msgbody.optInt("type");
                    setChildType(loveType);
                    // Type 1 maps the body to LoveGBQBean; every other type is mapped to
                    // LoveLetterBean.
                    if (loveType == 1) {
                        setmLoveQiangbean(GsonUtils.fromJson2(msgbody.toString(), LoveQiangDataBean.LoveGBQBean.class));
                        return;
                    }
                    setmLoveLetterBean(GsonUtils.fromJson2(msgbody.toString(), LoveLetterBean.class));
                }
                return;
            }

            if (msgId == 432) {
                setNewHeadLineBean(GsonUtils.fromJson2(msgbody.toString(), NewHeadLineBean.class));
                return;
            }

            if (msgId == 433) {
                setGameHeadLineBean(GsonUtils.fromJson2(msgbody.toString(), NewHeadLineBean.class));
                return;
            }

            if (msgId == 533) {
                setSprintCardData(GsonUtils.fromJson2(msgbody.toString(), SprintCardData.class));
                return;
            }

            if (msgId == 537) {
                setSummerGameData(GsonUtils.fromJson2(msgbody.toString(), SummerGameData.class));
                return;
            }

            if (msgId == 1018) {
                setContent(msgbody.optString("content"));
                setType(msgbody.optString("type"));
                return;
            }

            if (msgId == 225) {
                setConnectmicMsgData(GsonUtils.fromJson2(msgbody.toString(), ConnectmicMsgData.class));
                return;
            }

            if (msgId == 536) {
                setType(msgbody.optString("type"));
                setMessage(msgbody.optString("message"));
                return;
            }

            if (msgId == 535) {
                setCelebrationBean(GsonUtils.fromJson2(msgbody.toString(), CelebrationBean.class));
                return;
            }

            if (msgId == 539) {
                // Stored in the public field directly rather than through a setter.
                firstRechangeNewGetBean = new Gson().fromJson(msgbody.toString(), FirstRechangeNewGetBean.class);
                return;
            }

            if (msgId == 413) {
                setType(msgbody.optString("type"));
                return;
            }
        } catch (JSONException jsonEx) {
            LogUtil2.error("-------JSONException-------" + jsonEx.toString() + "json = " + json);
            jsonEx.printStackTrace();
        } catch (NullPointerException nullPointerException) {
            LogUtil2.error("-------NullPointerException-------" + nullPointerException.toString());
        } catch (IllegalStateException illegalStateException) {
            LogUtil2.error("-------IllegalStateException-------" + illegalStateException.toString());
        }
    }

}
