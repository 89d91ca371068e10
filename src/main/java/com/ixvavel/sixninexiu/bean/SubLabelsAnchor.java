/*
 * Describes a secondary label with an icon, a name, a colour and an optional cover image; getColor
 * fills in a default colour on read when none was set, and toString prints icon, name and colour
 * but not the cover image.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 二级标签实体
 */
public class SubLabelsAnchor implements Serializable {
    private String tagImg;  //标签图标
    private String name;    //标签名
    private String color;

    /**
     * Writes the default back into the field, so after one call a null or empty colour becomes
     * "#c8000000" for good and toString shows it; before that call toString prints the raw value,
     * such as null.
     */
    public String getColor() {
        // 未设置颜色时使用默认值并保存
        if (TextUtils.isEmpty(color)) {
            color = "#c8000000";
        }
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    private String coverImg;//	封面图，不传即无封面图

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SubLabelsAnchor{" +
                "tagImg='" + tagImg + '\'' +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}
