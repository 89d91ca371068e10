/*
 * Carries one user's profile and account state as a flat set of fields: identity, levels and
 * stars, badges, counts, balances, room and stealth state, and flags. Most fields have a plain
 * getter and setter that store or return the value unchanged, and lists and nested objects pass by
 * reference, not copied. Two fields are public, several are read-only, a few are write-only, and
 * two setters write one field, so check a member's accessors before relying on it.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

/**
 * No equals or hashCode is defined, so two instances compare by identity even when their uid
 * values match.
 */
public class UserBase {
    /**
     * Public with no accessors, so callers read and write it directly instead of through the
     * getter and setter style used elsewhere in the class.
     */
    public int certify_status;
    /**
     * An int, while credit below is a String; the two are stored independently and nothing here
     * keeps them in step.
     */
    private int creditlevel;
    private int dan;
    /**
     * Read-only: only getGapPrice exists, so it stays 0 unless filled reflectively.
     */
    private long gapPrice;
    /**
     * accountid is a String and uid a long; they are kept separately and no method ties one to the
     * other.
     */
    private String accountid;
    private int age;
    private int anchor_level_show;
    private String applytime;
    private String avatarUrl120;
    /**
     * badge and badgeNew are separate lists with different element types; each setter stores the
     * given list reference, so later changes to that list show through the getter.
     */
    private List<Badge> badge;
    private List<BadgeNewBean> badgeNew;
    private String badgeTitle;
    /**
     * carId and carName are set independently, so one can be updated without the other and they
     * may disagree.
     */
    private int carId;
    private String carName;
    private String city;
    private String credit;
    /**
     * An int, while srcGradeStar is a String, so comparing the two needs a conversion on one side.
     */
    private int dstGradeStar;
    private String dt_ticket;
    private String familyBadge;
    private int family_module;
    private int fansNum;
    private int followNum;
    private int friend_count;
    /**
     * Stored by reference like the badge lists; getGifts returns null when nothing was set.
     */
    private List<ZodiacGiftInfo> gifts;
    private int grade;
    private int gradeStar;
    private int guardId;
    private int guardLevel;
    private int hasBuyOneAr;
    private String headframe;
    private String headimage;
    private String headimage120;
    private String identity;
    private String inRid;
    /**
     * inVoiceLive, isBanSpeak, isCert and the other is-prefixed ints are not booleans; this class
     * gives no meaning to their values, so callers compare the numbers themselves.
     */
    private int inVoiceLive;
    private int isBanSpeak;
    private int isCert;
    private int isCharge;
    /** First-recharge state in a contribution rank; 2 marks a charge still to be paid. */
    private int first_recharge;
    private int isOneBag;
    private int isPerfectLooked;
    private int isShowGashapon;
    private int isShowHead;
    private int isUpWealthLevel;
    private int isVipSeat;
    private int is_anchor;
    private int is_old_user;
    private String livetime;
    private int loveFansPointsRank;
    private int loveLevel;
    private int loveRep;
    /**
     * Spelled managerlevel, but its accessors are getManagerLevel and setManagerLevel, so a mapper
     * keyed on field names sees managerlevel while bean-style tools see managerLevel.
     */
    private int managerlevel;
    private int memberType;
    /**
     * money, score, tokencoin, totalprice and wealth are longs, so amounts past the int range are
     * kept whole; the class does no arithmetic on them.
     */
    private long money;
    /**
     * Nested object stored by reference; setNewRecharge replaces the reference and never merges
     * with the previous value.
     */
    private NewRecharge newRecharge;
    private String nextlevelvalues;
    private String nickname;
    /**
     * An int here, while UserBean keeps its own os as a String; the two are not linked.
     */
    private int os;
    private String phone;
    private String pictureDueTime;
    private String pictureState;
    /**
     * Stored and returned as the same object, with null when absent; nothing here fills it.
     */
    private NewUserInteractionBean regNewUserInfo;
    private String request_bind;
    private String rid;
    private int roomType;
    private long score;
    private String sex;
    private int show_gift_ident;
    private String srcGradeStar;
    private int srcLoveBadge;
    private int srcLoveLevel;
    private String srcLoveTitle;
    private int star;
    private int stealthCard;
    /**
     * A long, paired with the int stealthState; nothing here checks the due time against the
     * clock, so the state is only what was last stored.
     */
    private long stealthDueTime;
    private int stealthState;
    /**
     * Another list kept by reference, with taskStatus and task_num stored beside it as independent
     * ints.
     */
    private List<TaskBadge> taskBadge;
    private int taskStatus;
    private int task_num;
    /**
     * Read-only: only getThird exists, so it stays null unless filled reflectively.
     */
    private String third;
    /**
     * token and dt_ticket are plain strings whose setters overwrite them without any check.
     */
    private String token;
    private long tokencoin;
    private long totalprice;
    /**
     * A long, set by the two-argument constructor or by setUid; nothing prevents it from staying
     * 0.
     */
    private long uid;
    private int unRead;
    private int unread_looked;
    private int upgrade;
    private int user_quiet_mode;
    private String username;
    private int vipId;
    private int viplevel;
    private long wealth;
    /**
     * Written by both setWealthlevel and setWealth_level, so whichever runs last decides the
     * value.
     */
    private int wealthlevel;
    private String wealthleveltoppath;
    private int weight;
    /**
     * These booleans start false, and their getters use the is prefix.
     */
    private boolean acceptPackageFlag;
    private boolean bind;
    private boolean editedPwd;
    private boolean firstLogin;
    private boolean manageHost;
    /**
     * robot is a boolean while is_robot below is an int; neither has a setter and neither is
     * derived from the other.
     */
    private boolean robot;
    private int is_robot;
    private int loveTagStyle;
    private String loveTitle;
    /**
     * Public like certify_status and without accessors, so it is reached only by direct field
     * access.
     */
    public SignDataNew mSignDataNew;
    private int rank;
    /**
     * dstDan and dstGrade are write-only: setDstDan and setDstGrade store them and no getter
     * returns them.
     */
    private int dstDan;
    private int dstGrade;
    /**
     * Write-only: setPassword stores the string as given and no getter returns it.
     */
    private String password;
    private String mLoginCoinKey;

