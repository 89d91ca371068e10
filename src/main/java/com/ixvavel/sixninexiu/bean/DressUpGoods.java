package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class DressUpGoods implements Serializable {
    private String background;
    private String badge_id;
    private List<String> chat_path;
    private Dan dan;
    private String deadLine;
    private String desc;
    private String frame_id;
    private String gid;
    private String id;
    private String imgurl;
    private int is_fast_expiration;
    private int is_new_status;
    private int is_resources;
    private int isactive;
    private String labelstr;
    private String link;
    private String name;
    private String nameplate_frame;
    private String nameplate_img;
    private String price;
    private List<BuyTimeList> priceInfo;
    private String special_icon;
    private String special_sao;
    private int state;
    private String tips;
    private String url;

    public String getBackground() {
        return background;
    }

    public String getBadge_id() {
        return badge_id;
    }

    public List<String> getChat_path() {
        return chat_path;
    }

    public Dan getDan() {
        return dan;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public String getDesc() {
        return desc;
    }

    public String getFrame_id() {
        return frame_id;
    }

    public String getGid() {
        return gid;
    }

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int is_fast_expiration() {
        return is_fast_expiration;
    }

    public int getIs_new_status() {
        return is_new_status;
    }

    public int getIs_resources() {
        return is_resources;
    }

    public int getIsactive() {
        return isactive;
    }

    public void setIsactive(int isactive) {
        this.isactive = isactive;
    }

    public String getLabelstr() {
        return labelstr;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getNameplate_frame() {
        return nameplate_frame;
    }

    public String getNameplate_img() {
        return nameplate_img;
    }

    public String getPrice() {
        return price;
    }

    public List<BuyTimeList> getPriceInfo() {
        return priceInfo;
    }

    public String getSpecial_icon() {
        return special_icon;
    }

    public String getSpecial_sao() {
        return special_sao;
    }

    public int getState() {
        return state;
    }

    public String getTips() {
        return tips;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The rank (dan and grade) a rank badge stands for. */
    public static class Dan implements Serializable {
        private int dan;
        private int grade;

        public int getDan() {
            return dan;
        }

        public int getGrade() {
            return grade;
        }
    }
}
