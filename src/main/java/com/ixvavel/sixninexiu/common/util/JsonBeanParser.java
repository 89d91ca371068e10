/*
 * Turns org.json arrays into lists of app beans, one bean per array element, copying named fields
 * with optString, optInt or optLong so an absent key yields "" or 0 instead of an error. The
 * append methods add to a caller's list and do nothing when it is null. The parse methods create a
 * list when given null, clear it, refill it and return it, except parseAnchorsWithOwner, which
 * keeps existing entries. mergeFollowState instead updates beans already in a list by uid, and
 * fillFamilyHall fills a single bean from one object.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.CARDInfo;
import com.ixvavel.sixninexiu.bean.DeluxeRoomAnchorInfo;
import com.ixvavel.sixninexiu.bean.FamilyHallInfo;
import com.ixvavel.sixninexiu.bean.StarRichInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JsonBeanParser {

	
	/**
	 * Appends anchors to roomlist without clearing it, so repeated calls accumulate entries;
	 * "status" goes into the isplay field. If an element is not a JSON object, getJSONObject
	 * throws and the elements before it stay added.
	 */
	public static void appendAnchors(List<AnchorInfo> roomlist,org.json.JSONArray datalist) throws org.json.JSONException{
		// A null list returns before datalist is read, so a null datalist is then harmless too.
		if (roomlist == null){
			return;
		}
		for(int j = 0;j<datalist.length();j++){
			
			org.json.JSONObject jsonobject = datalist.getJSONObject(j);
			AnchorInfo roomInfo = new AnchorInfo();
			roomInfo.setRid(jsonobject.optString("rid"));
			roomInfo.setUid(jsonobject.optString("uid"));
			roomInfo.setNickname(jsonobject.optString("nickname"));
			roomInfo.setUsercount(jsonobject.optString("usercount"));
			roomInfo.setHeadimage(jsonobject.optString("headimage"));
			roomInfo.setImage(jsonobject.optString("image"));
			roomInfo.setPhonehallposter(jsonobject.optString("phonehallposter"));
			roomInfo.setIsplay(jsonobject.optInt("status"));
			roomlist.add(roomInfo);
		}
	}
	
	/**
	 * Same accumulate-without-clear contract as appendAnchors; unlike parseFamilyHalls it also
	 * copies "value".
	 */
	public static void appendFamilyHalls(List<FamilyHallInfo> familyHallList,org.json.JSONArray datalist) throws org.json.JSONException{
		if (familyHallList == null){
			return;
		}
		
		for (int j = 0; j < datalist.length(); j++) {
			org.json.JSONObject anchorobject = datalist.getJSONObject(j);
			FamilyHallInfo info = new FamilyHallInfo();
			info.setFid(anchorobject.optString("fid"));
			info.setUid(anchorobject.optString("uid"));
			info.setFname(anchorobject.optString("fname"));
			info.setFbackground(anchorobject.optString("fbackground"));
			info.setFbadge(anchorobject.optString("fbadge"));
			info.setFnotic(anchorobject.optString("fnotic"));
			// optInt also accepts a numeric string, so "12" gives 12; an absent or non-numeric
			// value gives 0.
			info.setMembernum(anchorobject.optInt("membernum"));
			info.setAnchornum(anchorobject.optInt("anchornum"));
			info.setValue(anchorobject.optString("value"));
			info.setNickname(anchorobject.optString("nickname"));
			info.setAddtime(anchorobject.optString("addtime"));
			familyHallList.add(info);
		}
		
	}
	
	/**
	 * Clears the list before filling, so the result holds only what datalist gives, and an empty
	 * array leaves the caller's list empty. Because clearing happens first, a JSONException
	 * partway through leaves the old entries gone and only the elements before the failing one
	 * present.
	 */
	public static List<AdvertiseInfo> parseAdvertises(List<AdvertiseInfo> advertiseList,org.json.JSONArray datalist) throws org.json.JSONException{
		if (advertiseList == null){
			advertiseList = new ArrayList<AdvertiseInfo>();
		}
		{
			advertiseList.clear();
			
			for (int j = 0; j < datalist.length(); j++) {
				org.json.JSONObject advertiseobject = datalist.getJSONObject(j);
				AdvertiseInfo bannerInfo = new AdvertiseInfo();
				bannerInfo.setId(advertiseobject.optString("id"));
				bannerInfo.setFocus_title(advertiseobject.optString("focus_title"));
				bannerInfo.setFocus_link_url(advertiseobject.optString("focus_link_url"));
				bannerInfo.setFocus_pic_url(advertiseobject.optString("focus_pic_url"));
				advertiseList.add(bannerInfo);
			}
		}
		return advertiseList;
	}
	
	/**
	 * Unlike the other parse methods this one does not clear roomlist, so new anchors go after
	 * existing ones; it also copies "ownernickname".
	 */
	public static List<AnchorInfo> parseAnchorsWithOwner(List<AnchorInfo> roomlist,org.json.JSONArray datalist) throws org.json.JSONException{
		if (roomlist == null){
			roomlist = new ArrayList<AnchorInfo>();
		}
		{
			for(int j = 0;j<datalist.length();j++){
				org.json.JSONObject jsonobject = datalist.getJSONObject(j);
				AnchorInfo roomInfo = new AnchorInfo();
				roomInfo.setRid(jsonobject.optString("rid"));
				roomInfo.setUid(jsonobject.optString("uid"));
				roomInfo.setNickname(jsonobject.optString("nickname"));
				roomInfo.setOwnernickname(jsonobject.optString("ownernickname"));
				roomInfo.setUsercount(jsonobject.optString("usercount"));
				roomInfo.setHeadimage(jsonobject.optString("headimage"));
				roomInfo.setImage(jsonobject.optString("image"));
				roomInfo.setPhonehallposter(jsonobject.optString("phonehallposter"));
				roomInfo.setIsplay(jsonobject.optInt("status"));
				// throws when the "level" object is missing
				jsonobject.getJSONObject("level");
				roomlist.add(roomInfo);
			}
		}
		return roomlist;
	}
	
	/**
	 * Updates follow fields on beans already in the list instead of creating any: for each array
	 * element, every bean whose uid equals the element's "uid" gets its "status" as isfollow and
	 * "is_love" as is_love. Example: element {uid:"7",status:"1",is_love:1} against beans with
	 * uids "7","9","7" updates the first and third and leaves "9" unchanged. If two elements share
	 * a uid, the later one wins. A null list throws NullPointerException, as does a bean whose
	 * getUid() returns null. Cost is elements times beans.
	 */
	public static List<DeluxeRoomAnchorInfo> mergeFollowState(List<DeluxeRoomAnchorInfo> deluxeRoomAnchorList,org.json.JSONArray datalist) throws org.json.JSONException{
		String follow_status;
		int isLove;
		for(int i = 0;i<datalist.length();i++){
			org.json.JSONObject jsonObject = datalist.getJSONObject(i);
			String uid = jsonObject.optString("uid");
			follow_status = jsonObject.optString("status");
			isLove = jsonObject.optInt("is_love");
			
			for (int j = 0; j < deluxeRoomAnchorList.size(); j++) {
				DeluxeRoomAnchorInfo drai = deluxeRoomAnchorList.get(j);
				if (drai.getUid().equals(uid)) {
					drai.setIsfollow(follow_status);
					drai.setIs_love(isLove);
				}
			}
		}
		
		return deluxeRoomAnchorList;
	}
	
	/**
	 * Clears and refills cardInfoList; id, rid and addtime are read as longs, so an absent or
	 * non-numeric value becomes 0, while name, content and time stay strings.
	 */
	public static List<CARDInfo> parseCards(List<CARDInfo> cardInfoList,org.json.JSONArray datalist) throws org.json.JSONException{
		if (cardInfoList == null){
			cardInfoList = new ArrayList<CARDInfo>();
		}
		{
			cardInfoList.clear();
			
			for (int j = 0; j < datalist.length(); j++) {
				org.json.JSONObject cardobject = datalist.getJSONObject(j);
				CARDInfo cardInfo = new CARDInfo();
				if(null != cardobject){
					cardInfo.setId(cardobject.optLong("id"));
					cardInfo.setRid(cardobject.optLong("rid"));
					cardInfo.setName(cardobject.optString("name"));
					cardInfo.setAddtime(cardobject.optLong("addtime"));
					cardInfo.setContent(cardobject.optString("content"));
					cardInfo.setTime(cardobject.optString("time"));
				}
				cardInfoList.add(cardInfo);
			}
		}
		return cardInfoList;
	} 
	  
	/**
	 * Top-level "weight" and "time" come from each element; every other field comes from its
	 * nested "user" object.
	 */
	public static List<DeluxeRoomAnchorInfo> parseDeluxeAnchors(List<DeluxeRoomAnchorInfo> deluxeRoomAnchorList,org.json.JSONArray datalist) throws org.json.JSONException{
		if (deluxeRoomAnchorList == null){
			deluxeRoomAnchorList = new ArrayList<DeluxeRoomAnchorInfo>();
		}
		{
			deluxeRoomAnchorList.clear();
			
			for(int j = 0;j<datalist.length();j++){
				org.json.JSONObject jsonobject = datalist.getJSONObject(j);
				DeluxeRoomAnchorInfo deluxeRoomAnchorInfo = new DeluxeRoomAnchorInfo();
				deluxeRoomAnchorInfo.setWeight(jsonobject.optString("weight"));
				deluxeRoomAnchorInfo.setTime(jsonobject.optString("time"));
				// getJSONObject throws JSONException when "user" is missing or not an object,
				// aborting the whole parse after the list was cleared and partly refilled.
				JSONObject userJsonnobject = jsonobject.getJSONObject("user");
				if(userJsonnobject != null){
					deluxeRoomAnchorInfo.setUid(userJsonnobject.optString("uid"));
					deluxeRoomAnchorInfo.setNickname(userJsonnobject.optString("nickname"));
					deluxeRoomAnchorInfo.setAccountid(userJsonnobject.optString("accountid"));
					deluxeRoomAnchorInfo.setIdentity(userJsonnobject.optString("identity"));
					deluxeRoomAnchorInfo.setHeadimage(userJsonnobject.optString("headimage"));
					deluxeRoomAnchorInfo.setMoney(userJsonnobject.optString("money"));
					deluxeRoomAnchorInfo.setTokencoin(userJsonnobject.optString("tokencoin"));
					deluxeRoomAnchorInfo.setWealth(userJsonnobject.optString("wealth"));
					deluxeRoomAnchorInfo.setCredit(userJsonnobject.optString("credit"));
					deluxeRoomAnchorInfo.setVipId(userJsonnobject.optString("vipId"));
					deluxeRoomAnchorInfo.setViplevel(userJsonnobject.optString("viplevel"));
					deluxeRoomAnchorInfo.setVipName(userJsonnobject.optString("vipName"));
					deluxeRoomAnchorInfo.setCarId(userJsonnobject.optString("carId"));
					deluxeRoomAnchorInfo.setCarName(userJsonnobject.optString("carName"));
					deluxeRoomAnchorInfo.setGuardId(userJsonnobject.optString("guardId"));
					deluxeRoomAnchorInfo.setGuardName(userJsonnobject.optString("guardName"));
					deluxeRoomAnchorInfo.setLoverCard(userJsonnobject.optString("loverCard"));
					deluxeRoomAnchorInfo.setStealthCard(userJsonnobject.optString("stealthCard"));
					deluxeRoomAnchorInfo.setManagerlevel(userJsonnobject.optString("managerlevel"));
					deluxeRoomAnchorInfo.setStar(userJsonnobject.optString("star"));
					deluxeRoomAnchorInfo.setBadge(userJsonnobject.optString("badge"));
					deluxeRoomAnchorInfo.setOs(userJsonnobject.optString("os"));
					deluxeRoomAnchorInfo.setVideo_lineup(userJsonnobject.optString("video_lineup"));
					deluxeRoomAnchorInfo.setVideo_linedown(userJsonnobject.optString("video_linedown"));
					deluxeRoomAnchorInfo.setMic(userJsonnobject.optString("mic"));
					deluxeRoomAnchorInfo.setRid(userJsonnobject.optString("rid"));
					deluxeRoomAnchorInfo.setVideo_flow(userJsonnobject.optString("video_flow"));
				
				}
				deluxeRoomAnchorList.add(deluxeRoomAnchorInfo);
			}
		}
		return deluxeRoomAnchorList;
	}
	
	/**
	 * Clears and refills roomlist; differs from appendAnchors by writing "status" to the status
	 * field instead of isplay and by also reading "roomType".
	 */
	public static List<AnchorInfo> parseAnchorsWithStatus(List<AnchorInfo> roomlist,org.json.JSONArray datalist) throws org.json.JSONException{
		if (roomlist == null){
			roomlist = new ArrayList<AnchorInfo>();
		}
		{
			roomlist.clear();
			
			for(int j = 0;j<datalist.length();j++){
				org.json.JSONObject jsonobject = datalist.getJSONObject(j);
				AnchorInfo roomInfo = new AnchorInfo();
				roomInfo.setRid(jsonobject.optString("rid"));
				roomInfo.setUid(jsonobject.optString("uid"));
				roomInfo.setNickname(jsonobject.optString("nickname"));
				roomInfo.setUsercount(jsonobject.optString("usercount"));
				roomInfo.setHeadimage(jsonobject.optString("headimage"));
				roomInfo.setImage(jsonobject.optString("image"));
				roomInfo.setPhonehallposter(jsonobject.optString("phonehallposter"));
				// A missing or non-numeric status gives 0.
				roomInfo.setStatus(jsonobject.optInt("status"));
				roomInfo.setRoomType(jsonobject.optInt("roomType"));
				roomlist.add(roomInfo);
			}
		}
		return roomlist;
	}
	
	/**
	 * Clears and refills the list; unlike appendFamilyHalls it does not copy "value".
	 */
	public static List<FamilyHallInfo> parseFamilyHalls(List<FamilyHallInfo> familyHallList,org.json.JSONArray datalist) throws org.json.JSONException{
		if (familyHallList == null){
			familyHallList = new ArrayList<FamilyHallInfo>();
		}
		{
			familyHallList.clear();
			
			for (int j = 0; j < datalist.length(); j++) {
				org.json.JSONObject anchorobject = datalist.getJSONObject(j);
				FamilyHallInfo info = new FamilyHallInfo();
				info.setFid(anchorobject.optString("fid"));
				info.setUid(anchorobject.optString("uid"));
				info.setFname(anchorobject.optString("fname"));
				info.setFbackground(anchorobject.optString("fbackground"));
				info.setFbadge(anchorobject.optString("fbadge"));
				info.setFnotic(anchorobject.optString("fnotic"));
				info.setMembernum(anchorobject.optInt("membernum"));
				info.setAnchornum(anchorobject.optInt("anchornum"));
				info.setNickname(anchorobject.optString("nickname"));
				info.setAddtime(anchorobject.optString("addtime"));
				familyHallList.add(info);
			}
		}
		return familyHallList;	
	}
	
	/**
	 * Clears and refills starRichList; uid, totalprice, credit_level, wealth_level and star are
	 * read as longs defaulting to 0, while wealth is kept as a string.
	 */
	public static List<StarRichInfo> parseStarRich(List<StarRichInfo> starRichList,org.json.JSONArray datalist) throws org.json.JSONException{
		if (starRichList == null){
			starRichList = new ArrayList<StarRichInfo>();
		}
		{
			starRichList.clear();
			
			for (int j = 0; j < datalist.length(); j++) {
				org.json.JSONObject anchorobject = datalist.getJSONObject(j);
				StarRichInfo info = new StarRichInfo();	
				if(null != anchorobject){
					info.setUid(anchorobject.optLong("uid"));
					info.setTotalprice(anchorobject.optLong("totalprice"));
					info.setNickname(anchorobject.optString("nickname"));
					info.setHeadimage(anchorobject.optString("headimage"));
					info.setWealth(anchorobject.optString("wealth"));
					info.setCredit_level(anchorobject.optLong("credit_level"));
					info.setWealth_level(anchorobject.optLong("wealth_level"));
					info.setStar(anchorobject.optLong("star"));
				}
				 starRichList.add(info);
			}
		}
		return starRichList;
	}

	/**
	 * Fills the given instance in place and returns it. uid is taken from "fuid", not "uid". A
	 * null jsonObject throws NullPointerException.
	 */
	public static com.ixvavel.sixninexiu.bean.FamilyHallInfo fillFamilyHall(com.ixvavel.sixninexiu.bean.FamilyHallInfo info,org.json.JSONObject jsonObject)
	{
		// A null info yields a fresh bean, so callers may pass null and use the return value;
		// passing an existing bean overwrites the listed fields but leaves others, such as value,
		// untouched.
		if(info==null)
			info=new FamilyHallInfo();
		{
		info.setFid(jsonObject.optString("fid"));
		info.setUid(jsonObject.optString("fuid"));
		info.setFname(jsonObject.optString("fname"));
		info.setFbackground(jsonObject.optString("fbackground"));
		info.setFbadge(jsonObject.optString("fbadge"));
		info.setFnotic(jsonObject.optString("fnotic"));
		info.setMembernum(jsonObject.optInt("membernum"));
		info.setAnchornum(jsonObject.optInt("anchornum"));
		info.setNickname(jsonObject.optString("nickname"));
		info.setAddtime(jsonObject.optString("addtime"));}
		 return info;
	}
}
