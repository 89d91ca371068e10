/*
 * Holds a true-love ranking response: on top of what BaseResultInfo carries, it adds a DataBean
 * with an open-status string and a list of ListBean entries. Each ListBean holds identity fields,
 * level and points figures, expiry data in both numeric and text form, and display fields such as
 * tag style, frame and badge title. Accessors only store and return values. Nothing here keeps
 * related fields such as expire and expireStr consistent, so code that sets one must set the other
 * itself.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 真爱榜
 */

public class TrueLoveAnchor extends BaseResultInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setData is called; callers must check it before reading openstatus or the list.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean implements Serializable {

		/**
		 * Held as a String, so checks against the commented values must compare text rather than
		 * ints.
		 */
		private String openstatus;  //1开启 2关闭
		/**
		 * Stored and returned by reference; it may be null or empty, and this class neither sorts
		 * nor filters it.
		 */
		private List<ListBean> list;

		public String getOpenstatus() {
			return openstatus;
		}

		public void setOpenstatus(String openstatus) {
			this.openstatus = openstatus;
		}

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public static class ListBean implements Serializable {

			private int uid;
			private String headimage;
			private String nickname;
			/**
			 * Kept as text, while uid is an int.
			 */
			private String rid;
			private int loveLevel; //等级
			private int max_points;     //真爱值/条 到达最大
			private int love_chg_range;  //积分范围
			/**
			 * Numeric expiry; expireStr holds a text form that is set separately and is never
			 * derived from this value.
			 */
			private long expire;  //到期时间
			private int status;  //	状态（1：时间，2：到期）
			private int points;  //积分
			private int is_expire;  //到期状态 -1==未佩戴  0到期   1不到期   2今日不佩戴
			/**
			 * Explicitly 0, which is also the Java default, so an entry whose style is never set
			 * reads as the ordinary style noted beside it.
			 */
			private int loveTagStyle = 0; // 等级标签样式:0 普通样式 1 vip样式
			private String headframe;		// 真爱榜头像框
            private String badgeTitle;			// 勋章名称
			/**
			 * Not to be confused with day_points below: they are two separate ints with separate
			 * accessors.
			 */
			private int points_day;				// 每天榜
			private int day_points;				// 每日所需的真爱值
			private String expireStr;			// 到期时间

			/**
			 * Plain int flags with no documented values; the class gives them no meaning beyond
			 * storing them.
			 */
			private int is_rep;
			private int is_fast_expiration;

			public String getBadgeTitle() {
				return badgeTitle;
			}

			public void setBadgeTitle(String badgeTitle) {
				this.badgeTitle = badgeTitle;
			}

			public int getUid() {
				return uid;
			}

			public void setUid(int uid) {
				this.uid = uid;
			}

			public String getHeadimage() {
				return headimage;
			}

			public void setHeadimage(String headimage) {
				this.headimage = headimage;
			}

			public String getNickname() {
				return nickname;
			}

			public void setNickname(String nickname) {
				this.nickname = nickname;
			}

			public String getRid() {
				return rid;
			}

			public void setRid(String rid) {
				this.rid = rid;
			}

			public int getLoveLevel() {
				return loveLevel;
			}

			public void setLoveLevel(int loveLevel) {
				this.loveLevel = loveLevel;
			}

			public int getLove_chg_range() {
				return love_chg_range;
			}

			public void setLove_chg_range(int love_chg_range) {
				this.love_chg_range = love_chg_range;
			}

			public long getExpire() {
				return expire;
			}

			public void setExpire(long expire) {
				this.expire = expire;
			}

			public int getStatus() {
				return status;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			public int getPoints() {
				return points;
			}

			public void setPoints(int points) {
				this.points = points;
			}

			public int getMax_points() {
				return max_points;
			}

			public void setMax_points(int max_points) {
				this.max_points = max_points;
			}

			public int getIs_expire() {
				return is_expire;
			}

			public void setIs_expire(int is_expire) {
				this.is_expire = is_expire;
			}

			public int getLoveTagStyle() {
				return loveTagStyle;
			}

			public void setLoveTagStyle(int loveTagStyle) {
				this.loveTagStyle = loveTagStyle;
			}

			public String getHeadframe() {
				return headframe;
			}

			public void setHeadframe(String headframe) {
				this.headframe = headframe;
			}

			public int getPoints_day() {
				return points_day;
			}

			public void setPoints_day(int points_day) {
				this.points_day = points_day;
			}

			public int getDay_points() {
				return day_points;
			}

			public void setDay_points(int day_points) {
				this.day_points = day_points;
			}

			public String getExpireStr() {
				return expireStr;
			}

			public void setExpireStr(String expireStr) {
				this.expireStr = expireStr;
			}

			public int getIs_rep() {
				return is_rep;
			}

			public void setIs_rep(int is_rep) {
				this.is_rep = is_rep;
			}

			public int getIs_fast_expiration() {
				return is_fast_expiration;
			}

			public void setIs_fast_expiration(int is_fast_expiration) {
				this.is_fast_expiration = is_fast_expiration;
			}
		}
	}
}
