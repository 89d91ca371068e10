/*
 * Declares the listener interfaces through which this package's response handlers hand results
 * back to their callers. Each nested interface has one or two methods that take a bean, a list, a
 * JSON array, or plain codes and strings. A handler keeps one callback as a final field and calls
 * it from its success or failure path. The interfaces fix only the shape of a result. When a
 * method fires, whether it gets null, and what any extra boolean or int argument means are all
 * decided by the handler that calls it.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.ActiveGuildGameResult;
import com.ixvavel.sixninexiu.bean.ActivitiesResult;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorDetailResult;
import com.ixvavel.sixninexiu.bean.AnchorFanListBean;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorPhotoDatas;
import com.ixvavel.sixninexiu.bean.BadgesResult;
import com.ixvavel.sixninexiu.bean.BarrageBean;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ClickBag;
import com.ixvavel.sixninexiu.bean.CoinInfo;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.CustomGreetBean;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.DynamicResultInfo;
import com.ixvavel.sixninexiu.bean.FairyRoomUserBean;
import com.ixvavel.sixninexiu.bean.FairylandBetRecord;
import com.ixvavel.sixninexiu.bean.FairylandGameInfo;
import com.ixvavel.sixninexiu.bean.FairylandRecord;
import com.ixvavel.sixninexiu.bean.FamilyDetailResulyInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallResultInfo;
import com.ixvavel.sixninexiu.bean.FamilyHonouyBean;
import com.ixvavel.sixninexiu.bean.FamilyRank;
import com.ixvavel.sixninexiu.bean.FriendLimitBean;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.bean.InitRemindInfo;
import com.ixvavel.sixninexiu.bean.MBLive3V3DataInfo;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.MbLiveScoreDataBean;
import com.ixvavel.sixninexiu.bean.MessageNoticeSetBean;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.bean.NewUser100YiBannerBean;
import com.ixvavel.sixninexiu.bean.OldUserBean;
import com.ixvavel.sixninexiu.bean.PassCheckBuyBean;
import com.ixvavel.sixninexiu.bean.PersonalGiftWallBean;
import com.ixvavel.sixninexiu.bean.PersonalGiftWallDialogBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.bean.RandomRoomBean;
import com.ixvavel.sixninexiu.bean.RankingAnchorBean;
import com.ixvavel.sixninexiu.bean.RoomBgBean;
import com.ixvavel.sixninexiu.bean.S9PKCardBean;
import com.ixvavel.sixninexiu.bean.S9PKCareerBean;
import com.ixvavel.sixninexiu.bean.S9PKDataInfo;
import com.ixvavel.sixninexiu.bean.SearchFriendDataBean;
import com.ixvavel.sixninexiu.bean.ShopData;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.bean.SocketValentinesDay;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.WorShipBean;
import com.ixvavel.sixninexiu.bean.WorShipInfoBean;

import java.util.List;

import org.json.JSONArray;

public class Callbacks {

    /**
     * The two separate methods let an implementer react to the empty case without receiving a null
     * bean.
     */
    public interface RoomBgCallback {
        void onEmpty();

        void onRoomBg(RoomBgBean data);
    }
    public interface BarrageListCallback{
        void onBarrages(List<BarrageBean> barrages);
    }
    public interface WorShipInfoCallback {
        void onWorShipInfo(WorShipInfoBean data);
    }
    public interface WorShipCallback {
        void onWorShip(WorShipBean data);
        void onWorShipError(String message);
    }
    /**
     * MessageHandler calls this with the message field of a parsed BaseResultInfo, and only when
     * its code is 200 and both the result and the callback are non-null.
     */
    public interface MessageCallback {
        void getData(String message);
    }
    /**
     * ValentinesDayHandler delivers only the non-null data of a code-200 response here, and calls
     * nothing on failure.
     */
    public interface SocketValentinesDayCallback {
        void onValentinesDay(SocketValentinesDay data);
    }
    /**
     * FairyRoomUserListHandler calls this only with a non-null list from a code-200 response, and
     * stays silent on failure, so any loading state is left to the caller.
     */
    public interface FairyRoomUserListCallback {
        void onRoomUsers(List<FairyRoomUserBean> data);
    }
    /**
     * FairylandRecordHandler fills this with the unwrapped data of a code-200 response, and makes
     * no call on error.
     */
    public interface FairylandRecordCallback {
        void onRecord(FairylandRecord data);
    }
    /**
     * FairylandShopHandler passes the unwrapped shop data here under the same code-200, non-null
     * rule, and calls nothing on failure.
     */
    public interface ShopCallback {
        void onShop(ShopData data);
    }
    /**
     * Receives the data unwrapped from FairylandBetRecordBean, and FairylandBetRecordHandler gives
     * no signal here when a request fails.
     */
    public interface FairylandBetRecordCallback {
        void onBetRecord(FairylandBetRecord data);
    }
    /**
     * Unlike the other Fairyland callbacks, this one has a failure path, and
     * FairylandBetResultHandler calls one of its two methods for each response it handles.
     */
    public interface FairylandBetResultCallback {
        void onBetCoins(CoinInfo data);

        /**
         * The code is the failure code on a failed request, or the success code when the bean or
         * its data is missing, so a code of 200 here does not mean the bet went through.
         */
        void onBetFailed(int code, String message);
    }
    /**
     * FairylandGameInfoHandler calls this only with non-null data from a code-200 response.
     */
    public interface FairylandGameInfoCallback {
        void onGameInfo(FairylandGameInfo data);
    }
    public interface RandomRoomCallback {
        void onRandomRoom(RandomRoomBean data);
    }
    public interface GiftWallDialogCallback {
        void onGiftWallDialog(PersonalGiftWallDialogBean data);
    }
    public interface GiftWallCallback {
        void onGiftWall(PersonalGiftWallBean data);
    }
    public interface ClickBagCallback {
        void onClickBag(ClickBag data);
    }
    public interface NewUser100YiCallback{
        void onBanner(NewUser100YiBannerBean data);
    }
    public interface UserBaseCallback{
        void onUser(UserBase data);
    }
    /**
     * This has the same shape as CodeCallback and StatusCallback but is a distinct type, so an
     * implementation of one cannot be passed where another is expected.
     */
    public interface ResultCodeCallback{
        void getData(int code);
    }
    public interface PassCheckBuyCallback {
        void onPassCheck(PassCheckBuyBean data);
    }
    public interface S9PKDataCallback {
        void onS9PkData(S9PKDataInfo data);
    }

    public interface BooleanCallback {
        void onResult(boolean success);
    }
    public interface CustomGreetCallback {
        void onGreet(CustomGreetBean data, String message);
    }
    public interface JsonArrayCallback {
        void onJsonArray(JSONArray data);
    }
    public interface MessageNoticeSetCallback {
        void onNoticeSet(MessageNoticeSetBean.DataBean dataBean);
    }
    public interface ActiveGuildGameCallback {
        void onGuildGame(ActiveGuildGameResult data);
    }
    public interface RemindInfoCallback {
        void onRemind(InitRemindInfo data);
    }
    public interface FamilyHonourCallback {
        void onHonour(FamilyHonouyBean data, boolean setData);
    }
    public interface FamilyDetailCallback {
        /**
         * FamilyDetailHandler passes a non-null result only for a parsed code-200 response that
         * has data, and null for every other outcome; the boolean is false only when the request
         * failed with no network.
         */
        void onDetail(FamilyDetailResulyInfo data, boolean setData);
    }
    public interface FamilyRankCallback {
        /**
         * FamilyRankHandler and FamilyRankBeanHandler both use this with the same null and boolean
         * rules, and the bean variant builds the FamilyRank itself, so implementers get the same
         * type from either endpoint.
         */
        void onRank(FamilyRank data, boolean setData);
    }
    public interface RankingAnchorCallback {
        void onRankingAnchor(RankingAnchorBean data, boolean showType);
    }
    public interface MicroVideoAttentionCallback {
        void onAttention(MicroVideoAttentionBean data, int position);
    }
    public interface CommentCallback {
        void onComments(CommentData data);
    }
    public interface AnchorDetailCallback {
        void onAnchorDetail(AnchorDetailResult data, int whichView);
    }
    public interface UploadTokenCallback {
        void onUploadToken(UploadTokenResult data);
    }
    public interface MicroVideoRecommendCallback {
        void getData(MicroVideoRecommendBean data, int pageIndex);
    }
    public interface DynamicResultCallback {
        void onDynamicResult(DynamicResultInfo data, int _uid);
    }
    public interface SingleTypeCallback {
        void onSingleType(SingleTypeResultInfo data, int _uid);
    }
    public interface ActivitiesCallback {
        void onActivities(ActivitiesResult data, int type);
    }
    public interface FamilyHallCallback {
        void onFamilyHall(FamilyHallResultInfo data, int type);
    }
    public interface AdvertiseCallback {
        void onAdvertises(List<AdvertiseInfo> data);
    }
    public interface AnchorListCallback {
        void onAnchors(List<AnchorInfo> data);
    }
    public interface IntPairCallback {
        void onIntPair(int one, int other);
    }
    public interface StatusCallback {
        void getData(int status);
    }
    /**
     * SendMsgStateHandler reports server codes 400, 401 and 402 here with their message, and (0,
     * null) for a failed request or an unparseable body.
     */
    public interface CodeMessageCallback {
        void getData(int code, String message);
    }
    /**
     * LikeResponseHandler passes only 200 here, while TextResultCodeHandler passes the body's code
     * field, 0 when that field is absent, or -11 for a failed request or a bad body.
     */
    public interface CodeCallback {
        void getData(int code);
    }
    public interface TextCallback {
        void getData(String text);
    }
    public interface PersonalInfoCallback {
        void getData(PersonalInfoResult info);
    }
    public interface BadgesCallback {
        void onBadges(BadgesResult badgesResult);
    }
    public interface MBUserInfoCallback {
        void onMbUser(MBUserInfo data);
    }
    public interface DynamicAnchorCallback {
        void onDynamicAnchor(DynamicAnchorInfo data);
    }
    public interface DynamicResultListCallback {
        void onDynamicList(DynamicResultInfo data, int uid);
    }
    public interface OldUserCallback {
        void onOldUser(OldUserBean data);
    }
    public interface AnchorPhotoCallback {
        void onPhotos(AnchorPhotoDatas data, int type);
    }
    public interface MbLiveScoreCallback {
        void onLiveScore(MbLiveScoreDataBean data);
    }
    public interface MBLive3V3Callback {
        void onLive3v3(MBLive3V3DataInfo data);
    }
    public interface S9PKCareerCallback {
        void onS9Career(S9PKCareerBean data);
    }
    public interface S9PKCardCallback {
        void onS9Card(S9PKCardBean data);
    }

    public interface ErrorCodeCallback {
        void getData(int errorNo, String errorInfo);
    }
    public interface StatusMessageCallback {
        void getData(int status, String message);
    }
    public interface SoundsRoomRankCallback {
        void onSoundsRank(SoundsRoomRankInfo data, int type);
    }
    public interface AnchorFanListCallback {
        void onFanList(AnchorFanListBean.DataBean dataBean, int anchor_id);
    }
    public interface BaseResultCallback {
        void onBaseResult(BaseResultInfo data);
    }
    public interface FriendLimitCallback {
        void onFriendLimit(FriendLimitBean data);
    }
    /**
     * SearchFriendHandler passes the whole response bean rather than only its data, and null for
     * every failure, so implementers have to handle null.
     */
    public interface SearchFriendCallback {
        void onSearchFriend(SearchFriendDataBean data);
    }
    public interface FriendListCallback {
        void onFriendList(FriendListDataBean data);
    }
    
}