    /**
     * Leaves every field at its default, meaning null references, 0 numbers and false flags, until
     * setters or a deserializer fill them.
     */
    public UserBase() {
    }

    /**
     * Builds a minimal user from uid and nickname only; every other field keeps its default, so
     * lists such as badge stay null.
     */
    public UserBase(long uid, String nickname) {
        this.uid = uid;
        this.nickname = nickname;
    }

    public int getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(int creditlevel) {
        this.creditlevel = creditlevel;
    }

    public int getDan() {
        return dan;
    }

    public void setDan(int dan) {
        this.dan = dan;
    }

    public long getGapPrice() {
        return gapPrice;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAnchor_level_show() {
        return anchor_level_show;
    }

    public void setAnchor_level_show(int anchor_level_show) {
        this.anchor_level_show = anchor_level_show;
    }

    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public String getAvatarUrl120() {
        return avatarUrl120;
    }

    public void setAvatarUrl120(String avatarUrl120) {
        this.avatarUrl120 = avatarUrl120;
    }

    /**
     * Returns the stored list itself, not a copy, and null when none was set.
     */
    public List<Badge> getBadge() {
        return badge;
    }

    public void setBadge(List<Badge> badge) {
        this.badge = badge;
    }

    public List<BadgeNewBean> getBadgeNew() {
        return badgeNew;
    }

    public void setBadgeNew(List<BadgeNewBean> badgeNew) {
        this.badgeNew = badgeNew;
    }

    /**
     * Read-only: no setter exists, so this returns null unless the field was filled reflectively.
     */
    public String getBadgeTitle() {
        return badgeTitle;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public int getDstGradeStar() {
        return dstGradeStar;
    }

    public void setDstGradeStar(int dstGradeStar) {
        this.dstGradeStar = dstGradeStar;
    }

    public String getDt_ticket() {
        return dt_ticket;
    }

    public void setDt_ticket(String dt_ticket) {
        this.dt_ticket = dt_ticket;
    }

    public String getFamilyBadge() {
        return familyBadge;
    }

    public void setFamilyBadge(String familyBadge) {
        this.familyBadge = familyBadge;
    }

    public int getFamily_module() {
        return family_module;
    }

    public void setFamily_module(int family_module) {
        this.family_module = family_module;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFriend_count() {
        return friend_count;
    }

    public void setFriend_count(int friend_count) {
        this.friend_count = friend_count;
    }

    public List<ZodiacGiftInfo> getGifts() {
        return gifts;
    }

    public void setGifts(List<ZodiacGiftInfo> gifts) {
        this.gifts = gifts;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getGradeStar() {
        return gradeStar;
    }

    public void setGradeStar(int gradeStar) {
        this.gradeStar = gradeStar;
    }

    public int getGuardId() {
        return guardId;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public int getHasBuyOneAr() {
        return hasBuyOneAr;
    }

    public void setHasBuyOneAr(int hasBuyOneAr) {
        this.hasBuyOneAr = hasBuyOneAr;
    }

    public String getHeadframe() {
        return headframe;
    }

    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public void setHeadimage120(String headimage120) {
        this.headimage120 = headimage120;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getInRid() {
        return inRid;
    }

    public void setInRid(String inRid) {
        this.inRid = inRid;
    }

    public int getInVoiceLive() {
        return inVoiceLive;
    }

    public void setInVoiceLive(int inVoiceLive) {
        this.inVoiceLive = inVoiceLive;
    }

    public int getIsBanSpeak() {
        return isBanSpeak;
    }

    public void setIsBanSpeak(int isBanSpeak) {
        this.isBanSpeak = isBanSpeak;
    }

    public int getIsCert() {
        return isCert;
    }

    public void setIsCert(int isCert) {
        this.isCert = isCert;
    }

    /**
     * Read-only: there is no matching setter, so only a reflective fill moves it off 0.
     */
    public int getFirst_recharge() {
        return first_recharge;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public int getIsOneBag() {
        return isOneBag;
    }

    public void setIsOneBag(int isOneBag) {
        this.isOneBag = isOneBag;
    }

    public int getIsPerfectLooked() {
        return isPerfectLooked;
    }

    public void setIsPerfectLooked(int isPerfectLooked) {
        this.isPerfectLooked = isPerfectLooked;
    }

    public int getIsShowGashapon() {
        return isShowGashapon;
    }

    public void setIsShowGashapon(int isShowGashapon) {
        this.isShowGashapon = isShowGashapon;
    }

    public int getIsShowHead() {
        return isShowHead;
    }

    public void setIsShowHead(int isShowHead) {
        this.isShowHead = isShowHead;
    }

    public int getIsUpWealthLevel() {
        return isUpWealthLevel;
    }

    public void setIsUpWealthLevel(int isUpWealthLevel) {
        this.isUpWealthLevel = isUpWealthLevel;
    }

    public int getIsVipSeat() {
        return isVipSeat;
    }

    public void setIsVipSeat(int isVipSeat) {
        this.isVipSeat = isVipSeat;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public int getIs_old_user() {
        return is_old_user;
    }

    public void setIs_old_user(int is_old_user) {
        this.is_old_user = is_old_user;
    }

    public String getLivetime() {
        return livetime;
    }

    public void setLivetime(String livetime) {
        this.livetime = livetime;
    }

    public int getLoveFansPointsRank() {
        return loveFansPointsRank;
    }

    public void setLoveFansPointsRank(int loveFansPointsRank) {
        this.loveFansPointsRank = loveFansPointsRank;
    }

    public int getLoveLevel() {
        return loveLevel;
    }

    public void setLoveLevel(int loveLevel) {
        this.loveLevel = loveLevel;
    }

    public int getLoveRep() {
        return loveRep;
    }

    public void setLoveRep(int loveRep) {
        this.loveRep = loveRep;
    }

    /**
     * Reads managerlevel despite its camel-case name; pair it with setManagerLevel below.
     */
    public int getManagerLevel() {
        return managerlevel;
    }

    public void setManagerLevel(int managerLevel) {
        this.managerlevel = managerLevel;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public NewRecharge getNewRecharge() {
        return newRecharge;
    }

    public void setNewRecharge(NewRecharge newRecharge) {
        this.newRecharge = newRecharge;
    }

    public String getNextlevelvalues() {
        return nextlevelvalues;
    }

    public void setNextlevelvalues(String nextlevelvalues) {
        this.nextlevelvalues = nextlevelvalues;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPictureDueTime() {
        return pictureDueTime;
    }

    public void setPictureDueTime(String pictureDueTime) {
        this.pictureDueTime = pictureDueTime;
    }

    public String getPictureState() {
        return pictureState;
    }

    public void setPictureState(String pictureState) {
        this.pictureState = pictureState;
    }

    public NewUserInteractionBean getRegNewUserInfo() {
        return regNewUserInfo;
    }

    public void setRegNewUserInfo(NewUserInteractionBean regNewUserInfo) {
        this.regNewUserInfo = regNewUserInfo;
    }

    public String getRequest_bind() {
        return request_bind;
    }

    public void setRequest_bind(String request_bind) {
        this.request_bind = request_bind;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Read-only like getThird; show_gift_ident stays 0 unless filled reflectively.
     */
    public int getShow_gift_ident() {
        return show_gift_ident;
    }

    /**
     * Returns a String, unlike getDstGradeStar, which returns an int.
     */
    public String getSrcGradeStar() {
        return srcGradeStar;
    }

    public int getSrcLoveBadge() {
        return srcLoveBadge;
    }

    public void setSrcLoveBadge(int srcLoveBadge) {
        this.srcLoveBadge = srcLoveBadge;
    }

    public int getSrcLoveLevel() {
        return srcLoveLevel;
    }

    public void setSrcLoveLevel(int srcLoveLevel) {
        this.srcLoveLevel = srcLoveLevel;
    }

    public String getSrcLoveTitle() {
        return srcLoveTitle;
    }

    public void setSrcLoveTitle(String srcLoveTitle) {
        this.srcLoveTitle = srcLoveTitle;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getStealthCard() {
        return stealthCard;
    }

    public void setStealthCard(int stealthCard) {
        this.stealthCard = stealthCard;
    }

    public long getStealthDueTime() {
        return stealthDueTime;
    }

    public void setStealthDueTime(long stealthDueTime) {
        this.stealthDueTime = stealthDueTime;
    }

    public int getStealthState() {
        return stealthState;
    }

    public void setStealthState(int stealthState) {
        this.stealthState = stealthState;
    }

    public List<TaskBadge> getTaskBadge() {
        return taskBadge;
    }

    public void setTaskBadge(List<TaskBadge> taskBadge) {
        this.taskBadge = taskBadge;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getTask_num() {
        return task_num;
    }

    public void setTask_num(int task_num) {
        this.task_num = task_num;
    }

    public String getThird() {
        return third;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTokencoin() {
        return tokencoin;
    }

    public void setTokencoin(long tokencoin) {
        this.tokencoin = tokencoin;
    }

    public long getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(long totalprice) {
        this.totalprice = totalprice;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getUnread_looked() {
        return unread_looked;
    }

    public void setUnread_looked(int unread_looked) {
        this.unread_looked = unread_looked;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public int getUser_quiet_mode() {
        return user_quiet_mode;
    }

    public void setUser_quiet_mode(int user_quiet_mode) {
        this.user_quiet_mode = user_quiet_mode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public long getWealth() {
        return wealth;
    }

    public void setWealth(long wealth) {
        this.wealth = wealth;
    }

    public int getWealthlevel() {
        return wealthlevel;
    }

    public void setWealthlevel(int wealthlevel) {
        this.wealthlevel = wealthlevel;
    }

    public String getWealthleveltoppath() {
        return wealthleveltoppath;
    }

    public void setWealthleveltoppath(String wealthleveltoppath) {
        this.wealthleveltoppath = wealthleveltoppath;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean isAcceptPackageFlag() {
        return acceptPackageFlag;
    }

    public void setAcceptPackageFlag(boolean acceptPackageFlag) {
        this.acceptPackageFlag = acceptPackageFlag;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public boolean isEditedPwd() {
        return editedPwd;
    }

    public void setEditedPwd(boolean editedPwd) {
        this.editedPwd = editedPwd;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public boolean isManageHost() {
        return manageHost;
    }

    public void setManageHost(boolean manageHost) {
        this.manageHost = manageHost;
    }

    /**
     * Reads the boolean field only; getIs_robot below reads the separate int, and the two can
     * disagree.
     */
    public boolean isRobot() {
        return robot;
    }

    public int getIs_robot() {
        return is_robot;
    }

    public int getLoveTagStyle() {
        return loveTagStyle;
    }

    public void setLoveTagStyle(int loveTagStyle) {
        this.loveTagStyle = loveTagStyle;
    }

    /**
     * Read-only, unlike srcLoveTitle, which has a setter.
     */
    public String getLoveTitle() {
        return loveTitle;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * No getDstDan exists, so this value is never read back through an accessor.
     */
    public void setDstDan(int dstDan) {
        this.dstDan = dstDan;
    }

    public void setDstGrade(int dstGrade) {
        this.dstGrade = dstGrade;
    }

    /**
     * Keeps the string as passed, with no hashing or copying done here.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Second setter for wealthlevel: calling setWealth_level(5) and then setWealthlevel(7) makes
     * getWealthlevel return 7, and the reverse order leaves 5.
     */
    public void setWealth_level(int wealth_level) {
        this.wealthlevel = wealth_level;
    }

    /**
     * The lowercase m after set means bean tools derive the property mLoginCoinKey; no getter
     * exists for it.
     */
    public void setmLoginCoinKey(String mLoginCoinKey) {
        this.mLoginCoinKey = mLoginCoinKey;
    }
}
