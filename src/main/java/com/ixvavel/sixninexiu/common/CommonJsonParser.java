/*
 * Turns server JSON strings and Tencent IM custom messages into app beans. List parsers build
 * their list as they go and return whatever was collected when an error is caught. Single-object
 * parsers start from an empty bean and fill fields only when they are present. The IM message
 * helpers first pass through isCustomMessage, then decode the custom element's bytes to a string
 * and classify it by substring tests on markers such as msgType and livingRoomShare before any
 * JSON parsing.
 */
package com.ixvavel.sixninexiu.common;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RankInfo;
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.bean.TalkBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理返回的JSON
 */
public class CommonJsonParser {

	/**
	 * 获取头像墙json的数据
	 */
	public static ArrayList<AnchorInfo> parseAnchorList(JSONArray array) {
		// Errors are caught outside the loop, so one bad element stops parsing and the anchors
		// already added are returned.
		ArrayList<AnchorInfo> anchorInfos = new ArrayList<AnchorInfo>();
		try {
			for (int i = 0; i < array.length(); i++) {
				AnchorInfo anchorInfo = new AnchorInfo();
				JSONObject object = array.getJSONObject(i);
				String usercount = object.optString("usercount");
				String nickname = object.optString("nickname");
				String rid = object.optString("rid");
				String uid = object.optString("uid");
				// Unlike the opt calls, getString throws when headimage120 is missing, which ends
				// the whole loop at this element.
				String headimage120 = object.getString("headimage120");
				// optString yields an empty string when the key is absent; optJSONObject then
				// returns null if the value is not an object, so a string-valued subTag is
				// ignored.
				if (!TextUtils.isEmpty(object.optString("subTag"))){
					JSONObject mSubtag = object.optJSONObject("subTag");
					if (mSubtag != null) {
						String name = mSubtag.optString("name");
						String tagImg = mSubtag.optString("tagImg");
						String color = mSubtag.optString("color");
						String coverImg = mSubtag.optString("coverImg");
						SubLabelsAnchor subtagAnchor = new SubLabelsAnchor();
						subtagAnchor.setName(name);
						subtagAnchor.setTagImg(tagImg);
						subtagAnchor.setColor(color);
						subtagAnchor.setCoverImg(coverImg);
						anchorInfo.setSubTag(subtagAnchor);
					}

				}
				// mainTag is read with the same shape as subTag and stored in the same
				// SubLabelsAnchor type.
				if (!TextUtils.isEmpty(object.optString("mainTag"))) {
					JSONObject mainTagJSON = object.optJSONObject("mainTag");
					if (mainTagJSON != null) {
						String mainTagname = mainTagJSON.optString("name");
						String mainTagImg = mainTagJSON.optString("tagImg");
						String mainTagColor = mainTagJSON.optString("color");
						String mainTagCoverImg = mainTagJSON.optString("coverImg");
						SubLabelsAnchor mainTagAnchor = new SubLabelsAnchor();
						mainTagAnchor.setName(mainTagname);
						mainTagAnchor.setTagImg(mainTagImg);
						mainTagAnchor.setColor(mainTagColor);
						mainTagAnchor.setCoverImg(mainTagCoverImg);
						anchorInfo.setMainTag(mainTagAnchor);
					}

				}
				// Missing numeric keys default to 0 through optInt.
				int tagId = object.optInt("tagImgId");
				int tag = object.optInt("tag");
				String posterpath = object.optString("phonehallposter");
				int roomType = object.optInt("roomType");
				String identity_label_name = object.optString("identity_label_name");
				int existRedpacks = object.optInt("exist_redpacks");

				anchorInfo.setUid(uid);
				anchorInfo.setUsercount(usercount);
				anchorInfo.setNickname(nickname);
				anchorInfo.setRid(rid);
				anchorInfo.setTagId(tagId);
				anchorInfo.setTag(tag);
				anchorInfo.setPhonehallposter(posterpath);
				anchorInfo.setHeadimage120(headimage120);
				anchorInfo.setRoomType(roomType);
				anchorInfo.setIdentityLabelName(identity_label_name);
				anchorInfo.setExistRedpacks(existRedpacks);

				anchorInfos.add(anchorInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return anchorInfos;
	}

	/**
	 * 房间推荐播主json
	 */
	public static AnchorInfo parseRoomShareAnchor(MessageInfo roomShare) {
		// The returned bean is never null; when the message is not a room share, it carries no rid
		// or roomType.
		AnchorInfo anchorInfo = new AnchorInfo();

        if(isCustomMessage(roomShare)){
			V2TIMCustomElem customElem = roomShare.getTimMessage().getCustomElem();
			if(customElem != null) {
				try {
					String content = new String(customElem.getData());
					// The substring test skips parsing for other message kinds; both markers may
					// appear anywhere in the text, not necessarily as the msgType value.
					if (!TextUtils.isEmpty(content) && content.contains("msgType") && content.contains("livingRoomShare")) {

						JSONObject mJSONObject = new JSONObject(content);
						String roomId = mJSONObject.optString("roomId");
						String roomType = mJSONObject.optString("roomType");

						if (!TextUtils.isEmpty(roomId)) {
							anchorInfo.setRid(roomId);
						}
						if (!TextUtils.isEmpty(roomType)) {
							// A non-numeric roomType throws NumberFormatException, which is caught
							// below, leaving rid already set.
							anchorInfo.setRoomType(Integer.parseInt(roomType));
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}

		return anchorInfo;
	}


	
	public static List<RankInfo> parseRankList(String jsondata){
		List<RankInfo> rankInfos = new ArrayList<RankInfo>();
		
		try {
			// Expects data.list as an array; a missing or non-matching level yields an empty list,
			// and a malformed string is caught and also gives an empty list.
			JSONObject object = new JSONObject(jsondata);
			
			if (!TextUtils.isEmpty(object.optString("data"))) {
				JSONObject listObject = object.optJSONObject("data");
				if (listObject != null) {
					if (!TextUtils.isEmpty(listObject.optString("list"))) {
						JSONArray jsonArray = listObject.optJSONArray("list");
						if (jsonArray != null) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject itemJson = jsonArray.optJSONObject(i);
								RankInfo info = new RankInfo();
								String headimage120 = itemJson.optString("headimage120");
								String nickname = itemJson.optString("nickname");
								String uid = itemJson.optString("uid");
								String rid = itemJson.optString("rid");
								String status_item = itemJson.optString("status");
								String score = itemJson.optString("score");
								String follow = itemJson.optString("follow");
								String headframe = itemJson.optString("headframe");
								String identity = itemJson.optString("identity");
								// roomType defaults to 0 when missing; the string fields default
								// to empty strings.
								int roomType = itemJson.optInt("roomType");

								info.setHeadimage120(headimage120);
								info.setNickname(nickname);
								info.setUid(uid);
								info.setRid(rid);
								info.setStatus(status_item);
								info.setScore(score);
								info.setFollow(follow);
								info.setHeadframe(headframe);
								info.setIdentity(identity);
								info.setRoomType(roomType);

								rankInfos.add(info);
							}
							
						}
						
					}
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rankInfos;
	}

	/**
	 * 判断是否为表情消息
	 */
	public static boolean isFaceMessage(MessageInfo traceless) {
		// Any exception, including one from reading the message, is swallowed and reported as
		// false.
		boolean faceMsg = false;
		try {
			if(isCustomMessage(traceless)){
				V2TIMCustomElem customElem = traceless.getTimMessage().getCustomElem();
				if(customElem != null){
					// Bytes are decoded with the platform default charset.
					String content = new String(customElem.getData());
					if (!TextUtils.isEmpty(content)){

						if (content.contains("msgType") && content.contains("jximCustomFace")){
							faceMsg = true;
						}
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return faceMsg;
	}

	public static boolean isRoomShareMessage(MessageInfo roomShare) {
		boolean faceMsg = false;

        // Uses the same markers as parseRoomShareAnchor, so a true result here means that parser
        // will try to read the message.
        if(isCustomMessage(roomShare)){
			V2TIMCustomElem customElem = roomShare.getTimMessage().getCustomElem();
			if(customElem != null) {

				try {
					String content = new String(customElem.getData());
					if (!TextUtils.isEmpty(content) && content.contains("msgType") && content.contains("livingRoomShare")) {
						faceMsg = true;
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}

		return faceMsg;
	}

	public static boolean isShortVideoShareMessage(MessageInfo shortVideoShare) {
		boolean faceMsg = false;
		try {
			// Uses the same markers that parseVideoShare checks before it reads videoId and the
			// URLs.
			if(isCustomMessage(shortVideoShare)){
				V2TIMCustomElem customElem = shortVideoShare.getTimMessage().getCustomElem();
				if(customElem != null) {
					String content = new String(customElem.getData());
					if (!TextUtils.isEmpty(content) && content.contains("msgType") && content.contains("shortVideoShare")) {
						faceMsg = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return faceMsg;
	}
	public static boolean isVoiceMessage(MessageInfo voiceShare) {
		boolean faceMsg = false;
		try {
			if(isCustomMessage(voiceShare)){
				V2TIMCustomElem customElem = voiceShare.getTimMessage().getCustomElem();
				if(customElem != null){
					String content = new String(customElem.getData());
					if (!TextUtils.isEmpty(content)){
						// Only the key text msgVoiceTpye is checked; msgType is not required here.
						if (content.contains("msgVoiceTpye")){
							faceMsg = true;
						}
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return faceMsg;
	}

	private static boolean isCustomMessage(MessageInfo messageInfo){
		//是否为自定义消息
		boolean resut = false;
		// Both the wrapper's type and the underlying V2TIMMessage element type must be custom. A
		// null wrapper or a null TIM message gives false, so callers can call getTimMessage after
		// a true result.
		if (messageInfo != null && messageInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM){
			if(messageInfo.getTimMessage() != null && messageInfo.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
				resut = true;
			}
		}
		return resut;
	}

	public static TalkBean parseTalk(String s) {
		// Fields stay unset unless data holds a non-empty talk or id string; parse errors return
		// the empty bean.
		TalkBean anchor=new TalkBean();
		try {
			JSONObject object = new JSONObject(s);
			JSONObject dataObj = object.optJSONObject("data");
			if (dataObj != null) {
				if (!TextUtils.isEmpty(dataObj.optString("talk"))) {
					anchor.setTalk(dataObj.optString("talk"));
				}
				if (!TextUtils.isEmpty(dataObj.optString("id"))) {
					anchor.setId(dataObj.optString("id"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return anchor;
	}

	public static UploadToken parseUploadToken(String jsondata) {
		// With no data object the bean keeps its defaults; when data exists, a missing token or
		// key becomes an empty string.
		UploadToken info = new UploadToken();

		try {
			JSONObject object = new JSONObject(jsondata);
			JSONObject dataObject = object.optJSONObject("data");
			if (dataObject != null) {
				String token = dataObject.optString("token");
				String key = dataObject.optString("key");
				info.setKey(key);
				info.setToken(token);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	public static VideoRoomBean.VideoInfo parseVideoShare(MessageInfo videoShare) {
		// The URLs are set before videoId is parsed, so a non-numeric videoId leaves the URLs
		// filled but the id unset.
		VideoRoomBean.VideoInfo info = new VideoRoomBean.VideoInfo();

        if(isCustomMessage(videoShare)){
			V2TIMCustomElem customElem = videoShare.getTimMessage().getCustomElem();
			if(customElem != null) {
				try {
					String content = new String(customElem.getData());
					if (!TextUtils.isEmpty(content) && content.contains("msgType") && content.contains("shortVideoShare")) {

						JSONObject mJSONObject = new JSONObject(content);
						String videoId = mJSONObject.optString("videoId");
						String imageUrl = mJSONObject.optString("imageUrl");
						String videoUrl = mJSONObject.optString("videoUrl");

						info.setVideourl(videoUrl);
						info.setImageurl(imageUrl);

						if (!TextUtils.isEmpty(videoId)) {
							info.setVideoid(Integer.parseInt(videoId));
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}

		return info;
	}

	public static List<AdvertiseInfo> parseAdvertiseList(String jsondata) {
		List<AdvertiseInfo> advertiseInfos = new ArrayList<AdvertiseInfo>();

		try {
			JSONObject object = new JSONObject(jsondata);
			if (!TextUtils.isEmpty(object.optString("data"))) {
				JSONArray array = object.optJSONArray("data");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject itemObject = array.optJSONObject(i);
						AdvertiseInfo info = new AdvertiseInfo();
						String id = itemObject.optString("id");
						String focus_pic_url = itemObject.optString("focus_pic_url");
						String focus_link_url = itemObject.optString("focus_link_url");
						String focus_link_url_f = itemObject.optString("focus_link_url_f");
						String focus_title = itemObject.optString("focus_title");
						String focus_type = itemObject.optString("focus_type");
						String filter = itemObject.optString("filter");
						String focus_pic_url_big = itemObject.optString("focus_pic_url_big");
						String focus_kind = itemObject.optString("focus_kind");
						String focus_rid = itemObject.optString("focus_rid");
						String mobile_find_url = itemObject.optString("mobile_find_url");
						String download_url = itemObject.optString("download_url");
						String package_name = itemObject.optString("package_name");
						String open_name = itemObject.optString("open_name");
						// loop_time defaults to 0 when it is absent or not numeric.
						int loop_time = itemObject.optInt("loop_time");

						info.setId(id);
						info.setFocus_pic_url(focus_pic_url);
						info.setFocus_link_url(focus_link_url);
						info.setFocus_link_url_f(focus_link_url_f);
						info.setFocus_title(focus_title);
						// An empty focus_type, focus_kind or focus_rid maps to -1. A non-numeric
						// value throws NumberFormatException, which is caught outside the loop, so
						// only the items before it are returned. Example: with three items where
						// the second has focus_kind "x", a one-item list comes back.
						info.setFocus_type(TextUtils.isEmpty(focus_type) ? -1 : Integer.parseInt(focus_type));
						info.setFilter(filter);
						info.setFocus_pic_url_big(focus_pic_url_big);
						info.setFocus_kind(TextUtils.isEmpty(focus_kind) ? -1 : Integer.parseInt(focus_kind));
						info.setFocus_rid(TextUtils.isEmpty(focus_rid) ? -1 : Long.parseLong(focus_rid));
						info.setMobile_find_url(mobile_find_url);
						info.setDownload_url(download_url);
						info.setPackage_name(package_name);
						info.setOpen_name(open_name);
						info.setLoop_time(loop_time);

						advertiseInfos.add(info);
					}

				}
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}

		return advertiseInfos;
	}

	public static String getFaceUrl(MessageInfo traceless) {
		// Stays empty unless the message is a custom face message with a non-empty faceUrl;
		// decoding or JSON errors also leave it empty.
		String faceUrl = "";
		if (isCustomMessage(traceless)){
			V2TIMCustomElem customElem = traceless.getTimMessage().getCustomElem();
			if(customElem != null){
				try {
					String content = new String(customElem.getData());
					if (!TextUtils.isEmpty(content) && content.contains("msgType") && content.contains("jximCustomFace")) {

						JSONObject mJSONObject = new JSONObject(content);
						if (!TextUtils.isEmpty(mJSONObject.optString("faceUrl"))){
							faceUrl = mJSONObject.optString("faceUrl");
						}

					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}



		return faceUrl;
	}

}
