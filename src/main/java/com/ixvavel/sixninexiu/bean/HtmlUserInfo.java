/*
 * Carries user, device, room and app-version values in one Serializable object, with a getter and
 * setter for every field. Five fields (credit, rid, status, uid, wealth) are public. Code can
 * reach those five directly or through their accessors, and both routes read and write the same
 * storage.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * 这是为了 传递数据给h5的帮助类 */
public class HtmlUserInfo implements Serializable{
	/**
	 * Fixed at 1 so that serialized copies still load after compatible edits to the class.
	 * Changing it makes previously serialized data fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * anchorUid is an int while uid and rid are long. An id above 2147483647 fits in uid but
	 * cannot be stored in anchorUid.
	 */
	private int anchorUid;
	//用户信用等级
	public String credit;
	private String imei;
	//用户昵称
	private String nickName;
	//客户端的os系统
	private int os;
	private int prizeRewardCount;
	public long rid;
	/**
	 * roomID is a String and rid is a long. The class keeps them apart and never fills one from
	 * the other.
	 */
	private String roomID;
	//房间类型
	private int roomType;
	//设备指纹id
	private String shuMeiDeviceId;
	public int status;
	/**
	 * token and imei are ordinary non-transient fields, so writing this object out with Java
	 * serialization includes their values.
	 */
	private String token;
	public long uid;
	/**
	 * versionCode and versionName are set independently, and nothing checks that they agree.
	 */
	private int versionCode;
	private String versionName;
	public long wealth;
	
	public int getAnchorUid() {
		return anchorUid;
	}
	public String getCredit() {
		return credit;
	}
	public String getImei() {
		return imei;
	}
	public String getNickName() {
		return nickName;
	}
	public int getOs() {
		return os;
	}
	public int getPrizeRewardCount() {
		return prizeRewardCount;
	}
	public long getRid() {
		return rid;
	}
	public String getRoomID() {
		return roomID;
	}
	public int getRoomType() {
		return roomType;
	}
	public String getShuMeiDeviceId() {
		return shuMeiDeviceId;
	}
	public int getStatus() {
		return status;
	}
	public String getToken() {
		return token;
	}
	public long getUid() {
		return uid;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public String getVersionName() {
		return versionName;
	}
	public long getWealth() {
		return wealth;
	}
	public void setAnchorUid(int anchorUid) {
		this.anchorUid = anchorUid;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setOs(int os) {
		this.os = os;
	}
	public void setPrizeRewardCount(int prizeRewardCount) {
		this.prizeRewardCount = prizeRewardCount;
	}
	public void setRid(long rid) {
		this.rid = rid;
	}
	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}
	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}
	public void setShuMeiDeviceId(String shuMeiDeviceId) {
		this.shuMeiDeviceId = shuMeiDeviceId;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUid(long uid) {
		this.uid = uid;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public void setWealth(long wealth) {
		this.wealth = wealth;
	}

}
