/*
 * Keeps Chinese page names as public String constants with no behavior. Each is a compile-time
 * constant, so Java copies its value into every class that reads it, and a changed value takes
 * effect there only after those classes are recompiled. Values compare as exact strings, so two
 * names with one value cannot be told apart, while any difference in case or spacing makes values
 * distinct.
 */
package com.ixvavel.sixninexiu.common.stat;

public class PageLabels {
    /**
     * Entries follow no alphabetical order and several values repeat, so search the whole list for
     * an existing value before adding one.
     */
    public static final String MESSAGE_CENTER = "消息中心";
    public static final String PHONE_REGISTER_PAGE = "手机注册页面";
    /**
     * Same value as MODIFY_PASSWORD below, so code receiving the string cannot tell which constant
     * produced it.
     */
    public static final String CHANGE_PASSWORD = "修改密码";
    public static final String NEWBIE_TASK = "新手任务";
    public static final String SELECT_LOCATION = "选择所在地";
    public static final String RANKING_LIST = "排行榜";
    public static final String REGISTER_PAGE = "注册页面";
    public static final String CUSTOMER_SERVICE_CENTER = "客服中心";
    public static final String SETTINGS = "设置";
    public static final String PHONE_BINDING = "手机绑定";
    public static final String MESSAGE_SETTINGS = "消息设置";
    public static final String PERSONAL_CENTER = "个人中心";
    public static final String MALL_CAR = "商城座驾";
    public static final String MALL = "商城";
    public static final String VIDEO_DETAIL = "视频详情";
    public static final String MALL_GUARD = "商城守护";
    public static final String SONG_REQUEST = "点歌";
    public static final String LOGIN = "登录";
    public static final String LOGIN_GUIDE_PAGE = "登录引导页";
    public static final String RECHARGE_CARD_INPUT = "输入充值卡界面";
    public static final String ACTIVITY_MESSAGE = "活动消息";
    public static final String DYNAMIC_SQUARE = "动态广场";
    public static final String MALL_PRETTY_NUMBER = "商城靓号";
    public static final String PROP_MALL = "道具商城";
    public static final String MALL_VIP = "商城VIP";
    public static final String CITY_SELECT = "城市选择";

    public static final String SPLASH_PAGE = "启动页";
    public static final String ANCHOR_ALBUM = "主播相册";
    public static final String SIGN_IN = "签到";
    public static final String ANCHOR_VIDEO = "主播视频";
    public static final String HOME_HOT = "首页热门";
    public static final String REVIEW_COMPLETED = "审核完成";
    /**
     * Shares its value with HOME_FOLLOWING; either name yields the identical string.
     */
    public static final String HOME_FOLLOW = "首页关注";
    public static final String UNDER_REVIEW = "正在审核";
    public static final String HOME_SAME_CITY = "首页同城";
    public static final String PERSONAL_HOMEPAGE = "个人主页";
    public static final String HOME_CHANNEL = "首页频道";
    public static final String MY_GUARD = "我的守护";
    public static final String HOME_DISCOVER = "首页发现";
    public static final String MOBILE_LIVE_ROOM_RANKING = "手机直播间排行";
    /**
     * This value and the activity live room one mix Chinese with the English word fragment, so any
     * match against them must use that exact text.
     */
    public static final String NORMAL_LIVE_ROOM_FRAGMENT = "普通直播间fragment";
    public static final String FAMILY_RICH_RANKING = "家族富豪排行榜";
    public static final String ACTIVITY_LIVE_ROOM_FRAGMENT = "活动直播间fragment";
    public static final String FAMILY_RANKING = "家族排行榜";
    /**
     * Same value as INTRO_PAGE, so the two names are interchangeable wherever the value is
     * compared.
     */
    public static final String GUIDE_PAGE = "引导页";
    public static final String FAMILY_LIST = "家族列表";
    public static final String HOME = "首页";
    public static final String PAYMENT = "支付";
    public static final String CHINESE_ZODIAC = "十二生肖";
    public static final String CREATE_FAMILY_AGREEMENT = "创建家族协议";
    public static final String MOBILE_LIVE_LIST = "手机直播列表";
    public static final String ANCHOR_DYNAMIC_DETAIL = "主播动态详情";
    public static final String ABOUT = "关于";
    public static final String FOLLOWED_ANCHOR_DYNAMIC = "关注主播动态";
    public static final String START_LIVE_PAGE = "开播页面";
    public static final String ANCHOR_DYNAMIC = "主播动态";
    public static final String IMAGE_VIEWER_PAGE = "图片查看页";
    public static final String FAMILY_MEMBER_SEARCH = "家族成员搜索";
    public static final String FORGOT_PASSWORD_PAGE = "忘记密码页";
    public static final String EFFECT_SETTINGS = "特效设置";
    public static final String ACTIVITY_PAGE = "活动页";
    public static final String HOME_FOLLOWING = "首页关注";
    public static final String MODIFY_PASSWORD = "修改密码";
    public static final String SEARCH = "搜索";
    public static final String LUXURY_ROOM_LIST = "豪华间列表";
    /**
     * This and the daily task label begin with lowercase pk, whereas the reward and treasure box
     * labels use uppercase PK; a case-sensitive prefix check on one spelling misses the other
     * pair.
     */
    public static final String PK_RANKED_HALL = "pk排位赛大厅";
    public static final String USER_INFO_EDIT_PAGE = "用户信息修改页";
    public static final String PK_RANKED_DAILY_TASK = "pk排位赛每日任务";
    public static final String FAMILY = "家族";
    public static final String PK_RANKED_REWARD = "PK排位赛奖励";
    public static final String GAME_CENTER = "游戏中心";
    public static final String PK_RANKED_TREASURE_BOX = "PK排位赛宝箱";
    public static final String INTRO_PAGE = "引导页";
    public static final String DISCOVER_RECOMMEND = "发现-推荐";
    public static final String MOBILE_LIVE_ROOM_MBLIVE = "手机直播间MBLive";
    public static final String TOPIC_DETAIL = "话题详情";
    public static final String MOBILE_LIVE_MBPLAY = "手机直播MBplay";
}
