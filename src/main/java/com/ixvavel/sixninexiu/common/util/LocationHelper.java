/*
 * Builds the hall tag list from the hall_tags string array, giving each tag its array position as
 * id. getTags then relabels entries of that shared list in place: indexes 2 and 4 get a mark when
 * the message-tab tip flag is set, index 1 takes the given name, and the "电台" entry is dropped
 * when radioSwitch is 0. getTagNames returns the labels from index 2 onward.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.HallTag;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper {

    private Context context;

    /**
     * Shared mutable list. getTags returns this same object, so its edits persist across calls.
     */
    public List<HallTag> tags = null;

    public LocationHelper(Context ctx) {
        this.context = ctx;
        loadTags();
    }

    /**
     * 修改第二个标签的名称
     */
    private void setSecondTagName(String secondTag) {
        if (!TextUtils.isEmpty(secondTag)) {
            // Renamed only when the name is non-empty and the list has more than three tags.
            if(tags != null && tags.size() > 3) {
                tags.get(1).tagName = secondTag;
            }
        }
    }

    /**
     * 默认设置数据
     */
    public void loadTags() {
        // Tags are appended, so each extra call adds another full set after the existing ones.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        String[] tagsArray = context.getResources().getStringArray(R.array.hall_tags);
        for (int i = 0; i < tagsArray.length; i++) {
            HallTag tag = new HallTag();
            tag.tagName = tagsArray[i];
            tag.tagId = i;
            tags.add(tag);
        }
    }

    public List<HallTag> getTags(String secondTagName) {
        applyPkTags();
        setSecondTagName(secondTagName);
        removeRadioTag();
        return tags;
    }

    /**
     * 设置标签
     */
    private void applyPkTags() {
        if (tags != null) {
            // Indexes 2 and 4 are read directly, so the list needs at least five entries.
            boolean hasNewMsg = ConfigPrefs.getInstance().isMsgTabTips();
            if (hasNewMsg) {
                tags.get(2).tagName = "pk&•";
                tags.get(4).tagName = "新人&•";
            } else {
                tags.get(2).tagName = "pk";
                tags.get(4).tagName = "新人";
            }
        }
    }

    private void removeRadioTag() {
        if (tags != null) {
            // Only the first tag labelled exactly "电台" is removed.
            if (AppConfig.radioSwitch == 0) {
                int radioTag = -1;
                for (int i = 0; i < tags.size(); i++) {
                    if (TextUtils.equals("电台",tags.get(i).tagName)){
                        radioTag = i;
                        break;
                    }
                }
                if (radioTag != -1){
                    tags.remove(radioTag);
                }
            }
        }
    }

    public String[] getTagNames(String secondTagName) {
        List<HallTag> temp = getTags(secondTagName);
        // Skips the first two tags, so seven tags yield five names. subList is a view backed by
        // tags.
        List<HallTag> newTags = temp.subList(2, temp.size());
        if (newTags != null) {
            String[] objects = new String[newTags.size()];
            for (int i = 0; i < newTags.size(); i++) {
                objects[i] = newTags.get(i).tagName;
            }
            return objects;
        }
        return null;
    }
}
