/*
 * Carries one game entry's data and doubles as a row in a multi-type list adapter. Apart from
 * equals, hashCode, toString and getItemType, its methods are plain getter and setter pairs over
 * private fields. The advertiseInfo and itemType fields are public and have no accessors. Equality
 * and hashing both rest on game_id alone, so hashed collections keep at most one entry per id.
 * getItemType just returns itemType, so the code that builds the list must assign itemType before
 * the adapter reads it, or every row reports type 0.
 */
package com.ixvavel.sixninexiu.game;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * MultiItemEntity comes from the BaseRecyclerViewAdapterHelper library, whose adapters call
 * getItemType per row to choose a layout. Serializable makes every non-transient field, including
 * the advertiseInfo list, part of the serialized form.
 */
public class Version implements Serializable, MultiItemEntity {
    private String game_name;
    private String app_name;//游戏名字
    private int version_code;
    private String app_download_url;
    private String version_info;
    /**
     * Starts at -1 rather than Java's default 0, so an instance whose level is never set reads -1
     * and can be told apart from one explicitly given level 0.
     */
    private int limitlevel=-1;
    private int is_force_update;
    private String icon_url;
    private int game_type;
    private String game_url;
    private int show_type;//是否是H5游戏1,不是0,
    private String support_version;//最小支持客户端版本
    private int show_position;//是否显示位置 ,0隐藏；1展示；2展示但不能点击
    private int show_sort=-1;//排序，默认序章不参与排序
    private String app_version;
    private String game_id;
    private int gm_isnew;//是否新游
    private String backpic_url; //截屏地址
    private String package_name;//包名
    private String launch_activity_name;//启动类名  跳转下载原生游戏app
    private String game_desc;//游戏描述

    private boolean isShare = false;//分享
    private int remainTime = 0;//游戏倒计时

    /**
     * Never initialized here, so it stays null until a caller assigns a list. Code that reads it
     * must allow for null, and toString then prints advertiseInfo=null.
     */
    public ArrayList<AdvertiseInfo> advertiseInfo;//游戏广告
    private int isIntercept = 0;//是否被游戏运营商拦截

    /**
     * Takes no part in equals, hashCode or toString, so toggling the notice neither changes
     * identity nor shows up in logged output.
     */
    private boolean redPointNotice = false;

    @Override
    public int getItemType() {
        return itemType;
    }
    /**
     * Public and without a setter; it keeps Java's default of 0, which getItemType returns until
     * some caller writes the field directly.
     */
    public int itemType;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check. A
        // subclass instance with the same game_id also compares equal to a plain Version.
        if (!(o instanceof Version)) return false;
        Version version = (Version) o;
        // Identity rests on game_id alone. Name, URL and version fields are ignored, so two
        // entries for the same game compare equal in contains, remove or indexOf. Null game_ids
        // compare equal only to each other.
        return Objects.equals(game_id, version.game_id);
    }

    @Override
    public int hashCode() {
        // Hashes only game_id to stay consistent with equals. Objects.hash accepts a null id here,
        // as equals above does.
        return Objects.hash(game_id);
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getApp_download_url() {
        return app_download_url;
    }

    public void setApp_download_url(String app_download_url) {
        this.app_download_url = app_download_url;
    }

    public String getVersion_info() {
        return version_info;
    }

    public void setVersion_info(String version_info) {
        this.version_info = version_info;
    }

    public int getLimitlevel() {
        return limitlevel;
    }

    public void setLimitlevel(int limitlevel) {
        this.limitlevel = limitlevel;
    }

    public int getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(int is_force_update) {
        this.is_force_update = is_force_update;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getGame_url() {
        return game_url;
    }

    public void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getsupport_version() {
        return support_version;
    }

    public void setsupport_version(String support_version) {
        this.support_version = support_version;
    }

    public int getShow_position() {
        return show_position;
    }

    public void setShow_position(int show_position) {
        this.show_position = show_position;
    }

    public int getShow_sort() {
        return show_sort;
    }

    public void setShow_sort(int show_sort) {
        this.show_sort = show_sort;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    /**
     * game_id feeds both equals and hashCode, so changing it while the object sits in a HashSet or
     * serves as a HashMap key leaves it in the wrong bucket, and later lookups or removals miss
     * it.
     */
    public String getGameId() {
        return game_id;
    }

    public void setGameId(String game_id) {
        this.game_id = game_id;
    }

    public int getGm_isnew() {
        return gm_isnew;
    }

    public void setGm_isnew(int gm_isnew) {
        this.gm_isnew = gm_isnew;
    }

    public String getBackpic_url() {
        return backpic_url;
    }

    public void setBackpic_url(String backpic_url) {
        this.backpic_url = backpic_url;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getLaunch_activity_name() {
        return launch_activity_name;
    }

    public void setLaunch_activity_name(String launch_activity_name) {
        this.launch_activity_name = launch_activity_name;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public void setGame_desc(String game_desc) {
        this.game_desc = game_desc;
    }

    /**
     * The accessors follow the boolean JavaBeans pattern isShare/setShare, so bean introspection
     * reports a property named share rather than isShare.
     */
    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        this.isShare = share;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getIsIntercept() {
        return isIntercept;
    }

    public void setIsIntercept(int isIntercept) {
        this.isIntercept = isIntercept;
    }

    /**
     * Prints most fields but leaves out app_version, gm_isnew, isIntercept and redPointNotice.
     * Null strings appear as the word null inside the quotes, for example game_name='null', so the
     * output cannot tell a missing name from the literal text null.
     */
    @Override
    public String toString() {
        return "Version{" +
                "game_name='" + game_name + '\'' +
                ", app_name='" + app_name + '\'' +
                ", version_code=" + version_code +
                ", app_download_url='" + app_download_url + '\'' +
                ", version_info='" + version_info + '\'' +
                ", limitlevel=" + limitlevel +
                ", is_force_update=" + is_force_update +
                ", icon_url='" + icon_url + '\'' +
                ", game_type=" + game_type +
                ", game_url='" + game_url + '\'' +
                ", show_type=" + show_type +
                ", support_version='" + support_version + '\'' +
                ", show_position=" + show_position +
                ", show_sort=" + show_sort +
                ", game_id='" + game_id + '\'' +
                ", package_name='" + package_name + '\'' +
                ", launch_activity_name='" + launch_activity_name + '\'' +
                ", game_desc='" + game_desc + '\'' +
                ", isShare=" + isShare +
                ", remainTime=" + remainTime +
                ", advertiseInfo=" + advertiseInfo +
                ", backpic_url='" + backpic_url + '\'' +
                ", itemType=" + itemType +
                '}';
    }

    public boolean isRedPointNotice() {
        return redPointNotice;
    }

    public void setRedPointNotice(boolean redPointNotice) {
        this.redPointNotice = redPointNotice;
    }
}
